/*
 * Drives the option screen that picks one value of a data point for an alarm. The starting choice
 * arrives as a numeric string in initOption, and the adapter receives the item list together with
 * that index. Tapping a row moves both the choice and the tick to that row. goBack returns the
 * chosen index as EXTRA_ON_OFF with RESULT_OK and closes the activity, and AddAlarmPresenter reads
 * it in onActivityResult.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.panel.alarm.adapter.AlarmOnOffAdapter;
import com.tuya.smart.panel.alarm.adapter.AlarmOptionAdapter;
import com.syteno.stencil.R;

import java.util.ArrayList;

public class AlarmOnOffPresenter extends AlarmOptionPresenter {

    public static final String EXTRA_ON_OFF = "extra_on_off";
    public static final String EXTRA_ON_LOCATION = "extra_on_location";
    private final Activity mActivity;
    private int mOption;
    private ArrayList<String> mItemList = new ArrayList<>();
    private AlarmOnOffAdapter mAdapter;

    public AlarmOnOffPresenter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void goBack() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ON_OFF, mOption);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void initOption(String chooseDay) {
        // A non-numeric string throws NumberFormatException.
        mOption = Integer.parseInt(chooseDay);
    }

    @Override
    public void initTitle(Toolbar toolBar) {
        toolBar.setTitle(R.string.device_on_off);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // the tapped value is the choice that goBack hands on; its row is ticked, the others not
        mOption = pos;
        // Each row keeps its tick ImageView as its tag; all sibling rows are redrawn so that only
        // the tapped one shows as selected.
        ViewGroup list = (ViewGroup) view.getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ((ImageView) row.getTag()).setImageResource(row == view ? R.drawable.alarm_selected : R.drawable.alarm_un_selected);
        }
    }

    /**
     * Must be called before updateAlarmAdapter, which hands this list to the adapter.
     */
    public void setItemList(ArrayList<String> rangeValues) {
        mItemList = rangeValues;
    }
    public void updateAlarmAdapter(AlarmOnOffAdapter adapter) {
        mAdapter = adapter;
        // The adapter receives the current index so the starting choice is ticked.
        adapter.setOptionList(mItemList, mOption);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAdapter(AlarmOptionAdapter adapter) {

    }
}
