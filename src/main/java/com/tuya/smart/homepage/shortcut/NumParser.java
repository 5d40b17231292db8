/*
 * Adapts a numeric data-point bean for a slider-style shortcut, passing through its range, step,
 * scale and unit.
 */
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.INumDpParseBean;

public class NumParser extends BaseShortcutDataParser<INumDpParseBean> {

    /**
     * Snapshot taken at construction, so later changes to the bean's current value are not
     * reflected by getCurValue.
     */
    private int mCurrentValue = 0;

    public NumParser(String uiBeanId, INumDpParseBean data) {
        super(uiBeanId, data);
        // The bean's current value must unbox to an int, and data must be non-null here.
        mCurrentValue = (int) data.getCurDpValue();
    }

    @Override
    public String getTitle() {
        return null != mData ? mData.getName() : "";
    }

    public String getUnit() {
        return mData.getUnit();
    }

    public int getMin() {
        return mData.getMin();
    }

    public int getMax() {
        return mData.getMax();
    }

    public int getStep() {
        return mData.getStep();
    }

    public int getCurValue() {
        return mCurrentValue;
    }

    public int getScale() {
        return mData.getScale();
    }

    public String getDps(int value) {
        // Builds the command for the given raw integer value; returns "" without a bean.
        return mData != null ? mData.getDps(value) : "";
    }

}
