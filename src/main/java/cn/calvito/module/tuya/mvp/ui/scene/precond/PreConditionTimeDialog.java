package cn.calvito.module.tuya.mvp.ui.scene.precond;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import cn.calvito.module.tuya.R;

/**
 * Picks the custom time range ("HH:mm" to "HH:mm") in which a scene may run; "OK" hands both ends
 * to the listener.
 */
public class PreConditionTimeDialog {
    public interface OnTimeSelectedListener {
        void onTimeSelected(String startTime, String endTime);
    }

    private final Context context;
    private String startTime = "00:00";
    private String endTime = "23:59";
    private OnTimeSelectedListener listener;

    public PreConditionTimeDialog(Context context) {
        this.context = context;
    }

    public void setStartTime(String startTime) {
        if (startTime != null && startTime.matches("\\d{1,2}:\\d{2}")) {
            this.startTime = startTime;
        }
    }

    public void setEndTime(String endTime) {
        if (endTime != null && endTime.matches("\\d{1,2}:\\d{2}")) {
            this.endTime = endTime;
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TimePicker start = picker(startTime);
        TimePicker end = picker(endTime);
        layout.addView(start);
        layout.addView(end);
        new AlertDialog.Builder(context).setTitle(R.string.tuya_precondition_time).setView(layout)
                .setNegativeButton(R.string.tuya_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) {
                        listener.onTimeSelected(text(start), text(end));
                    }
                }).show();
    }

    private TimePicker picker(String hhmm) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        String[] parts = hhmm.split(":");
        picker.setCurrentHour(Integer.parseInt(parts[0]));
        picker.setCurrentMinute(Integer.parseInt(parts[1]));
        return picker;
    }

    private static String text(TimePicker picker) {
        return String.format("%02d:%02d", picker.getCurrentHour(), picker.getCurrentMinute());
    }
}
