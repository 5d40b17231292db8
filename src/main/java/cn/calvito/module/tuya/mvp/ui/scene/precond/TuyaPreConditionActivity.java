/*
 * Lets the user edit when a scene's PreCondition applies and hands the edited condition back to
 * the caller. initData reads the condition from the launching Intent, copies its repeat days, city
 * and custom times into fields, marks the icon of its current interval and wires every row. The
 * four interval rows replace the condition's expression outright, while the city and week rows
 * start picker activities whose answers arrive in onActivityResult. The next-step action checks
 * the city and writes the held fields back into the expression before returning it with RESULT_OK,
 * so those fields, not the expression, are the lasting copy of days and city.
 */
package cn.calvito.module.tuya.mvp.ui.scene.precond;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.mvp.ui.week.TuyaSelectWeekActivity;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.scene.model.constant.TimeInterval;
import com.tuya.smart.scene.model.edit.PreCondition;
import com.tuya.smart.scene.model.edit.PreConditionExpr;

import java.util.TimeZone;

public class TuyaPreConditionActivity extends TuyaNoMvpActivity {
    /**
     * The condition being edited; the caller passes it in, it is changed in place and it is
     * returned as the result.
     */
    private PreCondition preCondition;
    /**
     * Repeat days, city and the two custom times are kept in these fields because choosing an
     * interval swaps in a fresh PreConditionExpr that does not carry them over.
     */
    private String loops = "";
    private String cityName = "";
    private String cityId = "";
    private String startTime = "";
    private String endTime = "";

    @BindView(R.id.tuya_tv_pre_city_area)
    TextView tuyaTvPreCityArea;
    @BindView(R.id.tuya_ll_pre_city)
    LinearLayout tuyaLlPreCity;
    @BindView(R.id.tuya_iv_select_allday)
    ImageView tuyaIvSelectAllday;
    @BindView(R.id.tuya_ll_pre_allday)
    LinearLayout tuyaLlPreAllday;
    @BindView(R.id.tuya_iv_select_light)
    ImageView tuyaIvSelectLight;
    @BindView(R.id.tuya_ll_pre_light)
    LinearLayout tuyaLlPreLight;
    @BindView(R.id.tuya_iv_select_night)
    ImageView tuyaIvSelectNight;
    @BindView(R.id.tuya_ll_pre_night)
    LinearLayout tuyaLlPreNight;
    @BindView(R.id.tuya_tv_pre_custom_time)
    TextView tuyaTvPreCustomTime;
    @BindView(R.id.tuya_iv_select_custom)
    ImageView tuyaIvSelectCustom;
    @BindView(R.id.tuya_ll_pre_custom)
    LinearLayout tuyaLlPreCustom;
    @BindView(R.id.tuya_tv_days_reply_desc)
    TextView tuyaTvDaysReplyDesc;
    @BindView(R.id.tuya_ll_pre_days_reply)
    LinearLayout tuyaLlPreDaysReply;

    /**
     * Builds the custom-time label from the current expression, which must hold start and end as
     * "hour:minute" with numeric parts, or parsing throws. An hour below 12 takes the morning
     * string and any other hour the afternoon string. When the start, counted in minutes from
     * midnight, is later than the end, the range runs into the next day. Example: 22:00 to 06:30
     * gives 1320 > 390, so the afternoon label follows the start, the morning label follows the
     * end, and the tomorrow string ends the text.
     */
    private String describeTimeRange() {
        String[] startTimes = preCondition.getExpr().getStart().split(":");
        String[] endTimes = preCondition.getExpr().getEnd().split(":");
        int startTimeInt = Integer.parseInt(startTimes[0]);
        int endTimeInt = Integer.parseInt(endTimes[0]);
        String timeDesc1 = this.getString(startTimeInt < 12 ? R.string.tuya_morning : R.string.tuya_afternoon);
        String timeDesc2 = this.getString(endTimeInt < 12 ? R.string.tuya_morning : R.string.tuya_afternoon);
        String timeDesc3 = Integer.parseInt(startTimes[0]) * 60 + Integer.parseInt(startTimes[1]) > Integer.parseInt(endTimes[0]) * 60 + Integer.parseInt(endTimes[1])
                ? this.getString(R.string.tuya_tomorrow) : this.getString(R.string.tuya_today);
        // The start and its label are joined with no space between them, unlike the end side.
        return preCondition.getExpr().getStart() + timeDesc1 + " - " + preCondition.getExpr().getEnd() + " " + timeDesc2 + " " + timeDesc3;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_scene_pre_condition, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_effect_time);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Without a condition there is nothing to edit, so the screen closes at once and returns
        // before any listener is set.
        preCondition = (PreCondition) getIntent().getSerializableExtra("preCondition");
        if (preCondition == null) {
            ToastUtils.show("error data");
            finish();
            return;
        }

        loops = preCondition.getExpr().getLoops();
        // TuyaSceneUtils.getRepeatText turns the loops string into the text shown for the repeat
        // days.
        tuyaTvDaysReplyDesc.setText(TuyaSceneUtils.getRepeatText(loops));
        cityId = preCondition.getExpr().getCityId();
        cityName = preCondition.getExpr().getCityName();
        // An empty city name leaves the layout's own text in place.
        if (!TextUtils.isEmpty(cityName)) {
            tuyaTvPreCityArea.setText(cityName);
        }
        startTime = preCondition.getExpr().getStart();
        endTime = preCondition.getExpr().getEnd();
        // This runs even when the interval is not custom, so the label always shows the stored
        // start and end.
        tuyaTvPreCustomTime.setText(describeTimeRange());
        String interval = preCondition.getExpr().getTimeInterval();
        // One icon is marked when the stored interval matches one of the four values; any other
        // value leaves the icons as the layout draws them.
        if (interval.equals(TimeInterval.TIME_INTERVAL_ALL_DAY.getValue())) {
            tuyaIvSelectAllday.setImageResource(R.drawable.public_ic_select);
        } else if (interval.equals(TimeInterval.TIME_INTERVAL_DAY.getValue())) {
            tuyaIvSelectLight.setImageResource(R.drawable.public_ic_select);
        } else if (interval.equals(TimeInterval.TIME_INTERVAL_NIGHT.getValue())) {
            tuyaIvSelectNight.setImageResource(R.drawable.public_ic_select);
        } else if (interval.equals(TimeInterval.TIME_INTERVAL_CUSTOM.getValue())) {
            tuyaIvSelectCustom.setImageResource(R.drawable.public_ic_select);
        }


        // Daytime and night intervals need a chosen city, so pressing next with either the name or
        // the id empty only shows a hint and keeps the screen open. All-day and custom intervals
        // skip this check.
        setRightTextViewText(getString(R.string.tuya_next_step), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先检查
                if ((preCondition.getExpr().getTimeInterval().equals(TimeInterval.TIME_INTERVAL_DAY.getValue())
                        || preCondition.getExpr().getTimeInterval().equals(TimeInterval.TIME_INTERVAL_NIGHT.getValue()))
                        && (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityId))) {
                    ToastUtils.show(R.string.tuya_select_area);
                } else {
                    Intent intent = new Intent();
                    // The held city and loops are written back here because any interval choice
                    // may have replaced the expression that carried them.
                    preCondition.getExpr().setCityId(cityId);
                    preCondition.getExpr().setCityName(cityName);
                    preCondition.getExpr().setLoops(loops);
                    intent.putExtra("preCondition", preCondition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Each of the three fixed intervals clears all icons, marks its own and installs a new
        // "timeCheck" expression spanning 00:00 to 23:59 in the device's default time zone; only
        // the interval value differs.
        tuyaLlPreAllday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelectionIcons();
                tuyaIvSelectAllday.setImageResource(R.drawable.public_ic_select);
                preCondition.setCondType("timeCheck");
                PreConditionExpr expr = new PreConditionExpr();
                expr.setEnd("23:59");
                expr.setStart("00:00");
                expr.setTimeInterval(TimeInterval.TIME_INTERVAL_ALL_DAY.getValue());
                expr.setTimeZoneId(TimeZone.getDefault().getID());
                preCondition.setExpr(expr);
            }
        });
        tuyaLlPreLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelectionIcons();
                tuyaIvSelectLight.setImageResource(R.drawable.public_ic_select);
                preCondition.setCondType("timeCheck");
                PreConditionExpr expr = new PreConditionExpr();
                expr.setEnd("23:59");
                expr.setStart("00:00");
                expr.setTimeInterval(TimeInterval.TIME_INTERVAL_DAY.getValue());
                expr.setTimeZoneId(TimeZone.getDefault().getID());
                preCondition.setExpr(expr);
            }
        });
        tuyaLlPreNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelectionIcons();
                tuyaIvSelectNight.setImageResource(R.drawable.public_ic_select);
                preCondition.setCondType("timeCheck");
                PreConditionExpr expr = new PreConditionExpr();
                expr.setEnd("23:59");
                expr.setStart("00:00");
                expr.setTimeInterval(TimeInterval.TIME_INTERVAL_NIGHT.getValue());
                expr.setTimeZoneId(TimeZone.getDefault().getID());
                preCondition.setExpr(expr);
            }
        });
        // The custom icon is marked as soon as the row is tapped, before a time is picked; the
        // expression changes only if the dialog reports a selection.
        tuyaLlPreCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelectionIcons();
                tuyaIvSelectCustom.setImageResource(R.drawable.public_ic_select);
                PreConditionTimeDialog dialog = new PreConditionTimeDialog(TuyaPreConditionActivity.this);
                // The dialog opens on the last chosen times, or on the condition's original ones
                // if none have been chosen yet.
                dialog.setStartTime(startTime);
                dialog.setEndTime(endTime);
                dialog.setOnTimeSelectedListener(new PreConditionTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String startTime, String endTime) {
                        // The outer fields are qualified because the callback's parameters share
                        // their names; storing them lets the next dialog reopen on this choice.
                        TuyaPreConditionActivity.this.startTime = startTime;
                        TuyaPreConditionActivity.this.endTime = endTime;
                        preCondition.setCondType("timeCheck");
                        PreConditionExpr expr = new PreConditionExpr();
                        expr.setEnd(endTime);
                        expr.setStart(startTime);
                        expr.setTimeInterval(TimeInterval.TIME_INTERVAL_CUSTOM.getValue());
                        expr.setTimeZoneId(TimeZone.getDefault().getID());
                        preCondition.setExpr(expr);
                        // The label is refreshed only here, after the new expression is installed,
                        // because describeTimeRange reads from preCondition.
                        tuyaTvPreCustomTime.setText(describeTimeRange());
                    }
                });
                dialog.show();

            }
        });

        tuyaLlPreCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 200 routes the picked city back to onActivityResult; the current
                // name and id are sent so the picker can show them.
                Intent intent = new Intent(TuyaPreConditionActivity.this, TuyaSelectCityActivity.class);
                intent.putExtra("CITY_NAME", cityName);
                intent.putExtra("CITY_ID", cityId);
                startActivityForResult(intent, 200);
            }
        });

        tuyaLlPreDaysReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 routes the chosen repeat days back; the days are read from the
                // current expression, not from the loops field.
                Intent intent = new Intent(TuyaPreConditionActivity.this, TuyaSelectWeekActivity.class);
                intent.putExtra("loops", preCondition.getExpr().getLoops());
                startActivityForResult(intent, 100);
            }
        });

    }

    /**
     * Sets all four interval icons to the unselected image so the caller can then mark a single
     * one.
     */
    private void resetSelectionIcons() {
        tuyaIvSelectAllday.setImageResource(R.drawable.public_ic_dis_select);
        tuyaIvSelectLight.setImageResource(R.drawable.public_ic_dis_select);
        tuyaIvSelectNight.setImageResource(R.drawable.public_ic_dis_select);
        tuyaIvSelectCustom.setImageResource(R.drawable.public_ic_dis_select);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with any other request code, without RESULT_OK or without data change nothing
        // here and are only passed on to the superclass.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK && data != null) {
                    String loop = data.getStringExtra("loops");
                    loops = loop;
                    // Loops is set on the expression as well as on the field so a later opening of
                    // the week picker starts from the new days.
                    preCondition.getExpr().setLoops(loops);
                    tuyaTvDaysReplyDesc.setText(TuyaSceneUtils.getRepeatText(loop));
                }
                break;
            case 200:
                if (resultCode == RESULT_OK && data != null) {
                    // Both city values are overwritten from the result even when they are empty;
                    // the label only changes for a non-empty name.
                    cityName = data.getStringExtra("CITY_NAME");
                    cityId = data.getStringExtra("CITY_ID");
                    if (!TextUtils.isEmpty(cityName)) {
                        tuyaTvPreCityArea.setText(cityName);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This screen has nothing to inject, so the component hook is left empty.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; the layout must already be in
        // place when this runs, since each id is looked up in it.
        ButterKnife.bind(this);
    }
}
