/*
 * Drives an infrared air-conditioner remote: it keeps power, mode, temperature and wind-speed
 * state, and turns each user change into a learned key name such as "M0_T24_S1" (or a shorter
 * fallback) before sending it. initView wires the buttons. onKeysLoaded picks either the
 * structured panel or a plain grid of every learned key, and for remotes whose getIsSpAir is false
 * it derives the temperature range from key names. Each accepted command writes the state into the
 * device's dps entries 101–104 and, unless dirty is set, reports them through the Tuya request
 * API. loadRemoteCodes restores that state from the dps, and onDetach saves it into the remote
 * code record.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirConditionerFragment extends BaseInfraredFragment {
    /**
     * 状态存储对象
     */
    private int temperature = 24;// 温度
    /**
     * Index into windSpeedNames; updateUi reads windSpeedNames[windSpeed], so the value must stay
     * below that array's length.
     */
    private int windSpeed = 0; // 风速
    /**
     * Index into modeNames, with the same bound as windSpeed; it is also the number written after
     * "M" in key names.
     */
    private int mode = 0;      // 模式
    private boolean powerOn = false;

    private String[] windSpeedNames;
    private String[] modeNames;
    private GridView sceneGridView;

    private TextView tempText;
    private TextView windSpeedText;
    private TextView tempAddButton;
    private TextView tempReduceButton;
    private TextView modeText;
    private TextView tempUnitText;
    private LinearLayout powerButton;

    /**
     * Five shared slot views that either bindWindSpeedKeys or bindModeKeys fills; whichever ran
     * last owns their text and click listeners.
     */
    private int[] otherKeyIds = new int[]{R.id.tv_air_other1,R.id.tv_air_other2,R.id.tv_air_other3,R.id.tv_air_other4,R.id.tv_air_other5};
    private List<TextView> otherKeyViews = new ArrayList<>();

    /**
     * After onKeysLoaded, exactly one of normalLayout and otherKeysGrid is visible.
     */
    private LinearLayout normalLayout;
    private GridView   otherKeysGrid;
    @Override
    protected void initView() {
        windSpeedNames = getResources().getStringArray(R.array.tuya_air_wind_speed);
        modeNames = getResources().getStringArray(R.array.tuya_air_mode);

        normalLayout=rootView.findViewById(R.id.ll_air_normal);
        otherKeysGrid=rootView.findViewById(R.id.gv_other);

        sceneGridView = rootView.findViewById(R.id.gv_air_scene);
        tempText = (TextView) rootView.findViewById(R.id.tv_temp);
        tempUnitText =  rootView.findViewById(R.id.oc);
        tempAddButton = (TextView) rootView.findViewById(R.id.tv_temp_add);
        tempReduceButton = (TextView) rootView.findViewById(R.id.tv_temp_reduce);
        windSpeedText = (TextView) rootView.findViewById(R.id.tv_wind_speed);
        modeText = (TextView) rootView.findViewById(R.id.tv_air_mode);
        powerButton = (LinearLayout) rootView.findViewById(R.id.power);

        // Slots are added in otherKeyIds order, so slot i lines up with names[i] in the bind
        // methods.
        for(int i :otherKeyIds){
            otherKeyViews.add((TextView) rootView.findViewById(i));
        }

        rootView.findViewById(R.id.btn_tv_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindWindSpeedKeys();
            }
        });
        rootView.findViewById(R.id.btn_tv_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindModeKeys();
            }
        });


        tempAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clamped to maxTemp: at 30 with maxTemp 30 the lookup still runs for 30, so the
                // press resends the current temperature rather than doing nothing.
                int newTemp = temperature + 1;

                if (newTemp > maxTemp) {
                    newTemp = maxTemp;
                }

                String commandKey = findCommandKey(mode, newTemp, windSpeed, 1);
                if (commandKey == null) {
                    // 找不到对应的模式+温度的组合
                    ToastHelper.showToastResId(R.string.tuya_air_not_control_temp_in_state);
                    return;
                }

                // State only changes after a key is found, so a failed lookup leaves temperature,
                // mode and speed untouched.
                temperature = newTemp;
                sendCommand(commandKey);

                updateUi();
            }
        });

        tempReduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newTemp = temperature - 1;
                if (newTemp < minTemp) {
                    newTemp = minTemp;
                }

                String commandKey = findCommandKey(mode, newTemp, windSpeed, 1);
                if (commandKey == null) {
                    // 找不到对应的模式+温度的组合
                    ToastHelper.showToastResId(R.string.tuya_air_not_control_temp_in_state);
                    return;
                }

                temperature = newTemp;
                sendCommand(commandKey);

                updateUi();
            }
        });

        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The power button sends the fixed keys "power_on" and "power_off" directly,
                // without findCommandKey.
                powerOn = !powerOn;
                if (powerOn) {
                    sendKey("power_on");
                } else {
                    sendKey("power_off");
                }
                updateUi();
                // Unlike sendCommand, this path reports status even while dirty is set.
                if (device!=null ){
                    if(device.getDeviceBean()!=null ){
                        device.getDeviceBean().getDps().put("101", powerOn);
                        device.getDeviceBean().getDps().put("102", "" + mode);
                        device.getDeviceBean().getDps().put("103", temperature);
                        device.getDeviceBean().getDps().put("104", "" + windSpeed);
                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(device.getDeviceId(),device);
                        reportStatus();
                    }
                }else {
                    ToastUtils.show("error");
                }
            }
        });

        // default bind
        bindWindSpeedKeys();
    }

    @Override
    int getLayoutResId() {
        return R.layout.tuya_activity_infrared_air;
    }

    /**
     * Slot i becomes wind speed i; a click looks up a key with the current mode and temperature
     * (which=2). The listener captures the final copy index, not the loop variable.
     */
    private void bindWindSpeedKeys() {// 绑定 具体的红外  指令
        for(int i=0;i<otherKeyViews.size();i++){
            final TextView tv=otherKeyViews.get(i);
            if(i>=windSpeedNames.length){
                tv.setVisibility(View.GONE);
            }else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(windSpeedNames[i]);
                final int index=i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String commandKey = findCommandKey(mode, temperature, index, 2);

                        if (commandKey == null) {
                            // 找不到对应的组合
                            ToastHelper.showToastResId(R.string.tuya_air_no_control_wind_speed_in_state);
                            return;
                        }

                        windSpeed = index;
                        sendCommand(commandKey);
                        updateUi();
                    }
                });
            }
        }
    }

    /**
     * Slot i becomes mode i (which=0). findCommandKey may itself reset windSpeed to 0 or 1 while
     * searching fallbacks for this mode.
     */
    private void bindModeKeys() {// 绑定 具体的红外  指令
        for(int i=0;i<otherKeyViews.size();i++){
            final TextView tv=otherKeyViews.get(i);
            if(i>=modeNames.length){
                tv.setVisibility(View.GONE);
            }else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(modeNames[i]);
                final int index=i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String commandKey = findCommandKey(index, temperature, windSpeed, 0);

                        if (commandKey == null) {
                            // 找不到对应的组合
                            ToastHelper.showToastResId(R.string.tuya_air_not_control_mode_in_state);
                            return;
                        }

                        mode = index;
                        sendCommand(commandKey);
                        updateUi();

                    }
                });
            }
        }
    }


    @Override
    public void markDirty() {
        // dirty makes onKeysLoaded reset state, makes sendCommand skip reporting and makes
        // loadRemoteCodes skip restoring from dps.
        dirty = true;
        sceneGridView.setVisibility(View.GONE);
        rootView.findViewById(R.id.v_air_pair).setVisibility(View.VISIBLE);
    }

    /**
     * Default 16–30 range; it is recomputed from key names in onKeysLoaded when getIsSpAir is
     * false.
     */
    private int minTemp = 16;
    private int maxTemp = 30;
    @Override
    public void onKeysLoaded() {
        if (dirty) {
            // 重新学习了，清空状态
            resetState();
        } else {
            // 没有修改过，看之前学习的码上面有没有问题
            RemoteCodeBean currentRemoteCode = RemoteCodeManager.getInstance().getByDevId((String) device.getDeviceId());
            // With no stored record for this device, a new one is built from the device id,
            // product id and remoteCode.
            if (currentRemoteCode == null) {
                currentRemoteCode = new RemoteCodeBean();
                currentRemoteCode.setDevId((String) device.getDeviceId());
                currentRemoteCode.setRemoteType(device.getDeviceBean().getProductId());
                currentRemoteCode.setRemoteCode(remoteCode);
            }
            remoteCodeBean = currentRemoteCode;
            // 添加这些码
            currentRemoteCode.addAllCode(compressPulses);
            currentRemoteCode.setIsSpAir();

            if(!currentRemoteCode.getIsSpAir()){
                // Starting inverted (min 30, max 16) lets the first parsed temperature replace
                // both bounds. If no key contains "_T" the range stays inverted: with temperature
                // 24, min 30 raises it to 30, then max 16 lowers it to 16.
                minTemp=30;
                maxTemp=16;
                // 处理温度指令
                for(String key:compressPulses.keySet()) {
                    if(key.contains("_T")){ // 关键词
                        int start=key.indexOf("_T");// 获取关键词下标
                        // Expects two digits right after "_T": for "M0_T24_S1", start is 2 and
                        // substring(4, 6) gives "24".
                        String s=key.substring(start+2,start+4);//TODO:这里不知道温度取前两位 后两位
                        int tem=Integer.parseInt(s);
                        if(tem<minTemp){
                            minTemp=tem;//找到当前 温度的 最低值
                        }
                        if(tem>maxTemp){
                            maxTemp=tem;//找到当前 温度的 最高值
                        }
                    }

                }
                logging.core.Logger2.log("该空调最高:"+maxTemp+"_最低温度"+minTemp);
                // Clamps the current temperature into the derived range before it is shown.
                if(minTemp>temperature){
                    temperature=minTemp;
                }
                if(maxTemp<temperature){
                    temperature=maxTemp;
                }
                updateUi();
            }


            // The record is saved whether it was found or newly built.
            RemoteCodeManager.getInstance().saveRemoteCode(currentRemoteCode);
        }
        // The structured panel is used only when at least one of the mode-0, 24-degree keys for
        // speeds 0–3 exists; otherwise every learned key name is listed in the grid.
        if(!hasKey("M0_T24_S0") &&!hasKey("M0_T24_S1")&&!hasKey("M0_T24_S2")&&!hasKey("M0_T24_S3")){// 找空调指令
            normalLayout.setVisibility(View.GONE);
            otherKeysGrid.setVisibility(View.VISIBLE);

            List<String> keys=new ArrayList<>(compressPulses.keySet());
            // Grid order follows the iteration order of compressPulses' key set.
            otherKeysGrid.setAdapter(new OtherKeyAdapter(activity,keys));
        }else {
            normalLayout.setVisibility(View.VISIBLE);
            otherKeysGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the defaults: 24 degrees, mode 0, speed 0, power off.
     */
    public void resetState() {
        // 清空状态
        temperature = 24;
        windSpeed = 0;
        mode = 0;
        powerOn = false;
        updateUi();
    }

    private void updateUi() {
        // Temperature and its unit are shown only while powered on; otherwise tempText shows the
        // tuya_cloes_1 string.
        if (powerOn) {
            tempText.setText("" + (int) (temperature));
            tempUnitText.setVisibility(View.VISIBLE);
        } else {
            tempText.setText(getString(R.string.tuya_cloes_1));
            tempUnitText.setVisibility(View.GONE);
        }
        windSpeedText.setText(windSpeedNames[windSpeed]);
        modeText.setText(modeNames[mode]);
    }

    /* 需要调用super */
    @Override
    public void onDetach() {
        // super.onDetach runs first, then mode, temperature and speed are stored as strings on the
        // remote code record and saved.
        super.onDetach();
        // 保存状态
        if (remoteCodeBean != null) {
            remoteCodeBean.setStateMode("" + mode);
            remoteCodeBean.setStateTemp("" + temperature);
            remoteCodeBean.setStateSpeed("" + windSpeed);
            RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
        }
    }

    private void sendCommand(String commandKey) {
        // 有指令码
        powerOn = true;// 开启
        sendKey(commandKey);
        if (device!=null ){
            if(device.getDeviceBean()!=null ){
                device.getDeviceBean().getDps().put("101", powerOn);
                device.getDeviceBean().getDps().put("102", "" + mode);
                device.getDeviceBean().getDps().put("103", temperature);
                device.getDeviceBean().getDps().put("104", "" + windSpeed);
                // The device is put back into the current family's device data so later reads
                // there see the updated dps.
                FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(device.getDeviceId(),device);
                if(!dirty) {
                    reportStatus();
                }
            }
        }
    }

    // 上报当前空调状态
    private void reportStatus() {
        // Value types matter: 101 is a Boolean, 102 and 104 are numeric strings, and 103 is an
        // Integer. loadRemoteCodes casts them back with exactly these types.
        if (device != null && device.getDeviceBean() != null) {
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> dps = new HashMap<>();
            params.put("devId", device.getDeviceBean().getDevId());
            dps.put("101", powerOn);
            dps.put("102", "" + mode);
            dps.put("103", temperature);
            dps.put("104", "" + windSpeed);
            // lastDps is cleared and refilled with the same values as the request, so it
            // always mirrors the last report attempt, whether or not that attempt succeeded.
            lastDps.clear();
            lastDps.put("101", powerOn);
            lastDps.put("102", "" + mode);
            lastDps.put("103", temperature);
            lastDps.put("104", "" + windSpeed);
            // The dps map is sent as one JSON string, not as a nested map.
            params.put("dps", new Gson().toJson(dps));
            // Report time in whole seconds since the epoch.
            params.put("dpsTime", "" + System.currentTimeMillis() / 1000L);
            params.put("gwId", device.getDeviceBean().getMeshId());
            // Calls the "tuya.m.device.dp.report" API, version 1.0, with a String result. Success
            // is only logged and failure only toasted; local state is not rolled back either way.
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.dp.report", "1.0", params, String.class,
                    new ITuyaDataCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            logging.core.Logger2.log(result);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    });
        }
    }




    @Override
    public void loadRemoteCodes(LeTuyaBaseDevice device, String remoteId, String remoteType, String remoteCode) {
        // The superclass loads the codes first; the state is restored only when not dirty and a
        // device bean exists.
        super.loadRemoteCodes(device, remoteId, remoteType, remoteCode);
        if(dirty || device==null || device.getDeviceBean()==null ){
            return;
        }
        // Fields are read in order inside one try, so a bad value stops the rest: if 102 held
        // "abc", power would be restored but mode, temperature and speed would keep their values.
        // updateUi runs either way.
        try {
            Map<String, Object> dps = device.getDeviceBean().getDps();
            if (dps.containsKey("101")) {
                powerOn= (Boolean) dps.get("101");
            }
            if (dps.containsKey("102")) {
               mode=Integer.parseInt( (String) dps.get("102"));
            }
            if (dps.containsKey("103")) {
                // The unboxing cast needs the stored value to be an Integer, matching what
                // reportStatus and sendCommand write.
                temperature= (int) dps.get("103");
            }
            if (dps.containsKey("104")) {
                windSpeed=Integer.parseInt((String) dps.get("104"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        updateUi();
    }

    /**
     * Backs the fallback grid: each item shows keyNames' label for a raw key name, and a click
     * sends that key name unchanged.
     */
    class OtherKeyAdapter extends CommonListAdapter<String> {

        public OtherKeyAdapter(Context context, List<String> datas) {
            super(context, datas, R.layout.tuya_item_remote_other);
        }

        @Override
        public void convert(ViewHolder2 holder, final String keyName) {

            holder.findTextView(R.id.tuya_tv_remote_key_name).setText(keyNames.get(keyName));
            holder.findTextView(R.id.tuya_tv_remote_key_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendKey(keyName);
                }
            });
        }
    }


    /**
     * Tries key names from most to least specific for the given state; which picks the setting
     * being changed: 0 mode, 1 temperature, 2 wind speed. Example, which=2 with mode 2, 26
     * degrees, speed 1: "M2_T26_S1", then "M2_S1", else null.
     */
    private String findCommandKey(int mode, int temperature, int windSpeed, int which) {
        logging.core.Logger2.log("模式："+mode+"_temp:"+temperature+"_speed:"+windSpeed+"_which:"+which);

        String commandKey = null;

        switch (which) { //调节什么
            case 0: {
                // 模式改变，其他不变
                commandKey = "M" + mode + "_T" + temperature + "_S" + windSpeed;
                if (!hasKey(commandKey)) {
                    commandKey = "M" + mode + "_S" + windSpeed;
                    if (!hasKey(commandKey)) {
                        commandKey = "M" + mode + "_T" + temperature;
                        if (!hasKey(commandKey)) {
                            // 尝试一个默认的
                            commandKey = "M" + mode + "_S0";
                            if (!hasKey(commandKey)) {
                                commandKey = "M" + mode + "_S1";
                                if (!hasKey(commandKey)) {
                                    return null;
                                } else {
                                    // Writes the field this.windSpeed, not the parameter, and does
                                    // so before the caller commits the new mode, so a successful
                                    // fallback also changes the stored speed.
                                    this.windSpeed = 1;
                                }
                            } else {
                                this.windSpeed = 0;
                            }
                        }
                    }
                }
            }
            break;
            case 1: {
                // 温度改变，其他不变
                commandKey = "M" + mode + "_T" + temperature + "_S" + windSpeed;
                if (!hasKey(commandKey)) {
                    // A temperature change falls back to a key without a speed part, but never to
                    // one without a temperature.
                    commandKey = "M" + mode + "_T" + temperature;
                    if (!hasKey(commandKey)) {
                        return null;
                    }
                }
            }
            break;
            case 2: {
                // 风速改变，其他不变
                commandKey = "M" + mode + "_T" + temperature + "_S" + windSpeed;
                if (!hasKey(commandKey)) {
                    commandKey = "M" + mode + "_S" + windSpeed;
                    if (!hasKey(commandKey)) {
                        return null;
                    }
                }
            }
            break;
        }
        // A which value outside 0–2 matches no case, so commandKey stays null and null is
        // returned.
        return commandKey;
    }
}
