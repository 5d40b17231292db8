/*
 * Lets the user choose which of seven days repeat. The days arrive in the "loops" extra as a
 * seven-character string of '1' and '0'. They are held as seven Booleans in selectedDays and shown
 * as list rows that toggle them when tapped. On finish, the current selection is encoded back into
 * the same string form and returned as "loops" with RESULT_OK. Row position, list index and string
 * index all refer to the same day.
 */
package cn.calvito.module.tuya.mvp.ui.week;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.di.component.AppComponent;

import logging.core.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TuyaSelectWeekActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tuya_lv_week)
    ListView tuyaLvWeek;
    /**
     * Index i holds the state of list row i and of character i of the loops string. initData
     * always adds exactly seven entries.
     */
    List<Boolean> selectedDays = new ArrayList<>();
    private String weekLoops;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void finish() {
        // Writes each day as '1' or '0' in list order, so selecting only the first and last rows
        // gives "1000001". The partial string is logged after each day is added.
        StringBuilder sBuffer = new StringBuilder();
        for (boolean isSelected : this.selectedDays) {
            sBuffer.append(isSelected ? "1" : "0");
            Logger2.log("" + sBuffer.toString());
        }
        Intent intent = new Intent();
        intent.putExtra("loops", sBuffer.toString());
        // Any path that calls finish returns RESULT_OK together with the current selection.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_week, null);
    }


    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_repeat);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        weekLoops=getIntent().getStringExtra("loops");
        // A missing or empty extra means every day starts selected.
        if(TextUtils.isEmpty(weekLoops)){
            weekLoops ="1111111";
        }
        // Seven false entries are added first so that set() below has indexes to write to. A
        // string whose length is not seven leaves every day unselected, and any character other
        // than '1' counts as unselected.
        for (int i = 0; i < 7; i++) {
            this.selectedDays.add(false);
        }
        if (weekLoops != null && weekLoops.length() == 7) {
            for (int day = 0; day < 7; day++) {
                if (weekLoops.charAt(day) == '1') {
                    this.selectedDays.set(day, true);
                } else {
                    this.selectedDays.set(day, false);
                }
            }
        }
        // Labels run from tuya_week_7 first, then tuya_week_1 through tuya_week_6. Row i shows the
        // day held at character i of the loops string.
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.tuya_week_7));
        strings.add(getString(R.string.tuya_week_1));
        strings.add(getString(R.string.tuya_week_2));
        strings.add(getString(R.string.tuya_week_3));
        strings.add(getString(R.string.tuya_week_4));
        strings.add(getString(R.string.tuya_week_5));
        strings.add(getString(R.string.tuya_week_6));
        tuyaLvWeek.setAdapter(new WeekSelectAdapter(this, strings));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * convert fills each row's day label. convertForDifferentPos adds the tap handler and sets the
     * selection icon for that row's position.
     */
    class WeekSelectAdapter extends CommonListAdapter<String> {

        public WeekSelectAdapter(Context context, List<String> datas) {
            super(context, datas, R.layout.tuya_item_week_select);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, String itemData) {
            TextView textView = viewHolder.findTextView(R.id.tuya_tv_week_name);
            textView.setText(itemData);
        }

        @Override
        public void convertForDifferentPos(ViewHolder2 viewHolder, String itemData, final int pos) {
            viewHolder.findView(R.id.tuya_ll_week_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the tapped day, then scans all seven for one still selected. Example:
                    // if only row 3 is selected, tapping row 3 clears it, the scan finds nothing,
                    // the hint dialog opens, and row 3 is set back to true.
                    Boolean isCurrentItemSelect = TuyaSelectWeekActivity.this.selectedDays.get(pos);
                    TuyaSelectWeekActivity.this.selectedDays.set(pos, !isCurrentItemSelect);
                    boolean hasSelect = false;
                    for (Boolean isSelect : TuyaSelectWeekActivity.this.selectedDays) {
                        if (isSelect) {
                            hasSelect = true;
                            break;
                        }
                    }
                    // at least one day must stay selected
                    if (!hasSelect) {
                        showHintDialog(getString(R.string.tuya_sorry), getString(R.string.tuya_last_select_one), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        });
                        TuyaSelectWeekActivity.this.selectedDays.set(pos, true);
                    }
                    // Redraws every row so each icon is read again from selectedDays.
                    notifyDataSetChanged();
                }
            });
            // The at-least-one rule runs only on taps, so a loaded string such as "0000000" still
            // shows no day selected.
            viewHolder.findImageView(R.id.tuya_iv_week_select_status).setImageResource((TuyaSelectWeekActivity.this.selectedDays.get(pos)) ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
        }
    }
}
