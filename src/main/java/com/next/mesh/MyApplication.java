/*
 * Sets up the app process once at launch: after the base setup it adds the Android logcat adapter
 * to Logger and starts RongIM with this context, so logging and the chat SDK are ready before any
 * screen runs.
 */
package com.next.mesh;

import com.next.mesh.utils.BaseApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;

/**
 * The manifest's application. One object serves both MyApplication.getInstance() and
 * BaseApplication.getInstance().
 */
public class MyApplication extends BaseApplication {

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        RongIM.init(this);
    }
}
