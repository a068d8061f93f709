/*
 * Shows a hint dialog with an optional title, content text and enter/cancel buttons, keeping their
 * texts and the cancel button's visibility in fields. Each setter stores its value and calls
 * showViews. showViews returns early until onCreate has looked up the views, and onCreate then
 * calls showViews itself, so values set before or after show both reach the screen. A tap on
 * either button dismisses the dialog first and then calls the matching listener, if one is set.
 */
package custom.frame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import custom.frame.R;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

/**
 * 提示对话框：标题（为空时不显示）、内容、取消和确定按钮。点击按钮先关闭对话框再回调。
 * 设置方法在 show 之前或之后调用都有效。
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until onCreate runs; showViews checks only tvTitle to tell whether all five views exist
     * yet.
     */
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvEnter;
    private View btnLine;

    /**
     * A null or empty title or content hides its TextView (GONE) instead of leaving a blank line.
     */
    private String titleString = "";
    private String contentString = "";
    private String enterString = "确定";
    private String cancelString = "取消";
    /**
     * Also drives the divider between the buttons, so hiding cancel removes the line next to the
     * enter button too.
     */
    private boolean isShowCancelBtn = true;

    private OnEnterClickListener onEnterClickListener = null;
    private OnCancelClickListener onCancelClickListener = null;

    public HintDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_dialog_hint);
        tvTitle = (TextView) findViewById(R.id.frame_dialog_hint_title);
        tvContent = (TextView) findViewById(R.id.frame_dialog_hint_content);
        tvCancel = (TextView) findViewById(R.id.frame_dialog_hint_cancel);
        tvEnter = (TextView) findViewById(R.id.frame_dialog_hint_enter);
        btnLine = findViewById(R.id.frame_dialog_hint_btn_line);
        tvCancel.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        // Applies any values that setters stored before the dialog was created.
        showViews();
    }

    private void showViews() {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(titleString);
        tvTitle.setVisibility(titleString == null || titleString.length() == 0 ? View.GONE : View.VISIBLE);
        tvContent.setText(contentString);
        tvContent.setVisibility(contentString == null || contentString.length() == 0 ? View.GONE : View.VISIBLE);
        tvEnter.setText(enterString);
        tvCancel.setText(cancelString);
        tvCancel.setVisibility(isShowCancelBtn ? View.VISIBLE : View.GONE);
        btnLine.setVisibility(isShowCancelBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Runs before the listener check, so the dialog closes on either button even when no
        // listener is set.
        dismiss();
        if (v.getId() == R.id.frame_dialog_hint_enter) {
            if (onEnterClickListener != null) {
                onEnterClickListener.onEnter();
            }
        } else if (v.getId() == R.id.frame_dialog_hint_cancel) {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel();
            }
        }
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
        showViews();
    }

    /**
     * 对话框没有系统标题栏，标题显示在自己的标题位置
     */
    @Override
    public void setTitle(CharSequence title) {
        // A null title becomes an empty string, which hides the title view.
        setTitleString(title == null ? "" : title.toString());
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
        showViews();
    }

    public void setEnterTxt(String enterString) {
        this.enterString = enterString;
        showViews();
    }

    public void setCancelTxt(String cancelString) {
        this.cancelString = cancelString;
        showViews();
    }

    public void setIsShowCancelBtn(boolean isShowCancelBtn) {
        this.isShowCancelBtn = isShowCancelBtn;
        showViews();
    }

    /**
     * Listeners are read only when a button is clicked, so they can be set or replaced while the
     * dialog is showing.
     */
    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
