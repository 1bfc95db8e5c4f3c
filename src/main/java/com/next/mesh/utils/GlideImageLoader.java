/*
 * Banner image loader that hands each path to Glide, bound to the application context instead of
 * the passed one, so loads are not tied to an activity's lifecycle.
 */
package com.next.mesh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.next.mesh.MyApplication;

public  class  GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    public  GlideImageLoader() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(MyApplication.getInstance().getApplicationContext()).load(path).into(imageView);
    }
}
