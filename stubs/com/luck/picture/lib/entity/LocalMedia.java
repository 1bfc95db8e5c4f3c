// Stand-in for PictureSelector 2.x (com.luck.picture.lib): one picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;
    private final String pictureType;

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** Set only when the picker was asked to compress (then it is the same readable file as getPath). */
    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
