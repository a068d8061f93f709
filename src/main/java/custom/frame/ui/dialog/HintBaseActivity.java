/*
 * A dialog-styled activity with a title, body text and cancel/enter buttons on a panel that scales
 * and fades in when the activity is created and out before it closes. initView looks up the views,
 * and initData fills them from the intent and plays the entry animation; this relies on
 * BaseActivity running initView before initData. Enter calls the subclass's onEnterClick and
 * leaves closing to it, while cancel and back both play the exit animation, which finishes the
 * activity once.
 */
package custom.frame.ui.dialog;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.frame.R;
import custom.frame.ui.activity.BaseActivity;

/**
 * 以对话框形式显示的界面（主题 HintActivityTheme）：标题、内容、取消和确定按钮。
 * 文字可由 intent 的 title_text、content_text、enter_text、cancel_text 给出，子类在 initData 中也可再设置；
 * 标题或取消文字为空时不显示。取消和返回键以退出动画关闭界面。
 */
public abstract class HintBaseActivity extends BaseActivity {

    private static final long ANIM_DURATION = 200;

    private View panel;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvEnter;
    private View btnLine;
    private boolean exiting = false;

    /**
     * 确定按钮被点击
     */
    public abstract void onEnterClick();

    /**
     * 是否压暗下面的界面
     */
    public abstract boolean isShowBackground();

    @Override
    public int getLayoutID() {
        return R.layout.frame_act_hint;
    }

    @Override
    public boolean initStatusBar() {
        // No status bar colouring for this dialog-styled window.
        return false;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        panel = findViewById(R.id.frame_act_hint_panel);
        tvTitle = (TextView) findViewById(R.id.frame_act_hint_title);
        tvContent = (TextView) findViewById(R.id.frame_act_hint_content);
        tvCancel = (TextView) findViewById(R.id.frame_act_hint_cancel);
        tvEnter = (TextView) findViewById(R.id.frame_act_hint_enter);
        btnLine = findViewById(R.id.frame_act_hint_btn_line);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dim flag is added or cleared on every create, so each subclass's answer takes
        // effect.
        if (isShowBackground()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The setters below need the views found in initView, so they work only from initData
        // onward.
        setTitleTxt(getIntent().getStringExtra("title_text"));
        setContentTxt(getIntent().getStringExtra("content_text"));
        String enter = getIntent().getStringExtra("enter_text");
        // A missing extra falls back to the default label, but an empty cancel_text extra hides
        // the cancel button and its divider.
        setEnterTxt(enter == null ? "确定" : enter);
        String cancel = getIntent().getStringExtra("cancel_text");
        setCancelTxt(cancel == null ? "取消" : cancel);
        // The entry animation starts at 0.8 scale and full transparency and grows to normal size
        // and opacity over 200 ms.
        enterExitAnim(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvEnter.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == R.id.frame_act_hint_enter) {
            // The activity stays open; closing it after confirmation is up to onEnterClick.
            onEnterClick();
        } else if (clickID == R.id.frame_act_hint_cancel) {
            enterExitAnim(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so back never closes the activity at once; it waits
        // for the exit animation.
        enterExitAnim(false);
    }

    public void setTitleTxt(String title) {
        tvTitle.setText(title);
        // Hidden when empty, so an absent title leaves no blank space.
        tvTitle.setVisibility(isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentTxt(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setEnterTxt(String enter) {
        // Unlike the other setters, this one leaves visibility unchanged.
        tvEnter.setText(enter);
    }

    /**
     * null 或空串时不显示取消按钮
     */
    public void setCancelTxt(String cancel) {
        tvCancel.setText(cancel);
        tvCancel.setVisibility(isEmpty(cancel) ? View.GONE : View.VISIBLE);
        btnLine.setVisibility(isEmpty(cancel) ? View.GONE : View.VISIBLE);
    }

    /**
     * 进场（放大淡入）或退场（缩小淡出，结束后关闭界面）动画
     */
    public void enterExitAnim(boolean enter) {
        if (enter) {
            panel.setScaleX(0.8f);
            panel.setScaleY(0.8f);
            panel.setAlpha(0f);
            panel.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIM_DURATION).setListener(null).start();
        } else {
            // Repeated cancel or back presses during the exit animation are ignored, so finish
            // runs once.
            if (exiting) {
                return;
            }
            exiting = true;
            panel.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(ANIM_DURATION)
                    .setListener(new AnimatorFinshAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            finish();
                            // The window transition is turned off because the panel animation has
                            // already played.
                            overridePendingTransition(0, 0);
                        }
                    }).start();
        }
    }

    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
