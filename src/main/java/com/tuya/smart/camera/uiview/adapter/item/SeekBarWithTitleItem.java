package com.tuya.smart.camera.uiview.adapter.item;

import com.tuya.smart.ipc.old.panelmore.adapter.item.SeekBarItem;

import java.util.List;

/**
 * A titled slider row of a value data point: its bounds, step and unit from the schema, or the
 * values of an enum data point that the slider steps through (values).
 */
public class SeekBarWithTitleItem extends SeekBarItem {
    private String title;
    private int max;
    private int min;
    private int step = 1;
    private String unit;
    private List<String> values;

    public SeekBarWithTitleItem(String id, String title, int progress) {
        super(id, progress);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
