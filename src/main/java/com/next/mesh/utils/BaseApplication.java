package com.next.mesh.utils;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the instance set in onCreate and the list every BaseActivity adds
 * itself to.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public List<Activity> activityList = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
