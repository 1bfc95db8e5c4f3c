// Stand-in for PictureSelector 2.x (com.luck.picture.lib): picks pictures through the system picker
// or camera, copies them into the app's cache dir and previews them through ImagePreview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

public class PictureSelector {
    // Set by the last forResult: obtainMultipleResult only gets the returned Intent.
    static Context context;
    static int maxCount;
    static boolean compress;
    static Uri cameraUri;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored and the model always asks for images, whereas the library's
     * openGallery filters its picker by the kind it is given, such as video or audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        ImagePreview.getInstance().setContext(activity).setIndex(position).setImageList(paths).start();
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        activity.startActivity(intent);
    }

    /**
     * The picked pictures of a picker result: each content Uri is copied into the cache dir, a file
     * Uri or a plain path is used as it is. A camera result reads the entry the camera wrote.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (cameraUri != null) {
            uris.add(cameraUri);
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size() && result.size() < maxCount; i++) {
            LocalMedia media = toLocalMedia(uris.get(i), i);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, int i) {
        String path;
        String type = null;
        if (uri.getScheme() == null) {
            path = uri.toString();
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            ContentResolver resolver = context.getContentResolver();
            type = resolver.getType(uri);
            File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.e("PictureSelector", "cannot read " + uri, e);
                return null;
            }
            path = file.getPath();
        }
        // Nothing is compressed here: with compress set, compressPath is the same file as path,
        // whereas the library writes a separate compressed file and returns its path.
        return new LocalMedia(path, compress ? path : null, type != null ? type : "image/jpeg");
    }
}
