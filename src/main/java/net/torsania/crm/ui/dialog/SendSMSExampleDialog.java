/*
 * Shows a fixed layout of an example text message in a dialog. The only wired control is a close
 * icon, and a tap outside the dialog or the back key also closes it.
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

import net.torsania.crm.R;

/**
 * 发短信示例
 */
public class SendSMSExampleDialog extends Dialog implements View.OnClickListener {
    private String imgUrl = "";
    /**
     * 关闭按钮
     */
    private ImageView ivClose;


    //////////////////////////////////////////////////////
    //接口回调
    //////////////////////////////////////////////////////

    OnEnterClickListener onEnterClickListener = null;

    public SendSMSExampleDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_send_sms_example);
        initWidget();
        init();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // Looks up the close icon in the content view set in onCreate, so it has to run after
        // setContentView.
        ivClose = ButterKnife.findById(this, R.id.dialog_send_sms_example_close);
    }


    //////////////////////////////////////////////////////
    //初始化方法
    //////////////////////////////////////////////////////


    private void init() {
        ivClose.setOnClickListener(this);
        // Together with setCancelable(true), lets a tap outside the dialog or the back key close
        // it as well as the close icon.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    //////////////////////////////////////////////////////
    //点击事件
    //////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        if (v.getId() == ivClose.getId()) {
            // cancel() goes through any registered cancel listener before dismiss() closes the
            // window.
            cancel();
            dismiss();
        }
    }


    //////////////////////////////////////////////////////
    //回调事件
    //////////////////////////////////////////////////////

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    @Override
    public void show() {
        super.show();
    }


    //////////////////////////////////////////////////////
    //对外提供接口
    //////////////////////////////////////////////////////

    public void setOnEnterClickListener(
            OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }


}
