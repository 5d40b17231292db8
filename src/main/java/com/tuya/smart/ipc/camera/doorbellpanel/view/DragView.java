/*
 * A RelativeLayout that measures to its full content height and, when that is taller than the room
 * left below its top in the window, slides up with a translationY animation to show all of it,
 * then back down. onSizeChanged works out topMin, the top the view must reach for all of it to
 * fit. onTouchEvent turns a vertical swipe of more than 10 px into autoMove, which animates toward
 * topMin or back to the laid-out place and then swaps the handle icon. supportDrag has to be
 * called first: it makes the view clickable so move events arrive, and it creates topIcon, which
 * the animation's end listener sets.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.ui.R;

public class DragView extends RelativeLayout {

    private Context context;
    /**
     * Raw screen Y of the last ACTION_DOWN; each move is measured from it.
     */
    private float actionDownY;
    /**
     * Top the view should reach when slid up; 0 means not computed yet, and it is computed only
     * once.
     */
    private int topMin;
    private ImageView topIcon;
    private AnimatorSet animatorSet;

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void autoMove(final boolean toTop) {
        // Returns early only when an animation is running and topMin is still 0; otherwise each
        // call replaces animatorSet with a new animation from the current translation.
        if (animatorSet != null && animatorSet.isRunning() && topMin == 0) {
            return;
        }
        int start = 0;
        // Translation that brings the top to topMin: with getTop() 500 and topMin 300, end is
        // -200, so the view rises 200 px; toTop false animates back to 0.
        int end = topMin - getTop();
        ObjectAnimator animatorMove = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, toTop ? end : start);
        animatorSet = new AnimatorSet();
        animatorSet.play(animatorMove);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon shows close after sliding up and open after sliding down.
                topIcon.setImageResource(toTop ? R.drawable.camera_drag_view_close : R.drawable.camera_drag_view_open);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured UNSPECIFIED so the view takes its whole content height even past the
        // screen; onSizeChanged relies on that overflow.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            // Stays 0 when the context is not an Activity or the visible frame height is 0, and
            // autoMove then animates to -getTop().
            if (topMin == 0) {
                int screenHeight = 0;
                if (context instanceof Activity){
                    Rect rectangle = new Rect();
                    Window window = ((Activity)context).getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                    // 程序的区域高度
                    screenHeight = rectangle.height();
                }else{
                    L.e("DragView","get display frame height error");
                }
                if (screenHeight != 0) {
                    int height = h;
                    int dis = screenHeight - getTop();
                    // Example: visible frame 1500, getTop() 500 and h 1200 give dis 1000 and an
                    // overflow of 200, so topMin is 300 and the whole view fits once slid up.
                    int layoutReaxtHeight = height - dis; // 超出屏幕的高度
                    topMin = getTop() - layoutReaxtHeight;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                actionDownY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw screen coordinates stay fixed while the view itself translates; a negative
                // distance is an upward swipe, which slides the view up.
                int disY = (int) (event.getRawY() - actionDownY);
                // Every move event past the 10 px threshold calls autoMove again, not only the
                // first.
                if (Math.abs(disY) > 10) {
                    autoMove(disY < 0 ? true : false);
                }
            }
        }
        // Once supportDrag has made the view clickable, super consumes ACTION_DOWN, which is what
        // lets later ACTION_MOVE events reach this method.
        return super.onTouchEvent(event);
    }

    public void supportDrag() {
        setClickable(true);
        if (topIcon == null) {
            topIcon = new ImageView(context);
            topIcon.setImageResource(R.drawable.camera_drag_view_open);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Margins are raw pixels, not dp.
            params.setMargins(0, 20, 0, 0);
            addView(topIcon, params);
        }
    }

}
