/*
 * Measures and clears six local cache folders: five directories resolved through StorageUtil by
 * type code, plus the ImageLoader disk-cache directory. Both methods resolve the same paths in the
 * same way, so a folder added to one should be added to the other.
 */
package net.torsania.crm.utils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import custom.base.utils.FileUtils;
import custom.base.utils.StorageUtil;

public class CacheUtils {
    /**
     * Returns the summed size of all six folders, formatted by FileUtils.FormetFileSize. If any
     * size lookup throws, the exception is swallowed and the empty string is returned.
     */
    public static String calculateCacheSize(){
        String size="";
        String tempDIR = StorageUtil.getDirByType(8);//临时文件路径
        String videoDIR = StorageUtil.getDirByType(64);//视频录制音频
        String voiceDIR = StorageUtil.getDirByType(4); // 录制音频转换文件
        String imageDIR = StorageUtil.getDirByType(1);
        String downloadDIR = StorageUtil.getDirByType(16);
        // The image-cache lookup runs outside the try, so this method needs ImageLoader to be set
        // up already.
        ImageLoader imageLoader = ImageLoader.getInstance();
        DiskCache diskCache = imageLoader.getDiskCache();// 获取磁盘缓存
        File pathDir = diskCache.getDirectory();
        String imgPath = pathDir.getAbsolutePath();//图片缓存路径
        try {
            long temp = FileUtils.getDirSize(tempDIR);
            long vd = FileUtils.getDirSize(videoDIR);
            long vi = FileUtils.getDirSize(voiceDIR);
            long im =FileUtils.getDirSize(imageDIR);
            long download =FileUtils.getDirSize(downloadDIR);
            long img = FileUtils.getDirSize(imgPath);
            size = FileUtils.FormetFileSize(temp + vd + vi+im+download+img);
        } catch (Exception e) {

        }
        return size;
    }

    public static void clearCache(){
        String tempDIR = StorageUtil.getDirByType(8);//临时文件路径
        String videoDIR = StorageUtil.getDirByType(64);//视频录制音频
        String voiceDIR = StorageUtil.getDirByType(4); // 录制音频转换文件
        String imageDIR = StorageUtil.getDirByType(1);
        String downloadDIR = StorageUtil.getDirByType(16);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DiskCache diskCache = imageLoader.getDiskCache();// 获取磁盘缓存
        File pathDir = diskCache.getDirectory();
        String imgPath = pathDir.getAbsolutePath();//图片缓存路径

        FileUtils.deleteDir(tempDIR,false);
        FileUtils.deleteDir(videoDIR,false);
        FileUtils.deleteDir(voiceDIR,false);
        FileUtils.deleteDir(imageDIR,false);
        FileUtils.deleteDir(downloadDIR,false);

        // The memory cache is cleared first, then the loader's own disk cache. imgPath was
        // captured before clearDiskCache, so the final deleteDir still targets that same folder.
        imageLoader.clearMemoryCache();// 清空内存缓存
        imageLoader.clearDiskCache(); // 清空磁盘缓存
        FileUtils.deleteDir(imgPath,false);
    }
}
