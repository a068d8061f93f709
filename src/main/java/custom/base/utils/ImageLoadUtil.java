/*
 * Sets up and wraps the Universal Image Loader singleton. initImageLoader must run once, for
 * example from the Application, before any display call. It installs the disk and memory cache
 * settings, default options and a downloader that passes every network URL through
 * IRequest.redirect. The display methods build fresh DisplayImageOptions on each call and hand
 * them to the same global ImageLoader.
 */
package custom.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import custom.frame.R;
import custom.frame.http.retrofit.IRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载（Universal Image Loader）。使用前先在 Application 中 initImageLoader。
 */
public class ImageLoadUtil {

    /**
     * Created lazily under the class lock in getInstance; the wrapper itself holds no state.
     */
    private static ImageLoadUtil instance = null;

    public static ImageLoadUtil getInstance() {
        synchronized (ImageLoadUtil.class) {
            if (instance == null) {
                instance = new ImageLoadUtil();
            }
            return instance;
        }
    }

    /**
     * 初始化加载器：内存与磁盘缓存都开启，磁盘缓存在应用缓存目录
     */
    public void initImageLoader(Context context) {
        // A second call returns at once, because ImageLoader.init accepts only one configuration.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // Three worker threads, one cached size per URI in memory, a 50 MB disk cache, and LIFO
        // ordering so the most recently requested images load first; default options show no
        // placeholder images.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(getOriginImgOptions(0, 0))
                // 图片地址与网络请求一样经 IRequest.redirect（专利服务地址可由设置改指向）
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        // Only network fetches are rewritten; file, content and drawable URIs go
                        // through the base downloader's other paths unchanged.
                        return super.getStreamFromNetwork(IRequest.redirect(imageUri), extra);
                    }
                })
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 原图显示参数：加载中、地址为空和失败时分别显示给定的图（0表示不显示）
     */
    public DisplayImageOptions getOriginImgOptions(int loadingRes, int failRes) {
        // considerExifParams rotates photos by their EXIF orientation, and RGB_565 uses half the
        // memory of ARGB_8888 but drops transparency.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(failRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 显示图片，defaultRes 为加载中及失败时的图
     */
    public void displayImage(String url, ImageView imageView, int defaultRes) {
        ImageLoader.getInstance().displayImage(url, imageView, getOriginImgOptions(defaultRes, defaultRes));
    }

    /**
     * 显示头像，加载中及失败时显示默认头像
     */
    public void displayPortraitImage(String url, ImageView imageView) {
        displayImage(url, imageView, R.drawable.frame_portrait_default);
    }
}
