/*
 * Shows three SOS arm time slots, each as a text row with an on/off checkbox, and keeps them in
 * step with the device's data point 111. onCreate fills armTimeList with three default slots,
 * binds the views, opens the device from the device_id extra, queries it and paints any cached
 * dps. Device updates arrive in onDpUpdate and pass through applyDpsData into armTimeList and
 * refreshViews. Tapping a row opens SosSetTimeActivity for that slot. Its result, like any
 * checkbox toggle, changes armTimeList and sends all three slots back as one hex payload through
 * publishArmTimes.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.activity;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosArmTime;
import cn.calvito.module.tuya.mvp.ui.common.util.SosArmTimeParser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SosTimeListActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private TextView time1;
    private TextView time2;
    private TextView time3;
    private AppCompatCheckBox cbTime1;
    private AppCompatCheckBox cbTime2;
    private AppCompatCheckBox cbTime3;
    public DeviceBean deviceBean;
    public ITuyaDevice tuyaDevice;

    /**
     * Holds three slots after onCreate, and entries are only replaced by index, so position i
     * drives timeViews[i], checkBoxes[i] and the i-th 13-byte block.
     */
    private List<SosArmTime> armTimeList;

    private String deviceId;

    private String[] weekNames;
    private List<TextView> timeViews = new ArrayList<>();
    private List<AppCompatCheckBox> checkBoxes = new ArrayList<>();
    /**
     * The row last tapped in onClick; onActivityResult writes the returned slot at this index, so
     * it must not change while SosSetTimeActivity is open.
     */
    private int selectedIndex;

    /**
     * Lists the names of days whose flag is above zero, each followed by a space, with a leading
     * newline so they show on a second line; [1,0,1,0,0,0,0] gives newline, weekNames[0], space,
     * weekNames[2], space, and all zeros give an empty string.
     */
    private String formatWeekDays(List<Integer> daysArray) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < daysArray.size(); i++) {
            if (daysArray.get(i) > 0) {
                stringBuffer.append(weekNames[i]).append(" ");
            }
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.insert(0, "\n");
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null when the intent has no device_id, which initData treats as an error; otherwise
     * it also caches deviceBean from the SDK data store, which onCreate checks for null before
     * reading its dps.
     */
    @Nullable
    private ITuyaDevice initDevice() {
        deviceId = getIntent().getStringExtra("device_id");
        if (deviceId == null) {
            return null;
        }
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        return TuyaHomeSdk.newDeviceInstance(deviceId);
    }

    // Fixed header followed by one 13-byte block per arm time slot
    private String buildArmTimeHex() {
        // Seven-byte header; the buffer has room for exactly three 13-byte blocks after it, one
        // per slot.
        byte[] header = HexUtil.hexStringToBytes("80010d020d030d");

        ByteBuffer byteBuffer = ByteBuffer.allocate(header.length + 39);
        byteBuffer.put(header);
        for (SosArmTime sosArmTime : armTimeList) {
            byte[] dataTmpArr = new byte[13];
            // Times are HH:MM strings, so characters 0-1 give the hour and index 3 onward gives
            // the minute; 07:30 becomes bytes 7 and 30.
            dataTmpArr[0] = Byte.parseByte(sosArmTime.getArmTime().substring(0, 2));
            dataTmpArr[1] = Byte.parseByte(sosArmTime.getArmTime().substring(3));
            dataTmpArr[2] = Byte.parseByte(sosArmTime.getDisarmTime().substring(0, 2));
            dataTmpArr[3] = Byte.parseByte(sosArmTime.getDisarmTime().substring(3));
            dataTmpArr[4] =(byte)(sosArmTime.isPower() ? 1 : 0) ;
            // Byte 5 stays zero; bytes 6 to 12 carry the seven day flags in weekList order.
            for (int j = 0; j < sosArmTime.getWeekList().size(); j++) {
                dataTmpArr[j + 6] = sosArmTime.getWeekList().get(j).byteValue();
            }

            byteBuffer.put(dataTmpArr);
        }
        String data = HexUtil.bytesToHexString(byteBuffer.array());
        return data;
    }

    /**
     * resetTimeViews restores the default text and detaches the checkbox listeners, so setChecked
     * here does not fire onCheckedChanged and republish. A null slot keeps the default text and
     * its box's old state. Listeners are reattached at the end.
     */
    private void refreshViews() {
        resetTimeViews();
        for (int i = 0; i < armTimeList.size(); i++) {
            SosArmTime sosArmTime = armTimeList.get(i);
            if (sosArmTime != null) {
                timeViews.get(i).setText(sosArmTime.getArmTime() + " - " + sosArmTime.getDisarmTime() + formatWeekDays(sosArmTime.getWeekList()));
                checkBoxes.get(i).setChecked(sosArmTime.isPower());
            }
        }
        cbTime1.setOnCheckedChangeListener(this);
        cbTime2.setOnCheckedChangeListener(this);
        cbTime3.setOnCheckedChangeListener(this);
    }


    /**
     * Sends all three slots as one hex string under key 111 in a JSON map; the outcome is only
     * logged, and armTimeList keeps the local change even on error.
     */
    private void publishArmTimes() {
        Map<String, Object> map = new HashMap<>();
        map.put("111", buildArmTimeHex());
        String s = new Gson().toJson(map);
        tuyaDevice.publishDps(s, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.log("alarm test settime" + error);
            }

            @Override
            public void onSuccess() {
                Logger2.log("alarm test settime ok");
            }
        });
    }

    /**
     * Must run after initView and after armTimeList is filled, because a dp update can reach
     * applyDpsData, which writes slots and repaints rows.
     */
    private void initData() {
        tuyaDevice = initDevice();
        if (tuyaDevice == null) {
            ToastUtils.show(R.string.tuya_device_error);
            finish();
            return;
        }
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(String devId) {
                Logger2.log("alarm test 设备名称变化\n" + devId);
            }

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                Logger2.log("alarm test 数据更新\n" + devId + " == " + dpStr);
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();

                // Every update goes to applyDpsData, which ignores maps without key 111.
                Map<String, Object> map = new Gson().fromJson(dpStr, type);
                applyDpsData(map);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Logger2.log("alarm test 网络状态监听\n" + devId + " == " + status);
            }

            @Override
            public void onRemoved(String devId) {
                Logger2.log("alarm test 设备被移除\n" + devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Logger2.log("alarm test 设备在线状态\n" + devId + " == " + online);
            }
        });

        // Ask the device for its current arm times
        Map<String, Object> map = new HashMap<>();
        // Any reply comes back as a dp update handled by onDpUpdate above; this call changes
        // nothing locally.
        map.put("111", "81");
        String s = new Gson().toJson(map);
        tuyaDevice.publishDps(s, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Logger2.log("alarm test time find" + error);
            }

            @Override
            public void onSuccess() {
                Logger2.log("alarm test time find ok");
            }
        });

    }

    /**
     * Views are added to the lists in slot order 1, 2, 3, and the index-based loop in refreshViews
     * relies on that order.
     */
    private void initView() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        time3 = findViewById(R.id.time3);
        cbTime1 = findViewById(R.id.cb_time1);
        cbTime2 = findViewById(R.id.cb_time2);
        cbTime3 = findViewById(R.id.cb_time3);

        cbTime1.setOnCheckedChangeListener(this);
        cbTime2.setOnCheckedChangeListener(this);
        cbTime3.setOnCheckedChangeListener(this);

        checkBoxes.add(cbTime1);
        checkBoxes.add(cbTime2);
        checkBoxes.add(cbTime3);

        timeViews.add(time1);
        timeViews.add(time2);
        timeViews.add(time3);

        time1.setOnClickListener(this);
        time2.setOnClickListener(this);
        time3.setOnClickListener(this);
    }

    /**
     * Also removes the checkbox listeners, and only refreshViews puts them back, so calling this
     * alone leaves toggles unsent.
     */
    public void resetTimeViews() {
        time1.setText("00:00 - 00:00");
        time2.setText("00:00 - 00:00");
        time3.setText("00:00 - 00:00");

        cbTime1.setOnCheckedChangeListener(null);
        cbTime2.setOnCheckedChangeListener(null);
        cbTime3.setOnCheckedChangeListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String dataStr = data.getStringExtra("data");
            Logger2.log(dataStr);
            if (dataStr.length() > 0) {
                SosArmTime sosArmTime = new Gson().fromJson(dataStr, SosArmTime.class);
                armTimeList.set(selectedIndex, sosArmTime);
                refreshViews();
                publishArmTimes();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_time1) {
            armTimeList.get(0).setPower(isChecked);
        } else if (id == R.id.cb_time2) {
            armTimeList.get(1).setPower(isChecked);
        } else if (id == R.id.cb_time3) {
            armTimeList.get(2).setPower(isChecked);
        }
        publishArmTimes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.time1) {
            selectedIndex = 0;
        } else if (id == R.id.time2) {
            selectedIndex = 1;
        } else if (id == R.id.time3) {
            selectedIndex = 2;
        }
        Intent intent = new Intent(getBaseContext(), SosSetTimeActivity.class);
        intent.putExtra("data", new Gson().toJson(armTimeList.get(selectedIndex)));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_act_time_list);
        weekNames = new String[]{getString(R.string.tuya_week_1),
                getString(R.string.tuya_week_2), getString(R.string.tuya_week_3),
                getString(R.string.tuya_week_4), getString(R.string.tuya_week_5),
                getString(R.string.tuya_week_6), getString(R.string.tuya_week_7)
        };
        armTimeList = new ArrayList<>();
        armTimeList.add(new SosArmTime());
        armTimeList.add(new SosArmTime());
        armTimeList.add(new SosArmTime());
        initView();
        initData();
        if (deviceBean != null) {
            applyDpsData(deviceBean.dps);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tuyaDevice != null) {
            tuyaDevice.onDestroy();
        }
    }

    /**
     * Returns early when key 111 is absent; otherwise the parsed slots are copied in by index, so
     * any slot the parser does not return keeps its old value.
     */
    private void applyDpsData(Map<String, Object> dps) {
        if (dps.get("111") == null) {
            return;
        }
        List<SosArmTime> sosArmTimeList = SosArmTimeParser.parse((String) dps.get("111"));
        for (int i = 0; i < sosArmTimeList.size(); i++) {
            armTimeList.set(i, sosArmTimeList.get(i));
        }
        refreshViews();
    }

}
