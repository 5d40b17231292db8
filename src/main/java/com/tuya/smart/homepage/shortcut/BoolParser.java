/*
 * Adapts a boolean data-point bean for a two-choice shortcut. Its list of (value, label) pairs
 * drives the labels, the selected index and the command strings. Only the first two pairs are used
 * for labels.
 */
package com.tuya.smart.homepage.shortcut;

import android.util.Pair;

import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;

import java.util.HashMap;
import java.util.Map;

public class BoolParser extends BaseShortcutDataParser<IBoolDpParseBean> {

    public BoolParser(String uiBeanId, IBoolDpParseBean data) {
        super(uiBeanId, data);
    }

    @Override
    public String getTitle() {
        return null != mData ? mData.getName() : "";
    }

    public Map getBooleanAndNames() {
        Map map = new HashMap<>();
        if (mData != null && mData.getBoolDps() != null) {
            int size = mData.getBoolDps().size();
            for (int i = 0; i < size; i++) {
                // Entries beyond index 1 are ignored, so the map holds at most two value-to-label
                // pairs.
                if (i <= 1) {
                    map.put(mData.getBoolDps().get(i).first, mData.getBoolDps().get(i).second);
                }
            }

        }
        return map;

    }

    public boolean getValue() {
        IBoolDpParseBean data = getData();
        // Any non-Boolean current value, including null, reads as false.
        if (data != null && data.getCurDpValue() instanceof Boolean) {
            return (boolean) data.getCurDpValue();
        }

        return false;
    }

    public String[] getNames() {
        // Fixed length two; a slot stays null when the bean has fewer than two pairs.
        String[] names = new String[2];
        if (mData != null && mData.getBoolDps() != null) {
            int size = mData.getBoolDps().size();
            for (int i = 0; i < size; i++) {
                if (i <= 1) {
                    names[i] = mData.getBoolDps().get(i).second;
                }
            }
        }
        return names;
    }

    public int getIndex() {
        if (mData != null && mData.getBoolDps() != null) {
            int bool_size = mData.getBoolDps().size();
            for (int i = 0; i < bool_size; i++) {
                // Matches the current value against each pair's value; returns -1 when none
                // matches.
                if (mData.getBoolDps().get(i).first.equals(mData.getCurDpValue())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public String getDps(boolean checked) {
        int bool_size = mData.getBoolDps().size();
        int index = 0;
        for (int i = 0; i < bool_size; i++) {
            // Finds the first pair whose value equals checked; if none does, index stays 0.
            if (mData.getBoolDps().get(i).first.equals(checked)) {
                index = i;
                break;
            }
        }
        return getDps(index);
    }

    public String getDps(int index) {
        if (mData != null && mData.getBoolDps() != null) {
            // Asks for the command of the negated value at the index, e.g. pairs
            // [(true,"On"),(false,"Off")], index 0 → getDps(false).
            return mData.getDps(!mData.getBoolDps().get(index).first);
        }
        return "";
    }

}
