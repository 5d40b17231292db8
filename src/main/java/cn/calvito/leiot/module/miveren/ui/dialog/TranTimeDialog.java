/*
 * Builds a Material dialog for a light transition time set by two seek bars. One bar picks a unit
 * index, which the label code handles for 0 to 3; the other picks a step count. Both listeners
 * copy the progress into the dw and step fields and refresh the labels, and setTimeValue presets
 * the bars. On confirm both values are packed into one int and passed, with the shown time text,
 * to the callback.
 */
package cn.calvito.leiot.module.miveren.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class TranTimeDialog {
    public interface GetTranTimerCallback {
        void onTranTimerSelect(int time, String value);
    }

    private Context context;
    private GetTranTimerCallback getTranTimerCallback;
    private final TextView tv_time_dw;
    private final TextView tv_time_detail;
    private final SeekBar sb_tran_dw;
    private final SeekBar sb_tran_step;
    /**
     * These mirror the bars' progress. initTimeText reads these fields, while initDwText reads the
     * unit bar directly.
     */
    private int dw;
    private int step;

    public void dismiss() {
        dialog.dismiss();
    }

    public GetTranTimerCallback getGetTranTimerCallback() {
        return getTranTimerCallback;
    }

    public void setGetTranTimerCallback(GetTranTimerCallback getTranTimerCallback) {
        this.getTranTimerCallback = getTranTimerCallback;
    }

    public void setTimeValue(int dwValue, int stepValue) {
        // setProgress fires onProgressChanged only when the value changes, which updates dw and
        // step. The explicit label refresh below covers an unchanged value, such as presetting 0
        // on a fresh dialog.
        sb_tran_dw.setProgress(dwValue);
        sb_tran_step.setProgress(stepValue);
        initDwText();
        initTimeText();
    }

    public TranTimeDialog(Context context, GetTranTimerCallback getTranTimerCallback) {
        this.context = context;
        this.getTranTimerCallback = getTranTimerCallback;
        View v = View.inflate(context, R.layout.dialog_tran_time, null);
        tv_time_dw = v.findViewById(R.id.tv_time_dw);
        tv_time_detail = v.findViewById(R.id.tv_time_detail);
        sb_tran_dw = v.findViewById(R.id.sb_tran_dw);
        sb_tran_step = v.findViewById(R.id.sb_tran_step);
        sb_tran_dw.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dw = progress;
                initDwText();
                initTimeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // This repeats the update on release so the fields and labels match where the bar
                // stopped.
                dw = seekBar.getProgress();
                initDwText();
                initTimeText();
            }
        });
        sb_tran_step.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                step = progress;
                // Changing only the step keeps the unit label and recomputes the time text.
                initTimeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                step = seekBar.getProgress();
                initTimeText();
            }
        });
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.title("设置灯光渐变时间");
        builder.customView(v, false);
        builder.positiveText("");
        builder.negativeText("");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (TranTimeDialog.this.getTranTimerCallback != null) {
                    // The unit goes above the low six bits and the step into the low six bits: dw
                    // 2 and step 5 give (2 << 6) + 5 = 133. This packing relies on step staying
                    // below 64.
                    TranTimeDialog.this.getTranTimerCallback.onTranTimerSelect((dw << 6) + step, tv_time_detail.getText().toString());
                }
            }
        });
        dialog = builder.build();
    }

    private void initDwText() {
        // The unit label follows the bar's current progress; any value outside 0 to 3 leaves the
        // label as it was.
        switch (sb_tran_dw.getProgress()) {
            case 0:
                tv_time_dw.setText("");
                break;
            case 1:
                tv_time_dw.setText("");
                break;
            case 2:
                tv_time_dw.setText("");
                break;
            case 3:
                tv_time_dw.setText("");
                break;
        }
    }

    @SuppressLint("")
    private void initTimeText() {
        // The time text scales step by unit: dw 0 computes step × 0.1 (step 25 gives 2.5) before
        // formatting; 1 shows step as is; 2 and 3 multiply by 10 (step 6 gives 60), and 3 appends
        // min. Any other dw leaves the text unchanged.
        switch (dw) {
            case 0:
                float value = (float) (step * 0.1);
                tv_time_detail.setText(String.format("", value) + "");
                break;
            case 1:
                tv_time_detail.setText(step + "");
                break;
            case 2:
                int value1 = (step) * 10;
                tv_time_detail.setText(value1 + "");
                break;
            case 3:
                int value2 = (step) * 10;
                tv_time_detail.setText(value2 + "min");
                break;
        }
    }

    public MaterialDialog dialog;


    public void show() {
        dialog.show();
    }
}
