package com.tuya.smart.uispecs.component;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hlzn.smart.life.R;

/**
 * A dialog that shows a task's progress in percent, with a description and a tip; the listener
 * hears when the shown progress reaches 100.
 */
public class ProgressView {

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    protected final Dialog mDialog;
    protected final TextView mProgressPercent;
    protected final TextView mProgressDesc;
    protected final TextView mProgressTip;
    protected final ProgressBar mProgressBar;
    private final Context mContext;
    private ValueAnimator mAnimator;
    private int mProgress;
    private OnAnimationFinishListener mFinishListener;

    public ProgressView(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        View view = View.inflate(context, R.layout.uispecs_layout_progress_view, null);
        mProgressPercent = view.findViewById(R.id.uispecs_progress_percent);
        mProgressDesc = view.findViewById(R.id.uispecs_progress_desc);
        mProgressTip = view.findViewById(R.id.uispecs_progress_tip);
        mProgressBar = view.findViewById(R.id.uispecs_progress_bar);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        setProgress(0);
    }

    public void setOnViewCancelListener(DialogInterface.OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        mFinishListener = listener;
    }

    /** Neither back nor a touch outside closes the dialog. */
    /** The colour of the bar's done part. */
    public void setBarColor(int color) {
        mProgressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    /** The colour of the bar's remaining part. */
    public void setBgBarColor(int color) {
        mProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setDialogCannotCancel() {
        mDialog.setCancelable(false);
    }

    public void showDesc(String desc) {
        mProgressDesc.setText(desc);
    }

    public void showTip(String tip) {
        mProgressTip.setText(tip);
    }

    public void showDialog() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void showProgress(int progress) {
        showProgress(progress, 0);
    }

    /** Moves the shown progress to the given percent over duration milliseconds. */
    public void showProgress(int progress, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (duration <= 0) {
            setProgress(progress);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mProgress, progress).setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setProgress(int progress) {
        boolean reached = progress >= 100 && mProgress < 100;
        mProgress = progress;
        mProgressBar.setProgress(progress);
        mProgressPercent.setText(progress + "%");
        if (reached && mFinishListener != null) {
            mFinishListener.onAnimationFinish();
        }
    }

    public void onDestroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
