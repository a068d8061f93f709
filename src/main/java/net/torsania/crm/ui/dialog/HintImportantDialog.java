/*
 * Shows an image loaded from a URL next to a close icon, in a non-cancelable dialog, so neither
 * the back key nor an outside touch closes it. The close icon cancels and dismisses the dialog.
 * Tapping the image does the same and then calls the OnEnterClickListener, if one is set.
 * setImgUrl must be called before show(), because show() is where the image is loaded.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.image.PortraitCornersImageView;

import net.torsania.crm.R;

public class HintImportantDialog extends Dialog implements View.OnClickListener {

    private ImageView ivClose;

    private PortraitCornersImageView img;

    private String imgUrl = "";

    OnEnterClickListener onEnterClickListener = null;

    public HintImportantDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_hint_important);
        initWidget();
        init();
    }

    private void initWidget() {
        ivClose = ButterKnife.findById(this, R.id.dialog_hint_important_close);
        img = ButterKnife.findById(this, R.id.dialog_hint_important_img);
    }

    private void init() {
        ivClose.setOnClickListener(this);
        img.setOnClickListener(this);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Both branches call cancel() first, so a cancel listener set on the dialog fires for
        // either tap; the enter callback runs only after the dialog is dismissed.
        if (view.getId() == ivClose.getId()) {
            this.cancel();
            dismiss();
        } else if (view.getId() == img.getId()) {
            this.cancel();
            dismiss();
            if (null != onEnterClickListener) {
                onEnterClickListener.onEnter();
            }
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, and img is only found during that
        // onCreate, so loading the image has to come after it.
        super.show();
        img.displayImage(imgUrl, R.drawable.rect_loading_bg);
    }

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }
}
