package custom.widgets.imagePreview.cache.memory;

import android.graphics.Bitmap;

/**
 * 描述：该接口的功能就是给定一个资源地址，返回本地加载了该地址图片的Bitmap对象
 */
public interface IImageMemoryCache extends IMemoryCache<String, Bitmap> {
}
