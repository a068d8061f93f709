/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker), written from the app's calls: the
 * loader the app hands to ImagePicker.setImageLoader, which draws the picker's thumbnails.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the local image file at path in imageView, at about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
