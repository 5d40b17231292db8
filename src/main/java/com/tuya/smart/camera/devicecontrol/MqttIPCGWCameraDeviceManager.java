package com.tuya.smart.camera.devicecontrol;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.base.model.BaseStationModel;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.camera.devicecontrol.mode.StationStorageMode;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * A camera station's (base station's, NVR's) data points, for its station models: the alert siren
 * (`siren_switch`), the station's memory card (`sd_status`, `sd_storge` "total|used|free",
 * `sd_format`, `format_status` percent, `sd_umount`) and where it stores recordings
 * (`storage_type`, `storage_setting`). A request reads its data point back from the station; each
 * report comes back to the model that owns this manager (tagged with its identity hash) on the
 * main thread, a failed write as status 2.
 */
public class MqttIPCGWCameraDeviceManager extends MqttIPCCameraDeviceManager {

    static final String DP_SD_UMOUNT = "sd_umount";
    static final String DP_FORMAT_STATUS = "format_status";
    static final String DP_STORAGE_TYPE = "storage_type";
    static final String DP_STORAGE_SETTING = "storage_setting";

    private static final Map<String, CameraNotifyModel.ACTION> STATION_ACTIONS = new HashMap<>();

    static {
        STATION_ACTIONS.put(DP_SIREN, CameraNotifyModel.ACTION.STATION_ALERT_SIREN);
        STATION_ACTIONS.put(DP_SD_STATUS, CameraNotifyModel.ACTION.STATION_SD_STATUS);
        STATION_ACTIONS.put(DP_SD_STORAGE, CameraNotifyModel.ACTION.STATION_SD_STORAGE);
        STATION_ACTIONS.put(DP_SD_FORMAT, CameraNotifyModel.ACTION.STATION_SD_FORMAT);
        STATION_ACTIONS.put(DP_SD_UMOUNT, CameraNotifyModel.ACTION.STATION_SD_UMOUNT);
        STATION_ACTIONS.put(DP_STORAGE_SETTING, CameraNotifyModel.ACTION.STATION_STORAGE_CUR_SET);
    }

    private final String mGwId;
    private final BaseStationModel mModel;
    private final ITuyaDevice mStation;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MqttIPCGWCameraDeviceManager(String gwId, BaseStationModel model) {
        super(gwId, model);
        mGwId = gwId;
        mModel = model;
        mStation = TuyaHomeSdk.newDeviceInstance(gwId);
        mStation.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                JSONObject values = JSON.parseObject(dpStr);
                for (String id : values.keySet()) {
                    final String code = codeOf(id);
                    CameraNotifyModel.ACTION action = STATION_ACTIONS.get(code);
                    Object value = DP_SD_STORAGE.equals(code) ? new CameraSDInfoBean(String.valueOf(values.get(id))) : values.get(id);
                    if (action != null) {
                        report(action, 1, value, null, null);
                    }
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            mModel.onDeviceDpUpdate(code);
                        }
                    });
                }
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mMainHandler.post(r);
    }

    private void report(CameraNotifyModel.ACTION action, int status, Object value, String errorCode, String errorMsg) {
        final CameraNotifyModel model = new CameraNotifyModel(mGwId, action, null, status, value, errorCode, errorMsg)
                .setHashCode(System.identityHashCode(mModel));
        onMain(new Runnable() {
            @Override
            public void run() {
                mModel.onEventMainThread(model);
            }
        });
    }

    /** Writes a data point of the station; the station's report answers it. */
    private void write(final String code, Object value) {
        Map<String, Object> dps = new HashMap<>();
        dps.put(idOf(code), value);
        mStation.publishDps(JSON.toJSONString(dps), new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                CameraNotifyModel.ACTION action = STATION_ACTIONS.get(code);
                report(action == null ? CameraNotifyModel.ACTION.DP : action, 2, error, errorCode, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Asks the station for a data point's value; it answers with a report. */
    private void read(final String code) {
        mStation.getDp(idOf(code), new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                CameraNotifyModel.ACTION action = STATION_ACTIONS.get(code);
                report(action == null ? CameraNotifyModel.ACTION.DP : action, 2, null, errorCode, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public boolean isSupportStationAlertSiren() {
        return querySupportByDPCode(DP_SIREN);
    }

    public boolean isOpenStationAlertSiren() {
        return Boolean.TRUE.equals(queryValueByDPCode(DP_SIREN, Boolean.class));
    }

    public void requestStationAlertSiren(boolean enable) {
        write(DP_SIREN, enable);
    }

    public boolean isSupportStationSDState() {
        return querySupportByDPCode(DP_SD_STATUS);
    }

    public void requestStationSDState() {
        read(DP_SD_STATUS);
    }

    /** The station's memory card state (its sd_status data point), none when not reported. */
    public Object getStationSDState() {
        return queryValueByDPCode(DP_SD_STATUS, Integer.class);
    }

    public boolean isSupportStationSDStorage() {
        return querySupportByDPCode(DP_SD_STORAGE);
    }

    public void requestStationSDStorage() {
        read(DP_SD_STORAGE);
    }

    public boolean isSupportStationSDFormat() {
        return querySupportByDPCode(DP_SD_FORMAT);
    }

    public void formatStationSdcard() {
        write(DP_SD_FORMAT, true);
    }

    public boolean isSupportStationSDFormatStatus() {
        return querySupportByDPCode(DP_FORMAT_STATUS);
    }

    public void requestStationSDFormatStatus() {
        read(DP_FORMAT_STATUS);
    }

    public boolean isSupportStationSDUninstall() {
        return querySupportByDPCode(DP_SD_UMOUNT);
    }

    public void uninstallStationSdcard() {
        write(DP_SD_UMOUNT, true);
    }

    public boolean isSupportStationStorageType() {
        return querySupportByDPCode(DP_STORAGE_TYPE);
    }

    public Object getStationStorageType() {
        return queryValueByDPCode(DP_STORAGE_TYPE, Integer.class);
    }

    public boolean isSupportStationStorageCurSet() {
        return querySupportByDPCode(DP_STORAGE_SETTING);
    }

    public Object getStationStorageCurSet() {
        return queryValueByDPCode(DP_STORAGE_SETTING, Integer.class);
    }

    public void setStationStorageCurSet(StationStorageMode mode) {
        write(DP_STORAGE_SETTING, mode.getDpValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStation.unRegisterDevListener();
    }
}
