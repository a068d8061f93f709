/*
 * Shows a bottom time picker for choosing a work-start and a work-end time, each as an hour and a
 * minute, with two cyclic wheels shared between both times. A tab row picks which time the wheels
 * edit; select_mode routes wheel changes into either the on-duty or off-duty hour and minute
 * strings, and setSelectModeText redraws the tab labels from them. Confirming checks that the
 * start is not later than the end, passes the four strings to the listener and slides the panel
 * out. Callers set initial times through the setters before the dialog is first shown, since
 * onCreate reads them only once.
 */
package net.torsania.crm.ui.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.utils.DensityUtil;
import custom.base.utils.StatusBarTxtUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.ViewPrepared;
import custom.widgets.wheel.OnWheelChangedListener;
import custom.widgets.wheel.OnWheelScrollListener;
import custom.widgets.wheel.WheelView;
import custom.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;

public class SelectCheckingInTimeDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    /**
     * Duration in milliseconds used by every enter and exit animation so the panel and the
     * background move together.
     */
    private static int DURATION_TIME = 300;
    //小时
    private WheelView firstWheelView;
    //分钟
    private WheelView secondWheelView;
    //背景
    private RelativeLayout rlBgView;
    //动画作用的主体
    private LinearLayout llCityPickerLayout;
    //关闭窗口
    private ImageView ivClose;
    //上班
    private LinearLayout llOnduty;
    //下班
    private LinearLayout llOffduty;
    //上班
    private TextView tvOndutyName;
    //上班
    private TextView tvOndutyTime;
    //下班标题和时间
    private TextView tvOffdutyName;
    private TextView tvOffdutyTime;
    //确定
    private TextView tvConfirm;
    //指示员
    private View arrow;

    //上班时间
    private String onDutyHour = "09";
    /**
     * Hour and minute are stored as two-digit strings taken from hourList and minuteList, so their
     * numeric value doubles as the wheel index.
     */
    private String onDutyMinute = "00";
    //下班时间
    private String offDutyHour = "18";
    private String offDutyMinute = "00";
    /**
     * Chooses which pair of fields the wheel listeners write to; only the values 1 and 2 are
     * handled by the switches below.
     */
    private int select_mode = 1;//1为上班，2为下班
    /**
     * Holds 25 entries, "00" through "24", filled in initData; entry i is the zero-padded form of
     * i.
     */
    public List<String> hourList = new ArrayList<String>();
    /**
     * Holds "00" through "59"; like hourList it is public and read directly by the adapters and
     * listeners.
     */
    public List<String> minuteList = new ArrayList<String>();
    private FirstAdapter mFirstAdapter;
    private SecondAdapter mSecondAdapter;
    //判断是否出在动画
    private boolean ISANIMING = false;
    
    setOnSelectListener mOnSelectListener = null;

    public SelectCheckingInTimeDialog(Context context) {
        super(context, R.style.trans_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTxtUtil.setStatusBarColor(this);
        // The layout must be set before initView looks up its children, and initListener runs last
        // so the wheel positioning in initData happens before any changing listener is attached.
        setContentView(R.layout.dialog_select_checking_in_time);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        firstWheelView = (WheelView) findViewById(R.id.dialog_select_checking_in_time_province);
        secondWheelView = (WheelView) findViewById(R.id.dialog_select_checking_in_time_city);
        rlBgView = (RelativeLayout) findViewById(R.id.dialog_select_checking_in_time_bg);
        llCityPickerLayout = (LinearLayout) findViewById(R.id.dialog_select_checking_in_time_down_layout);
        ivClose = (ImageView) findViewById(R.id.dialog_select_checking_in_time_off_close);
        llOnduty = (LinearLayout) findViewById(R.id.dialog_select_checking_in_time_on_duty);
        llOffduty = (LinearLayout) findViewById(R.id.dialog_select_checking_in_time_off_duty);
        tvOndutyName = (TextView) findViewById(R.id.dialog_select_checking_in_time_on_duty_name);
        tvOndutyTime = (TextView) findViewById(R.id.dialog_select_checking_in_time_on_duty_time);
        tvOffdutyName = (TextView) findViewById(R.id.dialog_select_checking_in_time_off_duty_name);
        tvOffdutyTime = (TextView) findViewById(R.id.dialog_select_checking_in_time_off_duty_time);
        tvConfirm = (TextView) findViewById(R.id.dialog_select_checking_in_time_confirm);
        arrow = findViewById(R.id.dialog_select_checking_in_time_arrow);
    }

    private void initData() {
        // Zero-pads single digits, e.g. 7 becomes "07", so labels and the strings handed to the
        // listener are always two characters for values below 100.
        for(int i = 0; i <= 24; i++){
            String tmp = i + "";
            if(i < 10){
                tmp = "0" + i;
            }
            hourList.add(tmp);
        }
        for(int i = 0; i < 60; i++){
            String tmp = i + "";
            if(i < 10){
                tmp = "0" + i;
            }
            minuteList.add(tmp);
        }
        firstWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        firstWheelView.setWheelForegroundColor(ContextCompat.getColor(getContext(), R.color.app_divideline_minor));
        firstWheelView.setLineMarging(0);
        firstWheelView.setShadowColor(0x888888, 0x666666, 0x888888);
        mFirstAdapter = new FirstAdapter(getContext());
        firstWheelView.setViewAdapter(mFirstAdapter);
        firstWheelView.setCyclic(true);
        // Uses the integer TxtUtil.getInteger returns for the stored hour as the wheel index,
        // which works because hourList[i] is i padded; "09" lands on index 9.
        firstWheelView.setCurrentItem(TxtUtil.getInteger(onDutyHour));

        secondWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        secondWheelView.setWheelForegroundColor(ContextCompat.getColor(getContext(), R.color.app_divideline_minor));
        secondWheelView.setLineMarging(0);
        secondWheelView.setShadowColor(0x888888, 0x666666, 0x888888);
        mSecondAdapter = new SecondAdapter(getContext());
        secondWheelView.setViewAdapter(mSecondAdapter);
        secondWheelView.setCyclic(true);
        secondWheelView.setCurrentItem(TxtUtil.getInteger(onDutyMinute));
        animIn();
        // The dialog opens in on-duty mode, so the arrow starts under the on-duty tab and the
        // wheels show the on-duty time.
        moveArrow(llOnduty);
        setSelectModeText();
    }

    private void initListener() {
        rlBgView.setOnTouchListener(this);
        llOnduty.setOnClickListener(this);
        llOffduty.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        firstWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Writes the newly centred hour into whichever time is being edited and refreshes
                // the labels; a value outside 1 and 2 would change nothing.
                switch (select_mode){
                    case 1:
                        onDutyHour = hourList.get(newValue);
                        break;
                    case 2:
                        offDutyHour = hourList.get(newValue);
                        break;
                }
                setSelectModeText();
            }
        });
        firstWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        });
        secondWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Same routing as the hour wheel, but for the minute, taken from minuteList.
                switch (select_mode){
                    case 1:
                        onDutyMinute = minuteList.get(newValue);
                        break;
                    case 2:
                        offDutyMinute = minuteList.get(newValue);
                        break;
                }
                setSelectModeText();
            }
        });
        secondWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Switching tabs sets select_mode before moving the wheels, so if setCurrentItem notifies
        // the changing listeners the write lands in the newly selected time's own fields, which
        // already hold those values.
        if(v.getId() == llOnduty.getId()){
            select_mode = 1;
            moveArrow(llOnduty);
            setSelectModeText();
            firstWheelView.setCurrentItem(TxtUtil.getInteger(onDutyHour));
            secondWheelView.setCurrentItem(TxtUtil.getInteger(onDutyMinute));
        }else if(v.getId() == llOffduty.getId()){
            select_mode = 2;
            moveArrow(llOffduty);
            setSelectModeText();
            firstWheelView.setCurrentItem(TxtUtil.getInteger(offDutyHour));
            secondWheelView.setCurrentItem(TxtUtil.getInteger(offDutyMinute));
        }else if(v.getId() == ivClose.getId()){
            animOut();
        }else if(v.getId() == tvConfirm.getId()){
            // 判断上班时间不能晚于下班时间
            Calendar c1 = Calendar.getInstance();
            // Both calendars start from the same epoch instant, which clears date, seconds and
            // milliseconds so only hour and minute decide the comparison.
            c1.setTimeInMillis(0);
            c1.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(onDutyHour));
            c1.set(Calendar.MINUTE, TxtUtil.getInteger(onDutyMinute));

            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(0);
            c2.set(Calendar.HOUR_OF_DAY, TxtUtil.getInteger(offDutyHour));
            c2.set(Calendar.MINUTE, TxtUtil.getInteger(offDutyMinute));
            // Strictly greater fails, so equal times pass; e.g. 09:00 against 18:00 passes, while
            // 19:30 against 18:00 shows the toast and keeps the dialog open.
            if(c1.getTimeInMillis() > c2.getTimeInMillis()){
                ToastUtil.releaseShow(getContext(), "上班时间不能晚于下班时间");
            }else {
                // A missing listener is allowed; the dialog still closes.
                if(null != mOnSelectListener){
                    mOnSelectListener.onSelect(onDutyHour, onDutyMinute, offDutyHour, offDutyMinute);
                }
                animOut();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift closes the dialog, and returning true consumes every touch on the
        // background so it does not reach views underneath.
        if(event.getAction() == MotionEvent.ACTION_UP){
            animOut();
        }
        return true;
    }

    private void animIn() {
        // Slides the picker panel in from below while the background fades in, both for
        // DURATION_TIME.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_center);
        anim.setDuration(DURATION_TIME);
        llCityPickerLayout.startAnimation(anim);
        Animation alphaIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);
        alphaIn.setDuration(DURATION_TIME);
        rlBgView.startAnimation(alphaIn);
    }

    private void animOut() {
        if(!ISANIMING){
            ISANIMING = true;
            // Fades the background to transparent while the panel moves down by its own height,
            // fully off its resting place.
            rlBgView.animate()
                    .alpha(0)
                    .setDuration(DURATION_TIME)
                    .start();
            llCityPickerLayout.animate()
                    .translationY(llCityPickerLayout.getHeight())
                    .setDuration(DURATION_TIME)
                    .setListener(new AnimatorFinshAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clearing the flag before dismiss keeps it consistent if the same
                            // dialog instance is shown again.
                            ISANIMING = false;
                            dismiss();
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same animated exit instead of dismissing at once.
        animOut();
    }

    /**
     * 设置选择的时间标志
     */
    private void setSelectModeText() {
        // The tab being edited shows a prompt plus its title in the main colour, while the other
        // tab shows its stored time in black; e.g. in mode 1 with off-duty 18 and 00 the off-duty
        // tab reads "18:00".
        switch (select_mode){
            case 1:
                tvOndutyName.setText("请选择");
                tvOndutyTime.setText("上班时间");
                tvOndutyTime.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                tvOffdutyName.setText("下班时间");
                tvOffdutyTime.setText(offDutyHour + ":" + offDutyMinute);
                tvOffdutyTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                break;
            case 2:
                tvOndutyName.setText("上班时间");
                tvOndutyTime.setText(onDutyHour + ":" + onDutyMinute);
                tvOndutyTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvOffdutyName.setText("请选择");
                tvOffdutyTime.setText("下班时间");
                tvOffdutyTime.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null disables the callback without affecting closing.
     */
    public void setOnSelectListener(setOnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    private void moveArrow(final View view) {
        // Waits until the tab has been measured so its width is known, then shows the arrow and
        // animates it horizontally.
        new ViewPrepared().asyncPrepare(view, new ViewPrepared.OnPreDrawFinishListener() {
            @Override
            public void onPreDrawFinish(int width, int height) {
                arrow.setVisibility(View.VISIBLE);
                // Centres a 50dp-wide span on the tab: the tab's left edge plus half of its width
                // minus 50dp converted to pixels.
                float x = view.getX() + (width - DensityUtil.dip2px(getContext(), 50)) / 2;
                arrow.animate().translationX(x);
            }
        });
    }
    /**
     * 小时的适配器
     */
    private class FirstAdapter extends AbstractWheelTextAdapter {
        /**
         * Constructor
         */
        protected FirstAdapter(Context context) {
            super(context, R.layout.picker_row_txt, 0);
            setItemTextResource(R.id.picker_row_text_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // The count follows hourList, so the wheel shows all 25 hour entries and wraps because
            // it is cyclic.
            return hourList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return hourList.get(index);
        }
    }

    /**
     * 分钟的适配器
     */
    private class SecondAdapter extends AbstractWheelTextAdapter {
        /**
         * Constructor
         */
        protected SecondAdapter(Context context) {
            super(context, R.layout.picker_row_txt, 0);
            setItemTextResource(R.id.picker_row_text_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // The count follows minuteList, giving 60 entries on a cyclic wheel.
            return minuteList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return minuteList.get(index);
        }
    }
    
    /**
     * Receives the four two-digit strings on a valid confirm, start time first, then end time.
     */
    public interface setOnSelectListener{
        void onSelect(String onDutyHour, String onDutyMinute, String offDutyHour, String offDutyMinute);
    }

    /**
     * Only affects the wheels and labels if called before the dialog is first shown, because
     * initData reads these fields once in onCreate.
     */
    public void setOnDutyHour(String onDutyHour) {
        this.onDutyHour = onDutyHour;
    }

    public void setOnDutyMinute(String onDutyMinute) {
        this.onDutyMinute = onDutyMinute;
    }

    /**
     * The value should be a string that TxtUtil.getInteger turns into a valid wheel index, as the
     * on-duty setters also require.
     */
    public void setOffDutyHour(String offDutyHour) {
        this.offDutyHour = offDutyHour;
    }

    public void setOffDutyMinute(String offDutyMinute) {
        this.offDutyMinute = offDutyMinute;
    }
}
