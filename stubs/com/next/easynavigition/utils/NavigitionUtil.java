// Stand-in for the EasyNavigitionBar library (com.next.easynavigition): screen size and dip conversion.
package com.next.easynavigition.utils;

import android.content.Context;

public class NavigitionUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeith(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
