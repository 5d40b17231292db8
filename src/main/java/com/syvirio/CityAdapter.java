package com.syvirio;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list: each row is the city's name, headed by its letter when it is the first city filed
 * under that letter.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private List<City> cities;
    private int itemTextColor = 0xff333333;
    private int selectTextColor = 0xff3399ff;
    private int itemBackgroundColor = 0xffffffff;

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities == null ? new ArrayList<City>() : cities;
    }

    public void setData(List<City> cities) {
        updateListView(cities);
    }

    public void updateListView(List<City> cities) {
        this.cities = cities == null ? new ArrayList<City>() : cities;
        notifyDataSetChanged();
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
    }

    public void setSelectTextColor(int color) {
        this.selectTextColor = color;
    }

    public void setItemBackgroundColor(int color) {
        this.itemBackgroundColor = color;
    }

    /** The position of the first city filed under the letter, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < cities.size(); i++) {
            String letter = cities.get(i).getSortLetter();
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(newText(16));
            row.addView(newText(14));
        }
        City city = getItem(position);
        TextView letter = (TextView) row.getChildAt(0);
        TextView name = (TextView) row.getChildAt(1);
        String sortLetter = city.getSortLetter();
        boolean first = position == 0 || sortLetter == null || !sortLetter.equals(getItem(position - 1).getSortLetter());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(sortLetter);
        letter.setTextColor(selectTextColor);
        name.setText(city.getName());
        name.setTextColor(itemTextColor);
        row.setBackgroundColor(itemBackgroundColor);
        return row;
    }

    private TextView newText(float sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }
}
