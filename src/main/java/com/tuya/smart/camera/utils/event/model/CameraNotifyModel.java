package com.tuya.smart.camera.utils.event.model;

/**
 * An event of a camera: what it is about (action, sub-action), whether it succeeded (status 1) or
 * failed, and its value or error.
 */
public class CameraNotifyModel {

    public enum ACTION {
        DOOR_BELL_PICTURE, IPC_AP_MODE, IPC_AP_SWITCH, SESSION, BULB, MUTE_SET, // the doorbell call's picture, the AP mode, a P2P session's end (part camera)
        PRESET_SET, // a preset position saved (part doorbell)
        FRAME_DATA, WIFI_SIGNAL, WIRELESS_AWAKE, CLOUD_VIDEO, // the first video frame, the Wi-Fi signal, a sleeping doorbell woken, a cloud video (part camera)
        CONNECT, PREVIEW, PLAYBACK_DATA, TALK_RESULT, TALK_OPERATION, RECORD_RESULT, RECORD_OPERATION,
        SNAP_OPERATION, DEVICE_REMOVE, DEVICE_UPDATE, DEVICE_STATUS, NETWORK_STATUS, FIRMWARE_UPGRADE,
        MOTION_MONITOR, SOUND_SWITCH, SOUND_SENSITIVITY, SLEEP, PIR, WDR, WATERMARK, INDICATOR_LIGHT, SDCARD,
        ELECTRIC, ELECTRIC_MODE, ELECTRIC_LOW_POWER_TIP, ELECTRIC_LOCK, NIGHT_VISION_MODE,
        IR_NIGHT_VISION_MODE, LLL_FULL_COLOR, FRAME_DIRECTION, VOICE_VOLUME_SETTING,
        MIC_SENSITIVITY_SETTING, NVR_PREVIEW, STATION_STORAGE_CUR_SET, STATION_INDICATOR,
        IPC_DOORBELL_REMOTE_UNLOCK_RESULT, IPC_DOORBELL_REMOTE_UNLOCK_REQUEST,
        IPC_DOORBELL_REMOTE_UNLOCK_MONITOR, IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH, DP, CALIBRATION, RECORD_MODEL, CHIME_SIGNAL,
        SDCARD_RECORD_SWITCH, DOOE_BELL_RING_EXIST_STATUS, DOOR_BELL_RING_SOUNDS_SELECT, DOOR_BELL_RING_VOLUME,
        STATION_ALERT_SIREN, STATION_SD_STATUS, STATION_SD_FORMAT, STATION_SD_FORMAT_STATE, STATION_SD_STORAGE,
        STATION_SD_UMOUNT,
        // the newer settings list's (ipc.panelmore)
        CHIME_TIME_SIGNAL, CRY_SOUND, FRAME_FLIP, HUNAN_FILTER, IPC_PIR, IPC_PIR_SENSITIVITY, OBJECT_OUTLINE, PET_FILTER,
        SDCARD_RECORD_LOOP_SWITCH, SDCARD_RECORD_MUTE_SWITCH, SIREN_DURATION, SIREN_SOUND, SIREN_VOLUME,
        STATION_DOORBELL_DURATION, STATION_DOORBELL_RINGTONE, STATION_DOORBELL_SWITCH, STATION_DOORBELL_VOLUME,
        STATION_SIREN_INTERVAL, STATION_SIREN_SOUND, STATION_SIREN_SWITCH, STATION_SIREN_VOLUME, TRIGGER_SIREN,
        VIDEO_LAYOUT, CAMERA_WORK_MODE, ANTI_FLICKER
    }

    public enum SUB_ACTION {
        START, STOP, PAUSE, RESUME, ALL_TIME, TIME_PIECE, SET_STATUS, REQUEST_STATUS, OVER,
        SDCARD_STATUS, VIDEO_INFO, REQUEST_DAY_DATE, RECORD_NATIVE, CONTROLBORAD_START_PLAY,
        CONTROLBORAD_STOP_PLAY, CONTROLBORAD_STOP_PLAYBACK, CONTROLBORAD_REQUEST_DAY, UMOUNT, FORMAT, PROGRESS,
        REQUEST_STORAGE
    }

    private final String devId;
    private final ACTION action;
    private final SUB_ACTION subAction;
    private final int status;
    private final Object obj;
    private final String errorCode;
    private final String errorMsg;
    /** The identity hash of the model whose request this answers (0: none). */
    private int hashCode;

    public CameraNotifyModel(String devId, ACTION action, SUB_ACTION subAction, int status, Object obj, String errorCode, String errorMsg) {
        this.devId = devId;
        this.action = action;
        this.subAction = subAction;
        this.status = status;
        this.obj = obj;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getDevId() {
        return devId;
    }

    public ACTION getAction() {
        return action;
    }

    public SUB_ACTION getSubAction() {
        return subAction;
    }

    public int getStatus() {
        return status;
    }

    public Object getObj() {
        return obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getHashCode() {
        return hashCode;
    }

    public CameraNotifyModel setHashCode(int hashCode) {
        this.hashCode = hashCode;
        return this;
    }
}
