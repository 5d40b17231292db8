package com.tuya.smart.camera.devicecontrol;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The camera's settings on its device's data points, addressed by their codes. A write goes to the
 * device; the device's report of the new values (or the write's failure) reaches the given
 * listener as a camera event on the main thread.
 */
public class MqttIPCCameraDeviceManager implements ITuyaMqttCameraDeviceManager {

    static final String DP_MOTION_SWITCH = "motion_switch";
    static final String DP_MOTION_TIMER_SWITCH = "motion_timer_switch";
    static final String DP_MOTION_TIMER_SETTING = "motion_timer_setting";
    static final String DP_MOTION_SENSITIVITY = "motion_sensitivity";
    static final String DP_MOTION_INTERVAL = "motion_interval";
    static final String DP_MIRROR = "mirror_switch";
    static final String DP_WDR = "wdr_switch";
    static final String DP_WATERMARK = "watermark_switch";
    static final String DP_SLEEP = "sleep_switch";
    static final String DP_INDICATOR_LIGHT = "indicator_light_switch";
    static final String DP_ELECTRIC_LOCK = "electric_lock_switch";
    static final String DP_SD_RECORD_SWITCH = "sd_record_switch";
    static final String DP_SOUND_SWITCH = "sound_switch";
    static final String DP_SOUND_SENSITIVITY = "sound_sensitivity";
    static final String DP_NIGHT_VISION = "basic_nightvision";
    static final String DP_CALIBRATION = "ptz_calibration";
    static final String DP_SD_STATUS = "sd_status";
    static final String DP_SD_STORAGE = "sd_storge";
    static final String DP_SD_FORMAT = "sd_format";
    static final String DP_SD_FORMAT_STATE = "sd_format_state";
    static final String DP_RECORD_MODE = "record_mode";
    static final String DP_DEVICE_VOLUME = "basic_device_volume";
    static final String DP_PIR = "pir_switch";
    static final String DP_RESTART = "device_restart";
    static final String DP_CLOUD_STORAGE = "cloud_storage";
    static final String DP_AI_SERVICE = "ai_service";
    static final String DP_FACE_DETECTION = "ipc_face_detection";
    static final String DP_CHIME = "chime_settings";
    static final String DP_CHIME_TIME = "chime_ring_tune";
    static final String DP_ELECTRIC = "wireless_electricity";
    static final String DP_WIFI_SIGNAL = "wifi_signal";
    static final String DP_WIRELESS_AWAKE = "wireless_awake";
    static final String DP_TEMPERATURE = "sensor_temperature";
    static final String DP_HUMIDITY = "sensor_humidity";
    static final String DP_ELECTRIC_MODE = "wireless_powermode";
    static final String DP_ELECTRIC_LOW_POWER = "wireless_lowpower";
    static final String DP_RING_EXIST = "doorbell_ring_exist";
    static final String DP_RING_SOUNDS = "doorbell_song";
    static final String DP_RING_VOLUME = "doorbell_volume";
    /** The picture the doorbell takes when it rings (its address), and the phone's answer to the call. */
    static final String DP_DOOR_BELL_PICTURE = "doorbell_pic";
    static final String DP_DOOR_BELL_FEEDBACK = "doorbell_feedback";
    /** A door lock's remote unlock: its request (seconds it waits, 0 closed), the result, its monitor's (0 success) and Bluetooth's (1 success). */
    static final String DP_UNLOCK_REQUEST = "remote_unlock_request";
    static final String DP_UNLOCK_RESULT = "remote_unlock_result";
    static final String DP_UNLOCK_MONITOR = "remote_unlock_monitor";
    static final String DP_UNLOCK_BLUETOOTH = "remote_unlock_bluetooth";
    /** The camera's access point: its state (DP_AP_MODE, JSON, APBean's), the app's request (JSON), setting the time in AP mode. */
    static final String DP_AP_SWITCH = "ipc_ap_switch";
    static final String DP_AP_SYNC_TIME = "ipc_ap_sync_time";
    /** The camera's light (a floodlight camera's lamp). */
    static final String DP_BULB = "floodlight_switch";
    static final String DP_HUMAN_FILTER = "humanoid_filter";
    static final String DP_PET_FILTER = "pet_filter";
    static final String DP_OBJECT_OUTLINE = "object_outline";
    static final String DP_CRY_SOUND = "cry_detection_switch";
    static final String DP_SIREN = "siren_switch";

    private static final Map<String, CameraNotifyModel.ACTION> ACTIONS = new HashMap<>();
    private static final Map<String, CameraNotifyModel.SUB_ACTION> SUB_ACTIONS = new HashMap<>();

    static {
        ACTIONS.put(DP_MOTION_SWITCH, CameraNotifyModel.ACTION.MOTION_MONITOR);
        ACTIONS.put(DP_MOTION_TIMER_SWITCH, CameraNotifyModel.ACTION.MOTION_MONITOR);
        ACTIONS.put(DP_MOTION_TIMER_SETTING, CameraNotifyModel.ACTION.MOTION_MONITOR);
        ACTIONS.put(DP_MOTION_SENSITIVITY, CameraNotifyModel.ACTION.MOTION_MONITOR);
        ACTIONS.put(DP_MOTION_INTERVAL, CameraNotifyModel.ACTION.MOTION_MONITOR);
        ACTIONS.put(DP_MIRROR, CameraNotifyModel.ACTION.FRAME_DIRECTION);
        ACTIONS.put(DP_WDR, CameraNotifyModel.ACTION.WDR);
        ACTIONS.put(DP_WATERMARK, CameraNotifyModel.ACTION.WATERMARK);
        ACTIONS.put(DP_SLEEP, CameraNotifyModel.ACTION.SLEEP);
        ACTIONS.put(DP_INDICATOR_LIGHT, CameraNotifyModel.ACTION.INDICATOR_LIGHT);
        ACTIONS.put(DP_ELECTRIC_LOCK, CameraNotifyModel.ACTION.ELECTRIC_LOCK);
        ACTIONS.put(DP_SD_RECORD_SWITCH, CameraNotifyModel.ACTION.SDCARD_RECORD_SWITCH);
        ACTIONS.put(DP_SOUND_SWITCH, CameraNotifyModel.ACTION.SOUND_SWITCH);
        ACTIONS.put(DP_SOUND_SENSITIVITY, CameraNotifyModel.ACTION.SOUND_SENSITIVITY);
        ACTIONS.put(DP_NIGHT_VISION, CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE);
        ACTIONS.put(DP_CALIBRATION, CameraNotifyModel.ACTION.CALIBRATION);
        ACTIONS.put(DP_RECORD_MODE, CameraNotifyModel.ACTION.RECORD_MODEL);
        ACTIONS.put(DP_SD_STATUS, CameraNotifyModel.ACTION.SDCARD);
        ACTIONS.put(DP_SD_STORAGE, CameraNotifyModel.ACTION.SDCARD);
        ACTIONS.put(DP_SD_FORMAT, CameraNotifyModel.ACTION.SDCARD);
        ACTIONS.put(DP_SD_FORMAT_STATE, CameraNotifyModel.ACTION.SDCARD);
        ACTIONS.put(DP_PIR, CameraNotifyModel.ACTION.PIR);
        ACTIONS.put(DP_CHIME, CameraNotifyModel.ACTION.CHIME_SIGNAL);
        ACTIONS.put(DP_CHIME_TIME, CameraNotifyModel.ACTION.CHIME_SIGNAL);
        ACTIONS.put(DP_ELECTRIC, CameraNotifyModel.ACTION.ELECTRIC);
        ACTIONS.put(DP_WIFI_SIGNAL, CameraNotifyModel.ACTION.WIFI_SIGNAL);
        ACTIONS.put(DP_WIRELESS_AWAKE, CameraNotifyModel.ACTION.WIRELESS_AWAKE);
        SUB_ACTIONS.put(DP_WIRELESS_AWAKE, CameraNotifyModel.SUB_ACTION.SET_STATUS);
        SUB_ACTIONS.put(DP_MOTION_TIMER_SETTING, CameraNotifyModel.SUB_ACTION.TIME_PIECE);
        ACTIONS.put(DP_ELECTRIC_MODE, CameraNotifyModel.ACTION.ELECTRIC_MODE);
        ACTIONS.put(DP_ELECTRIC_LOW_POWER, CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP);
        ACTIONS.put(DP_RING_EXIST, CameraNotifyModel.ACTION.DOOE_BELL_RING_EXIST_STATUS);
        ACTIONS.put(DP_RING_SOUNDS, CameraNotifyModel.ACTION.DOOR_BELL_RING_SOUNDS_SELECT);
        ACTIONS.put(DP_RING_VOLUME, CameraNotifyModel.ACTION.DOOR_BELL_RING_VOLUME);
        ACTIONS.put(DP_DOOR_BELL_PICTURE, CameraNotifyModel.ACTION.DOOR_BELL_PICTURE);
        ACTIONS.put(DP_UNLOCK_REQUEST, CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_REQUEST);
        ACTIONS.put(DP_UNLOCK_RESULT, CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_RESULT);
        ACTIONS.put(DP_UNLOCK_MONITOR, CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_MONITOR);
        ACTIONS.put(DP_UNLOCK_BLUETOOTH, CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH);
        ACTIONS.put(MqttIPCCameraDeviceManager.DP_AP_MODE, CameraNotifyModel.ACTION.IPC_AP_MODE);
        ACTIONS.put(DP_AP_SWITCH, CameraNotifyModel.ACTION.IPC_AP_SWITCH);
        ACTIONS.put(DP_BULB, CameraNotifyModel.ACTION.BULB);
        SUB_ACTIONS.put(DP_SD_STATUS, CameraNotifyModel.SUB_ACTION.SDCARD_STATUS);
        SUB_ACTIONS.put(DP_SD_STORAGE, CameraNotifyModel.SUB_ACTION.REQUEST_STORAGE);
        SUB_ACTIONS.put(DP_SD_FORMAT, CameraNotifyModel.SUB_ACTION.FORMAT);
        SUB_ACTIONS.put(DP_SD_FORMAT_STATE, CameraNotifyModel.SUB_ACTION.PROGRESS);
    }

    private final String mDevId;
    private final CameraNotifyEvent mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The data points written and not yet reported back by the device. */
    private final Set<String> mUnconfirmed = new HashSet<>();
    private ITuyaDevice mTuyaDevice;

    public MqttIPCCameraDeviceManager(String devId, CameraNotifyEvent listener) {
        mDevId = devId;
        mListener = listener;
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevListener = new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                JSONObject values = JSON.parseObject(dpStr);
                for (String id : values.keySet()) {
                    String code = codeOf(id);
                    mUnconfirmed.remove(code);
                    CameraNotifyModel.ACTION action = ACTIONS.get(code);
                    Object value = DP_SD_STORAGE.equals(code) ? new CameraSDInfoBean(String.valueOf(values.get(id))) : values.get(id);
                    report(action == null ? CameraNotifyModel.ACTION.DP : action, SUB_ACTIONS.get(code), 1, value, null, null);
                    for (com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener ptzListener : mPTZListeners) {
                        ptzListener.onPTZDeviceDpUpdate(code);
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
                report(CameraNotifyModel.ACTION.DEVICE_REMOVE, null, 1, null, null, null);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                report(CameraNotifyModel.ACTION.DEVICE_STATUS, null, 1, online, null, null);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                report(CameraNotifyModel.ACTION.NETWORK_STATUS, null, 1, status, null, null);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                report(CameraNotifyModel.ACTION.DEVICE_UPDATE, null, 1, null, null, null);
            }
        };
        registorTuyaDeviceListener();
    }

    /** The camera's Wi-Fi signal (percent), read back from the camera as a WIFI_SIGNAL report. */
    @Override
    public void requestWifiSignal() {
        request(DP_WIFI_SIGNAL);
    }

    @Override
    public boolean isSupportTemperature() {
        return querySupportByDPCode(DP_TEMPERATURE);
    }

    @Override
    public Object getTemperatureSignalValue() {
        return value(DP_TEMPERATURE);
    }

    @Override
    public boolean isSupportHumidity() {
        return querySupportByDPCode(DP_HUMIDITY);
    }

    @Override
    public Object getHumiditySignalValue() {
        return value(DP_HUMIDITY);
    }

    /** A sleeping (battery) doorbell: whether it can be woken, whether it is awake, waking it (reported as WIRELESS_AWAKE). */
    @Override
    public boolean isSupportWirelessAwake() {
        return querySupportByDPCode(DP_WIRELESS_AWAKE);
    }

    @Override
    public Object isWirelessAwakeValue() {
        return value(DP_WIRELESS_AWAKE);
    }

    @Override
    public void enableWirelessWake() {
        publish(DP_WIRELESS_AWAKE, true);
    }

    @Override
    public boolean isSupportBulb() {
        return querySupportByDPCode(DP_BULB);
    }

    /** The camera's AP state, reported as an IPC_AP_MODE event (its value; none where the camera has no AP mode). */
    @Override
    public void getAPModel() {
        report(CameraNotifyModel.ACTION.IPC_AP_MODE, null, 1, queryValueByDPCode(DP_AP_MODE, String.class), null, null);
    }

    /** Asks the camera to switch its AP on or off; its answer comes back as an IPC_AP_SWITCH report. */
    @Override
    public void enableAPSwitch(String json) {
        publish(DP_AP_SWITCH, json);
    }

    @Override
    public Boolean isSupportAPsyncTime() {
        return querySupportByDPCode(DP_AP_SYNC_TIME);
    }

    private IDevListener mDevListener;
    private final List<com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener> mPTZListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean mListening;

    /** Hears the device's reports (again, after unRegistorTuyaDeviceListener); once, however often it is called. */
    @Override
    public void registorTuyaDeviceListener() {
        if (!mListening) {
            mTuyaDevice.registerDevListener(mDevListener);
            mListening = true;
        }
    }

    @Override
    public void unRegistorTuyaDeviceListener() {
        if (mListening) {
            mTuyaDevice.unRegisterDevListener();
            mListening = false;
        }
    }

    private void report(final CameraNotifyModel.ACTION action, final CameraNotifyModel.SUB_ACTION subAction, final int status,
                        final Object value, final String errorCode, final String errorMsg) {
        if (mListener == null) {
            return;
        }
        final CameraNotifyModel model = new CameraNotifyModel(mDevId, action, subAction, status, value, errorCode, errorMsg);
        model.setHashCode(System.identityHashCode(mListener));
        // a device's report arrives after the call that caused it, never inside it: the list a
        // setting's switch is iterating is rebuilt by the report only afterwards
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onEventMainThread(model);
            }
        });
    }

    private DeviceBean device() {
        return TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
    }

    private SchemaBean schema(String code) {
        DeviceBean bean = device();
        Map<String, SchemaBean> schemas = bean == null ? null : bean.getSchemaMap();
        if (schemas != null) {
            for (SchemaBean schema : schemas.values()) {
                if (code.equals(schema.getCode())) {
                    return schema;
                }
            }
        }
        return null;
    }

    /** The data point id of a code: the schema's id where the device has a schema, else the code. */
    String idOf(String code) {
        SchemaBean schema = schema(code);
        return schema == null ? code : schema.getId();
    }

    String codeOf(String id) {
        DeviceBean bean = device();
        Map<String, SchemaBean> schemas = bean == null ? null : bean.getSchemaMap();
        SchemaBean schema = schemas == null ? null : schemas.get(id);
        return schema == null ? id : String.valueOf((Object) schema.getCode());
    }

    @Override
    public ITuyaDevice getTuyaDevice() {
        return mTuyaDevice;
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        DeviceBean bean = device();
        return bean != null && bean.getDps() != null && bean.getDps().containsKey(idOf(dpCode));
    }

    @Override
    public <T> T queryValueByDPCode(String dpCode, Class<T> type) {
        DeviceBean bean = device();
        Object value = bean == null || bean.getDps() == null ? null : bean.getDps().get(idOf(dpCode));
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            return type.cast(String.valueOf(value));
        }
        if (value instanceof String && JSON.class.isAssignableFrom(type)) {
            // a data point that holds JSON text (the area editors' multi_*_area) read as JSON
            try {
                value = JSON.parse((String) value);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Writes one data point; a failed write is reported as a failed event of its action. */
    private void publish(final String dpCode, Object value) {
        mUnconfirmed.add(dpCode);
        Map<String, Object> dps = new HashMap<>();
        dps.put(idOf(dpCode), value);
        mTuyaDevice.publishDps(JSON.toJSONString(dps), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                report(ACTIONS.containsKey(dpCode) ? ACTIONS.get(dpCode) : CameraNotifyModel.ACTION.DP, SUB_ACTIONS.get(dpCode), 2, error, code, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void publishDP(String dpCode, Object value, final IPublishDpsCallback callback) {
        Map<String, Object> dps = new HashMap<>();
        dps.put(idOf(dpCode), value);
        mTuyaDevice.publishDps(JSON.toJSONString(dps), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) callback.onPublishDpsFail(code, error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback.onPublishDpsSuccess();
            }
        });
    }

    @Override
    public boolean isNotDPSynchronized(String dpCode) {
        return mUnconfirmed.contains(dpCode);
    }

    // the newer settings list's data points (ipc.panelmore)
    static final String DP_FULL_COLOR = "full_color_switch";
    static final String DP_IPC_PIR = "ipc_pir_switch";
    static final String DP_PIR_SENSITIVITY = "pir_sensitivity";
    static final String DP_MOTION_RECORD = "motion_record";
    static final String DP_STATION_RESTART = "station_restart";
    static final String DP_SD_RECORD_LOOP = "sd_record_loop";
    static final String DP_SD_RECORD_MUTE = "sd_record_mute";
    static final String DP_STATION_DETECTION = "station_detection_switch";
    static final String DP_STATION_DOORBELL = "station_doorbell_switch";
    static final String DP_STATION_INDICATOR = "station_indicator_light";
    static final String DP_TRIGGER_SIREN = "trigger_siren_switch";
    static final String DP_ANTI_FLICKER = "anti_flicker";
    static final String DP_CAMERA_MODE = "ipc_work_mode";
    static final String DP_ELECTRIC_REPORT_CAP = "wireless_report_cap";
    static final String DP_SIREN_DURATION = "siren_duration";
    static final String DP_SIREN_VOLUME = "siren_volume";
    static final String DP_MIC_SENSITIVITY = "mic_sensitivity";
    static final String DP_MIC_VOLUME = "mic_volume";
    static final String DP_MIRROR_FLIP = "ipc_flip";
    static final String DP_NIGHT_VISION_MODE = "nightvision_mode";
    static final String DP_ONVIF_IP = "onvif_ip_addr";
    static final String DP_SIREN_SOUND = "siren_sound";
    static final String DP_STATION_ALARM_SOUND = "station_alarm_sound";
    static final String DP_STATION_ALARM_INTERVAL = "station_alarm_interval";
    static final String DP_STATION_ALARM_VOLUME = "station_alarm_volume";
    static final String DP_STATION_DOORBELL_DURATION = "station_doorbell_duration";
    static final String DP_STATION_DOORBELL_RING = "station_doorbell_ring";
    static final String DP_STATION_DOORBELL_VOLUME = "station_doorbell_volume";
    static final String DP_STATION_STORAGE = "station_storage";
    static final String DP_VIDEO_LAYOUT = "video_layout";
    static final String DP_BRIGHT = "basic_bright";
    static final String DP_CONTRAST = "basic_contrast";
    static final String DP_REMOTE_UNLOCK = "remote_unlock";
    static final String DP_PRESET_ACTION = "ipc_preset_action";
    static final String DP_WIFI_SWITCH = "wifi_switch";
    static final String DP_AP_MODE = "ap_mode";

    static {
        ACTIONS.put(DP_CHIME_TIME, CameraNotifyModel.ACTION.CHIME_TIME_SIGNAL);
        ACTIONS.put(DP_CRY_SOUND, CameraNotifyModel.ACTION.CRY_SOUND);
        ACTIONS.put(DP_MIRROR_FLIP, CameraNotifyModel.ACTION.FRAME_FLIP);
        ACTIONS.put(DP_HUMAN_FILTER, CameraNotifyModel.ACTION.HUNAN_FILTER);
        ACTIONS.put(DP_IPC_PIR, CameraNotifyModel.ACTION.IPC_PIR);
        ACTIONS.put(DP_PIR_SENSITIVITY, CameraNotifyModel.ACTION.IPC_PIR_SENSITIVITY);
        ACTIONS.put(DP_OBJECT_OUTLINE, CameraNotifyModel.ACTION.OBJECT_OUTLINE);
        ACTIONS.put(DP_PET_FILTER, CameraNotifyModel.ACTION.PET_FILTER);
        ACTIONS.put(DP_SD_RECORD_LOOP, CameraNotifyModel.ACTION.SDCARD_RECORD_LOOP_SWITCH);
        ACTIONS.put(DP_SD_RECORD_MUTE, CameraNotifyModel.ACTION.SDCARD_RECORD_MUTE_SWITCH);
        ACTIONS.put(DP_SIREN_DURATION, CameraNotifyModel.ACTION.SIREN_DURATION);
        ACTIONS.put(DP_SIREN_SOUND, CameraNotifyModel.ACTION.SIREN_SOUND);
        ACTIONS.put(DP_SIREN_VOLUME, CameraNotifyModel.ACTION.SIREN_VOLUME);
        ACTIONS.put(DP_STATION_DOORBELL_DURATION, CameraNotifyModel.ACTION.STATION_DOORBELL_DURATION);
        ACTIONS.put(DP_STATION_DOORBELL_RING, CameraNotifyModel.ACTION.STATION_DOORBELL_RINGTONE);
        ACTIONS.put(DP_STATION_DOORBELL, CameraNotifyModel.ACTION.STATION_DOORBELL_SWITCH);
        ACTIONS.put(DP_STATION_DOORBELL_VOLUME, CameraNotifyModel.ACTION.STATION_DOORBELL_VOLUME);
        ACTIONS.put(DP_STATION_ALARM_INTERVAL, CameraNotifyModel.ACTION.STATION_SIREN_INTERVAL);
        ACTIONS.put(DP_STATION_ALARM_SOUND, CameraNotifyModel.ACTION.STATION_SIREN_SOUND);
        ACTIONS.put(DP_STATION_DETECTION, CameraNotifyModel.ACTION.STATION_SIREN_SWITCH);
        ACTIONS.put(DP_STATION_ALARM_VOLUME, CameraNotifyModel.ACTION.STATION_SIREN_VOLUME);
        ACTIONS.put(DP_TRIGGER_SIREN, CameraNotifyModel.ACTION.TRIGGER_SIREN);
        ACTIONS.put(DP_VIDEO_LAYOUT, CameraNotifyModel.ACTION.VIDEO_LAYOUT);
        ACTIONS.put(DP_CAMERA_MODE, CameraNotifyModel.ACTION.CAMERA_WORK_MODE);
        ACTIONS.put(DP_ANTI_FLICKER, CameraNotifyModel.ACTION.ANTI_FLICKER);
    }

    /** A number of a value data point's schema property ("min", "max", "step"); 0 without one. */
    private int intProperty(String dpCode, String key) {
        SchemaBean schema = schema(dpCode);
        Integer value = schema == null || schema.getProperty() == null ? null : JSON.parseObject(schema.getProperty()).getInteger(key);
        return value == null ? 0 : value;
    }

    private String stringProperty(String dpCode, String key) {
        SchemaBean schema = schema(dpCode);
        return schema == null || schema.getProperty() == null ? "" : String.valueOf(JSON.parseObject(schema.getProperty()).getOrDefault(key, ""));
    }

    @Override
    public boolean isSupportFullColor() {
        return querySupportByDPCode(DP_FULL_COLOR);
    }

    @Override
    public boolean isSupportIpcPIR() {
        return querySupportByDPCode(DP_IPC_PIR);
    }

    @Override
    public boolean isSupportPIRSensitivity() {
        return querySupportByDPCode(DP_PIR_SENSITIVITY);
    }

    @Override
    public boolean isSupportMotionMonitorRecord() {
        return querySupportByDPCode(DP_MOTION_RECORD);
    }

    @Override
    public boolean isSupportRestartStationDevice() {
        return querySupportByDPCode(DP_STATION_RESTART);
    }

    @Override
    public boolean isSupportSdCardRecordLoopSwitch() {
        return querySupportByDPCode(DP_SD_RECORD_LOOP);
    }

    @Override
    public boolean isSupportSdCardRecordMuteSwitch() {
        return querySupportByDPCode(DP_SD_RECORD_MUTE);
    }

    @Override
    public boolean isSupportStationDetection() {
        return querySupportByDPCode(DP_STATION_DETECTION);
    }

    @Override
    public boolean isSupportStationDoorbellSet() {
        return querySupportByDPCode(DP_STATION_DOORBELL);
    }

    @Override
    public boolean isSupportStationIndicatorLight() {
        return querySupportByDPCode(DP_STATION_INDICATOR);
    }

    @Override
    public boolean isSupportAntiFlicker() {
        return querySupportByDPCode(DP_ANTI_FLICKER);
    }

    @Override
    public boolean isSupportCameraMode() {
        return querySupportByDPCode(DP_CAMERA_MODE);
    }

    @Override
    public boolean isSupportElectricReportCap() {
        return querySupportByDPCode(DP_ELECTRIC_REPORT_CAP);
    }

    @Override
    public boolean isSupportSirenDurationProgress() {
        return querySupportByDPCode(DP_SIREN_DURATION);
    }

    @Override
    public boolean isSupportSirenVolumeProgress() {
        return querySupportByDPCode(DP_SIREN_VOLUME);
    }

    @Override
    public boolean isSupportMicSensitivity() {
        return querySupportByDPCode(DP_MIC_SENSITIVITY);
    }

    @Override
    public boolean isSupportVoiceVolume() {
        return querySupportByDPCode(DP_DEVICE_VOLUME);
    }

    @Override
    public boolean isSupportMirrorFlip() {
        return querySupportByDPCode(DP_MIRROR_FLIP);
    }

    @Override
    public boolean isSupportNightVisionMode() {
        return querySupportByDPCode(DP_NIGHT_VISION_MODE);
    }

    @Override
    public boolean isSupportOnvifIp() {
        return querySupportByDPCode(DP_ONVIF_IP);
    }

    @Override
    public boolean isSupportSirenSound() {
        return querySupportByDPCode(DP_SIREN_SOUND);
    }

    @Override
    public boolean isSupportStationDetectionAlarmAudio() {
        return querySupportByDPCode(DP_STATION_ALARM_SOUND);
    }

    @Override
    public boolean isSupportStationDetectionAlarmInterval() {
        return querySupportByDPCode(DP_STATION_ALARM_INTERVAL);
    }

    @Override
    public boolean isSupportStationDetectionAlarmVolume() {
        return querySupportByDPCode(DP_STATION_ALARM_VOLUME);
    }

    @Override
    public boolean isSupportStationDoorbellDuration() {
        return querySupportByDPCode(DP_STATION_DOORBELL_DURATION);
    }

    @Override
    public boolean isSupportStationDoorbellRingtone() {
        return querySupportByDPCode(DP_STATION_DOORBELL_RING);
    }

    @Override
    public boolean isSupportStationDoorbellVolume() {
        return querySupportByDPCode(DP_STATION_DOORBELL_VOLUME);
    }

    @Override
    public boolean isSupportStationStorageType() {
        return querySupportByDPCode(DP_STATION_STORAGE);
    }

    @Override
    public boolean isSupportVideoLayout() {
        return querySupportByDPCode(DP_VIDEO_LAYOUT);
    }

    @Override
    public boolean isSupportDisplayAdjustBright() {
        return querySupportByDPCode(DP_BRIGHT);
    }

    @Override
    public boolean isSupportDisplayAdjustContrast() {
        return querySupportByDPCode(DP_CONTRAST);
    }

    @Override
    public boolean isSupportRemoteUnlock() {
        return querySupportByDPCode(DP_REMOTE_UNLOCK);
    }

    @Override
    public boolean isSupportRemoteUnlockRequest() {
        return querySupportByDPCode(DP_UNLOCK_REQUEST);
    }

    @Override
    public boolean isSupportRemoteUnlockResult() {
        return querySupportByDPCode(DP_UNLOCK_RESULT);
    }

    @Override
    public boolean isSupportRemoteUnlockMonitor() {
        return querySupportByDPCode(DP_UNLOCK_MONITOR);
    }

    @Override
    public boolean isSupportRemoteUnlockBluetooth() {
        return querySupportByDPCode(DP_UNLOCK_BLUETOOTH);
    }

    @Override
    public void sendRemoteUnlockRequest() {
        publish(DP_UNLOCK_REQUEST, 0);
    }

    @Override
    public boolean isSupportPresetAction() {
        return querySupportByDPCode(DP_PRESET_ACTION);
    }

    @Override
    public void setPresetAction(String point) {
        publish(DP_PRESET_ACTION, point);
    }

    @Override
    public boolean isSupportWifiSwitch() {
        return querySupportByDPCode(DP_WIFI_SWITCH);
    }

    @Override
    public boolean isFullColorOpen() {
        return isOn(DP_FULL_COLOR);
    }

    @Override
    public boolean isIpcPIROpen() {
        return isOn(DP_IPC_PIR);
    }

    @Override
    public boolean isMotionMonitorRecordOpen() {
        return isOn(DP_MOTION_RECORD);
    }

    @Override
    public boolean isSDCardRecordLoopSwitch() {
        return isOn(DP_SD_RECORD_LOOP);
    }

    @Override
    public boolean isSDCardRecordMuteSwitch() {
        return isOn(DP_SD_RECORD_MUTE);
    }

    @Override
    public boolean isStationDetection() {
        return isOn(DP_STATION_DETECTION);
    }

    @Override
    public boolean isStationDoorbellSet() {
        return isOn(DP_STATION_DOORBELL);
    }

    @Override
    public boolean isStationIndicatorOpen() {
        return isOn(DP_STATION_INDICATOR);
    }

    @Override
    public boolean isTriggerSireOpen() {
        return isOn(DP_TRIGGER_SIREN);
    }

    @Override
    public void enableFullColor(boolean value) {
        publish(DP_FULL_COLOR, value);
    }

    @Override
    public void enableIpcPIR(boolean value) {
        publish(DP_IPC_PIR, value);
    }

    @Override
    public void enableMovementCheckRecord(boolean value) {
        publish(DP_MOTION_RECORD, value);
    }

    @Override
    public void enableObjectOut(boolean value) {
        publish(DP_OBJECT_OUTLINE, value);
    }

    @Override
    public void enableRestartStationDevice(boolean value) {
        publish(DP_STATION_RESTART, value);
    }

    @Override
    public void enableSDCardRecordLoopSwitch(boolean value) {
        publish(DP_SD_RECORD_LOOP, value);
    }

    @Override
    public void enableSDCardRecordMuteSwitch(boolean value) {
        publish(DP_SD_RECORD_MUTE, value);
    }

    @Override
    public void enableStationDetection(boolean value) {
        publish(DP_STATION_DETECTION, value);
    }

    @Override
    public void enableStationDoorbellSet(boolean value) {
        publish(DP_STATION_DOORBELL, value);
    }

    @Override
    public void enableStationIndication(boolean value) {
        publish(DP_STATION_INDICATOR, value);
    }

    @Override
    public void enableTriggerSire(boolean value) {
        publish(DP_TRIGGER_SIREN, value);
    }

    @Override
    public void setMicSensitivity(String value) {
        publish(DP_MIC_SENSITIVITY, value);
    }

    @Override
    public void setMicVolume(int value) {
        publish(DP_MIC_VOLUME, value);
    }

    @Override
    public void setPIRSensitivity(int value) {
        publish(DP_PIR_SENSITIVITY, value);
    }

    @Override
    public void setSirenDurationProgress(int value) {
        publish(DP_SIREN_DURATION, value);
    }

    @Override
    public void setSirenVolumeProgress(int value) {
        publish(DP_SIREN_VOLUME, value);
    }

    @Override
    public void setStationDetectionAlarmAudio(String value) {
        publish(DP_STATION_ALARM_SOUND, value);
    }

    @Override
    public void setStationDetectionAlarmInterval(String value) {
        publish(DP_STATION_ALARM_INTERVAL, value);
    }

    @Override
    public void setStationDetectionAlarmVolume(int value) {
        publish(DP_STATION_ALARM_VOLUME, value);
    }

    @Override
    public void setStationDoorbellDuration(int value) {
        publish(DP_STATION_DOORBELL_DURATION, value);
    }

    @Override
    public void setStationDoorbellRingtone(String value) {
        publish(DP_STATION_DOORBELL_RING, value);
    }

    @Override
    public void setStationDoorbellVolume(int value) {
        publish(DP_STATION_DOORBELL_VOLUME, value);
    }

    @Override
    public Object getAntiFlicker() {
        return queryValueByDPCode(DP_ANTI_FLICKER, Object.class);
    }

    @Override
    public Object getCameraModeValue() {
        return queryValueByDPCode(DP_CAMERA_MODE, Object.class);
    }

    @Override
    public Object getCurrentApModel() {
        return queryValueByDPCode(DP_AP_MODE, Object.class);
    }

    @Override
    public Object getDeviceVolumeValue() {
        return queryValueByDPCode(DP_DEVICE_VOLUME, Object.class);
    }

    @Override
    public Object getElectricReportCap() {
        return queryValueByDPCode(DP_ELECTRIC_REPORT_CAP, Object.class);
    }

    @Override
    public Object getMirrorFlipMode() {
        return queryValueByDPCode(DP_MIRROR_FLIP, Object.class);
    }

    @Override
    public Object getNightVisionModeValue() {
        return queryValueByDPCode(DP_NIGHT_VISION_MODE, Object.class);
    }

    @Override
    public Object getOnvifIp() {
        return queryValueByDPCode(DP_ONVIF_IP, Object.class);
    }

    @Override
    public Object getPIRSensitivity() {
        return queryValueByDPCode(DP_PIR_SENSITIVITY, Object.class);
    }

    @Override
    public Object getSDCardStatusValue() {
        return queryValueByDPCode(DP_SD_STATUS, Object.class);
    }

    @Override
    public Object getSirenDurationProgress() {
        return queryValueByDPCode(DP_SIREN_DURATION, Object.class);
    }

    @Override
    public Object getSirenSoundValue() {
        return queryValueByDPCode(DP_SIREN_SOUND, Object.class);
    }

    @Override
    public Object getSirenVolumeProgress() {
        return queryValueByDPCode(DP_SIREN_VOLUME, Object.class);
    }

    @Override
    public Object getStationDetectionAlarmInterval() {
        return queryValueByDPCode(DP_STATION_ALARM_INTERVAL, Object.class);
    }

    @Override
    public Object getStationDetectionAlarmVolume() {
        return queryValueByDPCode(DP_STATION_ALARM_VOLUME, Object.class);
    }

    @Override
    public Object getStationDoorbellDuration() {
        return queryValueByDPCode(DP_STATION_DOORBELL_DURATION, Object.class);
    }

    @Override
    public Object getStationDoorbellVolume() {
        return queryValueByDPCode(DP_STATION_DOORBELL_VOLUME, Object.class);
    }

    @Override
    public Object getStationStorageType() {
        return queryValueByDPCode(DP_STATION_STORAGE, Object.class);
    }

    @Override
    public Object getVideoLayoutValue() {
        return queryValueByDPCode(DP_VIDEO_LAYOUT, Object.class);
    }

    @Override
    public String getMicSensitivityValue() {
        return queryValueByDPCode(DP_MIC_SENSITIVITY, String.class);
    }

    @Override
    public String getStationDetectionAlarmAudio() {
        return queryValueByDPCode(DP_STATION_ALARM_SOUND, String.class);
    }

    @Override
    public String getStationDoorbellRingtone() {
        return queryValueByDPCode(DP_STATION_DOORBELL_RING, String.class);
    }

    @Override
    public List<String> getAntiFlickerModeRange() {
        return rangeOf(DP_ANTI_FLICKER);
    }

    @Override
    public List<String> getMicSensitivityRange() {
        return rangeOf(DP_MIC_SENSITIVITY);
    }

    @Override
    public List<String> getMirrorFlipModeRange() {
        return rangeOf(DP_MIRROR_FLIP);
    }

    @Override
    public List<String> getNightVisionModeRange() {
        return rangeOf(DP_NIGHT_VISION_MODE);
    }

    @Override
    public List<String> getSirenSoundRange() {
        return rangeOf(DP_SIREN_SOUND);
    }

    @Override
    public List<String> getStationDetectionAlarmAudioRange() {
        return rangeOf(DP_STATION_ALARM_SOUND);
    }

    @Override
    public List<String> getStationDetectionAlarmIntervalRange() {
        return rangeOf(DP_STATION_ALARM_INTERVAL);
    }

    @Override
    public List<String> getStationDoorbellRingtoneRange() {
        return rangeOf(DP_STATION_DOORBELL_RING);
    }

    @Override
    public List<String> getVideoLayoutRange() {
        return rangeOf(DP_VIDEO_LAYOUT);
    }

    @Override
    public Integer getMaxDeviceVolumeValue() {
        return schema(DP_DEVICE_VOLUME) == null ? null : intProperty(DP_DEVICE_VOLUME, "max");
    }

    @Override
    public Integer getMinDeviceVolumeValue() {
        return schema(DP_DEVICE_VOLUME) == null ? null : intProperty(DP_DEVICE_VOLUME, "min");
    }

    @Override
    public int getDeviceVolumeValueStep() {
        return intProperty(DP_DEVICE_VOLUME, "step");
    }

    @Override
    public int getMaxDpSirenDurationContrast() {
        return intProperty(DP_SIREN_DURATION, "max");
    }

    @Override
    public int getMinDpSirenDurationContrast() {
        return intProperty(DP_SIREN_DURATION, "min");
    }

    @Override
    public int getStepSirenDuration() {
        return intProperty(DP_SIREN_DURATION, "step");
    }

    @Override
    public String getUnitSirenDuration() {
        return stringProperty(DP_SIREN_DURATION, "unit");
    }

    @Override
    public int getMaxDpSirenVolumeContrast() {
        return intProperty(DP_SIREN_VOLUME, "max");
    }

    @Override
    public int getMinDpSirenVolumeContrast() {
        return intProperty(DP_SIREN_VOLUME, "min");
    }

    @Override
    public int getSirenVolumeStep() {
        return intProperty(DP_SIREN_VOLUME, "step");
    }

    @Override
    public String getSirenVolumeUnit() {
        return stringProperty(DP_SIREN_VOLUME, "unit");
    }

    @Override
    public int getMaxValuePIRSensitivity() {
        return intProperty(DP_PIR_SENSITIVITY, "max");
    }

    @Override
    public int getMinValuePIRSensitivity() {
        return intProperty(DP_PIR_SENSITIVITY, "min");
    }

    @Override
    public int getStepPIRSensitivity() {
        return intProperty(DP_PIR_SENSITIVITY, "step");
    }

    @Override
    public String getUnitPIRSensitivity() {
        return stringProperty(DP_PIR_SENSITIVITY, "unit");
    }

    @Override
    public int getMaxValueStationDetectionAlarmVolume() {
        return intProperty(DP_STATION_ALARM_VOLUME, "max");
    }

    @Override
    public int getMinValueStationDetectionAlarmVolume() {
        return intProperty(DP_STATION_ALARM_VOLUME, "min");
    }

    @Override
    public int getStepStationDetectionAlarmVolume() {
        return intProperty(DP_STATION_ALARM_VOLUME, "step");
    }

    @Override
    public String getUnitStationDetectionAlarmVolume() {
        return stringProperty(DP_STATION_ALARM_VOLUME, "unit");
    }

    @Override
    public int getMaxValueStationDoorbellDuration() {
        return intProperty(DP_STATION_DOORBELL_DURATION, "max");
    }

    @Override
    public int getMinValueStationDoorbellDuration() {
        return intProperty(DP_STATION_DOORBELL_DURATION, "min");
    }

    @Override
    public int getStepStationDoorbellDuration() {
        return intProperty(DP_STATION_DOORBELL_DURATION, "step");
    }

    @Override
    public String getUnitStationDoorbellDuration() {
        return stringProperty(DP_STATION_DOORBELL_DURATION, "unit");
    }

    @Override
    public int getMaxValueStationDoorbellVolume() {
        return intProperty(DP_STATION_DOORBELL_VOLUME, "max");
    }

    @Override
    public int getMinValueStationDoorbellVolume() {
        return intProperty(DP_STATION_DOORBELL_VOLUME, "min");
    }

    @Override
    public int getStepStationDoorbellVolume() {
        return intProperty(DP_STATION_DOORBELL_VOLUME, "step");
    }

    @Override
    public String getUnitStationDoorbellVolume() {
        return stringProperty(DP_STATION_DOORBELL_VOLUME, "unit");
    }

    @Override
    public void startCalibrate() {
        publish(DP_CALIBRATION, true);
    }

    @Override
    public <T> T querySchemaPropertyByDPCode(String dpCode, Class<T> type) {
        SchemaBean schema = schema(dpCode);
        return schema == null || schema.getProperty() == null ? null : JSON.parseObject(schema.getProperty(), type);
    }

    /** The values the device's schema allows for an enum data point ("range" of its property), as text. */
    private List<String> rangeOf(String dpCode) {
        List<String> range = new ArrayList<>();
        for (Object value : getRange(dpCode)) range.add(String.valueOf(value));
        return range;
    }

    private List<Object> getRange(String dpCode) {
        List<Object> range = new ArrayList<>();
        SchemaBean schema = schema(dpCode);
        if (schema != null && schema.getProperty() != null) {
            JSONArray values = JSON.parseObject(schema.getProperty()).getJSONArray("range");
            if (values != null) {
                range.addAll(values);
            }
        }
        return range;
    }

    @Override
    public List<String> getPIRModeRange() {
        return rangeOf(DP_PIR);
    }

    @Override
    public List<String> getNightModeRange() {
        return rangeOf(DP_NIGHT_VISION);
    }

    @Override
    public List<String> getChimeRange() {
        return rangeOf(DP_CHIME);
    }

    @Override
    public List<String> getBellRingSoundModeRange() {
        return rangeOf(DP_RING_SOUNDS);
    }

    @Override
    public boolean isSupportElectricLowPowerTip() {
        return querySupportByDPCode(DP_ELECTRIC_LOW_POWER);
    }

    @Override
    public boolean isHumanFilterOpen() {
        return isOn(DP_HUMAN_FILTER);
    }

    @Override
    public void enableHumanFilterSwitch(boolean open) {
        publish(DP_HUMAN_FILTER, open);
    }

    @Override
    public boolean isPetFilterOpen() {
        return isOn(DP_PET_FILTER);
    }

    @Override
    public void enablePetFilterSwitch(boolean open) {
        publish(DP_PET_FILTER, open);
    }

    @Override
    public boolean isCrySoundOpen() {
        return isOn(DP_CRY_SOUND);
    }

    @Override
    public void enableCrySoundCheck(boolean open) {
        publish(DP_CRY_SOUND, open);
    }

    @Override
    public boolean isSupportMotionLinked() {
        return querySupportByDPCode(DP_MOTION_SWITCH) || querySupportByDPCode(DP_MOTION_SENSITIVITY);
    }

    @Override
    public boolean isSupportMotionMonitor() {
        return querySupportByDPCode(DP_MOTION_SWITCH);
    }

    @Override
    public boolean isMotionMonitorOpen() {
        return isOn(DP_MOTION_SWITCH);
    }

    @Override
    public void enableMovementCheck(boolean open) {
        publish(DP_MOTION_SWITCH, open);
    }

    @Override
    public boolean isSupportMotionMonitorAllTimeOpen() {
        return querySupportByDPCode(DP_MOTION_TIMER_SWITCH);
    }

    @Override
    public boolean isMotionMonitorAllTimeOpen() {
        return isOn(DP_MOTION_TIMER_SWITCH);
    }

    @Override
    public void setMotionMonitorAllTime(boolean open) {
        publish(DP_MOTION_TIMER_SWITCH, open);
    }

    @Override
    public boolean isSupportMotionMonitorTimePiece() {
        return querySupportByDPCode(DP_MOTION_TIMER_SETTING);
    }

    @Override
    public String getMotionMonitorTimePieceValue() {
        String value = queryValueByDPCode(DP_MOTION_TIMER_SETTING, String.class);
        return value == null ? "" : value;
    }

    @Override
    public void setMotionMonitorTimePiece(String timePiece) {
        publish(DP_MOTION_TIMER_SETTING, timePiece);
    }

    @Override
    public boolean isSupportMotionMonitorSensitivity() {
        return querySupportByDPCode(DP_MOTION_SENSITIVITY);
    }

    @Override
    public String getMotionMonitorSensitivityValue() {
        String value = queryValueByDPCode(DP_MOTION_SENSITIVITY, String.class);
        return value == null ? "" : value;
    }

    @Override
    public void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode) {
        publish(DP_MOTION_SENSITIVITY, mode.getDpValue());
    }

    @Override
    public boolean isSupportMotionMonitorSeparation() {
        return querySupportByDPCode(DP_MOTION_INTERVAL);
    }

    @Override
    public String getMotionMonitorSeparationValue() {
        return queryValueByDPCode(DP_MOTION_INTERVAL, String.class);
    }

    /** The values the device's schema allows for the interval ("range" of its property), if any. */
    @Override
    public List<Object> getMotionMonitorSeparationRangeList() {
        return getRange(DP_MOTION_INTERVAL);
    }

    @Override
    public void setMotionMonitorSeparation(String interval) {
        publish(DP_MOTION_INTERVAL, interval);
    }

    private boolean isOn(String dpCode) {
        return Boolean.TRUE.equals(queryValueByDPCode(dpCode, Boolean.class));
    }

    @Override
    public boolean isSupportMirror() {
        return querySupportByDPCode(DP_MIRROR);
    }

    @Override
    public boolean isMirrorEnable() {
        return isOn(DP_MIRROR);
    }

    @Override
    public void enableMirror(boolean open) {
        publish(DP_MIRROR, open);
    }

    @Override
    public boolean isSupportWDR() {
        return querySupportByDPCode(DP_WDR);
    }

    @Override
    public boolean isWDROpen() {
        return isOn(DP_WDR);
    }

    @Override
    public void enableWDR(boolean open) {
        publish(DP_WDR, open);
    }

    @Override
    public boolean isSupportWaterMark() {
        return querySupportByDPCode(DP_WATERMARK);
    }

    @Override
    public boolean isWaterMarkOpen() {
        return isOn(DP_WATERMARK);
    }

    @Override
    public void enableWaterMark(boolean open) {
        publish(DP_WATERMARK, open);
    }

    @Override
    public boolean isSupportSleep() {
        return querySupportByDPCode(DP_SLEEP);
    }

    @Override
    public boolean isSleepOpen() {
        return isOn(DP_SLEEP);
    }

    @Override
    public void enableSleep(boolean open) {
        publish(DP_SLEEP, open);
    }

    @Override
    public boolean isSupportIndicatorLight() {
        return querySupportByDPCode(DP_INDICATOR_LIGHT);
    }

    @Override
    public boolean isIndicatorLightOpen() {
        return isOn(DP_INDICATOR_LIGHT);
    }

    @Override
    public void enableIndicatorLight(boolean open) {
        publish(DP_INDICATOR_LIGHT, open);
    }

    @Override
    public boolean isSupportElectricLock() {
        return querySupportByDPCode(DP_ELECTRIC_LOCK);
    }

    @Override
    public boolean isElectricLock() {
        return isOn(DP_ELECTRIC_LOCK);
    }

    @Override
    public void enableElectricLock(boolean open) {
        publish(DP_ELECTRIC_LOCK, open);
    }

    @Override
    public boolean isSupportSdCardRecordSwitch() {
        return querySupportByDPCode(DP_SD_RECORD_SWITCH);
    }

    @Override
    public boolean isSDCardRecordSwitch() {
        return isOn(DP_SD_RECORD_SWITCH);
    }

    @Override
    public void enableSDCardRecordSwitch(boolean open) {
        publish(DP_SD_RECORD_SWITCH, open);
    }

    @Override
    public boolean isSupportSoundCheck() {
        return querySupportByDPCode(DP_SOUND_SWITCH);
    }

    @Override
    public boolean isSoundCheckOpen() {
        return isOn(DP_SOUND_SWITCH);
    }

    @Override
    public void enableSoundCheck(boolean open) {
        publish(DP_SOUND_SWITCH, open);
    }

    @Override
    public String getSoundSensitivityValue() {
        String value = queryValueByDPCode(DP_SOUND_SENSITIVITY, String.class);
        return value == null ? "" : value;
    }

    @Override
    public void setSoundSensitivity(SoundSensitivityMode mode) {
        publish(DP_SOUND_SENSITIVITY, mode.getDpValue());
    }

    @Override
    public boolean isSupportNightMode() {
        return querySupportByDPCode(DP_NIGHT_VISION);
    }

    @Override
    public String getNightModeValue() {
        return queryValueByDPCode(DP_NIGHT_VISION, String.class);
    }

    @Override
    public void setIRNightMode(NightStatusMode mode) {
        publish(DP_NIGHT_VISION, mode.getDpValue());
    }

    @Override
    public void setVideoLayoutMode(VideoLayoutMode mode) {
        publish(DP_VIDEO_LAYOUT, mode.getDpValue());
    }

    @Override
    public boolean isSupportCalibration() {
        return querySupportByDPCode(DP_CALIBRATION);
    }

    /** Asks the device for one data point's value; it answers with a report of it. */
    private void request(final String dpCode) {
        mTuyaDevice.getDp(idOf(dpCode), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                report(ACTIONS.get(dpCode), SUB_ACTIONS.get(dpCode), 2, error, code, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public boolean isSupportSDcardStatus() {
        return querySupportByDPCode(DP_SD_STATUS);
    }

    @Override
    public void requestSDStatus() {
        request(DP_SD_STATUS);
    }

    @Override
    public boolean isSupportStorage() {
        return querySupportByDPCode(DP_SD_STORAGE);
    }

    @Override
    public String getSDCardStorageValue() {
        String value = queryValueByDPCode(DP_SD_STORAGE, String.class);
        return value == null ? "" : value;
    }

    @Override
    public void requestSDStorage() {
        request(DP_SD_STORAGE);
    }

    @Override
    public boolean isSupportStorageFormat() {
        return querySupportByDPCode(DP_SD_FORMAT);
    }

    @Override
    public void formatSdcard() {
        publish(DP_SD_FORMAT, true);
    }

    @Override
    public void requestFormatStatus() {
        request(DP_SD_FORMAT_STATE);
    }

    @Override
    public boolean isSupportRecordModel() {
        return querySupportByDPCode(DP_RECORD_MODE);
    }

    @Override
    public String getRecordModelValue() {
        String value = queryValueByDPCode(DP_RECORD_MODE, String.class);
        return value == null ? "" : value;
    }

    @Override
    public void setRecodeMode(RecordMode mode) {
        publish(DP_RECORD_MODE, mode.getDpValue());
    }

    @Override
    public boolean isSupportTocoDeviceVolume() {
        return querySupportByDPCode(DP_DEVICE_VOLUME);
    }

    private Object value(String dpCode) {
        return queryValueByDPCode(dpCode, Object.class);
    }

    /** A bound ("min" or "max") of the data point's value in the device's schema, or the given default. */
    private int bound(String dpCode, String name, int defValue) {
        SchemaBean schema = schema(dpCode);
        if (schema == null || schema.getProperty() == null) {
            return defValue;
        }
        Integer bound = JSON.parseObject(schema.getProperty()).getInteger(name);
        return bound == null ? defValue : bound;
    }

    @Override
    public boolean isSupportPIR() {
        return querySupportByDPCode(DP_PIR);
    }

    @Override
    public Object getPIR() {
        return value(DP_PIR);
    }

    @Override
    public void setPIR(PIRMode mode) {
        publish(DP_PIR, mode.getDpValue());
    }

    @Override
    public boolean isSupportRestartDevice() {
        return querySupportByDPCode(DP_RESTART);
    }

    @Override
    public void enableRestartDevice(boolean restart) {
        publish(DP_RESTART, restart);
    }

    @Override
    public boolean isSupportCloudStorage() {
        return querySupportByDPCode(DP_CLOUD_STORAGE);
    }

    @Override
    public boolean isSupportAIValueAddedService() {
        return querySupportByDPCode(DP_AI_SERVICE);
    }

    @Override
    public boolean isSupportFaceRecognition() {
        return querySupportByDPCode(DP_FACE_DETECTION);
    }

    @Override
    public boolean isSupportHumanFilter() {
        return querySupportByDPCode(DP_HUMAN_FILTER);
    }

    @Override
    public boolean isSupportPetFilter() {
        return querySupportByDPCode(DP_PET_FILTER);
    }

    @Override
    public boolean isSupportObjectOutline() {
        return querySupportByDPCode(DP_OBJECT_OUTLINE);
    }

    @Override
    public boolean isSupportSoundSensitivity() {
        return querySupportByDPCode(DP_SOUND_SENSITIVITY);
    }

    @Override
    public boolean isSupportCRYSoundSwitch() {
        return querySupportByDPCode(DP_CRY_SOUND);
    }

    @Override
    public boolean isSupportTriggerSiren() {
        return querySupportByDPCode(DP_TRIGGER_SIREN);
    }

    @Override
    public boolean isSupportChime() {
        return querySupportByDPCode(DP_CHIME);
    }

    @Override
    public Object getChimeValue() {
        return value(DP_CHIME);
    }

    @Override
    public void setChimeValue(ChimeMode mode) {
        publish(DP_CHIME, mode.getDpValue());
    }

    @Override
    public boolean isSupportChimeTime() {
        return querySupportByDPCode(DP_CHIME_TIME);
    }

    @Override
    public Object getChimeTimeValue() {
        return value(DP_CHIME_TIME);
    }

    @Override
    public void setChimeTimeValue(int seconds) {
        publish(DP_CHIME_TIME, seconds);
    }

    @Override
    public Object getChimeMinRunTime() {
        return bound(DP_CHIME_TIME, "min", 0);
    }

    @Override
    public Object getChimeMaxRunTime() {
        return bound(DP_CHIME_TIME, "max", Integer.MAX_VALUE);
    }

    @Override
    public boolean isSupportElectric() {
        return querySupportByDPCode(DP_ELECTRIC);
    }

    @Override
    public Object getElectricValue() {
        return value(DP_ELECTRIC);
    }

    @Override
    public boolean isSupportElectricMode() {
        return querySupportByDPCode(DP_ELECTRIC_MODE);
    }

    @Override
    public Object getElectricModeValue() {
        return value(DP_ELECTRIC_MODE);
    }

    @Override
    public Object getElectricLowPowerTipValue() {
        return value(DP_ELECTRIC_LOW_POWER);
    }

    @Override
    public void setElectricLowPowerTipValue(int percent) {
        publish(DP_ELECTRIC_LOW_POWER, percent);
    }

    @Override
    public int getMinElectricTip() {
        return bound(DP_ELECTRIC_LOW_POWER, "min", 0);
    }

    @Override
    public int getMaxElectricTip() {
        return bound(DP_ELECTRIC_LOW_POWER, "max", 100);
    }

    @Override
    public Object getDoorBellRingStatus() {
        return queryValueByDPCode(DP_RING_EXIST, String.class);
    }

    @Override
    public void setDoorBellRingExistStatus(DoorBellRingMode mode) {
        publish(DP_RING_EXIST, mode.getDpValue());
    }

    @Override
    public boolean isSupportDoorBellRingSounds() {
        return querySupportByDPCode(DP_RING_SOUNDS);
    }

    @Override
    public Object getDoorBellRingSounds() {
        return queryValueByDPCode(DP_RING_SOUNDS, String.class);
    }

    @Override
    public void setDoorBellRingSounds(DoorBellRingSoundsMode mode) {
        publish(DP_RING_SOUNDS, mode.getDpValue());
    }

    @Override
    public boolean isSupportDoorBellRingVolume() {
        return querySupportByDPCode(DP_RING_VOLUME);
    }

    @Override
    public Object getDoorBellRingVolume() {
        return value(DP_RING_VOLUME);
    }

    @Override
    public void setDoorBellRingVolume(int volume) {
        publish(DP_RING_VOLUME, volume);
    }

    @Override
    public Object getDoorBellPicture() {
        return queryValueByDPCode(DP_DOOR_BELL_PICTURE, String.class);
    }

    @Override
    public boolean isSupportDoorBellFeedback() {
        return querySupportByDPCode(DP_DOOR_BELL_FEEDBACK);
    }

    @Override
    public void setDoorBellFeedback(com.tuya.smart.camera.devicecontrol.mode.DoorBellFeedbackMode mode) {
        publish(DP_DOOR_BELL_FEEDBACK, mode.getDpValue());
    }

    /** The pan-tilt side of the camera: its data points, such as motion tracking. */
    @Override
    public ITuyaIPCPTZ getPTZManager() {
        return new ITuyaIPCPTZ() {
            @Override
            public boolean querySupportByDPCode(String dpCode) {
                return MqttIPCCameraDeviceManager.this.querySupportByDPCode(dpCode);
            }

            @Override
            public <T> T getCurrentValue(String dpCode, Class<T> type) {
                return queryValueByDPCode(dpCode, type);
            }

            @Override
            public void publishDps(String dpCode, Object value, IResultCallback callback) {
                Map<String, Object> dps = new HashMap<>();
                dps.put(idOf(dpCode), value);
                mTuyaDevice.publishDps(JSON.toJSONString(dps), callback);
            }

            @Override
            public <T> T getSchemaProperty(String dpCode, Class<T> type) {
                return querySchemaPropertyByDPCode(dpCode, type);
            }

            @Override
            public void addPTZListener(com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener listener) {
                if (!mPTZListeners.contains(listener)) {
                    mPTZListeners.add(listener);
                }
            }

            @Override
            public void removePTZListener(com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener listener) {
                mPTZListeners.remove(listener);
            }
        };
    }

    @Override
    public void onDestroy() {
        mTuyaDevice.unRegisterDevListener();
        mTuyaDevice.onDestroy();
    }
}
