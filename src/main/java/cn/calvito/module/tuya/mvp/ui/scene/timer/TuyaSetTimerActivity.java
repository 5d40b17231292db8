/*
 * Lets the user choose a time of day and weekdays for a scene timer and returns them as a timer
 * SceneCondition. initData fills the hour picker, collects the seven day check boxes in
 * Sunday-to-Saturday order, and presets everything from a condition passed under "tagetTimerCon"
 * or, when there is none, from the current time. Picker listeners keep selectedHour and
 * selectedMinute as text. onViewClicked turns the check boxes into a seven-character loops string,
 * picks today's or tomorrow's date for the first run, builds a TimerRule from these and returns a
 * new SceneCondition under "TimerCondition" with RESULT_OK.
 */
package cn.calvito.module.tuya.mvp.ui.scene.timer;

import logging.core.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.commonres.view.TimerPickerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.scene.model.condition.SceneCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TuyaSetTimerActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tuya_cb_week_sun)
    CheckBox tuyaCbWeekSun;
    @BindView(R.id.tuya_cb_week_mon)
    CheckBox tuyaCbWeekMon;
    @BindView(R.id.tuya_cb_week_tue)
    CheckBox tuyaCbWeekTue;
    @BindView(R.id.tuya_cb_week_wed)
    CheckBox tuyaCbWeekWed;
    @BindView(R.id.tuya_cb_week_thu)
    CheckBox tuyaCbWeekThu;
    @BindView(R.id.tuya_cb_week_fir)
    CheckBox tuyaCbWeekFir;
    @BindView(R.id.tuya_cb_week_sat)
    CheckBox tuyaCbWeekSat;
    @BindView(R.id.tuya_pv_hour)
    TimerPickerView tuyaPvHour;
    @BindView(R.id.tuya_tv_hour)
    TextView tuyaTvHour;
    @BindView(R.id.tuya_pv_min)
    TimerPickerView tuyaPvMin;
    @BindView(R.id.tuya_tv_min)
    TextView tuyaTvMin;
    @BindView(R.id.tuya_btn_timer_next)
    Button tuyaBtnTimerNext;

    /**
     * Held as picker text so they can be joined straight into the "HH:mm" time, e.g. "07" and "30"
     * give "07:30".
     */
    private String selectedHour;
    private String selectedMinute;
    /**
     * Entry i matches character i of the loops string, Sunday first.
     */
    private List<CheckBox> weekCheckBoxes;

    SceneCondition timerCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_timer);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_set_timer, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tuyaPvHour.setmColorText(getResources().getColor(R.color.public_theme_item_text));
        tuyaPvMin.setmColorText(getResources().getColor(R.color.public_theme_item_text));
        List<String> hours = new ArrayList<>();
        // Hours 0 to 23 are zero-padded to "00" through "23", so the hour text always has two
        // digits.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        tuyaPvHour.setData(hours);
        // The order of adding fixes the loops mapping: Sunday at index 0 through Saturday at index
        // 6.
        weekCheckBoxes = new ArrayList<>();
        weekCheckBoxes.add(tuyaCbWeekSun);
        weekCheckBoxes.add(tuyaCbWeekMon);
        weekCheckBoxes.add(tuyaCbWeekTue);
        weekCheckBoxes.add(tuyaCbWeekWed);
        weekCheckBoxes.add(tuyaCbWeekThu);
        weekCheckBoxes.add(tuyaCbWeekFir);
        weekCheckBoxes.add(tuyaCbWeekSat);

        tuyaPvHour.setOnSelectListener(new TimerPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedHour = text;
            }
        });
        tuyaPvMin.setOnSelectListener(new TimerPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMinute = text;
            }
        });

        timerCondition = (SceneCondition) getIntent().getSerializableExtra("tagetTimerCon");
        if (timerCondition != null) {
            if (timerCondition.getExpr() != null && timerCondition.getExpr().size() > 0) {
                String time = null;
                String loops = null;
                // The first expr entry may arrive as a HashMap or as a fastjson JSONObject; both
                // are read by the keys "time" and "loops".
                if (timerCondition.getExpr().get(0) instanceof HashMap) {
                    HashMap map = (HashMap) timerCondition.getExpr().get(0);
                    time = (String) map.get("time");
                    loops = (String) map.get("loops");
                } else {
                    JSONObject jsonObject = (JSONObject) timerCondition.getExpr().get(0);
                    time = (String) jsonObject.get("time");
                    loops = (String) jsonObject.get("loops");
                }
                // Only a loops string of exactly seven characters is applied; each '1' checks that
                // day, e.g. "0111110" checks Monday to Friday and leaves the weekend unchecked.
                if (loops != null && loops.length() == 7) {
                    for (int i = 0; i < 7; i++) {
                        char oneDay = loops.charAt(i);
                        if (oneDay == '1') {
                            weekCheckBoxes.get(i).setChecked(true);
                        }
                    }
                }
                // time is split at the first colon, e.g. "07:30" gives "07" and "30", and the
                // pickers are set to the parsed 7 and 30.
                int index = time.indexOf(":");
                selectedHour = time.substring(0, index);
                selectedMinute = time.substring(index + 1);
                tuyaPvHour.setSelected(Integer.parseInt(selectedHour));
                tuyaPvMin.setSelected(Integer.parseInt(selectedMinute));
            }
        } else {
            //默认时间
            Calendar calendar = Calendar.getInstance();
            // With no condition the pickers start at the current time, zero-padded to match picker
            // text, e.g. 9:05 gives "09" and "05".
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            selectedHour = String.format("%02d", hour);
            selectedMinute = String.format("%02d", minute);
            tuyaPvHour.setSelected(hour);
            tuyaPvMin.setSelected(minute);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick(R.id.tuya_btn_timer_next)
    public void onViewClicked() {
        StringBuilder stringBuilder = new StringBuilder();
        // One character per box in list order, so Monday and Wednesday alone give "0101000".
        for (CheckBox cb :
                weekCheckBoxes) {
            stringBuilder.append(cb.isChecked() ? "1" : "0");
            Logger2.debug("" + stringBuilder.toString());
        }

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);

        int tagetHour = Integer.parseInt(selectedHour);
        int tagetMin = Integer.parseInt(selectedMinute);


        boolean isToday = true;

        // A target at or before the current minute cannot run again today, so the date moves to
        // tomorrow; at 14:30, a target of 14:30 gives tomorrow and 14:31 gives today.
        if (tagetHour < currentHour) {
            isToday = false;
        } else if (tagetHour == currentHour && tagetMin <= currentMin) {
            isToday = false;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String exer_at = "";
        if (isToday) {//如果是今天
            exer_at = simpleDateFormat.format(new Date());
        } else {
            // Tomorrow is now plus 86,400,000 ms, which fits in int arithmetic; both dates use the
            // yyyyMMdd pattern in the device's default time zone.
            exer_at = simpleDateFormat.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000));
        }
        // The rule carries the zone id "Asia/Shanghai", the loops string, the "HH:mm" time and the
        // date; only its expr is copied into the condition below.
        Rule rule = TimerRule.newInstance("Asia/Shanghai",
                stringBuilder.toString(),
                selectedHour + ":" + selectedMinute
                , exer_at);

        SceneCondition sceneCondition = new SceneCondition();
        sceneCondition.setEntityId("timer");
        sceneCondition.setEntitySubIds("timer");
        sceneCondition.setEntityType(6);
        sceneCondition.setEntityName("");
        sceneCondition.setExprDisplay("");
        sceneCondition.setExpr(rule.getExpr());


        Logger2.debug("" + new Gson().toJson(sceneCondition));

        // Editing keeps the id of the condition passed in; a new condition gets the current time
        // in milliseconds as its id string.
        if(timerCondition!=null){
            //修改
            sceneCondition.setId(timerCondition.getId());
        }else {
            sceneCondition.setId(System.currentTimeMillis() + "");
        }
        Intent intent = new Intent();
        intent.putExtra("TimerCondition", sceneCondition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
