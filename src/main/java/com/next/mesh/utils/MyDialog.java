/*
 * Builds a dialog with the given theme and content, then sizes its window in pixels, with 0
 * meaning wrap content. Gravity is not set, so the window keeps the dialog's default position.
 */
package com.next.mesh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Centered dialog showing the given layout. A width or height of 0 means wrap content.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        // The changed attributes must be written back for the size to take effect.
        window.setAttributes(params);
    }
}
