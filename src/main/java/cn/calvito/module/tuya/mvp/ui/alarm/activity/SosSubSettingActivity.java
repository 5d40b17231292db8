/*
 * Edits one SOS subdevice received as JSON in the "data" extra. Pressing save returns it, changed
 * or not, as JSON under the same key with RESULT_OK; the return button finishes without setting a
 * result. The link type is chosen in a bottom NumberPicker dialog and the name in a MaterialDialog
 * input. Both write straight into the shared subdevice field and update their label. Link type
 * codes start at 17: picker index i stands for the code found by looking up linkTypeNames[i] in
 * linkTypeCodes, which is i + 17, so the two string arrays must list the types in the same order.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosSubdevice;

import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.common.utils.TuyaUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SosSubSettingActivity extends AppCompatActivity {

    private SosSubdevice subdevice;
    private TextView linkNameView;
    private TextView nameView;
    /**
     * Labels shown in the picker and in the link label after a pick, indexed like linkTypeNames.
     */
    private String[] linkTypeLabels;
    String[] linkTypeNames;
    /**
     * Maps each entry of linkTypeNames to its code and is filled in onCreate. A repeated name
     * keeps the code of its last position.
     */
    private Map<String, Integer> linkTypeCodes = new HashMap<>();

    /**
     * The picker starts on the current type, so link type 19 gives index 2. An index past the last
     * label falls back to 0.
     */
    private void showLinkTypeDialog() {
        Dialog dialog = new Dialog(this, R.style.public_customDialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.sos_dialog_num_select, null);
        TextView title = rootView.findViewById(R.id.select_title);
        final NumberPicker picker = rootView.findViewById(R.id.np_num);
        title.setText(getString(R.string.tuya_zone_type));

        setPickerTextColor(picker, getResources().getColor(R.color.public_theme_item_text));

        picker.setDisplayedValues(linkTypeLabels);
        picker.setMinValue(0);
        picker.setMaxValue(linkTypeLabels.length - 1);
        int typeIndex = subdevice.getLinkType() - 17;
        if (typeIndex > linkTypeLabels.length - 1) {
            picker.setValue(0);
        } else {
            picker.setValue(typeIndex);
        }
        TextView ok = rootView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is read only when OK is pressed; closing the dialog any other way
                // leaves the subdevice unchanged.
                int index = picker.getValue();
                // The code is looked up by the name in linkTypeNames, which is what linkTypeCodes
                // is keyed by.
                subdevice.setLinkType(linkTypeCodes.get(linkTypeNames[index]));
                linkNameView.setText(linkTypeLabels[index]);
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        // The attributes are set after setContentView, so the dialog spans the full display width,
        // is 300 dp tall and sits at the bottom of the screen.
        Display d = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        lp.height = TuyaUtil.dip2px(getBaseContext(), 300f);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Prefills the input with the current name. With cancelable and canceledOnTouchOutside both
     * false, back presses and outside touches do not dismiss the dialog.
     */
    private void showRenameDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(SosSubSettingActivity.this);
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.title(R.string.tuya_rename);
        builder.input("", subdevice.getName(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                // Whitespace-only input counts as empty: a toast is shown and the old name stays.
                String inputString = input.toString().trim();
                if (inputString.length() == 0) {
                    ToastUtils.show(R.string.tuya_input_name);
                } else {
                    subdevice.setName(inputString);
                    nameView.setText(inputString);
                }
            }
        });
        builder.positiveText(R.string.tuya_ok);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.show();
        EditText inputEditText = dialog.getInputEditText();
        if (inputEditText != null) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text longer than 9 characters is cut to its first 9, with the cursor moved
                    // to the end. The setText call fires this watcher again with 9 characters,
                    // which passes the check, so it does not loop. Pasting 12 characters keeps
                    // only the first 9. The limit applies before trimming, which happens on
                    // confirm.
                    if (s.length() > 9) {
                        inputEditText.setText(s.subSequence(0, 9));
                        inputEditText.setSelection(9);
                        Toast.makeText(getBaseContext(), getString(R.string.tuya_sos_name_max_9), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_act_subdevice_set);
        // Both arrays must be loaded before the map is built and before the subdevice's type is
        // shown, since the code below indexes into them.
        linkTypeLabels = getResources().getStringArray(R.array.tuya_sos_mode2);
        linkTypeNames = getResources().getStringArray(R.array.tuya_sos_mode);
        for (int i = 0; i < linkTypeNames.length; i++) {
            linkTypeCodes.put(linkTypeNames[i], i + 17);
        }
        String subStr = getIntent().getStringExtra("data");
        subdevice = JSON.parseObject(subStr, SosSubdevice.class);
        linkNameView = findViewById(R.id.link_name);
        // The link type must lie between 17 and 16 plus the array length; code 17 shows entry 0.
        int index = subdevice.getLinkType() - 17;
        linkNameView.setText(linkTypeNames[index]);
        linkNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinkTypeDialog();
            }
        });
        findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinkTypeDialog();
            }
        });

        nameView = findViewById(R.id.name);
        nameView.setText(subdevice.getName());
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });
        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The whole subdevice, including edits from both dialogs, is serialized back with
                // fastjson.
                data.putExtra("data", JSON.toJSONString(subdevice));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }


    /**
     * Recolors a NumberPicker through reflection. For each EditText child, the Paint in the
     * private "mSelectorWheelPaint" field, looked up on the picker's runtime class, gets the
     * color, and so does the EditText's own text. The method returns true when at least one child
     * was recolored. Reflection errors are printed and leave that child uncolored. A subclass of
     * NumberPicker does not declare the field itself, so the lookup fails for it.
     */
    public static boolean setPickerTextColor(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        boolean result = false;
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    // invalidate forces a redraw, so the new paint color shows at once.
                    numberPicker.invalidate();
                    result = true;
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
