package com.next.mesh.bean;

/**
 * EventBus event of the area picker. Subscribers read the static fields, so the constructor fills them:
 * areaId = province, cityId = city, districtId = district ("" when the city has none).
 */
public class MessageEventArea {
    public static String areaId = "";
    public static String cityId = "";
    public static String districtId = "";

    public MessageEventArea(String areaId, String cityId, String districtId) {
        MessageEventArea.areaId = areaId;
        MessageEventArea.cityId = cityId;
        MessageEventArea.districtId = districtId;
    }
}
