package com.elvivia.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvivia.product.R;

/**
 * Loads images from a URL into an ImageView with Glide.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // with(context) ties the request to that context's lifecycle; the placeholder shows until
        // the image arrives.
        Glide.with(context).load(url).placeholder(R.drawable.ic_placeholder).into(imageView);
    }
}
