package com.next.mesh.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Phone calls.
 */
public class SmallUtil {

    /**
     * With CALL_PHONE granted the number is called directly. Otherwise the permission is asked
     * for and the dialer opens with the number filled in.
     */
    public static void requestCallPermission(FragmentActivity activity, String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 2);
            activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
        }
    }
}
