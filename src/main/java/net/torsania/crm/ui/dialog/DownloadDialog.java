/*
 * Shows a download progress dialog with a message, a progress bar and two buttons. The setters
 * store the text, the button labels, the maximum and the cancel-button visibility in fields, and
 * these are applied to the views only inside show(), so they must be set before the first show.
 * setProgress may be called at any time and updates the bar once the views exist. Either button
 * calls its registered listener, if there is one, and then dismisses the dialog.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import net.torsania.crm.R;

public class DownloadDialog extends Dialog implements OnClickConfirmListener {
    /**
     * cancel - 取消按钮。
     * enter - 确认按钮
     **/
    private RippleTextView cancel, enter;
    private TextView content;
    private NumberProgressBar numberProgressBar;
    /**
     * 文本内容
     **/
    private String contentString = "正在下载，请稍后";
    /**
     * 取消按钮文本
     **/
    private String cancleString = "最小化";
    /**
     * 确认按钮文本
     **/
    private String enterString = "取消下载";

    private Context context;
    /**
     * 是否显示取消按钮
     **/
    private boolean isShowCancelBtn = true;

    /**
     * Progress maximum, copied to the bar only in show(); changing it after the first show does
     * not affect the bar.
     */
    private int maxValue = 100;

    /**
     * Last value passed to setProgress, kept even while the views do not exist yet.
     */
    private int currentValue = 0;

    /**
     * Becomes true on the first show(). Nothing in this class sets it back to false, so any later
     * show() call, including one after dismissal, does nothing.
     */
    private boolean isShow = false;


    /**
     * 设置文本内容
     *
     * @param contentString
     */
    public DownloadDialog setContentString(String contentString) {
        this.contentString = contentString;
        return this;
    }

    /**
     * 是否显示取消按钮
     *
     * @param isShowCancel
     */
    public void isShowCancelBtn(boolean isShowCancel) {
        isShowCancelBtn = isShowCancel;
    }

    /**
     * 设置取消按钮文本内容
     *
     * @param cancleText
     */
    public DownloadDialog setCancleBtnTxt(String cancleText) {
        this.cancleString = cancleText;
        return this;
    }

    /**
     * 设置确认按钮文本内容
     *
     * @param enterText
     */
    public DownloadDialog setEnterBtnTxt(String enterText) {
        this.enterString = enterText;
        return this;
    }

    /**
     * 设置进度条最大值
     *
     * @param max
     */
    public void setProgressMax(int max) {
        maxValue = max;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Before onCreate the bar is null, so the value is only stored. show() then resets the bar to
     * 0: for example, setProgress(40) before show leaves the bar at 0 until the next call.
     */
    public void setProgress(int current) {
        currentValue = current;
        if (numberProgressBar != null) {
            numberProgressBar.setProgress(current);
        }
    }

    public int getCurrentValue() {
        return currentValue;
    }


    private OnCancelClickListener onCancelClickListener = null;
    private OnEnterClickListener onEnterClickListener = null;

    public DownloadDialog(Context context) {

        super(context, R.style.normal_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_download);
        initWidget();
        init();
    }

    private void initWidget() {
        cancel = (RippleTextView) findViewById(R.id.dialog_download_cancel);
        enter = (RippleTextView) findViewById(R.id.dialog_download_hide);
        content = (TextView) findViewById(R.id.dialog_simple_hint_content);
        numberProgressBar = (NumberProgressBar) findViewById(R.id.dialog_download_progressbar);
        // Outside touches are enabled here, but init() then makes the dialog non-cancelable. A
        // non-cancelable Dialog ignores both outside touches and the back key, so only the two
        // buttons close it.
        setCanceledOnTouchOutside(true);
        cancel.setOnClickConfirmListener(this);
        enter.setOnClickConfirmListener(this);
    }

    private void init() {
        setCancelable(false);
    }

    @Override
    public void onConfirmClick(View view) {
        // The buttons are matched by view id; a click from any other view is ignored.
        if (view.getId() == cancel.getId()) {
            if (null != onCancelClickListener)
                onCancelClickListener.onCancel();
            dismiss();
        } else if (view.getId() == enter.getId()) {
            if (null != onEnterClickListener)
                onEnterClickListener.onEnter();
            dismiss();
        }
    }


    @Override
    public void show() {
        if (!isShow) {
            // Any exception from super.show() is swallowed, and the view setup below still runs.
            try {
                super.show();
            } catch (Exception e) {

            }
            // The bar takes the stored maximum and restarts at 0 on the first show.
            numberProgressBar.setMax(maxValue);
            numberProgressBar.setProgress(0);
            content.setText(contentString);
            enter.setText(enterString);
            // When the cancel button is hidden, its label is never applied; otherwise the stored
            // label is set.
            if (!isShowCancelBtn) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setText(cancleString);
            }
            isShow = true;
        }
    }

    /**
     * 设置取消点击事件回调
     *
     * @param listener
     */
    public DownloadDialog setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }

    public void setOnEnterClickListener(OnEnterClickListener Listener) {
        this.onEnterClickListener = Listener;
    }
}
