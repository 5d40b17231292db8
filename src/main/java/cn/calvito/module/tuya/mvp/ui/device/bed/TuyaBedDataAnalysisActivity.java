/*
 * Shows sleep data for one bed device, chosen by the "ID" intent extra and looked up in the
 * current family's device cache. initDate fills the date label, draws realtime values and wires
 * the side and date controls. loadCheckData then asks the cloud which days have records. Realtime
 * values come from the device's "132" data point, split into left and right halves, and
 * refreshBedData shows whichever half the side field selects. The list of recorded days marks
 * dates in the calendar dialog, and its last entry starts the first per-day report request through
 * loadDataForDate. EventBus device notifications either refresh the cached device or close the
 * screen.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeSyteNoBedBean;
import cn.calvito.module.tuya.bean.other.BedDataBean;
import cn.calvito.module.tuya.bean.other.DataCheckBean;
import cn.calvito.module.tuya.dialog.CalendarDialog;
import cn.calvito.module.tuya.mvp.ui.device.bed.block.BedDataBlock;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import logging.core.Logger2;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaBedDataAnalysisActivity extends TuyaNoMvpActivity {
    @BindView(R.id.rbtn_left)
    RadioButton rbtnLeft;
    @BindView(R.id.rbtn_right)
    RadioButton rbtnRight;
    @BindView(R.id.rg_bed_data_left_right)
    RadioGroup rgBedDataLeftRight;
    @BindView(R.id.tv_bed_data_xintiao)
    TextView tvBedDataXintiao;
    @BindView(R.id.tv_bed_data_huxi)
    TextView tvBedDataHuxi;
    @BindView(R.id.tv_bed_data_fansheng)
    TextView tvBedDataFansheng;
    @BindView(R.id.tv_bed_data_dahan)
    TextView tvBedDataDahan;
    @BindView(R.id.tv_bed_data_renyuan)
    TextView tvBedDataRenyuan;
    @BindView(R.id.tv_bed_data_shuimian)
    TextView tvBedDataShuimian;
    @BindView(R.id.tv_bed_data_date)
    TextView tvBedDataDate;
    @BindView(R.id.ll_bed_data_date)
    LinearLayout llBedDataDate;
    @BindView(R.id.rbtn_bed_1)
    RadioButton rbtnBed1;
    @BindView(R.id.rbtn_bed_2)
    RadioButton rbtnBed2;
    @BindView(R.id.rbtn_bed_3)
    RadioButton rbtnBed3;
    @BindView(R.id.rbtn_bed_4)
    RadioButton rbtnBed4;
    @BindView(R.id.rbtn_bed_5)
    RadioButton rbtnBed5;
    @BindView(R.id.rbtn_bed_6)
    RadioButton rbtnBed6;

    /**
     * Device shown by this screen. It is set in initData and replaced when an EventBus update
     * carries the same device id. Every request and every realtime parse reads its id or data
     * points from here.
     */
    private LeSyteNoBedBean bedDevice;

    /**
     * Written by the side radio group listener; any value other than 1 makes refreshBedData show
     * the right half.
     */
    private int side = 1;// 1: left, 2: right

    /**
     * Stay null until loadRealtimeData parses a valid payload; refreshBedData shows the zero
     * placeholders while the selected one is null.
     */
    private BedDataBlock leftData;
    private BedDataBlock rightData;
    /**
     * Created on the first tap of the date row and then reused, so its marked dates are cleared
     * and rebuilt before every show.
     */
    private CalendarDialog datePicker;
    /**
     * Last bean of the most recent check response; its date drives the automatic first report
     * request.
     */
    private DataCheckBean lastCheckData;


    /**
     * Days reported by the data-check request. The list is replaced as a whole on each successful
     * response and read by updateDatePicker when the calendar opens. It stays empty until that
     * response arrives, so an earlier tap marks no dates.
     */
    private List<DataCheckBean> dataCheckList=new ArrayList<>();

    /**
     * Requests the days with records between epoch 0 and now. The response is parsed as a JSON
     * array of strings, and each string is itself a JSON DataCheckBean, so a payload of two quoted
     * objects yields two beans. The last bean in response order has its yyyy-MM-dd date parsed to
     * midnight in the device's default time zone, and that value is passed to loadDataForDate. An
     * empty list skips this step, and a date that fails to parse is only printed.
     */
    private void loadCheckData() {
        Map<String,Object> params = new HashMap<>();
        params.put("devId",bedDevice.getDeviceBean().getDevId());
        params.put("startDate",0L);
        params.put("endDate",System.currentTimeMillis());
        List<DataCheckBean> dataCheckList=new ArrayList<>();
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.third.data.check", "2.0", params, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger2.debug("checkData:"+result);

                Type type=new TypeToken<List<String>>(){}.getType();
                List<String> strings=new Gson().fromJson(result,type);
                // The outer-class qualifier targets the field that updateDatePicker reads.
                TuyaBedDataAnalysisActivity.this.dataCheckList=new ArrayList<>();
                for (String string : strings) {
                    DataCheckBean dataCheckBean=new Gson().fromJson(string, DataCheckBean.class);
                    TuyaBedDataAnalysisActivity.this.dataCheckList.add(dataCheckBean);
                }
                Logger2.debug("size:"+TuyaBedDataAnalysisActivity.this.dataCheckList.size());
                if (TuyaBedDataAnalysisActivity.this.dataCheckList.size()>0) {
                    lastCheckData = TuyaBedDataAnalysisActivity.this.dataCheckList.get(TuyaBedDataAnalysisActivity.this.dataCheckList.size() - 1);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(lastCheckData.getDataDate());
                        Logger2.debug("\u81ea\u52a8\u83b7\u53d6\u65f6\u95f4\uff1a"+lastCheckData.getDataDate());
                        loadDataForDate(date.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Reads the realtime payload stored under data point "132". It must be exactly 28 characters:
     * the first 14 describe the left side and the last 14 the right, and BedDataBlock parses each
     * half. A missing, empty or wrong-length value shows a hint dialog and returns before any
     * parsing. leftData and rightData then keep their earlier values, so the screen is not
     * redrawn.
     */
    private void loadRealtimeData() {
        Map<String, Object> dps = bedDevice.getDeviceBean().getDps();
        String bedData = (String) dps.get("132");
        Logger2.debug("\u5b9e\u65f6\u6570\u636e:"+bedData);
        if (bedData == null||TextUtils.isEmpty(bedData)||bedData.length()!=28) {
            showHintDialog("\u63d0\u793a", "\u5b9e\u65f6\u6570\u636e\u5f02\u5e38", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            return;
        }
        String leftBlockStr = bedData.substring(0, 0 + 14);
        String rightBlockStr = bedData.substring(14, 14 + 14);

        leftData = BedDataBlock.parse(leftBlockStr);
        rightData = BedDataBlock.parse(rightBlockStr);
        refreshBedData();
    }

    /**
     * Shows the half chosen by side, or zero placeholders when that half has not been parsed.
     * Called after each realtime parse and each side change.
     */
    private void refreshBedData() {
        if (side == 1) {
            if (leftData != null) {
                showBedData(leftData);
            }else {
                showEmptyData();
            }
        } else {
            if (rightData != null) {
                showBedData(rightData);
            }else {
                showEmptyData();
            }
        }
    }

    /**
     * The four counters read 0, and the presence and sleep labels get a fixed placeholder text.
     */
    private void showEmptyData() {
        tvBedDataXintiao.setText("0");
        tvBedDataHuxi.setText("0");
        tvBedDataFansheng.setText("0");
        tvBedDataDahan.setText("0");
        tvBedDataRenyuan.setText("\u672a\u83b7\u53d6");
        tvBedDataShuimian.setText("\u672a\u83b7\u53d6");
    }

    /**
     * Currently displayed date, with a 1-based month (Calendar.MONTH + 1). initDate sets it to
     * today, and each accepted calendar selection replaces it.
     */
    int year;
    int month;
    int dayOfMonth;
    /**
     * Sets the date label to today, draws realtime values, then installs the side and date
     * listeners. bedDevice must already be set, because reloadData reads it.
     */
    private void initDate() {
        Calendar calendar=Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH)+1;
        dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
        tvBedDataDate.setText(year+"\u5e74"+month+"\u6708"+dayOfMonth+"\u65e5");

        reloadData();

        // Any checked id other than the left button selects side 2, and the shown values switch at
        // once.
        rgBedDataLeftRight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_left) {
                    side = 1;
                } else {
                    side = 2;
                }
                refreshBedData();
            }
        });
        llBedDataDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePicker == null) {
                    datePicker = new CalendarDialog(TuyaBedDataAnalysisActivity.this);
                }
                // Rebuilds the marks from the current check list before each show, because a later
                // response can replace that list.
                updateDatePicker();
                datePicker.setOnDateSelectListener(new CalendarDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(int year, int month, int day) {
                        // parseDate reads this as midnight in GMT+8. If that instant is later than
                        // now, the day is refused with a toast and the label, stored date and
                        // report stay unchanged.
                        Date selectDate = parseDate(year+"-"+String.format("%02d",month)+"-"+String.format("%02d",day)+" 00:00:00",null);

                        Date now=new Date();
                        if(now.getTime()<selectDate.getTime()){
                            ToastUtils.show("\u65e0\u6570\u636e");
                            return;
                        }
                        tvBedDataDate.setText(year + "\u5e74" + month + "\u6708" + day + "\u65e5");
                        TuyaBedDataAnalysisActivity.this.year=year;
                        TuyaBedDataAnalysisActivity.this.month=month;
                        TuyaBedDataAnalysisActivity.this.dayOfMonth=day;
                        // Re-parses the same day in the default time zone, so the request
                        // timestamp is local midnight. Zero padding always yields an eight-digit
                        // yyyyMMdd string; for example, year 7, month 3, day 9 becomes "00070309".
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                        Date date = null;
                        try {
                            date = simpleDateFormat.parse(String.format("%04d",year)+String.format("%02d",month)+String.format("%02d",day));
                            loadDataForDate(date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onMonthChanged(int year, int month) {

                    }
                });
                datePicker.show();
            }
        });
    }

    /**
     * Clears existing marks, groups the check dates by year and month, and adds one mark set per
     * month. Dates that do not split into exactly three dash-separated parts are skipped. For
     * example, two entries in one month with days 07 and 09 give one key (year digits then month
     * digits) mapped to [07, 09], and a repeated day is added only once.
     */
    private void updateDatePicker() {
        if(datePicker!=null){
            datePicker.clearSchemeDates();
            // group the days that have data by year+month key
            HashMap<String, List<String>> dataCheckMap=new HashMap<>();
            for (DataCheckBean data : dataCheckList) {
                String dataDate = data.getDataDate();
                if(dataDate!=null){
                    String[] splitDate=dataDate.split("-");
                    if (splitDate.length==3) {
                        String dataMonthKey=splitDate[0]+splitDate[1];
                        List<String> values = dataCheckMap.get(dataMonthKey);
                        if(values==null){
                            values=new ArrayList<>();
                        }
                        if(!values.contains(splitDate[2])){
                            values.add(splitDate[2]);
                        }
                        dataCheckMap.put(dataMonthKey,values);
                    }
                }
            }

            Set<String> strings = dataCheckMap.keySet();
            // mark the dates that have data
            for (String key : strings) {
                // Relies on a four-digit year and two-digit month in the key, as yyyy-MM-dd dates
                // produce.
                String year=key.substring(0,4);
                String month=key.substring(4,6);
                List<String> item=dataCheckMap.get(key);
                if(item!=null){
                    // Day strings are passed as they appear in the dates, for example "07".
                    datePicker.addSchemeDates(Integer.parseInt(year),Integer.parseInt(month),item);
                }
            }
        }
    }

    /**
     * Rereads only the realtime data point; per-day reports are not requested here.
     */
    private void reloadData() {
        loadRealtimeData();
    }

    /**
     * EventBus event notification
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage event) {
        Logger2.debug("[eventLeDataNotify]" + event.getWhat());
        // A what value of 2 with a device payload whose id matches bedDevice replaces the cached
        // device and rereads its realtime data. A value of 3 for a matching device closes the
        // screen. Notifications for other devices are ignored, and delivery on the main thread
        // lets the views be updated directly.
        if (event.getWhat() == 2) {
            if (event.getDataType().equals(DataType.Device) && event.getTarget() != null) {
                Object target = event.getTarget();
                if (target instanceof LeSyteNoBedBean) {
                    if (((LeSyteNoBedBean) target).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                        bedDevice = (LeSyteNoBedBean) event.getTarget();
                        reloadData();
                    }
                }
            }
        } else if (event.getWhat() == 3) {
            Object target = event.getTarget();
            if (target instanceof LeTuyaBaseDevice) {
                if (((LeTuyaBaseDevice) target).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getTopBarTitle() {
        return "\u7761\u7720\u5206\u6790";
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return false;
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return null;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_smart_bed_data_analysis, null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * Looks up the "ID" extra in the current family's device data. A missing entry, or one that is
     * not a LeSyteNoBedBean, finishes the screen. For a bed, the date and realtime setup runs
     * first, an offline device gets a hint dialog, and then the data-check request starts.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getPublicIvDirTop().setVisibility(View.GONE);
        setActionTintColor(0xFFFFFFFF);
        setBackgroundResource(R.drawable.ic_bed_normal_bg);
        String id = getIntent().getStringExtra("ID");

        LeDevice device23Cache = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(id);
        if (device23Cache == null) {
            finish();
            return;
        }
        if (device23Cache instanceof LeSyteNoBedBean) {
            bedDevice = (LeSyteNoBedBean) device23Cache;
            Map<String, Object> dps = new HashMap<>();
            // initDate reads bedDevice, so the assignment above must come first.
            initDate();

            if (!bedDevice.getDeviceBean().getIsOnline()) {
                showDeviceOfflineHintDialog(bedDevice);
            }
            loadCheckData();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the matching binder class in this package.
        ButterKnife.bind(this);
    }

    /**
     * Requests the report for one day. dataDate is sent in seconds, so local-midnight millis are
     * divided by 1000; for example, 1700000000000 becomes 1700000000. type and pos are fixed at 0.
     * The JSON result is parsed into a BedDataBean and passed to showReport, and errors only show
     * the message as a toast.
     */
    private void loadDataForDate(long dateTime) {
        Map<String,Object> params = new HashMap<>();
        params.put("devId",bedDevice.getDeviceBean().getDevId());
        params.put("dataDate",dateTime/1000L);
        params.put("type",0);
        params.put("pos",0);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.third.data.get", "3.0", params, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BedDataBean bedDataBean = new Gson().fromJson(result, BedDataBean.class);
                Logger2.debug("getData:"+bedDataBean.toString());
                showReport(bedDataBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    private void showReport(BedDataBean bedDataBean) {
        List<BedDataBean.ReportBean> report = bedDataBean.getReport();
        Logger2.debug("getAnalysisDayData\u6570\u636e\u5757:" + report.size());

        int allBedDuration = report.size();

        HashMap<Integer, Integer> records = new HashMap<>();
        HashMap<Integer, Float> recordsDuration = new HashMap<>();
        float allBed = 0;


        for (BedDataBean.ReportBean item : report) {
            int duration = item.getDuration();
            long wake = item.getWake();
            int bedDuration = duration;

            long outOfBedDuration = item.getOutOfBedDuration();
            allBed = bedDuration - outOfBedDuration;

            long avgHeartRate = item.getAvgHeartRate();
            long avgBreathRate = item.getAvgBreathRate();
        }


    }

    /**
     * Parses with a Chinese locale in GMT+8 and uses yyyy-MM-dd HH:mm:ss when formatType is null
     * or empty. A parse failure is logged and null is returned instead of an exception.
     */
    public static Date parseDate(String inputDate, String formatType) {
        final String format;
        if (formatType == null || formatType.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        } else {
            format = formatType;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = dateFormat.parse(inputDate);
        } catch (Exception e) {
            Logger2.error(String.valueOf(e));
        }
        return date;
    }

    /**
     * Shows the realtime values of one side of the bed.
     *
     * @param leftData realtime data block of the selected side
     */
    private void showBedData(BedDataBlock leftData) {
        tvBedDataXintiao.setText(leftData.getHeartRate() + "");
        tvBedDataHuxi.setText(leftData.getBreathRate() + "");
        tvBedDataFansheng.setText(leftData.getTurnOverCount() + "");
        tvBedDataDahan.setText(leftData.getSnoreCount() + "");
        tvBedDataRenyuan.setText(getPresenceText(leftData.getPresence()));
        // A sleep state of 1 gets one label, and every other value gets the other.
        tvBedDataShuimian.setText(leftData.getSleepState() == 1 ? "\u6e05\u9192" : "\u7761\u7740");
    }

    /**
     * Maps a presence code to the tuya_bed_renyuan string array by index. A code at or beyond the
     * array length gets a fixed fallback text.
     */
    private String getPresenceText(int type) {
        String[] strings = getResources().getStringArray(R.array.tuya_bed_renyuan);
        String text;
        if (type < strings.length) {
            text = strings[type];
        } else {
            text = "\u5f02\u5e38\u6570\u636e";
        }
        return text;
    }


}
