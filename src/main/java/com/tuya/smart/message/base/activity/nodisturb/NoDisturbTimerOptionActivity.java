package com.tuya.smart.message.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.presenter.nodisturb.NoDisturbSettingPresenter;

import java.text.DateFormatSymbols;

/**
 * The days a do-not-disturb period repeats on: one box a day, Sunday first; the choice goes back as seven
 * "0"/"1" characters ("extra_choose_day"), as it came (EXTRA_ITEM_VALUE).
 */
public class NoDisturbTimerOptionActivity extends AppCompatActivity {
    private final CheckBox[] mDays = new CheckBox[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_days);
        String value = getIntent().getStringExtra(NoDisturbSettingPresenter.EXTRA_ITEM_VALUE);
        String[] names = new DateFormatSymbols().getWeekdays();
        LinearLayout days = findViewById(R.id.ll_days);
        for (int i = 0; i < 7; i++) {
            mDays[i] = new CheckBox(this);
            mDays[i].setText(names[i + 1]);
            mDays[i].setChecked(value != null && value.length() == 7 && value.charAt(i) == '1');
            days.addView(mDays[i]);
        }
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
    }

    private void done() {
        StringBuilder loops = new StringBuilder();
        for (CheckBox day : mDays) loops.append(day.isChecked() ? '1' : '0');
        setResult(RESULT_OK, new Intent().putExtra("extra_choose_day", loops.toString()));
        finish();
    }

    @Override
    public void onBackPressed() {
        done();
    }
}
