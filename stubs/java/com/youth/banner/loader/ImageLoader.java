// Stand-in for the com.youth.banner library (not available here): the image loader a Banner uses
// to create and fill the view of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Creates the ImageView of a banner page and loads one entry of the image list into it.
 */
public abstract class ImageLoader {

    /**
     * Loads path (one entry of the list given to Banner.setImages) into imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Returns the view of one page; a plain ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
