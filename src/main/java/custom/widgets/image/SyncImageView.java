/*
 * Shows a network image through the ImageLoader singleton, with placeholder drawables for loading,
 * an empty address and failure. If the loader has not been initialised, only the loading
 * placeholder is set and no load is started.
 */
package custom.widgets.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通过 Universal Image Loader 异步加载网络图片的 ImageView。
 */
public class SyncImageView extends AppCompatImageView {

    public SyncImageView(Context context) {
        super(context);
    }

    public SyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 加载中和加载失败都显示 loadingRes
     */
    public void displayImage(String url, @DrawableRes int loadingRes) {
        // The two-argument form passes loadingRes as the failure image too.
        displayImage(url, loadingRes, loadingRes);
    }

    /**
     * @param loadingRes 加载中（以及地址为空时）显示的图
     * @param errorRes   加载失败时显示的图
     */
    public void displayImage(String url, @DrawableRes int loadingRes, @DrawableRes int errorRes) {
        if (!ImageLoader.getInstance().isInited()) {
            // 图片加载器还没初始化时只显示占位图
            setImageResource(loadingRes);
            return;
        }
        // The options are built again on every call. With memory and disk caching both on, a later
        // display of the same url can be served without a new download.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(loadingRes)
                .showImageOnFail(errorRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, this, options);
    }
}
