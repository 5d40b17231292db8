package com.tuya.smart.uispecs.component.shortcutview.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.List;

/**
 * The UI kit's bottom tab dialog: a page a data point (a list to choose from, a slider, a count-down,
 * a number picker, a light's colour or brightness and temperature). Confirm hands the page's value to
 * the listener: the chosen item's index, the number, or a light's {@link ContentTypeLightBackBean}.
 */
public class ShortcutDialogUtil {

    public static Dialog showBottomTabDialog(Context context, List<ContentViewPagerBean> pages, BooleanConfirmAndCancelListener listener) {
        return showBottomTabDialog(context, true, pages, listener, null);
    }

    public static Dialog showBottomTabDialog(Context context, boolean cancelable, List<ContentViewPagerBean> pages,
                                             final BooleanConfirmAndCancelListener listener, NumberPicker.Formatter formatter) {
        final ContentViewPagerBean page = pages.get(0);
        final AbsContentTypeViewBean bean = page.getContentTypeViewBean();
        final Object[] value = new Object[1];
        View content = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (page.getTitle() != null) {
            builder.setTitle(page.getTitle());
        }
        if (bean instanceof ContentTypeSingleChooseBean) {
            ContentTypeSingleChooseBean choose = (ContentTypeSingleChooseBean) bean;
            value[0] = choose.getChooseItem();
            builder.setSingleChoiceItems(choose.getItems(), choose.getChooseItem(), (d, which) -> value[0] = which);
        } else if (bean instanceof ContentTypeSeekBarBean) {
            ContentTypeSeekBarBean seek = (ContentTypeSeekBarBean) bean;
            content = slider(context, seek.getMin(), seek.getMax(), Math.max(1, seek.getStep()), seek.getCurrent(), seek.getUnit(), value, 0);
        } else if (bean instanceof ContentTypeCountDownBean) {
            ContentTypeCountDownBean countDown = (ContentTypeCountDownBean) bean;
            content = slider(context, countDown.getMinTime(), countDown.getMaxTime(), 1, countDown.getTime(), "s", value, 0);
        } else if (bean instanceof ContentTypeNumberPickerBean) {
            ContentTypeNumberPickerBean number = (ContentTypeNumberPickerBean) bean;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(number.getMin());
            picker.setMaxValue(number.getMax());
            picker.setValue(number.getCurrent());
            picker.setWrapSelectorWheel(number.isWrapSelectorWheel());
            if (formatter != null) {
                picker.setFormatter(formatter);
            }
            value[0] = number.getCurrent();
            picker.setOnValueChangedListener((p, oldVal, newVal) -> value[0] = newVal);
            content = picker;
        } else if (bean instanceof ContentTypeLightBean) {
            final ContentTypeLightBean light = (ContentTypeLightBean) bean;
            final float[] current = light.getColorCurrent() == null ? new float[3] : light.getColorCurrent().clone();
            final boolean white = page.getContentType() == ContentTypeEnum.TYPE_LIGHT_WHITE_B
                    || page.getContentType() == ContentTypeEnum.TYPE_LIGHT_WHITE_BAT;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            final Object[][] slots = {new Object[1], new Object[1]};
            int[] max = light.getColorMax() == null ? new int[]{255, 255} : light.getColorMax();
            int[] min = light.getColorMin() == null ? new int[]{0, 0} : light.getColorMin();
            for (int i = 0; i < 2; i++) {
                int slot = white ? i : i + 1;
                column.addView(slider(context, min[i], max[i], 1, (int) current[slot], null, slots[i], 0));
            }
            content = column;
            builder.setPositiveButton(android.R.string.ok, (d, w) -> {
                int first = (Integer) slots[0][0];
                int second = (Integer) slots[1][0];
                if (white) {
                    listener.onConfirm(new ContentTypeLightBackBean(first, second));
                } else {
                    float[] hsv = {current[0], first, second};
                    listener.onConfirm(new ContentTypeLightBackBean(hsv, new int[]{(int) hsv[0], first, second}));
                }
            });
        }
        if (content != null) {
            builder.setView(content);
        }
        if (!(bean instanceof ContentTypeLightBean)) {
            builder.setPositiveButton(android.R.string.ok, (d, w) -> listener.onConfirm(value[0]));
        }
        builder.setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel(value[0]));
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** A slider over min..max by step, its value written to value[index] and shown beside it. */
    private static View slider(Context context, final int min, int max, final int step, int current, final String unit,
                               final Object[] value, final int index) {
        LinearLayout row = new LinearLayout(context);
        final TextView text = new TextView(context);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(Math.max(0, (max - min) / step));
        int start = Math.max(min, Math.min(max, current));
        seekBar.setProgress((start - min) / step);
        value[index] = start;
        text.setText(start + (unit == null ? "" : unit));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int v = min + progress * step;
                value[index] = v;
                text.setText(v + (unit == null ? "" : unit));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        row.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(text);
        return row;
    }
}
