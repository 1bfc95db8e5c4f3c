package com.next.mesh.bean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities opened through BaseActivity; exit() closes them all (used before going back to login).
 */
public class ActivityUtil {
    public static List<Activity> activities = new ArrayList<>();

    public static void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
