package com.tuya.reactnativesweeper.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;

/** Moves a map's matrix to another one in a short animation, telling the listener of each step and of the end. */
public class MatrixAnimator {
    private static final long DURATION = 300;

    public interface AnimationListener {
        void onAnimationUpdate(Matrix matrix);

        void onAnimationEnd();
    }

    private MatrixAnimator() {
    }

    public static void animate(Matrix from, Matrix to, final AnimationListener listener) {
        final float[] start = new float[9];
        final float[] end = new float[9];
        from.getValues(start);
        to.getValues(end);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float[] values = new float[9];
            for (int i = 0; i < values.length; i++) {
                values[i] = start[i] + (end[i] - start[i]) * fraction;
            }
            Matrix step = new Matrix();
            step.setValues(values);
            listener.onAnimationUpdate(step);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }
}
