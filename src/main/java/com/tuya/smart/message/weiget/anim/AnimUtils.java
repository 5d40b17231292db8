/*
 * Runs one-shot ObjectAnimator transitions on a View: a horizontal slide, a slide down by the
 * view's height, and an alpha fade, plus a dp-to-px helper. All three animation methods use the
 * view's tag as a Boolean record of the last requested state, so a repeat call with the same state
 * does nothing. The tag must therefore be unset or a Boolean, because any other object fails the
 * cast.
 */
package com.tuya.smart.message.weiget.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class AnimUtils {

    public static void animMove(final View view, final boolean visible, float translation, boolean anim) {
        if(view.getTag() != null && (boolean)view.getTag() == visible){
            return;
        }
        ObjectAnimator animator;
        if (visible) {
            // A visible value of true moves the view out to translation, and false moves it back
            // from translation to 0.
            animator = ObjectAnimator.ofFloat(
                    view, "translationX", 0, translation);
        } else {
            animator = ObjectAnimator.ofFloat(
                    view, "translationX", translation, 0);
        }
        if(anim) {
            animator.setDuration(300);
        }else{
            // A zero duration jumps straight to the end value.
            animator.setDuration(0);
        }
        animator.start();
        view.setTag(visible);
    }

    public static void animToBottom(final View view, final boolean visible) {
        if(view.getTag() != null && (boolean)view.getTag() == visible){
            return;
        }
        ObjectAnimator animator;

        if (visible) {
            // The height is read at call time, so a view that has not been laid out yet has height
            // 0 and does not move.
            animator = ObjectAnimator.ofFloat(
                    view, "translationY", 0, (float)view.getHeight());
        } else {
            animator = ObjectAnimator.ofFloat(
                    view, "translationY", (float)view.getHeight(), 0);
        }
        animator.setDuration(300);
        animator.start();
        view.setTag(visible);
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5 gives
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void showVisibility(final View view, final boolean visible, boolean anim) {
        if(view.getTag() != null && (boolean)view.getTag() == visible){
            return;
        }
        // The view is made visible first so that a fade-in can be seen.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator;
        if (visible) {
            animator = ObjectAnimator.ofFloat(
                    view, "alpha", 0f, 1.0f);
        } else {
            animator = ObjectAnimator.ofFloat(
                    view, "alpha", 1.0f, 0f);
        }
        if(anim) {
            animator.setDuration(300);
        }else{
            animator.setDuration(0);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only if the tag is still false at the end, so a fade-in
                // requested during this fade-out leaves it shown.
                if(!visible && Boolean.FALSE.equals(view.getTag())) {
                    view.setVisibility(View.INVISIBLE);
                }
                super.onAnimationEnd(animation);
            }
        });
        view.setTag(visible);
        animator.start();
    }
}
