package cn.calvito.module.tuya.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.calvito.module.tuya.R;

/**
 * Picks a gateway's change time as its data point packs it: a unit (0 tenths of a second,
 * 1 seconds, 2 tens of seconds, 3 tens of minutes) in bits 6 to 13 and a count (0 to 63) in the low
 * 6 bits; "OK" hands the packed value to the listener.
 */
public class TimePickerDialog {
    public interface OnTimePicked {
        void onPicked(int value);
    }

    private final AlertDialog dialog;

    public TimePickerDialog(Context context, OnTimePicked listener) {
        LinearLayout layout = LightDialogs.column(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker count = new NumberPicker(context);
        count.setMinValue(0);
        count.setMaxValue(63);
        NumberPicker unit = new NumberPicker(context);
        unit.setMinValue(0);
        unit.setMaxValue(3);
        unit.setDisplayedValues(context.getResources().getStringArray(R.array.tuya_time_units));
        layout.addView(count);
        layout.addView(unit);
        dialog = new AlertDialog.Builder(context).setTitle(R.string.tuya_change_time).setView(layout)
                .setNegativeButton(R.string.tuya_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onPicked((unit.getValue() << 6) | count.getValue()))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
