/*
 * Adapts the image picker's loader interface to ImageLoadUtil. The width, height and activity
 * passed by the picker are not used.
 */
package net.torsania.crm.utils.imageLoader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import custom.base.utils.ImageLoadUtil;

import java.io.File;

/**
 * 图片选择器的加载器：本地图片经 ImageLoadUtil（Universal Image Loader）显示。
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * path 为本地文件路径；加载中和失败时显示占位图
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoadUtil.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), imageView,
                custom.frame.R.drawable.frame_image_placeholder);
    }

    @Override
    public void clearMemoryCache() {
        ImageLoadUtil.getInstance().getImageLoader().clearMemoryCache();
    }
}
