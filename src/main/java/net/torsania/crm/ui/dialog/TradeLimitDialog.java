/*
 * Shows a notice made up of two texts set beforehand, a business text and a time text, with one
 * confirm button. The texts are only written to the views inside show(), after the first real show
 * has run onCreate and bound them. The confirm click goes to an OnEnterClickListener, and a cancel
 * by the back key or cancel() goes to an OnCancelClickListener.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import net.torsania.crm.R;

/**
 * 操作频繁提示
 */
public class TradeLimitDialog extends Dialog implements OnClickConfirmListener {
    private String businessStr;
    private String timeStr;

    // TextView
    private TextView
            tvBusiness,
            tvTime;
    // RippleTextView
    private RippleTextView
            tvEnter;
    //////////////////////////////////////////////////////
    //状态标志位
    //////////////////////////////////////////////////////

    /**
     * 是否弹出了本对话框
     */
    private boolean isShow = false;

    //////////////////////////////////////////////////////
    //接口回调
    //////////////////////////////////////////////////////

    private OnEnterClickListener onEnterClickListener = null;

    /**
     * 取消对话框的回调
     */
    private OnCancelClickListener onCancelClickListener = null;

    public TradeLimitDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.dialog_trade_limit);
        initWidget();
        init();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        tvBusiness = (TextView) findViewById(R.id.dialog_trade_limit_business);
        tvTime = (TextView) findViewById(R.id.dialog_trade_limit_time);
        tvEnter = (RippleTextView) findViewById(R.id.dialog_trade_limit_enter);
        // The enter button reports through the ripple widget's confirm listener rather than a
        // plain OnClickListener, and onConfirmClick receives it.
        tvEnter.setOnClickConfirmListener(this);
        // Connects the dialog's own cancel event to the optional OnCancelClickListener, so cancels
        // from back presses or cancel() reach it.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                //cancel回调
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
            }
        });
    }


    //////////////////////////////////////////////////////
    //初始化方法
    //////////////////////////////////////////////////////


    private void init() {
    }

    @Override
    public void onConfirmClick(View view) {
        // Only the enter button is handled, and the dialog stays open; closing it is left to the
        // listener.
        switch (view.getId()) {
            case R.id.dialog_trade_limit_enter:
                if (onEnterClickListener != null) {
                    onEnterClickListener.onEnter();
                }
                break;

        }
    }


    //////////////////////////////////////////////////////
    //工具方法
    //////////////////////////////////////////////////////


    public void setBusinessStr(String businessStr) {
        // Kept in a field and written to its view in show(), so it must be set before the first
        // show() to appear.
        this.businessStr = businessStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    //////////////////////////////////////////////////////
    //回调事件
    //////////////////////////////////////////////////////


    @Override
    public void show() {
        // Only the first call does anything; isShow is never cleared here, so the texts set before
        // it stay for the life of the dialog.
        if (!isShow) {
            try {
                // Showing runs onCreate the first time, which binds tvBusiness and tvTime before
                // the lines that fill them.
                super.show();
            } catch (Exception e) {
            }
            tvBusiness.setText(businessStr);
            tvTime.setText(timeStr);
            isShow = true;
        }
    }


    //////////////////////////////////////////////////////
    //对外提供接口
    //////////////////////////////////////////////////////
    public void setOnEnterClickListener(
            OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    public void setOnCancelClickListener(
            OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
