/*
 * Passes only the end of a view tween animation on to the abstract end(). The start and repeat
 * callbacks are empty, so a subclass implements just one method.
 */
package custom.base.anim.adapter;

import android.view.animation.Animation;

/**
 * 补间动画监听的简化：只需实现动画结束的 end()
 */
public abstract class AnimFinishAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        end();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 动画结束
     */
    public abstract void end();
}
