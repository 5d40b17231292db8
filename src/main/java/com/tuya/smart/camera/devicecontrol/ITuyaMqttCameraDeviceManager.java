package com.tuya.smart.camera.devicecontrol;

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
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.List;

/**
 * A camera's settings, kept as data points of its device: which ones the camera has, their values,
 * and the writes, whose results come back as camera events.
 */
public interface ITuyaMqttCameraDeviceManager {

    ITuyaDevice getTuyaDevice();

    boolean querySupportByDPCode(String dpCode);

    <T> T queryValueByDPCode(String dpCode, Class<T> type);

    boolean isSupportMotionMonitor();

    boolean isMotionMonitorOpen();

    void enableMovementCheck(boolean open);

    boolean isSupportMotionMonitorAllTimeOpen();

    boolean isMotionMonitorAllTimeOpen();

    void setMotionMonitorAllTime(boolean open);

    boolean isSupportMotionMonitorTimePiece();

    String getMotionMonitorTimePieceValue();

    void setMotionMonitorTimePiece(String timePiece);

    boolean isSupportMotionMonitorSensitivity();

    String getMotionMonitorSensitivityValue();

    void setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode mode);

    boolean isSupportMotionMonitorSeparation();

    String getMotionMonitorSeparationValue();

    List<Object> getMotionMonitorSeparationRangeList();

    void setMotionMonitorSeparation(String interval);

    boolean isSupportMirror();

    boolean isMirrorEnable();

    void enableMirror(boolean open);

    boolean isSupportWDR();

    boolean isWDROpen();

    void enableWDR(boolean open);

    boolean isSupportWaterMark();

    boolean isWaterMarkOpen();

    void enableWaterMark(boolean open);

    boolean isSupportSleep();

    boolean isSleepOpen();

    void enableSleep(boolean open);

    boolean isSupportIndicatorLight();

    boolean isIndicatorLightOpen();

    void enableIndicatorLight(boolean open);

    boolean isSupportElectricLock();

    boolean isElectricLock();

    void enableElectricLock(boolean open);

    boolean isSupportSdCardRecordSwitch();

    boolean isSDCardRecordSwitch();

    void enableSDCardRecordSwitch(boolean open);

    boolean isSupportSoundCheck();

    /** Whether a value written to this data point has not come back from the device yet. */
    boolean isNotDPSynchronized(String dpCode);

    // the newer settings list's data points (ipc.panelmore)
    boolean isSupportFullColor();

    boolean isSupportIpcPIR();

    boolean isSupportPIRSensitivity();

    boolean isSupportMotionMonitorRecord();

    boolean isSupportRestartStationDevice();

    boolean isSupportSdCardRecordLoopSwitch();

    boolean isSupportSdCardRecordMuteSwitch();

    boolean isSupportStationDetection();

    boolean isSupportStationDoorbellSet();

    boolean isSupportStationIndicatorLight();

    boolean isSupportAntiFlicker();

    boolean isSupportCameraMode();

    boolean isSupportElectricReportCap();

    boolean isSupportSirenDurationProgress();

    boolean isSupportSirenVolumeProgress();

    boolean isSupportMicSensitivity();

    boolean isSupportVoiceVolume();

    boolean isSupportMirrorFlip();

    boolean isSupportNightVisionMode();

    boolean isSupportOnvifIp();

    boolean isSupportSirenSound();

    boolean isSupportStationDetectionAlarmAudio();

    boolean isSupportStationDetectionAlarmInterval();

    boolean isSupportStationDetectionAlarmVolume();

    boolean isSupportStationDoorbellDuration();

    boolean isSupportStationDoorbellRingtone();

    boolean isSupportStationDoorbellVolume();

    boolean isSupportStationStorageType();

    boolean isSupportVideoLayout();

    boolean isSupportDisplayAdjustBright();

    boolean isSupportDisplayAdjustContrast();

    boolean isSupportRemoteUnlock();

    /** A door lock bound to a doorbell: whether it asks for a remote unlock, reports its result, its monitor's and its Bluetooth unlock's. */
    boolean isSupportRemoteUnlockRequest();

    boolean isSupportRemoteUnlockResult();

    boolean isSupportRemoteUnlockMonitor();

    boolean isSupportRemoteUnlockBluetooth();

    /** Closes the lock's request for a remote unlock. */
    void sendRemoteUnlockRequest();

    /** Turning the camera to one of its preset points (ipc_preset_action, the point's value of ipc_preset_set's range). */
    boolean isSupportPresetAction();

    void setPresetAction(String point);

    boolean isSupportWifiSwitch();

    boolean isFullColorOpen();

    boolean isIpcPIROpen();

    boolean isMotionMonitorRecordOpen();

    boolean isSDCardRecordLoopSwitch();

    boolean isSDCardRecordMuteSwitch();

    boolean isStationDetection();

    boolean isStationDoorbellSet();

    boolean isStationIndicatorOpen();

    boolean isTriggerSireOpen();

    void enableFullColor(boolean value);

    void enableIpcPIR(boolean value);

    void enableMovementCheckRecord(boolean value);

    void enableObjectOut(boolean value);

    void enableRestartStationDevice(boolean value);

    void enableSDCardRecordLoopSwitch(boolean value);

    void enableSDCardRecordMuteSwitch(boolean value);

    void enableStationDetection(boolean value);

    void enableStationDoorbellSet(boolean value);

    void enableStationIndication(boolean value);

    void enableTriggerSire(boolean value);

    void setMicSensitivity(String value);

    void setMicVolume(int value);

    void setPIRSensitivity(int value);

    void setSirenDurationProgress(int value);

    void setSirenVolumeProgress(int value);

    void setStationDetectionAlarmAudio(String value);

    void setStationDetectionAlarmInterval(String value);

    void setStationDetectionAlarmVolume(int value);

    void setStationDoorbellDuration(int value);

    void setStationDoorbellRingtone(String value);

    void setStationDoorbellVolume(int value);

    Object getAntiFlicker();

    Object getCameraModeValue();

    Object getCurrentApModel();

    Object getDeviceVolumeValue();

    Object getElectricReportCap();

    Object getMirrorFlipMode();

    Object getNightVisionModeValue();

    Object getOnvifIp();

    Object getPIRSensitivity();

    Object getSDCardStatusValue();

    Object getSirenDurationProgress();

    Object getSirenSoundValue();

    Object getSirenVolumeProgress();

    Object getStationDetectionAlarmInterval();

    Object getStationDetectionAlarmVolume();

    Object getStationDoorbellDuration();

    Object getStationDoorbellVolume();

    Object getStationStorageType();

    Object getVideoLayoutValue();

    String getMicSensitivityValue();

    String getStationDetectionAlarmAudio();

    String getStationDoorbellRingtone();

    List<String> getAntiFlickerModeRange();

    List<String> getMicSensitivityRange();

    List<String> getMirrorFlipModeRange();

    List<String> getNightVisionModeRange();

    List<String> getSirenSoundRange();

    List<String> getStationDetectionAlarmAudioRange();

    List<String> getStationDetectionAlarmIntervalRange();

    List<String> getStationDoorbellRingtoneRange();

    List<String> getVideoLayoutRange();

    void setVideoLayoutMode(VideoLayoutMode mode);

    Integer getMaxDeviceVolumeValue();

    Integer getMinDeviceVolumeValue();

    int getDeviceVolumeValueStep();

    int getMaxDpSirenDurationContrast();

    int getMinDpSirenDurationContrast();

    int getStepSirenDuration();

    String getUnitSirenDuration();

    int getMaxDpSirenVolumeContrast();

    int getMinDpSirenVolumeContrast();

    int getSirenVolumeStep();

    String getSirenVolumeUnit();

    int getMaxValuePIRSensitivity();

    int getMinValuePIRSensitivity();

    int getStepPIRSensitivity();

    String getUnitPIRSensitivity();

    int getMaxValueStationDetectionAlarmVolume();

    int getMinValueStationDetectionAlarmVolume();

    int getStepStationDetectionAlarmVolume();

    String getUnitStationDetectionAlarmVolume();

    int getMaxValueStationDoorbellDuration();

    int getMinValueStationDoorbellDuration();

    int getStepStationDoorbellDuration();

    String getUnitStationDoorbellDuration();

    int getMaxValueStationDoorbellVolume();

    int getMinValueStationDoorbellVolume();

    int getStepStationDoorbellVolume();

    String getUnitStationDoorbellVolume();

    void startCalibrate();

    <T> T querySchemaPropertyByDPCode(String dpCode, Class<T> type);

    List<String> getPIRModeRange();

    List<String> getNightModeRange();

    List<String> getChimeRange();

    List<String> getBellRingSoundModeRange();

    boolean isSupportElectricLowPowerTip();

    boolean isHumanFilterOpen();

    void enableHumanFilterSwitch(boolean open);

    boolean isPetFilterOpen();

    void enablePetFilterSwitch(boolean open);

    boolean isCrySoundOpen();

    void enableCrySoundCheck(boolean open);

    /** Whether the camera detects motion at all (its motion switch or sensitivity). */
    boolean isSupportMotionLinked();

    /** Writes one data point by its code; the callback hears the device's answer. */
    void publishDP(String dpCode, Object value, IPublishDpsCallback callback);

    boolean isSoundCheckOpen();

    void enableSoundCheck(boolean open);

    String getSoundSensitivityValue();

    void setSoundSensitivity(SoundSensitivityMode mode);

    boolean isSupportNightMode();

    String getNightModeValue();

    void setIRNightMode(NightStatusMode mode);

    boolean isSupportCalibration();

    boolean isSupportSDcardStatus();

    void requestSDStatus();

    boolean isSupportStorage();

    String getSDCardStorageValue();

    void requestSDStorage();

    boolean isSupportStorageFormat();

    void formatSdcard();

    void requestFormatStatus();

    boolean isSupportRecordModel();

    String getRecordModelValue();

    void setRecodeMode(RecordMode mode);

    boolean isSupportTocoDeviceVolume();

    boolean isSupportPIR();

    Object getPIR();

    void setPIR(PIRMode mode);

    boolean isSupportRestartDevice();

    void enableRestartDevice(boolean restart);

    boolean isSupportCloudStorage();

    boolean isSupportAIValueAddedService();

    boolean isSupportFaceRecognition();

    boolean isSupportHumanFilter();

    boolean isSupportPetFilter();

    boolean isSupportObjectOutline();

    boolean isSupportSoundSensitivity();

    boolean isSupportCRYSoundSwitch();

    boolean isSupportTriggerSiren();

    boolean isSupportChime();

    Object getChimeValue();

    void setChimeValue(ChimeMode mode);

    boolean isSupportChimeTime();

    Object getChimeTimeValue();

    void setChimeTimeValue(int seconds);

    Object getChimeMinRunTime();

    Object getChimeMaxRunTime();

    boolean isSupportElectric();

    Object getElectricValue();

    boolean isSupportElectricMode();

    Object getElectricModeValue();

    Object getElectricLowPowerTipValue();

    void setElectricLowPowerTipValue(int percent);

    int getMinElectricTip();

    int getMaxElectricTip();

    Object getDoorBellRingStatus();

    void setDoorBellRingExistStatus(DoorBellRingMode mode);

    boolean isSupportDoorBellRingSounds();

    Object getDoorBellRingSounds();

    void setDoorBellRingSounds(DoorBellRingSoundsMode mode);

    boolean isSupportDoorBellRingVolume();

    Object getDoorBellRingVolume();

    void setDoorBellRingVolume(int volume);

    Object getDoorBellPicture();

    boolean isSupportBulb();

    void requestWifiSignal();

    boolean isSupportTemperature();

    Object getTemperatureSignalValue();

    boolean isSupportHumidity();

    Object getHumiditySignalValue();

    boolean isSupportWirelessAwake();

    Object isWirelessAwakeValue();

    void enableWirelessWake();

    void getAPModel();

    void enableAPSwitch(String json);

    Boolean isSupportAPsyncTime();

    void registorTuyaDeviceListener();

    void unRegistorTuyaDeviceListener();

    boolean isSupportDoorBellFeedback();

    void setDoorBellFeedback(com.tuya.smart.camera.devicecontrol.mode.DoorBellFeedbackMode mode);

    ITuyaIPCPTZ getPTZManager();

    void onDestroy();
}
