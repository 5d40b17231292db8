package com.tuya.smart.scene.condition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekdays of a timer condition's repeat (ConditionTimerOptionPresenter): a row per day (its name's
 * string id), ticked where the option mask ("0101010", Sunday first) holds a 1. A row's tag is its
 * check box, which the presenter toggles on a tap.
 */
public class TimerOptionAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Integer> mItems = new ArrayList<>();
    private String mOption = "";

    public TimerOptionAdapter(Context context) {
        mContext = context;
    }

    public void setOptionList(List<Integer> items, String option) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mOption = option == null ? "" : option;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Integer getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.scene_item_choose_time, null);
            convertView.setTag(convertView.findViewById(R.id.checkbox));
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(mItems.get(position));
        ((CheckBoxWithAnim) convertView.getTag()).setChecked(position < mOption.length() && mOption.charAt(position) == '1', false);
        return convertView;
    }
}
