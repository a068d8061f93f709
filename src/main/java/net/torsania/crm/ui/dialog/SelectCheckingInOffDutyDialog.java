/*
 * A picker for the off-duty reminder time with five option buttons, each mapped to a minute value
 * of 0, 5, 10, 15 or 20. Before the first show, the caller sets selectTimeTxt. When onCreate runs,
 * it turns that text into a number through DataSource and preselects the matching option through
 * switchButton. Tapping an option highlights it and stores its label text in selectTimeTxt.
 * Confirm calls the enter listener and then the select listener with that text, but only once
 * something has been selected. Cancel calls the cancel listener and dismisses.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import custom.base.entity.income.Income;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;

/**
 * 设置提醒时间
 */
public class SelectCheckingInOffDutyDialog extends Dialog implements View.OnClickListener {

    private RippleTextView btnEnter; // 确定
    private RippleTextView btnCancel; // 取消
    private RippleTextView tvItem1; // 选项1
    private RippleTextView tvItem2; // 选项2
    private RippleTextView tvItem3; // 选项3
    private RippleTextView tvItem4; // 选项4
    private RippleTextView tvItem5; // 选项5
    private View lineView; // 分栏

    private Income income = null;

    /**
     * Guards show() so that super.show() is only attempted once in the dialog's life.
     */
    private boolean isShow = false;
    /**
     * Becomes true once switchButton matches one of its values. Confirm is blocked with a toast
     * until then.
     */
    private boolean selected = false;

    /**
     * Serves as both input and output. Before onCreate it holds the preset text that init()
     * converts into a minute value. After a selection it holds the chosen option's label text,
     * which is passed to onSelect.
     */
    private String selectTimeTxt = "";
    /**
     * Only affects the preselection if it is called before the first show(), because init() reads
     * it just once, from onCreate.
     */
    public void setSelectTimeTxt(String selectTimeTxt) {
        this.selectTimeTxt = selectTimeTxt;
    }

    /**
     * 确定按钮点击回调事件
     */
    private OnEnterClickListener onEnterClickListener = null;

    /**
     * 取消按钮点击回调事件
     */
    private OnCancelClickListener onCancelClickListener = null;

    private WaitDialog waitDialog;


    public SelectCheckingInOffDutyDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_select_checking_off_duty);
        // initWidget must come first, because init() calls switchButton, which styles the option
        // views found there.
        initWidget();
        init();
    }

    /**
     * 初始化组件
     */
    private void initWidget() {
        btnEnter = (RippleTextView) findViewById(R.id.dialog_enter);
        btnCancel = (RippleTextView) findViewById(R.id.dialog_cancel);
        tvItem1 = (RippleTextView) findViewById(R.id.dialog_select_chacking_in_off_duty_1);
        tvItem2 = (RippleTextView) findViewById(R.id.dialog_select_chacking_in_off_duty_2);
        tvItem3 = (RippleTextView) findViewById(R.id.dialog_select_chacking_in_off_duty_3);
        tvItem4 = (RippleTextView) findViewById(R.id.dialog_select_chacking_in_off_duty_4);
        tvItem5 = (RippleTextView) findViewById(R.id.dialog_select_chacking_in_off_duty_5);
        lineView = findViewById(R.id.dialog_line);
        waitDialog = new WaitDialog(getContext());

        btnEnter.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);
        tvItem3.setOnClickListener(this);
        tvItem4.setOnClickListener(this);
        tvItem5.setOnClickListener(this);

    }

    private void init() {

        // DataSource maps the preset text to a number, and TxtUtil turns that into an int. If the
        // result is not 0, 5, 10, 15 or 20, nothing is highlighted and selected stays false.
        switchButton(TxtUtil.getInteger(DataSource.getInstance().getOffDutyRemindNum(selectTimeTxt)));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dialog_cancel: {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }

                // The cancel listener runs before the dismiss call.
                dismiss();
            }
            break;

            // Confirm does not dismiss the dialog itself.
            case R.id.dialog_enter: {
                if (selected) {
                    if (onEnterClickListener != null) {
                        // The enter listener runs first, then the select listener receives the
                        // chosen label text.
                        onEnterClickListener.onEnter();
                    }

                    if (onSelectFinishListener != null) {
                        onSelectFinishListener.onSelect(selectTimeTxt);
                    }
                } else {
                    // Shown when no option has been matched yet, for example when the preset text
                    // mapped to a value outside the five cases.
                    ToastUtil.releaseShow(getContext(), "请选择提醒时间");
                }

            }
            break;

            // The five buttons map in order to 0, 5, 10, 15 and 20. Those values must match the
            // cases in switchButton.
            case R.id.dialog_select_chacking_in_off_duty_1: {

                switchButton(0);
            }
            break;

            case R.id.dialog_select_chacking_in_off_duty_2: {

                switchButton(5);
            }
            break;

            case R.id.dialog_select_chacking_in_off_duty_3: {

                switchButton(10);
            }
            break;

            case R.id.dialog_select_chacking_in_off_duty_4: {

                switchButton(15);
            }
            break;

            case R.id.dialog_select_chacking_in_off_duty_5: {

                switchButton(20);
            }
            break;

            default:
                break;
        }
    }


    /**
     * Public, so callers can also select an option by its minute value. For example,
     * switchButton(10) clears every option, highlights the third button and copies its label into
     * selectTimeTxt.
     */
    public void switchButton(int time) {

        // Values without a case are ignored: the existing highlight, selected and selectTimeTxt
        // all stay as they were.
        switch (time) {
            case 0:
                selected = true;

                // Clearing every option before highlighting one keeps exactly one option
                // highlighted.
                cancelAllSelectStatus();
                tvItem1.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem1.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                // The stored value is the button's displayed label, not the int that was passed
                // in.
                selectTimeTxt = tvItem1.getText().toString();
                break;
            case 5:
                selected = true;

                cancelAllSelectStatus();
                tvItem2.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem2.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                selectTimeTxt = tvItem2.getText().toString();
                break;
            case 10:
                selected = true;

                cancelAllSelectStatus();
                tvItem3.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem3.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                selectTimeTxt = tvItem3.getText().toString();
                break;
            case 15:
                selected = true;

                cancelAllSelectStatus();
                tvItem4.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem4.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                selectTimeTxt = tvItem4.getText().toString();
                break;
            case 20:
                selected = true;

                cancelAllSelectStatus();
                tvItem5.setBackgroundResource(R.drawable.corner_orange_stroke_auxiliary_bg);
                tvItem5.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                selectTimeTxt = tvItem5.getText().toString();
                break;
        }


    }

    /**
     * Returns all five options to the gray background and black text.
     */
    private void cancelAllSelectStatus() {
        tvItem1.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem2.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem3.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem4.setBackgroundResource(R.drawable.corner_gray_search_bg);
        tvItem5.setBackgroundResource(R.drawable.corner_gray_search_bg);

        tvItem1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvItem5.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    public void setIncome(Income income) {
        this.income = income;
    }


    @Override
    public void show() {
        if (!isShow) {
            try {
                // An exception from super.show() is swallowed.
                super.show();
            } catch (Exception e) {
                // DO NOT DO ANYTHONG
            }
            // Set even when super.show() threw, so any later show() call does nothing.
            isShow = true;
        }
    }

    /**
     * 设置确定按钮回调事件
     *
     * @param onEnterClickListener
     */
    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    /**
     * 设置取消按钮回调事件
     *
     * @param onCancelClickListener
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Receives the chosen label text on confirm. Stays null until setOnSelectListener is called.
     */
    setOnSelectListener onSelectFinishListener = null;

    /**
     * Callback carrying the selected option's label text.
     */
    public interface setOnSelectListener {

        void onSelect(String time);
    }

    public void setOnSelectListener(setOnSelectListener onSelectFinishListener) {
        this.onSelectFinishListener = onSelectFinishListener;
    }


}
