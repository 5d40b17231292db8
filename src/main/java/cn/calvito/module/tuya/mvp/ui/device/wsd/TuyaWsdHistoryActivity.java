/*
 * Shows a temperature chart and a humidity chart for one temperature-and-humidity device, each
 * panel with its own day, month or year period and its own selected date. Radio buttons change a
 * panel's period and arrow images step its date. Every change first updates that panel's fields,
 * then sends a cloud request through the Tuya SDK, then rewrites the panel's date label. Day
 * periods ask for hourly data, month periods for daily data over that calendar month, and year
 * periods for monthly data of that year. Each successful reply becomes a key-to-value map that
 * drawChart plots, with code 103 routed to the temperature state and chart and 101 to the humidity
 * ones.
 */
package cn.calvito.module.tuya.mvp.ui.device.wsd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.api.WsdHistoryMonthBean;
import cn.calvito.module.tuya.bean.device.LeTuyaTempAndHumidityBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import logging.core.Logger2;

/**
 * 温湿度设备，历史记录界面
 */
public class TuyaWsdHistoryActivity extends TuyaNoMvpActivity {


    /**
     * Switches the temperature panel between day, month and year; its listener in initData sets
     * tempPeriod and sends the matching request.
     */
    @BindView(R.id.rgTemp)
    RadioGroup rgTemp;
    @BindView(R.id.rgHumi)
    RadioGroup rgHumi;
    /**
     * Set in initData before any request is sent; its device bean supplies devId and meshId to
     * every request, and initData closes the screen when it cannot be set.
     */
    private LeTuyaTempAndHumidityBean tempHumidityBean;


    @BindView(R.id.rbtn_humi_day)
    RadioButton rbtnHumiDay;
    @BindView(R.id.rbtn_humi_month)
    RadioButton rbtnHumiMonth;
    @BindView(R.id.rbtn_humi_year)
    RadioButton rbtnHumiYear;


    @BindView(R.id.rbtn_temp_day)
    RadioButton rbtnTempDay;
    @BindView(R.id.rbtn_temp_month)
    RadioButton rbtnTempMonth;
    @BindView(R.id.rbtn_temp_year)
    RadioButton rbtnTempYear;

    //根据天月年的时期
    private int tempPeriod = 0;
    /**
     * Humidity counterpart of tempPeriod: 0 is day, 1 month, 2 year; read by the humidity arrows,
     * refreshHumiDate and drawChart.
     */
    private int humiPeriod = 0;

    /**
     * Temperature chart; drawChart fills it when the code is 103.
     */
    @BindView(R.id.lineChart)
    LineChartView chart;

    /**
     * Humidity chart; drawChart fills it for any code other than 103.
     */
    @BindView(R.id.lineChart2)
    LineChartView chart2;

    @BindView(R.id.tvHumiDate)
    TextView tvHumiDate;
    @BindView(R.id.tvTempDate)
    TextView tvTempDate;

    /**
     * Selected date of each panel with a 1-based month, as shown in the labels; month - 1 is
     * passed whenever Calendar builds a date from them. Both start at today in initData and later
     * change only through the step methods.
     */
    private int tempYear, tempMonth, tempDay, humiYear, humiMonth, humiDay;
    /**
     * Arrows that step the humidity date back and forward by one unit of humiPeriod.
     */
    @BindView(R.id.ivHumiLeft)
    ImageView ivHumiLeft;
    @BindView(R.id.ivHumiRight)
    ImageView ivHumiRight;
    /**
     * Arrows that step the temperature date back and forward by one unit of tempPeriod.
     */
    @BindView(R.id.ivTempLeft)
    ImageView ivTempLeft;
    @BindView(R.id.ivTempRight)
    ImageView ivTempRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field to its view, so the listeners and label updates in initData
        // have views to work on.
        ButterKnife.bind(this);
    }

    @Override
    public View getContentView() {
        // The @BindView ids are looked up in this layout.
        return View.inflate(this, R.layout.tuya_activity_temp_humidity_history, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The device id comes from the "ID" intent extra and is looked up in the current family's
        // device map.
        String devId = getIntent().getStringExtra("ID");
        LeDevice deviceBean = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        // A missing device, or one of any other type, closes the screen before any listener is set
        // up, so no request is sent without tempHumidityBean.
        if (deviceBean == null) {
            finish();
            return;
        }
        if (deviceBean instanceof LeTuyaTempAndHumidityBean) {
            tempHumidityBean = (LeTuyaTempAndHumidityBean) deviceBean;
        } else {
            finish();
            return;
        }
        setTitle(R.string.tuya_history_record);
        Date date = new Date();
        new SimpleDateFormat("").format(date);
        new SimpleDateFormat("").format(date);
        // Both panels start on today; Calendar.MONTH is 0-based, so 1 is added to keep the fields
        // 1-based.
        Calendar calendar = Calendar.getInstance();
        tempYear = calendar.get(Calendar.YEAR);
        tempMonth = calendar.get(Calendar.MONTH) + 1;
        tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        humiYear = tempYear;
        humiMonth = tempMonth;
        humiDay = tempDay;
        // Both labels are written and both panels get a day-period request, matching the default
        // period 0 of both period fields.
        refreshHumiDate();
        refreshTempDate();
        requestHourStats(103);
        requestHourStats(101);

        // Each branch sets the period before requesting, because drawChart reads the period when
        // the reply arrives to name the x axis. An unrecognised id leaves the period and chart as
        // they were and only rewrites the label.
        rgTemp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_temp_day) {
                    tempPeriod = 0;
                    requestHourStats(103);
                } else if (checkedId == R.id.rbtn_temp_month) {
                    tempPeriod = 1;
                    requestDayStats(103);
                } else if (checkedId == R.id.rbtn_temp_year) {
                    tempPeriod = 2;
                    requestMonthStats(103);

                }
                refreshTempDate();
            }
        });
        // Same pattern as the temperature group, with code 101 and the humidity fields.
        rgHumi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_humi_day) {
                    humiPeriod = 0;
                    requestHourStats(101);
                } else if (checkedId == R.id.rbtn_humi_month) {
                    humiPeriod = 1;
                    requestDayStats(101);
                } else if (checkedId == R.id.rbtn_humi_year) {
                    humiPeriod = 2;
                    requestMonthStats(101);

                }
                refreshHumiDate();
            }
        });

        // The step must run before the request, because the request reads tempYear, tempMonth and
        // tempDay; type 0 makes the step write the temperature fields.
        ivTempLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tempPeriod) {
                    case 0:
                        stepDayBack(0, tempYear, tempMonth, tempDay);
                        requestHourStats(103);
                        break;
                    case 1:
                        stepMonthBack(0, tempYear, tempMonth, tempDay);
                        requestDayStats(103);

                        break;
                    case 2:
                        stepYearBack(0, tempYear, tempMonth, tempDay);
                        requestMonthStats(103);
                        break;
                }
                refreshTempDate();
            }
        });
        // Mirror of the left arrow, stepping one unit forward in the current period.
        ivTempRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tempPeriod) {
                    case 0:
                        stepDayForward(0, tempYear, tempMonth, tempDay);
                        requestHourStats(103);
                        break;
                    case 1:
                        stepMonthForward(0, tempYear, tempMonth, tempDay);
                        requestDayStats(103);
                        break;
                    case 2:
                        stepYearForward(0, tempYear, tempMonth, tempDay);
                        requestMonthStats(103);

                        break;
                }
                refreshTempDate();
            }
        });
        // Humidity arrows pass type 1, so the steps write humiYear, humiMonth and humiDay instead.
        ivHumiLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (humiPeriod) {
                    case 0:
                        stepDayBack(1, humiYear, humiMonth, humiDay);
                        requestHourStats(101);
                        break;
                    case 1:
                        stepMonthBack(1, humiYear, humiMonth, humiDay);
                        requestDayStats(101);
                        break;
                    case 2:
                        stepYearBack(1, humiYear, humiMonth, humiDay);
                        requestMonthStats(101);
                        break;
                }
                refreshHumiDate();
            }
        });
        // Mirror of the humidity left arrow, stepping one unit forward.
        ivHumiRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (humiPeriod) {
                    case 0:
                        stepDayForward(1, humiYear, humiMonth, humiDay);
                        requestHourStats(101);
                        break;
                    case 1:
                        stepMonthForward(1, humiYear, humiMonth, humiDay);
                        requestDayStats(101);
                        break;
                    case 2:
                        stepYearForward(1, humiYear, humiMonth, humiDay);
                        requestMonthStats(101);
                        break;
                }
                refreshHumiDate();
            }
        });
    }

    /**
     * Writes as many date parts as the period needs: year, month and day for 0, year and month for
     * 1, year alone for 2; any other period leaves the text unchanged.
     */
    private void refreshHumiDate() {
        switch (humiPeriod) {
            case 0:
                tvHumiDate.setText(String.format(getString(R.string.tuya_wsd_date1), humiYear, humiMonth, humiDay));
                break;
            case 1:
                tvHumiDate.setText(String.format(getString(R.string.tuya_wsd_date2), humiYear, humiMonth));
                break;
            case 2:
                tvHumiDate.setText(String.format(getString(R.string.tuya_wsd_date3), humiYear));

                break;
        }
    }

    /**
     * Same formatting as refreshHumiDate, for the temperature label and tempPeriod.
     */
    private void refreshTempDate() {
        switch (tempPeriod) {
            case 0:
                tvTempDate.setText(String.format(getString(R.string.tuya_wsd_date1), tempYear, tempMonth, tempDay));
                break;
            case 1:
                tvTempDate.setText(String.format(getString(R.string.tuya_wsd_date2), tempYear, tempMonth));
                break;
            case 2:
                tvTempDate.setText(String.format(getString(R.string.tuya_wsd_date3), tempYear));

                break;
        }
    }


    //前进年
    private void stepYearForward(int type, int mYear, int mMonth, int mDay) {
        // Adds one year, with Calendar clamping the day where needed: 2024-02-29 becomes
        // 2025-02-28. Type 0 writes the result to the temperature fields, type 1 to the humidity
        // fields, and any other type discards it.
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day from getInstance; only the date parts are read back.
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.YEAR, 1);
        calendar.getTime();
        if (type == 0) {
            tempYear = calendar.get(Calendar.YEAR);
            tempMonth = calendar.get(Calendar.MONTH) + 1;
            tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {
            humiYear = calendar.get(Calendar.YEAR);
            humiMonth = calendar.get(Calendar.MONTH) + 1;
            humiDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    //前进月
    private void stepMonthForward(int type, int mYear, int mMonth, int mDay) {
        // Calendar.add clamps the day to the new month's length and keeps it, so 2024-01-31
        // becomes 2024-02-29, and stepping again gives 2024-03-29 rather than 2024-03-31. December
        // rolls into January of the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.MONTH, 1);
        calendar.getTime();
        if (type == 0) {
            tempYear = calendar.get(Calendar.YEAR);
            tempMonth = calendar.get(Calendar.MONTH) + 1;
            tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {
            humiYear = calendar.get(Calendar.YEAR);
            humiMonth = calendar.get(Calendar.MONTH) + 1;
            humiDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    //前进天
    private void stepDayForward(int type, int mYear, int mMonth, int mDay) {
        // Adding one DATE rolls over month and year ends, so 2024-12-31 becomes 2025-01-01.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.DATE, 1);
        calendar.getTime();
        if (type == 0) {
            tempYear = calendar.get(Calendar.YEAR);
            tempMonth = calendar.get(Calendar.MONTH) + 1;
            tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {
            humiYear = calendar.get(Calendar.YEAR);
            humiMonth = calendar.get(Calendar.MONTH) + 1;
            humiDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    //后退天
    private void stepDayBack(int type, int mYear, int mMonth, int mDay) {
        // Subtracting one DATE crosses month starts, so 2024-03-01 becomes 2024-02-29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.DATE, -1);
        calendar.getTime();
        if (type == 0) {
            tempYear = calendar.get(Calendar.YEAR);
            tempMonth = calendar.get(Calendar.MONTH) + 1;
            tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {
            humiYear = calendar.get(Calendar.YEAR);
            humiMonth = calendar.get(Calendar.MONTH) + 1;
            humiDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    //后退一月
    private void stepMonthBack(int type, int mYear, int mMonth, int mDay) {
        // Going back a month also clamps the day, so 2024-03-31 becomes 2024-02-29, and January
        // steps to December of the previous year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.MONTH, -1);
        calendar.getTime();
        if (type == 0) {
            tempYear = calendar.get(Calendar.YEAR);
            tempMonth = calendar.get(Calendar.MONTH) + 1;
            tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {
            humiYear = calendar.get(Calendar.YEAR);
            humiMonth = calendar.get(Calendar.MONTH) + 1;
            humiDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    //后退一年
    private void stepYearBack(int type, int mYear, int mMonth, int mDay) {
        // Only the year is used by the year period, but month and day are kept, and 2024-02-29 is
        // clamped to 2023-02-28.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.YEAR, -1);
        calendar.getTime();
        if (type == 0) {
            tempYear = calendar.get(Calendar.YEAR);
            tempMonth = calendar.get(Calendar.MONTH) + 1;
            tempDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (type == 1) {
            humiYear = calendar.get(Calendar.YEAR);
            humiMonth = calendar.get(Calendar.MONTH) + 1;
            humiDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }


    /**
     * Asks for the whole year of the panel with type avg, building the month range by appending a
     * two-digit month to the year: 2024 gives 202401 to 202412.
     */
    private void requestMonthStats(int code) {
        String startMonth = "";
        String endMonth = "";
        if (code == 103) {
            startMonth = tempYear + "01";
            endMonth = tempYear + "12";
        } else if (code == 101) {
            startMonth = humiYear + "01";
            endMonth = humiYear + "12";
        }
        Logger2.log("" + startMonth);
        Logger2.log("" + endMonth);
        HashMap params=new HashMap();
        params.put("",""+code);
        // devId and meshId come from tempHumidityBean, which initData has set before any listener
        // exists.
        params.put("devId",tempHumidityBean.getDeviceBean().getDevId());
        params.put("",0);
        params.put("endMonth", endMonth);
        params.put("startMonth", startMonth);
        params.put("type", "avg");
        params.put("", tempHumidityBean.getDeviceBean().getMeshId());

        final int finalCode = code;
        // The callback keeps the code, so the reply is drawn on the chart of the panel that asked
        // for it.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.dp.rang.stat.month.list", "1.0", params, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.log(result);
                Gson gson = new Gson();
                // The reply is parsed into WsdHistoryMonthBean, its result is written back to JSON
                // and read again as a String-to-String map, turning whatever object Gson built for
                // result into the flat map drawChart expects.
                WsdHistoryMonthBean value = gson.fromJson(result, WsdHistoryMonthBean.class);
                Gson demo = new Gson();
                String json = demo.toJson((Object) value.getResult());
                Logger2.log(json);
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                HashMap<String, String> myMap = demo.fromJson(json, type);
                Logger2.log(myMap.size() + "");
                // Count 13 admits x positions 0 to 12, which covers the month keys ending in 01 to
                // 12.
                drawChart(13, finalCode, myMap);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failure only shows the message; the chart keeps its previous data.
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Asks for hourly values of the panel's selected day; the Date is built from the stored year,
     * month and day with the current time of day, then formatted into the date parameter.
     */
    private void requestHourStats(int code) {
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        if (code == 103) {
            calendar.set(tempYear, tempMonth - 1, tempDay);
            date = calendar.getTime();
        } else if (code == 101) {
            calendar.set(humiYear, humiMonth - 1, humiDay);
            date = calendar.getTime();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String nowDate = dateFormat.format(date);
        Logger2.log("" + nowDate);
        HashMap params=new HashMap();
        params.put("auto","1");
        params.put("date",nowDate);
        params.put("devId",tempHumidityBean.getDeviceBean().getDevId());
        params.put("",""+code);
        params.put("", tempHumidityBean.getDeviceBean().getDevId());
        params.put("number",1);
        final int finalCode = code;
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.dp.path.hour.list", "1.0", params, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.log(result);
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                // Unlike the day and month replies, this reply is read directly as a
                // String-to-String map without an outer bean.
                HashMap<String, String> myMap = new Gson().fromJson(result, type);
                Logger2.log(myMap.size() + "");
                // Count 255 is larger than the biggest two-digit suffix, 99, so every key
                // drawChart can parse is plotted.
                drawChart(255, finalCode, myMap);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }


    /**
     * Asks for daily values across the panel's selected month: given the 1-based month,
     * previousMonthStart and previousMonthEnd return that month's first and last day, so 2024 and
     * 2 give 1 February 00:00:00 and 29 February 23:59:59.
     */
    private void requestDayStats(int code) {
        Date date = null;
        Date date2 = null;
        if (code == 103) {
            date = previousMonthStart(tempYear, tempMonth);
            date2 = previousMonthEnd(tempYear, tempMonth);
        } else if (code == 101) {
            date = previousMonthStart(humiYear, humiMonth);
            date2 = previousMonthEnd(humiYear, humiMonth);
        }
        // Fallback width used when the formatted dates do not parse as numbers; the count then
        // becomes 32, covering positions 0 to 31.
        long diff=31;
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String startDay = dateFormat.format(date);
        String endDay = dateFormat.format(date2);
        Logger2.log("" + startDay);
        Logger2.log("" + endDay);

        // If both strings parse, their difference sets the chart width; a parse failure is caught
        // and printed and leaves diff at 31.
        try {
            long end = Long.parseLong(endDay);
            long start = Long.parseLong(startDay);
            diff=end-start;
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap params=new HashMap();
        params.put("startDay",startDay);
        params.put("endDay",endDay);
        params.put("",""+code);
        params.put("devId",tempHumidityBean.getDeviceBean().getDevId());
        params.put("",0);
        params.put("type","avg");
        params.put("", tempHumidityBean.getDeviceBean().getMeshId());
        params.put("number",1);
        final long finalDiff = diff;
        final int finalCode = code;
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.dp.rang.stat.day.list", "1.0", params, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.log(result);
                Gson gson = new Gson();
                WsdHistoryMonthBean value = gson.fromJson(result, WsdHistoryMonthBean.class);
                Gson demo = new Gson();
                String json = demo.toJson((Object) value.getResult());
                Logger2.log(json);
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                HashMap<String, String> myMap = demo.fromJson(json, type);
                Logger2.log(myMap.size() + "");
                // Adding one makes both ends inclusive: a difference of 28 gives count 29,
                // positions 0 to 28.
                drawChart((int) finalDiff +1, finalCode, myMap);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * 绘制图表
     */
    private void drawChart(int count, int code, HashMap<String, String> result) {
        // Turns the reply map into one line: the last two characters of each key give the x
        // position and its value the y. Only positions from 0 to count - 1 that have a value are
        // plotted, and gaps produce no point. Keys sharing the same last two digits collapse to
        // one point, the survivor depending on HashMap iteration order. A key shorter than two
        // characters, or a non-numeric suffix or value, throws.
        HashMap<Integer, Float> map = new HashMap<>();
        Set<String> keySet = result.keySet();
        for (String key : keySet) {
            // 取键的最后两位作为横坐标
            int end = Integer.parseInt(key.substring(key.length() - 2));
            float value = Float.parseFloat(result.get(key));
            map.put(end, value);
        }
        List<PointValue> mPointValues = new ArrayList<PointValue>();
        List<Line> lines = new ArrayList<Line>();

        // Walking 0 to count - 1 puts the points in ascending x order, which the map itself does
        // not have.
        for (int i = 0; i < count; i++) {
            Float aFloat = map.get(i);
            if (aFloat != null) {
                mPointValues.add(new PointValue(i, aFloat));
            }
        }

        Line line = new Line(mPointValues);
        line.setColor(getResources().getColor(R.color.public_theme_select_text));  //设置折线颜色
        line.setShape(pointShape);     //设置数据点形状
        line.setFilled(filled);    //点内部是否填充
        line.setSquare(false);
        line.setCubic(false);  //是否将线设置三次曲线
        line.setHasLabels(labelsEnabled);  //标签
        line.setHasPoints(pointsEnabled);   //设置点的有效性
        line.setHasLines(linesEnabled);      //是否画线
        line.setPointColor(getResources().getColor(R.color.public_colorAccent));  //点的颜色
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        // The styling flags are fields that nothing reassigns, so both axes and their names are
        // always shown with the current declarations.
        if (hasAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            if (hasAxisNames) {
                // Axis names follow the panel's period at the time the reply arrives, not the
                // period in force when it was requested.
                if (code == 103) {
                    //温度
                    switch (tempPeriod) {
                        case 0:
                            axisX.setName(getString(R.string.tuya_hour_2));
                            break;
                        case 1:
                            axisX.setName(getString(R.string.tuya_day));
                            break;
                        case 2:
                            axisX.setName(getString(R.string.tuya_month));
                            break;
                    }
                    axisY.setName(getString(R.string.tuya_temp));
                } else {
                    //湿度
                    switch (humiPeriod) {
                        case 0:
                            axisX.setName(getString(R.string.tuya_hour_2));
                            break;
                        case 1:
                            axisX.setName(getString(R.string.tuya_day));
                            break;
                        case 2:
                            axisX.setName(getString(R.string.tuya_month));
                            break;
                    }
                    axisY.setName(getString(R.string.tuya_hum));
                }

            }
            data.setAxisXBottom(axisX);  //x 轴
            data.setAxisYLeft(axisY);  //y 轴
        } else {
            data.setAxisXBottom((Axis) null);
            data.setAxisYLeft(null);
        }

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        // Code 103 draws on the temperature chart, any other code on the humidity chart; a max
        // zoom of 1 stops the user zooming in.
        if (code == 103) {
            chart.setLineChartData(data);
            chart.setMaxZoom(1.0F);
        } else {
            chart2.setLineChartData(data);
            chart2.setMaxZoom(1.0F);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Chart styling switches read only by drawChart.
     */
    private boolean hasAxes = true;//是否显示坐标轴
    private boolean hasAxisNames = true; //是否显示坐标轴名称
    private boolean pointsEnabled = true;//是否显示线上的图标
    private boolean linesEnabled = true; //点的链接线
    private ValueShape pointShape = ValueShape.CIRCLE; //图标
    private boolean filled = false;  //图标内部是否填充
    private boolean labelsEnabled = false; //节点数据

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }



    /**
     * Returns the first moment of the given 1-based month: setting the 0-based MONTH to month
     * lands on the 1st of the following month, one day back reaches the last day of the given
     * month, and day 1 moves to its start. Month 12 first rolls into January of the next year, so
     * 2024 and 12 give 1 December 2024; milliseconds keep their value from getInstance.
     */
    public static Date previousMonthStart(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        // Stepping back from the 1st of the following month reaches the right month whether it has
        // 28, 29, 30 or 31 days.
        cal.add(Calendar.DAY_OF_MONTH, -1);

        cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);

        return cal.getTime();
    }

    /**
     * Same steps as previousMonthStart with the clock at 23:59:59, returning the last day of the
     * given 1-based month, e.g. 2023 and 2 give 28 February. The result is captured before day 1
     * is set, so that later set does not change it.
     */
    public static Date previousMonthEnd(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDayOfMonth = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();

        return lastDayOfMonth;
    }



}
