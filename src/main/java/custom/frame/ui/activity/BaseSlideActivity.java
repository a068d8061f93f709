/*
 * Adds an edge-swipe-to-close gesture and back-button handling on top of BaseActivity.
 * dispatchTouchEvent sees every touch before the views do. Once it recognises a rightward drag
 * from the left edge, it shifts the content frame with the finger, and on release it either calls
 * onActivitySlideExit or animates the frame back. The exiting flag, set by scrollToFinishActivity,
 * makes the activity swallow all later touches and ignore repeated exit requests.
 */
package custom.frame.ui.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.utils.DensityUtil;

/**
 * 可从屏幕左边缘向右滑动关闭的界面，并接管标题栏的返回按钮。
 * 从左边缘按下并向右拖动时界面跟随手指；松手时超过宽度的三分之一则 onActivitySlideExit（默认滑出并关闭），
 * 否则弹回。
 */
public abstract class BaseSlideActivity extends BaseActivity {

    private static final int EDGE_DP = 20;
    private static final long ANIM_DURATION = 200;

    private int edgeSize;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean edgeDown = false;
    private boolean sliding = false;
    private boolean exiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The edge band is 20 dp converted to pixels and is compared with the raw screen x, so a
        // press at x ≤ edgeSize counts as an edge press.
        edgeSize = DensityUtil.dip2px(this, EDGE_DP);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        initBackBtn();
    }

    /**
     * 返回非 null 时，基类把标题栏返回按钮的点击交给 onBackIconClick；
     * 返回 null 表示子类自己处理返回按钮。
     */
    protected String isInitBackBtn() {
        return "";
    }

    private void initBackBtn() {
        View backView = getBackBtnView();
        // The default returns the empty string, which is non-null, so the base class takes over
        // the back button unless a subclass returns null; nothing is wired when the layout has no
        // back button.
        if (isInitBackBtn() != null && backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackIconClick();
                }
            });
        }
    }

    /**
     * 标题栏返回按钮被点击，默认关闭界面
     */
    protected void onBackIconClick() {
        finish();
    }

    /**
     * 滑动超过阈值后松手，默认滑出并关闭界面
     */
    protected void onActivitySlideExit() {
        scrollToFinishActivity();
    }

    /**
     * 界面向右滑出后关闭
     */
    public void scrollToFinishActivity() {
        // Prevents a second slide-out animation from starting.
        if (exiting) {
            return;
        }
        exiting = true;
        View content = getSlideView();
        content.animate().translationX(content.getWidth()).setDuration(ANIM_DURATION)
                .setListener(new AnimatorFinshAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                        // Turns off the window transition, since the content has already slid off
                        // screen.
                        overridePendingTransition(0, 0);
                    }
                }).start();
    }

    private View getSlideView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (exiting) {
            // While exiting, every event is consumed, so nothing underneath reacts during the
            // slide-out.
            return true;
        }
        View content = getSlideView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                edgeDown = downX <= edgeSize;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (edgeDown && !sliding) {
                    float dx = ev.getRawX() - downX;
                    float dy = Math.abs(ev.getRawY() - downY);
                    // The drag must go right past the touch slop and be more horizontal than
                    // vertical; with a slop of 16 px, dx 20 and dy 10 start sliding, while dx 20
                    // and dy 25 do not.
                    if (dx > touchSlop && dx > dy) {
                        sliding = true;
                        // The views below stop tracking this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (sliding) {
                    // Clamped at 0, so dragging back past the start point never moves the content
                    // left.
                    content.setTranslationX(Math.max(0, ev.getRawX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    edgeDown = false;
                    // The threshold is a third of the content width, for example 360 px on a frame
                    // 1080 px wide.
                    if (content.getTranslationX() > content.getWidth() / 3f) {
                        onActivitySlideExit();
                    } else {
                        content.animate().translationX(0).setDuration(ANIM_DURATION).setListener(null).start();
                    }
                    return true;
                }
                // A press that never became a slide is reset here and passed on normally.
                edgeDown = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
