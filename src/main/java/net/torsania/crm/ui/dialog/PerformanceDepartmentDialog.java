/*
 * Shows a slide-up wheel picker of departments, loads the list from the performance-department
 * endpoint once the entry animation ends, and reports the chosen name to a listener. A
 * whole-company entry is inserted at index 0 and selected by default. departmentList and
 * selectDepartment are shared by the wheel adapter, the wheel change listener and the confirm
 * handler. Confirming with a listener set, releasing a touch on the background, or pressing back
 * all run animOut, which dismisses the dialog when the slide-down finishes.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.StatusBarTxtUtil;
import custom.base.utils.ToastUtil;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;
import custom.widgets.wheel.OnWheelChangedListener;
import custom.widgets.wheel.OnWheelScrollListener;
import custom.widgets.wheel.WheelView;
import custom.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;

import retrofit2.Call;

public class PerformanceDepartmentDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private WheelView firstWheelView;
    private FirstAdapter mFirstAdapter;
    private RelativeLayout rlBgView;
    private TextView tvCompleteSelect;
    private View waitView;
    /**
     * Stays empty until the list loads, so confirming before then reports an empty string.
     */
    private String selectDepartment = "";
    /**
     * Replaced wholesale by the response data; the adapter reads this field on every call and
     * therefore sees the new list.
     */
    List<String> departmentList = new ArrayList<>();
    /**
     * True from the start of animOut until its end callback, so repeated taps or back presses
     * start only one exit animation.
     */
    private boolean ISANIMING = false;
    private LinearLayout llCityPickerLayout;
    OnSelectFinishListener onSelectFinishListener = null;
    /**
     * Duration in milliseconds shared by every entry, exit and fade animation here.
     */
    private static int DURATION_TIME = 300;

    public interface OnSelectFinishListener {
        void onSelect(String department);
    }

    public PerformanceDepartmentDialog(Context context) {
        super(context, R.style.trans_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTxtUtil.setStatusBarColor(this);
        setContentView(R.layout.dialog_performance_department_picker);
        initView();
        initData();
        // Registers the listeners straight away, before any data arrives; the wheel stays empty
        // until the request succeeds.
        initListener();
    }

    private void initView() {
        firstWheelView = (WheelView) findViewById(R.id.dialog_pformance_picker_department);
        rlBgView = (RelativeLayout) findViewById(R.id.dialog_pformance_picker_bg);
        llCityPickerLayout = (LinearLayout) findViewById(R.id.dialog_ciyies_picker_down_layout);
        tvCompleteSelect = (TextView) findViewById(R.id.dialog_pformance_picker_ensure);
        waitView = findViewById(R.id.dialog_pformance_picker_wait);
    }

    private void initData() {
        // The request is sent only after the background fade-in ends, because the finish listener
        // is attached to that animation.
        animIn(new AnimFinishAdapter() {

            @Override
            public void end() {
                AppApi appApi = IRequest.getInstance(getContext()).getAppApi();
                Call<BaseResponse<List<String>>> call = appApi.getPerformanceDepartmentList(
                        TokenManager.getInstance(getContext()).getToken(),
                        SignatureUtils.getSignature(getContext()),
                        SignatureUtils.getTimeStamp(),
                        SignatureUtils.APP_ID);
                call.enqueue(new NetProxyListener<List<String>>(getContext()) {

                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<List<String>> response) {
                        departmentList = response.getData();
                        // A null or empty result shows a toast and leaves the wait view visible
                        // and the wheel hidden.
                        if (departmentList != null && departmentList.size() > 0) {
                            waitView.animate().alpha(0f).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    waitView.setVisibility(View.GONE);
                                }
                            });
                            firstWheelView.setVisibility(View.VISIBLE);
                            // Shifts the server entries up by one: a response of [A, B] becomes
                            // [whole company, A, B], so wheel index 1 is A.
                            departmentList.add(0,"全公司");
                            selectDepartment = departmentList.get(0);
                            firstWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
                            firstWheelView.setWheelForegroundColor(ContextCompat.getColor(getContext(), R.color.app_divideline_minor));
                            firstWheelView.setLineMarging(0);
                            firstWheelView.setShadowColor(0x888888, 0x666666, 0x888888);
                            mFirstAdapter = new FirstAdapter(getContext());
                            firstWheelView.setViewAdapter(mFirstAdapter);
                            firstWheelView.setCyclic(false);
                            // Index 0 matches the selectDepartment value assigned just above, so
                            // confirming without scrolling reports the whole-company entry.
                            firstWheelView.setCurrentItem(0);
                        } else {
                            ToastUtil.releaseShow(getContext(), "请求失败请重试");
                        }
                    }
                });
            }
        });

    }


    private class FirstAdapter extends AbstractWheelTextAdapter {


        protected FirstAdapter(Context context) {
            // Passes 0 as the text id, then setItemTextResource points each row at its text view.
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
            // The count is read from the shared list, which is safe because the adapter is
            // attached only after a non-empty list has arrived.
            return departmentList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return departmentList.get(index);
        }

    }


    private void initListener() {
        tvCompleteSelect.setOnClickListener(this);
        rlBgView.setOnTouchListener(this);

        firstWheelView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wheel index maps directly to departmentList, because the inserted first
                // entry is part of that same list.
                selectDepartment = departmentList.get(newValue);
            }
        });

        // 设置滑轮滚动的监听器
        firstWheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v == tvCompleteSelect) {
            // The dialog animates out only when a listener is registered; with none, the tap does
            // nothing.
            if (onSelectFinishListener != null) {
                onSelectFinishListener.onSelect(selectDepartment);
                animOut();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true to consume every background touch, closing only on ACTION_UP so that one
        // tap triggers a single exit.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            animOut();
        }
        return true;
    }

    private void animIn(AnimFinishAdapter animFinishAdapter) {
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_center);
        slideIn.setDuration(DURATION_TIME);
        llCityPickerLayout.startAnimation(slideIn);
        slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);
        slideIn.setDuration(DURATION_TIME);
        rlBgView.startAnimation(slideIn);
        // The callback hangs on the background fade; the panel slide uses the same duration, so
        // both finish together.
        slideIn.setAnimationListener(animFinishAdapter);
    }

    private void animOut() {
        if (ISANIMING == false) {
            ISANIMING = true;
            rlBgView.animate().alpha(0)
                    .setDuration(DURATION_TIME).start();
            // Moves the panel down by its own height, taking it fully off screen before dismiss
            // runs.
            llCityPickerLayout.animate().translationY(llCityPickerLayout.getHeight()).setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animator) {
                    ISANIMING = false;
                    PerformanceDepartmentDialog.this.dismiss();
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back plays the animated exit instead of closing the dialog at once.
        animOut();
    }

    public void setOnSelectFinishListener(OnSelectFinishListener onSelectFinishListener) {
        this.onSelectFinishListener = onSelectFinishListener;
    }
}
