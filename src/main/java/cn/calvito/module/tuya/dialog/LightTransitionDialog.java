/*
 * Builds a dialog with five seek bars that set light transition times for on, a second on, off,
 * bright and cct. Each bar has its own TransitionSeekListener that turns the bar position into a
 * unit and value, writes the readable time after the bar's label and, when the shared checkbox is
 * ticked, copies a user move to the other four bars. The positive button reads each listener's
 * encoded value and passes all five to TransitionTimeListener in a fixed order; cancel reports
 * nothing. The dialog is built in the constructor and shown with show().
 */
package cn.calvito.module.tuya.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import cn.calvito.v4.commonres.FeatureFlags;

public class LightTransitionDialog {

    private final TextView onTimeText;
    private final TextView onTimeText2;
    private final TextView brightTimeText;
    private final TextView cctTimeText;
    private final TextView offTimeText;

    private final SeekBar onSeekBar;
    private final SeekBar onSeekBar2;
    private final SeekBar brightSeekBar;
    private final SeekBar cctSeekBar;
    private final SeekBar offSeekBar;
    private final CheckBox setSameCheckBox;

    private final TransitionSeekListener onTimeHandler;
    private final TransitionSeekListener onTime2Handler;
    private final TransitionSeekListener offHandler;
    private final TransitionSeekListener brightHandler;
    private final TransitionSeekListener cctHandler;

    /**
     * Built at the end of the constructor, so show() works on any fully constructed instance.
     */
    public MaterialDialog dialog;
    private TransitionTimeListener listener;


    public void show() {
        dialog.show();
    }

    public LightTransitionDialog(Context context, TransitionTimeListener listener) {
        this.listener = listener;
        View view = View.inflate(context, R.layout.dialog_light_tran_time, null);
        setSameCheckBox = view.findViewById(R.id.cb_set_same);
        onTimeText = view.findViewById(R.id.tv_light_on);
        onTimeText2 = view.findViewById(R.id.tv_light_on2);
        brightTimeText = view.findViewById(R.id.tv_light_bright);
        cctTimeText = view.findViewById(R.id.tv_light_cct);
        offTimeText = view.findViewById(R.id.tv_light_off);
        onSeekBar = view.findViewById(R.id.sb_light_on);
        onSeekBar2 = view.findViewById(R.id.sb_light_on2);
        brightSeekBar = view.findViewById(R.id.sb_light_bright);
        cctSeekBar = view.findViewById(R.id.sb_light_cct);
        offSeekBar = view.findViewById(R.id.sb_light_off);

        // 0~62      0.1s    0-6.2s
        // 63～118   1s      7-62s
        // 119～174  10s     70-620s
        // 175～230  10min   70-620min
        onTimeHandler = new TransitionSeekListener(onSeekBar, 0, onTimeText);
        // Attaching a listener does not run onProgressChanged, so value and unit stay 0 until the
        // bar moves.
        onSeekBar.setOnSeekBarChangeListener(onTimeHandler);

        onTime2Handler = new TransitionSeekListener(onSeekBar2, 1, onTimeText2);
        onSeekBar2.setOnSeekBarChangeListener(onTime2Handler);

        offHandler = new TransitionSeekListener(offSeekBar, 2, offTimeText);
        offSeekBar.setOnSeekBarChangeListener(offHandler);

        brightHandler = new TransitionSeekListener(brightSeekBar, 3, brightTimeText);
        brightSeekBar.setOnSeekBarChangeListener(brightHandler);

        cctHandler = new TransitionSeekListener(cctSeekBar, 4, cctTimeText);
        cctSeekBar.setOnSeekBarChangeListener(cctHandler);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
        builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        // false means the custom view is not wrapped in a scroll view.
        builder.customView(view, false);
        builder.title("设置灯光渐变时间");
        builder.positiveText("确定");
        builder.negativeText("取消");

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Each value is read at press time, so it reflects the last position every bar
                // reached.
                if (listener != null) {
                    listener.onTransitionTimeSet(onTimeHandler.getEncodedValue(),
                            onTime2Handler.getEncodedValue(),offHandler.getEncodedValue(),
                            brightHandler.getEncodedValue(), cctHandler.getEncodedValue());
                }
            }
        });

        dialog = builder.build();

    }

    /**
     * Inner rather than static because it reads setSameCheckBox and all five seek bars of the
     * enclosing dialog.
     */
    class TransitionSeekListener implements SeekBar.OnSeekBarChangeListener {
        TextView valueText;
        String label;
        int value;
        int unit;
        SeekBar seekBar;
        /**
         * Highest progress reached in the current climb; the upper three ranges update it only
         * when progress does not drop below it.
         */
        int lastProgress = 0;
        double seconds = 0;

        public int getEncodedValue() {
            // Unit goes in bits 6 and up and value in the low 6 bits, which hold 0 to 63; e.g.
            // progress 100 gives unit 1, value 44 and 64 | 44 = 108.
            return (unit << 6) | value;
        }

        public TransitionSeekListener(SeekBar seekBar, int id, TextView text) {
            this.seekBar = seekBar;
            valueText = text;
            // The text view's initial text is read once as a fixed label; every later update
            // writes label, a space and the time.
            label = valueText.getText().toString();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Copies apply only to user moves; the setProgress calls below reach the other
            // listeners with fromUser false, so they update themselves without copying again.
            if (fromUser && setSameCheckBox.isChecked()) {
                if (!this.seekBar.equals(onSeekBar)) {
                    onSeekBar.setProgress(progress);
                }

                if (!this.seekBar.equals(onSeekBar2)) {
                    onSeekBar2.setProgress(progress);
                }

                if (!this.seekBar.equals(offSeekBar)) {
                    offSeekBar.setProgress(progress);
                }

                if (!this.seekBar.equals(cctSeekBar)) {
                    cctSeekBar.setProgress(progress);
                }

                if (!this.seekBar.equals(brightSeekBar)) {
                    brightSeekBar.setProgress(progress);
                }

            }
            // Any progress above 230 matches no branch and leaves value, unit and text as they
            // were.
            if (progress >= 0 && progress <= 62) {
                lastProgress = progress;
                /*unit= 0 表示秒*/
                unit = 0;
                value = progress;
                // E.g. progress 25 gives value 25 and the text 2.5 s.
                seconds = value / 10.00;
                valueText.setText(label + " "+ String.format("%s %s", seconds + "", "s"));
            } else if (progress >= 63 && progress <= 118) {
                // Both branches give progress minus 56, so 7 to 62; they differ only in whether
                // lastProgress moves. E.g. progress 63 shows 7 s.
                if (progress >= lastProgress) {
                    value = progress - 56;
                    lastProgress = progress;
                } else if (progress < lastProgress) {
                    value = -(56 - progress);
                }
                /*unit= 1 表示秒*/
                unit = 1;
                /*最小7s,最大62s*/
                valueText.setText(label + " "+String.format("%s %s", value + "", "s"));
            } else if (progress >= 119 && progress <= 174) {
                // Offset 112 again gives 7 to 62, shown times ten in seconds, e.g. progress 119
                // shows 70 s.
                if (progress >= lastProgress) {
                    value = progress - 112;
                    lastProgress = progress;
                } else if (progress < lastProgress) {
                    value = -(112 - progress);
                }
                /*unit= 2 表示秒*/
                unit = 2;
                /*最小70s,最大620s*/
                valueText.setText(label + " "+String.format("%s %s", value * 10 + "", "s"));
            } else if (progress >= 175 && progress <= 230) {
                // Offset 168 gives 7 to 62, shown times ten in minutes, e.g. progress 230 gives
                // value 62, unit 3, encoded 192 | 62 = 254, and shows 620 min.
                if (progress >= lastProgress) {
                    value = progress - 168;
                    lastProgress = progress;
                } else {
                    value = -(168 - progress);
                }
                /*unit= 3 表示分钟*/
                unit = 3;
                valueText.setText(label + " "+String.format("%s %s", value * 10 + "", "min"));
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    public interface TransitionTimeListener{
        /**
         * Receives five encoded values, each unit << 6 | value as built by getEncodedValue.
         */
        void onTransitionTimeSet(int onTimeEncoded, int onTimeEncoded2, int offTimeEncoded, int brightTimeEncoded, int cctTimeEncoded);
    }


}
