/*
 * Stand-in for the NetEase IM UI kit's image button (com.netease.nim.uikit.business.session.actions.PickImageAction):
 * a result carrying PickImageHelper.EXTRA_FILE_PATH (as PickImageActivity returns it) hands the
 * picked file to onPicked.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;

public abstract class PickImageAction extends BaseAction {

    protected boolean multiSelect;
    protected boolean crop = false;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    /**
     * Where a new picture goes.
     */
    protected String tempFile() {
        return new File(getActivity().getCacheDir(), StringUtil.get32UUID() + ".jpg").getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra(PickImageHelper.EXTRA_FILE_PATH);
        if (path != null && new File(path).isFile()) {
            onPicked(new File(path));
        }
    }
}
