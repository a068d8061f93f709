/*
 * Gives every Animator.AnimatorListener callback an empty body, so a subclass overrides only the
 * callbacks it needs. The class is abstract, so it must be subclassed even when nothing is
 * overridden.
 */
package custom.base.anim.adapter;

import android.animation.Animator;

/**
 * Animator 监听的空实现，使用时只覆写需要的回调（多为 onAnimationEnd）。
 */
public abstract class AnimatorFinshAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
