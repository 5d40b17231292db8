/*
 * Provides fade-style visibility changes for scan views by inflating the shared show and dismiss
 * animators and attaching them to a target view. animStatusChanged chains a dismiss on one view
 * into a show on another, while viewGone and viewVisible each animate a single view. Visibility
 * flags are set around the animations so that a view is hidden only after its dismiss ends and is
 * made visible before its show starts.
 */
package com.tuya.smart.activator.bluescan.ui.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;

import com.tuya.smart.activator.bluescan.ui.R;

public class AnimatorUtils {


    /**
     * Swaps two views: the dismiss animator runs on needGoneView, and only when it ends is
     * needShowView shown and animated. If needShowView is already VISIBLE, the call does nothing,
     * so repeated calls for the same target do not restart the sequence. An INVISIBLE or GONE
     * needShowView goes through the full swap.
     */
    public static void animStatusChanged(Context context, final View needGoneView, final View needShowView) {
        if (needShowView.getVisibility() == View.VISIBLE) {
            return;
        }
        Animator mShowAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_scan_show);
        Animator dismissAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_scan_dismiss);
        dismissAnimator.setTarget(needGoneView);
        dismissAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                needGoneView.setVisibility(View.GONE);
                // The show view becomes VISIBLE before its animator starts, so the show animation
                // plays on a view that can be drawn.
                needShowView.setVisibility(View.VISIBLE);
                mShowAnimator.setTarget(needShowView);
                mShowAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        dismissAnimator.start();
    }

    /**
     * Only GONE is skipped, so an INVISIBLE view still plays the dismiss before ending up GONE.
     */
    public static void viewGone(Context context, final View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        Animator dismissAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_scan_dismiss);
        dismissAnimator.setTarget(view);
        dismissAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden once the dismiss finishes, so the animation stays visible on
                // screen until then.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        dismissAnimator.start();
    }

    /**
     * No listener is needed here because visibility is set before the animator starts rather than
     * after it.
     */
    public static void viewVisible(Context context ,View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animator showAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_scan_show);
            showAnimator.setTarget(view);
            showAnimator.start();
        }
    }
}
