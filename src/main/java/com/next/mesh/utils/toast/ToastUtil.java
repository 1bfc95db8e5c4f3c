package com.next.mesh.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.next.mesh.MyApplication;

/**
 * Short toasts. show() uses the application context, so it needs no caller context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
