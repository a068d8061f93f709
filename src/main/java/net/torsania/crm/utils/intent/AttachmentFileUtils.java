/*
 * Routes an attachment to a viewer by the suffix of its filename. Suffixes found in the
 * comma-separated ConstantsFileType.IMG list open a one-image preview at position 0. All other
 * suffixes go to DocIntent.previewDownloadFile. The String overload builds a FileNet from the URL
 * and does nothing for an empty URL. The FileNet overload does nothing for null.
 */
package net.torsania.crm.utils.intent;

import android.content.Context;

import custom.base.entity.FileNet;
import custom.base.utils.FileUtils;
import custom.base.utils.TxtUtil;

import java.util.ArrayList;
import java.util.Arrays;

import net.torsania.crm.data.constants.ConstantsFileType;

/**
 * <p>描述：附件查看工具</p>
 */

public class AttachmentFileUtils {

    public static void openFile(Context context, String url){
        if(!TxtUtil.isEmpty(url)){
            FileNet fileNet = FileNet.getFileNetFromUrl(url);
            // Splitting IMG on commas gives a list that the suffix must equal exactly, so letter
            // case and stray spaces around the entries decide whether a file counts as an image.
            if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(fileNet.getFilename()))) {
                ArrayList<FileNet> city = new ArrayList<>();
                city.add(fileNet);
                ImagePreviewIntent.startImageViewer(context, 0, city);
            } else {
                //附件打开方式--OOS
                DocIntent.previewDownloadFile(context, fileNet);

            }
        }

    }

    /**
     * 打开文件
     */
    public static void openFile(Context context, FileNet fileNet) {

        if(fileNet != null){
            if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(fileNet.getFilename()))) {
                ArrayList<FileNet> city = new ArrayList<>();
                city.add(fileNet);
                ImagePreviewIntent.startImageViewer(context, 0, city);
            } else {
                //附件打开方式--OOS
                DocIntent.previewDownloadFile(context, fileNet);
            }
        }
    }
}
