package com.next.mesh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.next.mesh.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for uploads.
 */
public class CommonUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the picture, with its longer side at most about 1280 px, into the
     * cache dir and returns the copy's path. If the file cannot be decoded or written, the original
     * path is returned.
     */
    public static String compressPicReturnNewPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File file = File.createTempFile("compress", ".jpg", MyApplication.getInstance().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
