package cn.calvito.module.tuya.mvp.ui.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosArmTime;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one arm schedule slot ("data": the slot as JSON): when to arm and disarm, on which days of
 * the week, and whether it is on; "save" hands the slot back as JSON under "data".
 */
public class SosSetTimeActivity extends AppCompatActivity {
    private static final int[] DAYS = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_act_set_time);
        String data = getIntent().getStringExtra("data");
        SosArmTime time = data == null ? new SosArmTime() : new Gson().fromJson(data, SosArmTime.class);
        TimePicker arm = findViewById(R.id.arm_time);
        TimePicker disarm = findViewById(R.id.disarm_time);
        Switch power = findViewById(R.id.power);
        arm.setIs24HourView(true);
        disarm.setIs24HourView(true);
        show(arm, time.getArmTime());
        show(disarm, time.getDisarmTime());
        power.setChecked(time.isPower());
        for (int i = 0; i < DAYS.length && i < time.getWeekList().size(); i++) {
            ((CheckBox) findViewById(DAYS[i])).setChecked(time.getWeekList().get(i) > 0);
        }
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> {
            time.setArmTime(String.format("%02d:%02d", arm.getCurrentHour(), arm.getCurrentMinute()));
            time.setDisarmTime(String.format("%02d:%02d", disarm.getCurrentHour(), disarm.getCurrentMinute()));
            time.setPower(power.isChecked());
            List<Integer> week = new ArrayList<>();
            for (int id : DAYS) {
                week.add(((CheckBox) findViewById(id)).isChecked() ? 1 : 0);
            }
            time.setWeekList(week);
            setResult(RESULT_OK, new Intent().putExtra("data", new Gson().toJson(time)));
            finish();
        });
    }

    private static void show(TimePicker picker, String hhmm) {
        picker.setCurrentHour(Integer.parseInt(hhmm.substring(0, 2)));
        picker.setCurrentMinute(Integer.parseInt(hhmm.substring(3)));
    }
}
