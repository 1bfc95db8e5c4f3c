package com.next.mesh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog at the bottom of the screen, full width, showing the given layout. A width or height of
 * 0 means full width / wrap content.
 */
public class MyDialogBottom extends Dialog {

    public MyDialogBottom(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width == 0 ? WindowManager.LayoutParams.MATCH_PARENT : width;
        params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        window.setAttributes(params);
    }
}
