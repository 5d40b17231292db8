package cn.calvito.module.tuya.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.calvito.module.tuya.R;

/**
 * Picks the light's state for its kind: a brightness and a colour temperature (0 to 100 each);
 * "OK" hands both to the listener.
 */
public class LightKindDialog {
    public interface LightKindListener {
        void onSetStatus(int brightness, int temprature);
    }

    private final AlertDialog dialog;

    public LightKindDialog(Context context, LightKindListener listener) {
        LinearLayout layout = LightDialogs.column(context);
        SeekBar brightness = LightDialogs.seekBar(context, layout, R.string.tuya_light_brightness, 100, 100);
        SeekBar temperature = LightDialogs.seekBar(context, layout, R.string.tuya_light_cct, 100, 50);
        dialog = new AlertDialog.Builder(context).setTitle(R.string.tuya_light_kind).setView(layout)
                .setNegativeButton(R.string.tuya_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onSetStatus(brightness.getProgress(), temperature.getProgress()))
                .create();
    }

    public void show() {
        dialog.show();
    }
}

/** The light dialogs' shared parts: a column of labelled sliders. */
final class LightDialogs {
    private LightDialogs() {
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        return layout;
    }

    static SeekBar seekBar(Context context, LinearLayout layout, int label, int max, int value) {
        TextView text = new TextView(context);
        String name = context.getString(label);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(value);
        text.setText(name + ": " + value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(name + ": " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(text);
        layout.addView(bar);
        return bar;
    }
}
