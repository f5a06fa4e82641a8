/*
 * Image loader plugged into the banner library that creates a plain ImageView for each page and
 * fills it through GlideUtil.
 */
package com.elvivia.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    /**
     * path is appended to a fixed server image address, so callers pass a relative file name, not
     * a full URL.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        GlideUtil.loadImage(context, "https://shop.example:8080/linjiashop-admin-api/img/" + path, imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }
}
