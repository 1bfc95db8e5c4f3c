package com.next.mesh.bean;

/**
 * EventBus event of the category picker. Subscribers read the static fields, so the constructor fills
 * them with the level 1/2/3 category ids.
 */
public class MessageEvenThreeClass {
    public static String class1_id = "";
    public static String class2_id = "";
    public static String class3_id = "";

    public MessageEvenThreeClass(String class1_id, String class2_id, String class3_id) {
        MessageEvenThreeClass.class1_id = class1_id;
        MessageEvenThreeClass.class2_id = class2_id;
        MessageEvenThreeClass.class3_id = class3_id;
    }
}
