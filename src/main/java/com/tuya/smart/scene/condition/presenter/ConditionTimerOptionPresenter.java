/*
 * Backs a weekday picker whose choice is a seven-character string of '0'/'1' flags, position 0
 * being Sunday through position 6 Saturday. initOption seeds the string, onItemClick flips one
 * position and animates its checkbox, and updateAdapter pushes the day labels and the string to
 * the list. back returns the string as "extra_choose_day" with RESULT_OK. In effective-period mode
 * (type 1) the last remaining selected day cannot be cleared. initOption must run before
 * onItemClick or updateAdapter.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.adapter.TimerOptionAdapter;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.widget.common.toast.TYCommonToastManager;
import com.tuya.smart.widget.common.toast.api.TYCommonToastStyleEnum;

import java.util.ArrayList;

public class ConditionTimerOptionPresenter extends BasePresenter {

    private Activity mActivity;

    /**
     * Read from the "extra_type_effective_period" extra, defaulting to 0.
     */
    private int mType;

    private int TYPE_EFFECTIVE_PERIOD = 1;

    private ArrayList<Integer> mOptionItem;

    private String mOption;

    /**
     * Label ids in string-position order, Sunday first.
     */
    private static final int sWeekDay[] = {R.string.sunday, R.string.monday,
            R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday,
            R.string.saturday};

    public ConditionTimerOptionPresenter(Activity activity){
        mActivity = activity;

        mType = mActivity.getIntent().getIntExtra("extra_type_effective_period", 0);

        initData();
    }

    private void initData() {
        mOptionItem = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mOptionItem.add(sWeekDay[i]);
        }
    }

    /**
     * Counts '1' flags and is true only for exactly one, e.g. "0100000" gives true and "0110000"
     * false.
     */
    private boolean isOnlyOneChoose(String option) {
        boolean result = false;
        int time = 0;
        for (int i = 0; i < option.length(); i++) {
            if (option.charAt(i) == '1') {
                time += 1;
            }
        }
        if (time == 1) {
            result = true;
        }
        return result;
    }

    /**
     * Sets the result only; the activity itself is not finished here.
     */
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("extra_choose_day", mOption);
        mActivity.setResult(Activity.RESULT_OK, intent);
    }

    public void initOption(String option){
        mOption = option;
    }

    public void onItemClick(View item, int position){
        // The item view keeps its checkbox as its tag.
        CheckBoxWithAnim checkBox = (CheckBoxWithAnim) item.getTag();
        checkBox.setClickable(false);
        char old = mOption.charAt(position);
        // E.g. "0010000" in type 1 with position 2 clicked: the only '1' would be cleared, so a
        // toast appears and the string stays unchanged.
        if (mType == TYPE_EFFECTIVE_PERIOD && old == '1'
                && getKeyTime(mOption, "1") == 1) {
            TYCommonToastManager.newBuilder(mActivity)
                    .style(TYCommonToastStyleEnum.ALARM)
                    .content(mActivity.getString(R.string.scene_no_repeat_selected))
                    .show();
            return;
        } else {
            if (old == '1') {
                checkBox.setChecked(false, true);
            } else {
                checkBox.setChecked(true, true);
            }
        }

        // 生成mOption
        String prefix = mOption.substring(0, position);
        String suffix = "";
        if (position < 7) {
            suffix = mOption.substring(position + 1, 7);
        }

        mOption = prefix + (old == '1' ? '0' : '1') + suffix;
    }

    public void updateAdapter(TimerOptionAdapter optionAdapter){
        optionAdapter.setOptionList(mOptionItem, mOption);
        optionAdapter.notifyDataSetChanged();
    }

    // 视图是否需要隐藏周期提示内容
    public boolean tipNeedHide(){
        return mType == TYPE_EFFECTIVE_PERIOD;
    }

    /**
     * Counts non-overlapping matches by resuming the search after each match, e.g. ("1010011",
     * "1") gives 4 and ("aaa", "aa") gives 1.
     */
    public static int getKeyTime(String original, String key) {
        int keyTimes = 0;
        int fromIndex = 0;

        int findIndex = 0;
        while (findIndex != -1) {
            findIndex = original.indexOf(key, fromIndex);
            if (findIndex != -1) {
                keyTimes += 1;
                fromIndex = findIndex + key.length();
            } else {
                break;
            }
        }

        return keyTimes;
    }
}
