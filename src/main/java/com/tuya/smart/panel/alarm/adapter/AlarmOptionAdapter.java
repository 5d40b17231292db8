package com.tuya.smart.panel.alarm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.alarm.R;

import java.util.ArrayList;

/**
 * The week days of a timer's repeat: a row a day (its name's string id), ticked where the option
 * string, a '0'/'1' a day from Sunday, holds '1'. A row's tag is its tick, which the presenter flips.
 */
public class AlarmOptionAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private ArrayList<Integer> mOptionList = new ArrayList<>();
    private String mOption = "";

    public AlarmOptionAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
    }

    public void setOptionList(ArrayList<Integer> optionList, String option) {
        mOptionList = optionList;
        mOption = option;
    }

    @Override
    public int getCount() {
        return mOptionList.size();
    }

    @Override
    public Integer getItem(int i) {
        return mOptionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.panel_list_choose_clock_day, parent, false);
        ((TextView) view.findViewById(R.id.tv_weekday)).setText(mOptionList.get(position));
        ImageView imageView = view.findViewById(R.id.iv_choose);
        view.setTag(imageView);
        boolean chosen = mOption != null && position < mOption.length() && mOption.charAt(position) == '1';
        imageView.setImageResource(chosen ? R.drawable.alarm_selected : R.drawable.alarm_un_selected);
        if (position == getCount() - 1) {
            view.findViewById(R.id.line_long).setVisibility(View.GONE);
        }
        return view;
    }
}
