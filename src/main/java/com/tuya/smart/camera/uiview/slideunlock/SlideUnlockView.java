/*
 * Provides a slide-to-unlock control: the user drags a thumb along a track, a colored shadow grows
 * behind it, the hint text fades, and releasing at the far end fires an unlock callback. The
 * constructor inflates the layout, reads the styled attributes and then applies them in initView,
 * in that order because initView uses the resolved fields. An inner touch listener moves the thumb
 * with translationX and feeds a 0..1 progress into whenSlidingProgressChanged; releasing short of
 * the end animates everything back. After an unlock the listener is detached until reset()
 * attaches it again.
 */
package com.tuya.smart.camera.uiview.slideunlock;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tuya.smart.ipc.camera.ui.R;

/**
 * 所有的资源均可通过属性配置
 */
public class SlideUnlockView extends ConstraintLayout {
    private @DrawableRes int mBackGroundRes;
    private @DrawableRes int mThumbBackGroundRes;
    private @DrawableRes int mThumbUnlockRes;
    private @DrawableRes int mThumbLockRes;
    private @ColorInt int mShadowColor;
    private @ColorInt int mTipColor;
    private String mTipString;
    private OnThumbTouchListener onThumbTouchListener;
    private View rootView;
    private ImageView ivShadow;
    private ImageView ivThumbBg;
    private ImageView ivThumb;
    private TextView tvTip;
    private ConstraintLayout clThumb;
    private SlideUnlockView.OnSwipeUnlockListener onSwipeUnlockListener;

    public SlideUnlockView(Context context) {
        this(context,null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.suv_view_slide_unlock, this, true);

        ivShadow = rootView.findViewById(R.id.iv_shadow);
        ivThumbBg = rootView.findViewById(R.id.iv_thumb_bg);
        ivThumb = rootView.findViewById(R.id.iv_thumb);
        clThumb = (ConstraintLayout) rootView.findViewById(R.id.cl_thumb);
        tvTip = rootView.findViewById(R.id.tv_tip);
        resolveAttributes(context,attrs);
        initView();
    }

    private Drawable createShadowBackground() {
        // The corner radius is half the declared layout height, which gives fully rounded ends; it
        // reads LayoutParams because the view is not yet measured during construction. The fill
        // starts transparent and gets mShadowColor on the first progress update.
        float shadowRoundRadii = ivShadow.getLayoutParams().height >> 1;
        float[] outSideRadii = new float[]{shadowRoundRadii, shadowRoundRadii, shadowRoundRadii,
                           shadowRoundRadii, shadowRoundRadii, shadowRoundRadii,
                           shadowRoundRadii, shadowRoundRadii};
        RoundRectShape rr = new RoundRectShape(outSideRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(Color.TRANSPARENT);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    private float getThumbMaxPosition() {
        // Largest translation the thumb may take: the track width minus the thumb width and an
        // equal margin on both sides, taken from the thumb's left offset. Example: width 300,
        // thumb 60 and left 10 give 300 - 60 - 20 = 220.
        return getWidth() - clThumb.getWidth() - clThumb.getLeft() * 2;
    }

    private float getThumbPosition() {
        // getX is left plus translationX, so this yields the thumb's current translation.
        return clThumb.getX() - clThumb.getLeft();
    }

    private class OnThumbTouchListener implements OnTouchListener {
        /**
         * downRawX is the screen x of the press; isCompleted records whether the latest move
         * reached the end of the track.
         */
        private float downRawX = 0.0F;
        private boolean isCompleted = false;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any event other than UP clears the flag, so completion counts only if the last move
            // before release reached the end; sliding back from the end cancels it.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                isCompleted = false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps parent views from intercepting the drag while the thumb is held.
                    requestDisallowInterceptTouchEvent(true);
                    downRawX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is measured from the press point in screen coordinates and
                    // clamped to 0..max; going past max marks the drag as completed.
                    float offset = event.getRawX() - downRawX;
                    if (offset < 0) offset = 0;

                    if (offset > getThumbMaxPosition()) {
                        offset = getThumbMaxPosition();
                        isCompleted = true;
                    }

                    clThumb.setTranslationX(offset);
                    whenSlidingProgressChanged(getOffsetPercentage(offset));

                    break;
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    float endX = event.getRawX() - downRawX;
                    if (isCompleted) {
                        // Removing the listener locks the thumb at the end until reset(); the
                        // unlock drawable and the callback follow after the same 300 ms that the
                        // background fade takes.
                        clThumb.setOnTouchListener(null);
                        ivThumbBg.animate().alpha(0f).setDuration(300).start();
                        postDelayed(new Runnable() {
                            @Override public void run() {
                                ivThumb.setBackgroundResource(mThumbUnlockRes);

                                if (onSwipeUnlockListener != null)
                                    onSwipeUnlockListener.onSwipeUnlock();
                            }
                        }, 300);
                    } else {
                        restoreState(endX);
                    }

                    break;
                // CANCEL and any other action restore the thumb as a short release would, and
                // return false.
                default:
                    requestDisallowInterceptTouchEvent(false);
                    restoreState(event.getRawX() - downRawX);
                    return false;
            }

            return true;
        }

        private void restoreState(float currentOffset) {
            // Two 200 ms animations run together: one moves the thumb from its current translation
            // to 0, and the other replays progress from currentOffset down to 0 so the shadow and
            // tip follow the thumb back.
            isCompleted = false;
            ObjectAnimator
                .ofFloat(clThumb, "translationX", getThumbPosition(), 0)
                .setDuration(200)
                .start();
            ValueAnimator animator = ValueAnimator.ofFloat(currentOffset, 0).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    float offset = (float) animation.getAnimatedValue();
                    whenSlidingProgressChanged(getOffsetPercentage(offset));
                }
            });
            animator.start();

            ivThumbBg.animate().alpha(1f).setDuration(200).start();
            // The lock drawable is restored because a completed slide swaps in the unlock one.
            ivThumb.setBackgroundResource(mThumbLockRes);
        }
    }

    private void whenSlidingProgressChanged(float percentage) {
        // The cast relies on initView having installed the ShapeDrawable; mutate keeps the color
        // and bounds changes on this drawable's own state.
        ShapeDrawable drawable = (ShapeDrawable) ivShadow.getBackground().mutate();
        drawable.getPaint().setColor(mShadowColor);
        Rect bounds = drawable.copyBounds();
        // The shadow always covers at least the thumb width and grows with progress to the full
        // shadow width. Example: shadow 300, thumb 60 and percentage 0.5 give 240 * 0.5 + 60 =
        // 180.
        bounds.right = (int) ((ivShadow.getWidth() - clThumb.getWidth()) * percentage)
            + clThumb.getWidth();
        drawable.setBounds(bounds);
        drawable.invalidateSelf();
        // The hint fades twice as fast as the slide: alpha is 1 at the start, 0.5 at 25 percent
        // and 0 at halfway.
        tvTip.setAlpha(1 - percentage * 2);
    }

    float getOffsetPercentage(float offset) {
        // Maps an offset to a fraction of the maximum travel, using its absolute value and capping
        // at 1; with a max of 220, an offset of 110 gives 0.5 and 300 gives 1.
        double result = Math.abs(offset) / getThumbMaxPosition();
        return (float)((result > 1.0) ? 1.0 : result);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void reset() {
        // Animates back from the current translation and reattaches the listener that a completed
        // unlock removed; initView creates the listener during construction.
        if (onThumbTouchListener != null) {
            onThumbTouchListener.restoreState(getThumbPosition());
            clThumb.setOnTouchListener(onThumbTouchListener);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        rootView.setBackgroundResource(mBackGroundRes);
        ivThumbBg.setBackgroundResource(mThumbBackGroundRes);
        ivThumb.setBackgroundResource(mThumbLockRes);
        ivShadow.setBackground(createShadowBackground());

        onThumbTouchListener = new OnThumbTouchListener();
        clThumb.setOnTouchListener(onThumbTouchListener);
        tvTip.setText(mTipString);
        tvTip.setTextColor(mTipColor);
    }

    public void setOnSwipeUnlockListener(SlideUnlockView.OnSwipeUnlockListener listener) {
        this.onSwipeUnlockListener = listener;
    }

    public interface OnSwipeUnlockListener {
        void onSwipeUnlock();
    }


    void resolveAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlockView);
        // Each attribute falls back to a bundled default when unset, and the tip text also falls
        // back to a string resource when empty; the TypedArray is recycled once all values are
        // read.
        this.mBackGroundRes = mTypedArray.getResourceId(R.styleable.SlideUnlockView_suv_bg, R.drawable.suv_unlock_bg);
        this.mShadowColor = mTypedArray.getColor(R.styleable.SlideUnlockView_suv_shadowColor, Color.parseColor("#FFFFFF") );
        this.mThumbBackGroundRes = mTypedArray.getResourceId(R.styleable.SlideUnlockView_suv_thumbBg, R.drawable.suv_unlock_thumb_bg);
        this.mThumbLockRes = mTypedArray.getResourceId(R.styleable.SlideUnlockView_suv_thumbLock, R.drawable.camera_slide_lock);
        this.mThumbUnlockRes = mTypedArray.getResourceId(R.styleable.SlideUnlockView_suv_thumbUnlock, R.drawable.camera_slide_unlock);
        this.mTipString = mTypedArray.getString(R.styleable.SlideUnlockView_suv_tipText);
        if (TextUtils.isEmpty(this.mTipString)) {
            this.mTipString = this.getContext().getString(R.string.ipc_remote_unlock_hint);
        }

        this.mTipColor = mTypedArray.getColor(R.styleable.SlideUnlockView_suv_tipTextColor, Color.parseColor("#CCFFFFFF") );
        mTypedArray.recycle();
    }
}
