/*
 * String keys naming camera setting sections and items, kept as compile-time constants in a class
 * that can be neither instantiated nor subclassed. Keys are grouped by section: headers first,
 * then basic, storage, feature, display, monitor and other items. Prefixes mix "cameraSetting",
 * "CameraSetting", "cameraSettingBasic" and "cameraSettingMonitor", and case differs between keys,
 * so anything compared with them must match the exact text.
 */
package com.tuya.smart.ipc.panelmore.utils;

public final class DynamicSettingConstant {

    /*header item*/
    public static final String STORAGE_HEADER = "cameraSetting_storageSectionHeaderCfgItem";
    /**
     * Section header keys; THIRD_PARTY_HEADER ends in "HeaderItem" rather than the
     * "SectionHeaderCfgItem" used by the other section headers.
     */
    public static final String GATEWAY_HEADER = "cameraSetting_gatewaySectionHeaderCfgItem";
    public static final String BASIC_HEADER = "cameraSetting_basicSectionHeaderCfgItem";
    public static final String OFFLINE_HEADER = "cameraSetting_offlineSectionHeaderCfgItem";
    public static final String VALUE_ADD_HEADER = "cameraSetting_valueAddedSectionHeaderCfgItem";
    public static final String ADVANCE_HEADER = "cameraSetting_advanceSectionHeaderCfgItem";
    public static final String OTHER_HEADER = "cameraSetting_otherSectionHeaderCfgItem";
    public static final String THIRD_PARTY_HEADER = "cameraSetting_thirdPartyHeaderItem";
    public static final String FACE_HEADER = "cameraSetting_faceSectionHeaderCfgItem";

    /**
     * Basic items use the "cameraSettingBasic_" prefix, except WORK_MODE and UNLOCK, which use the
     * plain prefixes with different capitalisation.
     */
    public static final String CALIBRATION = "cameraSettingBasic_calibrationItem";
    public static final String ANTI_FLICKER = "cameraSettingBasic_antiFlickerItem";
    public static final String MIRROR = "cameraSettingBasic_mirrorItem";
    public static final String WDR = "cameraSettingBasic_wdrItem";
    public static final String TALK_MODE = "cameraSettingBasic_talkModeItem";
    public static final String WORK_MODE = "cameraSetting_workModeCfgItem";
    public static final String UNLOCK = "CameraSetting_unlockItem";

    /**
     * Storage-related keys; only STORAGE ends in "CfgItem", while the other three use the
     * capitalised "CameraSetting_" prefix.
     */
    public static final String STORAGE = "cameraSetting_storageCfgItem";
    public static final String CLOUD_DISK = "CameraSetting_cloudDisk";
    public static final String RECORDING_TIME = "CameraSetting_recording_time";
    public static final String REMOVE = "CameraSetting_removeCfgItem";

    /**
     * Keys here end in "Item", "CfgItem" or nothing at all, so no shared suffix can be assumed.
     */
    public static final String SIREN = "cameraSetting_sirenSettingCfgItem";
    public static final String THIRD_PARTY = "cameraSetting_thirdPartyItem";
    public static final String AUTO = "cameraSetting_autoItem";
    public static final String AP_MODE = "CameraSetting_apModeItem";
    public static final String PRESENT = "cameraSetting_presentPointCfgItem";
    public static final String ON_VIF = "cameraSetting_onvifCfgItem";
    public static final String ANTI_DISMANTLE = "CameraSetting_antiDismantle";

    public static final String DISPLAY_SETTING = "cameraSetting_displaySettingCfgItem";
    public static final String FIRWARE = "cameraSetting_firmwareCfgItem";
    public static final String GATEWAY = "cameraSetting_gatewayCfgItem";
    public static final String POWER = "cameraSetting_powerCfgItem";
    public static final String PRIVATE_MODE = "cameraSetting_privateModeCfgItem";
    public static final String VALUE_ADD = "cameraSetting_valueAddedCfgItem";
    public static final String FEEDBACK = "cameraSetting_feedbackCfgItem";
    public static final String INFO = "cameraSetting_infoItem";
    public static final String ICON = "cameraSetting_iconInfoItem";
    public static final String STATION_DOORBELL = "cameraSetting_stationDoorbellItem";
    public static final String LIGHT = "CameraSetting_indicatorLightItem";
    public static final String PRIVACY_ZONE = "CameraSetting_privacyZone";

    /**
     * Monitor keys use the "cameraSettingMonitor_" prefix; NIGHT is the exception.
     */
    public static final String NIGHT = "cameraSetting_irNightCfgItem";
    public static final String MONITOR_OPEN_TIME = "cameraSettingMonitor_monitorOpenTimeItem";
    public static final String MONITOR_LOCAL_OPEN_TIME = "cameraSettingMonitor_monitorLocalOpenTimeItem";
    public static final String ALARM_INTERVAL = "cameraSettingMonitor_alarmIntervalItem";
    public static final String MONITOR_ALARM_INTERVAL = "cameraSettingMonitor_monitorAlarmIntervalItem";
    public static final String MONITOR_SENSITIVITY = "cameraSettingMonitor_monitorSensitivityItem";
    public static final String MONITOR_SOUND_SENSITIVITY = "cameraSettingMonitor_monitorSoundSensitivityItem";
    public static final String MONITOR_RECORDING_TIME = "cameraSettingMonitor_monitorRecordingTimeItem";

    public static final String ADD_TO_HOME = "cameraSetting_addToHomeCfgItem";
    public static final String BELL = "cameraSetting_bellCfgItem";

    /**
     * Constant names here do not always spell out their values; compare with the string value, not
     * the name.
     */
    public static final String COLLISION_ALERT = "CameraSetting_collision_alert";
    public static final String NOTIFICARION = "CameraSetting_notification";
    public static final String SHARE = "cameraSetting_shareDeviceCfgItem";
    public static final String SOUND = "cameraSetting_soundCfgItem";
    public static final String SOUND_DETECTED = "CameraSetting_soundDetectedItem";
    public static final String STATION_DETECTION = "cameraSetting_stationDetectionItem";
    public static final String FROM = "CameraSetting_besharedItem";

    /**
     * PARKING_MODE is the only key in this group with the capitalised prefix.
     */
    public static final String CAR_INSPECTION = "cameraSetting_carInspection";
    public static final String NON_CAR_INSPECTION = "cameraSetting_nonCarInspection";
    public static final String NIGHT_VISION = "cameraSetting_nightvisionCfgItem";
    public static final String DETECT = "cameraSetting_detectCfgItem";
    public static final String PIR_SET = "cameraSetting_pirSetItem";
    public static final String RESTART = "cameraSetting_restartCfgItem";
    public static final String PARKING_MODE = "CameraSetting_parking_mode";
    public static final String VIDEO_LAYOUT = "cameraSetting_videoLayoutCfgItem";
    public static final String PIR_FUNC = "cameraSetting_pirFuncCfgItem";
    public static final String BASIC_FUNC = "cameraSetting_basicFuncCfgItem";


    /**
     * Private constructor so the class serves only as a namespace for the constants.
     */
    private DynamicSettingConstant() {}
}
