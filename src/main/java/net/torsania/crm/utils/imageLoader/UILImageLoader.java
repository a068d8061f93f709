/*
 * Adapts the image picker's ImageLoader interface to the app's ImageLoadUtil. It turns a local
 * file path into a file URI string before display, and it does not pass on the requested width and
 * height.
 */
package net.torsania.crm.utils.imageLoader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import custom.base.utils.ImageLoadUtil;

import java.io.File;

public class UILImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //设置图片圆角角度
        ImageLoadUtil.getInstance().displayImage(Uri.fromFile(new File(path)).toString(),imageView,0);
    }

    @Override
    public void clearMemoryCache() {
        //如果只有自己的ImageLoader实现，可以实现个空方法
    }
}
