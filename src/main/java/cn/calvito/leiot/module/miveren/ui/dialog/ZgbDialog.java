/*
 * Builds a Material dialog around a range seek bar that picks a lower and an upper bound,
 * defaulting to 1 and 1000. The range listener and setProgress keep the left and right fields and
 * the tv_zgb label in step. Confirming passes the pair as floats to the callback. With autoDismiss
 * off, the dialog stays open after confirming; the negative button or dismiss closes it.
 */
package cn.calvito.leiot.module.miveren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import logging.core.Logger2;

public class ZgbDialog {
    public interface GetZgbCallback {
        void onZgbSelect(float zgbLeft, float zgbRight);
    }

    private Context context;
    private GetZgbCallback zgbCallback;
    private final TextView tv_zgb;
    private final RangeSeekBar rsb_zgb;
    /**
     * These are the bounds reported on confirm. They are truncated to int from the bar's float
     * values.
     */
    private int left = 1;
    private int right = 1000;

    public void dismiss() {
        dialog.dismiss();
    }

    public void setProgress(int leftA, int rightB) {
        // Out-of-range input is ignored entirely. For example, setProgress(0, 500) or
        // setProgress(5, 1200) leaves the bar, fields and label unchanged.
        if (leftA < 1)
            return;
        if (rightB > 1000)
            return;
        rsb_zgb.setProgress(leftA, rightB);
        left = leftA;
        right = rightB;
        tv_zgb.setText(left + "~" + right);
    }

    public ZgbDialog(Context context, GetZgbCallback zgbCallback) {
        this.context = context;
        this.zgbCallback = zgbCallback;
        View v = View.inflate(context, R.layout.tuya_dialog_zgb, null);
        tv_zgb = v.findViewById(R.id.tv_zgb);
        rsb_zgb = v.findViewById(R.id.rsb_zgb);
        // The bar is set to the field defaults before the listener is attached, so this first set
        // does not reach the listener.
        rsb_zgb.setProgress(left, right);
        rsb_zgb.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The cast truncates, so 12.7 becomes 12.
                left = (int) leftValue;
                right = (int) rightValue;
                tv_zgb.setText(left + "~" + right);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.title("");
        builder.customView(v, false);
        builder.positiveText("确定");
        builder.negativeText("取消");
        // With these off, back presses and outside taps do not close the dialog, and neither do
        // the buttons on their own.
        builder.cancelable(false);
        builder.autoDismiss(false);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (ZgbDialog.this.zgbCallback != null) {
                    Logger2.log(left + "" + right);
                    // The int bounds reach the callback as floats, so the defaults arrive as 1.0
                    // and 1000.0.
                    ZgbDialog.this.zgbCallback.onZgbSelect(Float.valueOf(left), Float.valueOf(right));
                }
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        dialog = builder.build();
    }

    private MaterialDialog dialog;


    public void show() {
        dialog.show();
    }
}
