/*
 * Starts the image preview screen with the image list, the starting position and a save directory
 * from StorageUtil type 1, then applies a fade-in transition. The context is cast to Activity for
 * that transition, so callers must pass an Activity.
 */
package net.torsania.crm.utils.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import custom.base.entity.FileNet;
import custom.base.utils.StorageUtil;
import custom.widgets.imagePreview.ImagePreviewActivity;

import java.util.ArrayList;

import net.torsania.crm.R;

public class ImagePreviewIntent {

    public static void startImageViewer(Context activity, int position, ArrayList<FileNet> urls) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("intent_position",position);
        intent.putExtra("intent_urls", urls);
        intent.putExtra("intent_save_path", StorageUtil.getDirByType(1));
        activity.startActivity(intent);
        ((Activity)activity).overridePendingTransition(R.anim.fade_in,R.anim.keep);
    }

}
