/*
 * List adapter that shows option names as rows, each with a check icon. The icon's state comes
 * from one shared option value, not from the row. setOptionList replaces both the names and that
 * value without notifying the list, so callers must refresh the adapter afterwards.
 */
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

public class AlarmOnOffAdapter extends BaseAdapter {

    /**
     * This is a shared selection flag: the value 49 shows the selected icon on every row, and any
     * other value shows the unselected icon.
     */
    private int mOption;
    private final LayoutInflater mInflater;
    /**
     * The list starts empty, so getCount returns 0 before setOptionList is called; getOptionList
     * returns this same list object.
     */
    private ArrayList<String> mNameList = new ArrayList<>();

    private static final String TAG = "AlarmOptionAdapter";

    public AlarmOnOffAdapter(Activity activity,int option) {
        mInflater = LayoutInflater.from(activity);
        this.mOption = option;
    }

    @Override
    public int getCount() {
        return mNameList.size();
    }

    public ArrayList<String> getOptionList() {
        return mNameList;
    }

    @Override
    public String getItem(int i) {
        return mNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores convertView, so no row view is reused.
        View view = mInflater.inflate(R.layout.panel_list_choose_clock_day, viewGroup, false);
        TextView nameView = (TextView) view.findViewById(R.id.tv_weekday);
        nameView.setText(mNameList.get(position));
        ImageView imageView= (ImageView) view.findViewById(R.id.iv_choose);
        // The row's tag holds its check icon, so code that has the row can reach the icon without
        // another lookup.
        view.setTag(imageView);
        if(mOption == 49){
            imageView.setImageResource(R.drawable.alarm_selected);
        }else{
            imageView.setImageResource(R.drawable.alarm_un_selected);
        }
        // Only the last row hides its divider line.
        if(position == getCount()-1){
            view.findViewById(R.id.line_long).setVisibility(View.GONE);
        }
        return view;
    }

    public void setOptionList(ArrayList<String> optionList,int createOption) {
        this.mNameList = optionList;
        this.mOption = createOption;
    }
}
