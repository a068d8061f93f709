/*
 * Opens a preview screen chosen by file suffix, or falls back to a download screen.
 * previewDownloadFile asks FileDownLoadUtil for a local copy of the remote path. If a copy exists,
 * it calls previewDOC. If previewDOC returns false for an unknown suffix, it starts
 * FileDownloadActivity with the FileNet and the read flag. If no copy exists, it calls
 * deleteFileByUrl for that path and then starts FileDownloadActivity the same way. previewDOC
 * calls the optional listener right after startActivity, so success means only that a screen was
 * launched.
 */
package net.torsania.crm.utils.intent;

import android.content.Context;
import android.content.Intent;

import custom.base.entity.FileLocal;
import custom.base.entity.FileNet;
import custom.base.utils.FileUtils;

import net.torsania.crm.ui.activity.common.FileDownloadActivity;
import net.torsania.crm.ui.activity.common.OfficePreviewActivity;
import net.torsania.crm.ui.activity.common.PDFPreviewActivity;
import net.torsania.crm.ui.activity.common.VideoPreviewActivity;
import net.torsania.crm.utils.download.FileDownLoadUtil;

/**
 * <p>描述：文档预览的Intent工具类</p>
 */

public class DocIntent {
    /**
     * 按文件后缀打开对应的预览页面，无法预览时返回false
     */
    public static boolean previewDOC(Context context, FileNet fileNet , int isReadFlag, FileLocal file, OnPreviewListener listener){
        boolean flag = true;
        // The suffix comes from the local file's network name, not from fileNet. It is trimmed and
        // lowercased before matching, so a suffix of " PDF" selects the pdf case.
        String netFileName = file.getFileNetName();
        String suffix = FileUtils.getSuffix(netFileName);
        Intent intent = new Intent();
        switch (suffix.trim().toLowerCase()) {
            // office文档，使用微软的在线预览
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
                flag = true;
                intent.setClass(context, OfficePreviewActivity.class);
                // Only the Office and text branches add NEW_TASK, which lets them start from a
                // non-Activity context; the pdf and video branches do not add it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvTitle", file.getFileNetName());
                //-- 文件访问地址
                intent.putExtra("url", "https://view.officeapps.live.com/op/view.aspx?src=" + fileNet.getFilepath());
                intent.putExtra("type", isReadFlag);
                intent.putExtra("fileNet",fileNet);
                intent.putExtra("shareFileNet",fileNet);
                context.startActivity(intent);
                if (listener != null){
                    listener.onPreviewSuccess();
                }
                break;
            case "txt":
                flag = true;
                intent.setClass(context, OfficePreviewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvTitle", file.getFileNetName());
                //-- 文件访问地址
                intent.putExtra("url", fileNet.getFilepath());
                intent.putExtra("type", isReadFlag);
                intent.putExtra("fileNet",fileNet);
                intent.putExtra("shareFileNet",fileNet);
                context.startActivity(intent);
                if (listener != null){
                    listener.onPreviewSuccess();
                }
                break;
            case "pdf":
                // PDF的打开方式
                flag = true;
                intent.setClass(context, PDFPreviewActivity.class);
                // The PDF and video screens receive the local FileLocal copy, while fileNet is
                // passed only as the share target.
                intent.putExtra("fileLocal", file);
                intent.putExtra("shareFileNet", fileNet);
                intent.putExtra("type", isReadFlag);
                context.startActivity(intent);
                if (listener != null){
                    listener.onPreviewSuccess();
                }
                break;
            case "3gp":
            case "mp4":
            case "avi":
                // 视频的打开方式
                flag = true;
                intent.setClass(context, VideoPreviewActivity.class);
                intent.putExtra("fileLocal",file);
                intent.putExtra("shareFileNet",fileNet);
                intent.putExtra("type", isReadFlag);
                context.startActivity(intent);
                if (listener != null){
                    listener.onPreviewSuccess();
                }
                break;
            // Any other suffix launches nothing and returns false, which previewDownloadFile
            // treats as the signal to open the download screen instead.
            default:
                flag = false;

                break;
        }
        return flag;
    }
    /**
     * 文件预览下载
     * @param context
     * @param fileNet
     */
    public static void previewDownloadFile(Context context, FileNet fileNet) {
        // The short form uses read flag 1.
        previewDownloadFile(context, fileNet, 1);
    }
    public static void previewDownloadFile(Context context, FileNet fileNet , int isReadFlag) {
        FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(context);
        // A non-null FileLocal means a copy of this remote path is already stored locally.
        // previewDOC is then called with no listener.
        FileLocal localFile = fileDownLoadUtil.getLocalFile(fileNet.getFilepath());
        if(localFile != null){
            boolean flag = previewDOC(context, fileNet, isReadFlag, localFile, null);
            if (!flag) {
                Intent intent = new Intent(context, FileDownloadActivity.class);
                intent.putExtra("fileNet", fileNet);
                intent.putExtra("shareFileNet", fileNet);
                intent.putExtra("type", isReadFlag);
                context.startActivity(intent);
            }
        }else{
            // With no local copy, the stored record for this path is cleared first, and then the
            // download screen handles fetching.
            fileDownLoadUtil.deleteFileByUrl(fileNet.getFilepath());
            Intent intent = new Intent(context, FileDownloadActivity.class);
            intent.putExtra("fileNet", fileNet);
            intent.putExtra("shareFileNet", fileNet);
            intent.putExtra("type", isReadFlag);
            context.startActivity(intent);
        }

    }

    /**
     * 向外提供接口实现文件预览的事件回调
     */
    public interface OnPreviewListener{
        void onPreviewSuccess();
    }
}
