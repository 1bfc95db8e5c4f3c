/*
 * Static Glide helpers that load URLs or resource ids into ImageViews, mostly through the
 * application instance, so requests are not tied to one screen. Two shared RequestOptions hold the
 * common settings: options for center-cropped images and headOption for circular avatars. The
 * corner helpers build rounded-corner options on each call, and the nested banner loader reuses
 * options.
 */
package com.next.mesh.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.next.mesh.MyApplication;
import com.next.mesh.R;

public class ImageLoader {

    public static int PLACE_HOLDER = R.mipmap.zhanwei;

    /**
     * Shared by every caller; DiskCacheStrategy.ALL keeps both the downloaded data and the decoded
     * result.
     */
    public static RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zhanwei)//设置占位图
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    //头像（圆形）
    public static RequestOptions headOption = new RequestOptions()
            .transform(new CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .placeholder(R.mipmap.morentouxiang);

    /**
     * 加载图片
     */
    public static void defaultWith(String url, ImageView imageView) {
        // A null or empty url returns before Glide runs, so the view keeps whatever it showed and
        // gets no placeholder.
        if (!TextUtils.isEmpty(url))
            Glide.with(MyApplication.getInstance()).load(url).apply(options).into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void defaultWith(int id, ImageView imageView) {
        Glide.with(MyApplication.getInstance()).load(id).apply(options).into(imageView);
    }

    /**
     * 加载头像（圆形）
     */
    public static void headWith(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url))
            Glide.with(MyApplication.getInstance()).load(url).apply(headOption).into(imageView);
    }

    /**
     * 加载头像（圆形）
     */
    public static void headWith(Integer url, ImageView imageView) {

        // Unlike headWith(String), this overload has no empty check and always starts a load.
        Glide.with(MyApplication.getInstance()).load(url).apply(headOption).into(imageView);
    }

    public static void bgWith(String url, ImageView imageView) {

        // Sets only a placeholder, with no crop or cache settings, and an empty url is still
        // handed to Glide.
        Glide.with(MyApplication.getInstance()).load(url).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imageView);
    }
    /**
     * 加载是圆角图片
     */
    public static void cornerWith(int url, ImageView imageView, int corner) {

        // corner is the radius in pixels, e.g. 10 rounds each corner by 10 px; no placeholder is
        // set.
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(MyApplication.getInstance()).asDrawable()
                .load(url)
                .apply(requestOptions.bitmapTransform(new RoundedCorners(corner)))
                .into(imageView);
    }

    /**
     * 加载是圆角图片
     */
    public static void cornerWith(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(MyApplication.getInstance()).asDrawable()
                .load(url)
                .apply(requestOptions.bitmapTransform(new RoundedCorners(10))
                        .dontAnimate()
                        .placeholder(PLACE_HOLDER))
                .into(imageView);
    }


    /**
     * 加载是圆角图片
     */
    public static void cornerWith2(String url, ImageView imageView) {
        // With a radius of 100 px, a 200 px square image comes out as a circle.
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(MyApplication.getInstance()).asDrawable()
                .load(url)
                .apply(requestOptions.bitmapTransform(new RoundedCorners(100))
                        .dontAnimate()
                        .placeholder(R.mipmap.zhanwei))
                .into(imageView);
    }

    /**
     * 重置图片大小
     */
    public static void overRide(Context context,String url,ImageView imageView,int width,int height) {
        // Uses the caller's context, so the load follows that context's lifecycle; the image is
        // decoded at width by height pixels.
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .override(width, height))
                .into(imageView);
    }

    /**
     * A banner loader variant that applies the shared options, so banner images are center-cropped
     * and show the placeholder while loading.
     */
    public static class  GlideImageLoader extends com.youth.banner.loader.ImageLoader {

        public  GlideImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(BaseApplication.getInstance()).load(path).apply(options).into(imageView);
        }
    }

}
