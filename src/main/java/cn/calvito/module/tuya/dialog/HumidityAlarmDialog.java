package cn.calvito.module.tuya.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.device.LeTuyaTempAndHumidityBean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The temperature and humidity sensor's alarm settings: one field a data point of the device whose
 * code names an alarm (its limits and switches), filled with the reported value; "OK" sends the
 * changed ones.
 */
public class HumidityAlarmDialog {
    private final AlertDialog dialog;

    public HumidityAlarmDialog(Context context, LeTuyaTempAndHumidityBean sensor) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        Map<SchemaBean, EditText> fields = new LinkedHashMap<>();
        Map<String, SchemaBean> schema = sensor.getDeviceBean().getSchemaMap();
        Map<String, Object> dps = sensor.getDeviceBean().getDps();
        if (schema != null) {
            for (SchemaBean bean : schema.values()) {
                Object code = bean.getCode();
                if (code == null || !code.toString().contains("alarm")) {
                    continue;
                }
                TextView label = new TextView(context);
                label.setText(bean.getName() != null ? bean.getName() : code.toString());
                EditText input = new EditText(context);
                Object value = dps.get(bean.getId());
                input.setText(value == null ? "" : value.toString());
                if ("value".equals(String.valueOf((Object) bean.getSchemaType()))) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }
                layout.addView(label);
                layout.addView(input);
                fields.put(bean, input);
            }
        }
        if (fields.isEmpty()) {
            TextView none = new TextView(context);
            none.setText(R.string.tuya_alarm_none);
            layout.addView(none);
        }
        dialog = new AlertDialog.Builder(context).setTitle(R.string.tuya_alarm_title).setView(layout)
                .setNegativeButton(R.string.tuya_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    for (Map.Entry<SchemaBean, EditText> field : fields.entrySet()) {
                        String text = field.getValue().getText().toString().trim();
                        Object old = dps.get(field.getKey().getId());
                        if (text.isEmpty() || text.equals(String.valueOf(old))) {
                            continue;
                        }
                        Object value;
                        try {
                            value = old instanceof Boolean ? (Object) Boolean.valueOf(text)
                                    : old instanceof Number ? (Object) Integer.valueOf(text) : text;
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        sensor.sendDps(field.getKey().getId(), value);
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
