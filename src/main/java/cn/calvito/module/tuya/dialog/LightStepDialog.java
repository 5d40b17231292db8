package cn.calvito.module.tuya.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.calvito.module.tuya.R;

/**
 * Picks the light's steps: how far one press moves the brightness and the colour temperature
 * (1 to 100 each); "OK" hands both to the listener.
 */
public class LightStepDialog {
    public interface LightStepListener {
        void onStepSelect(int light, int tem);
    }

    private final AlertDialog dialog;

    public LightStepDialog(Context context, LightStepListener listener) {
        LinearLayout layout = LightDialogs.column(context);
        SeekBar light = LightDialogs.seekBar(context, layout, R.string.tuya_light_brightness, 100, 10);
        SeekBar tem = LightDialogs.seekBar(context, layout, R.string.tuya_light_cct, 100, 10);
        dialog = new AlertDialog.Builder(context).setTitle(R.string.tuya_light_step).setView(layout)
                .setNegativeButton(R.string.tuya_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onStepSelect(Math.max(1, light.getProgress()), Math.max(1, tem.getProgress())))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
