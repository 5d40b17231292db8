package cn.calvito.module.tuya.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.calvito.module.tuya.R;

/**
 * Picks the light's duty-cycle range, its lowest and highest (0 to 1000, the lowest kept below the
 * highest); "OK" hands both to the listener.
 */
public class ZgbSelectDialog {
    public interface ZgbSelectListener {
        void onZgbSelect(float startZgb, float endZgb);
    }

    private final AlertDialog dialog;

    public ZgbSelectDialog(Context context, ZgbSelectListener listener) {
        LinearLayout layout = LightDialogs.column(context);
        SeekBar start = LightDialogs.seekBar(context, layout, R.string.tuya_light_zgb_start, 1000, 0);
        SeekBar end = LightDialogs.seekBar(context, layout, R.string.tuya_light_zgb_end, 1000, 1000);
        dialog = new AlertDialog.Builder(context).setTitle(R.string.tuya_light_zgb).setView(layout)
                .setNegativeButton(R.string.tuya_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onZgbSelect(
                        Math.min(start.getProgress(), end.getProgress()), Math.max(start.getProgress(), end.getProgress())))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
