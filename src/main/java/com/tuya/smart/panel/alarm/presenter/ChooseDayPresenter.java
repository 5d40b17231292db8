/*
 * Backs a weekday picker whose state is a seven-character string of '0' and '1', where index 0 is
 * Sunday in the order of sWeekDay. Each item click flips one character and swaps the tick icon,
 * and goBack returns the string to the caller as a RESULT_OK extra before finishing the activity.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.alarm.adapter.AlarmOptionAdapter;

import java.util.ArrayList;

public class ChooseDayPresenter extends AlarmOptionPresenter {
    private static final String TAG = "ChooseDayPresenter";
    private ArrayList<Integer> mOptionItem;
    private String mOption;

    private Activity mActivity;
    /**
     * Order fixes the meaning of each position in mOption: index 0 is Sunday, index 6 is Saturday.
     */
    private static final int[] sWeekDay = new int[]{R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};
    public static final String EXTRA_CHOOSE_DAY = "extra_choose_day";

    public ChooseDayPresenter(Activity activity) {
        super(activity);
        mActivity = activity;
        initData();
    }

    private void initData() {
        mOptionItem = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mOptionItem.add(sWeekDay[i]);
        }
    }

    @Override
    public void initTitle(Toolbar toolbar) {

    }

    @Override
    public void goBack() {
        L.d(TAG, "option");
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHOOSE_DAY, mOption);
        mActivity.setResult(Activity.RESULT_OK, intent);

        mActivity.finish();
    }

    @Override
    public void initOption(String option) {
        // Must be called before updateAdapter or onItemClick, and needs at least seven characters,
        // because onItemClick slices up to index 7.
        mOption = option;
    }

    @Override
    public void updateAdapter(AlarmOptionAdapter adapter) {
        adapter.setOptionList(mOptionItem, mOption);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int index) {
        ImageView imageView = (ImageView) view.getTag();
        // The icon shows the new state: "0100000" clicked at index 1 reads '1', shows unselected
        // and becomes "0000000".
        char status = mOption.charAt(index);
        if (status == '1')
            imageView.setImageResource(R.drawable.alarm_un_selected);
        else
            imageView.setImageResource(R.drawable.alarm_selected);
        String before = mOption.substring(0, index);
        String after = "";
        // For indices 0 to 6 the check is always true; at index 6 the tail is substring(7, 7),
        // which is empty.
        if (index < 7)
            after = mOption.substring(index + 1, 7);
        mOption = before + (status == '1' ? '0' : '1') + after;
    }
}
