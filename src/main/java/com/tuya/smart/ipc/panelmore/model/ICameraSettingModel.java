/*
 * Declares what a camera settings screen model must provide. It defines the integer message codes
 * posted to the screen's handler for item clicks and for operation results, and accessors for the
 * device's identity. It also declares device actions (restart, remove, rename) and the entry
 * points that route item clicks and switch toggles by item id. getListShowData supplies the items
 * the screen renders, and the ids of those items are what onOperateClickItem and
 * onOperateSwitchItem receive back.
 */
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraSettingModel extends IPanelMoreModel {

    /**
     * Reports that setting the offline notice succeeded; the click that opens that setting uses
     * the separate code MSG_ON_OFFLINE_NOTICE_CLICK (1401).
     */
    int MSG_OFFLINE_NOTICE = 1030;//设置离线提醒成功

    //common
    int MSG_TITLE = -1;
    /**
     * Its value lies far above the 1025–2087 range of the other positive codes here, so it cannot
     * collide with them.
     */
    int MSG_TOAST = 1000001;

    //setting
    int MSG_CLICK_FIRM_WARE_NIFO = 1025;//固件信息：固件信息版本号需要检测
    int MSG_CLICK_DEV_INFO = 1208;//设备信息
    int MSG_CLICK_ECHO = 1209;//回声消除
    int MSG_CLICK_BASE = 1210;//基础设置
    int MSG_CLICK_MOTION_MONITOR = 1211;//移动侦测报警
    int MSG_CLICK_OLD_MOTION_MONITOR = 1212;//移动侦测报警，老摄像头，只读
    int MSG_CLICK_SD_STORAGE = 1213;//SD卡存储
    int MSG_CLICK_FEEDBACK = 1214;//问题反馈
    int MSG_CLICK_CAMERA_AP = 1215;//通过wifi直连设备
    int MSG_CLICK_REMOVE_SHARE = 1217;//删除共享设备
    int MSG_CLICK_REMOVE = 1216;//删除设备
    int MSG_CLICK_SOUND_CHECK = 1218;//声音检测
    int MSG_CLICK_ELECTRIC = 1219;//电量
    int MSG_CLICK_PIR = 1220;//PIR
    int MSG_CLICK_RENAME = 1206;//重命名
    int MSG_CLICK_SHARE = 1207;//设备分享
    int MSG_REMOVE_SUCC = 1200;//删除成功
    int MSG_REMOVE_FAIL = 1201;//删除失败
    int MSG_PIR_NOCHANGE = 1202;//PIR数据无更改
    int MSG_UPDATE_LIST = 1203;//更新数据
    int MSG_RENAME_SUCC = 1204;//重命名成功
    int MSG_RENAME_FAIL = 1205;//重命名失败
    int MSG_CLICK_VIDEO_CLOUD_STORE = 1223;//购买云存储
    //视频色彩调节
    int MSG_ON_DISPLAY_ADJUST_CLICK = 1111;
    //扬声器音量调节
    int MSG_ON_SIREN_ADJUST_CLICK = 1112;
    //电影模式
    int MSG_ON_VIDEO_LAYOUT_CLICK = 1113;
    //预置点
    int MSG_ON_PRESET_POINT_CLICK = 1114;
    //成功
    int MSG_OPERATE_SUCC = 1115;
    //失败
    int MSG_OPERATE_FAIL = 1116;
    //敲击事件
    int MSG_CLICK_CHIME = 1226;
    //开关的事件
    int MSG_CLICK_DEVICE_SWITCH = 1227;
    //部署的位置
    int MSG_CLICK_DEVICE_POSITION = 1228;
    //人脸的识别
    int MSG_FACE_DETECT_CLICK = 1229;
    //夜视模式
    int MSG_ON_NIGHT_MODE_CLICK = 1230;
    //云台摇头相机的模式类型
    int MSG_CAMERA_MODE_CLICK = 1231;
    //目标设备手动和联动的界面和跳转
    int MSG_CLICK_TARGET_DEV_MANUAL_AND_SMART = 1232;
    //WiFi设置
    int MSG_CLICK_WIFI_SETTING = 1233;
    //夜视模式
    int MSG_CLICK_NIGHT_MODE = 1234;
    //音量调节
    int MSG_CLICK_VOICE_VOLUME_ADJUST = 1235;
    //添加到首页
    int MSG_ADD_HOMEPAGE = 1236;
    //隐私设置
    int MSG_CLICK_PRIVACY_ZONE = 1237;
    //碰撞报警
    int MSG_CLICK_COLLISION_ALERT = 1240;
    //消息通知
    int MSG_CLICK_MSG_NOTIFICATION = 1241;
    //停车监控
    int MSG_CLICK_PARKING_MODE = 1239;
    //录制的时间
    int MSG_CLICK_RECORDING_TIME = 1238;
    //云视频硬盘
    int MSG_CLICK_VIDEO_CLOUD_DISK = 1409;
    //时区选择
    int MSG_CLICK_TIME_ZONE_SELECT = 1413;
    //麦克风灵敏度
    int MSG_CLICK_MIC_SENSITIVITY = 1412;
    //VIF增强
    int MSG_CLICK_ON_VIF = 1410;
    //VIF修改验证码
    int MSG_CLICK_ON_VIF_CHANGE_PWD = 1411;
    //远程开锁
    int MSG_CLICK_ON_REMOTE_UNLOCK = 1414;
    // vif权限设置
    int MSG_CLICK_ON_VIF_MODE = 1415;
    //PIR灵敏度
    int MSG_CLICK_PIR_SENSITIVITY = 1421;
    //防拆
    int MSG_CLICK_ANTI_DISMANTLE = 1422;
    //开关restart
    int MSG_CLICK_RESTART = 1225;

    //响铃设置
    int MSG_CLICK_RINGTONE_SET = 1323;
    //屏幕设置
    int MSG_CLICK_SCREEN_SET = 1322;

    //商城
    int MSG_CLICK_TUYA_MALL = 1324;

    // 机动车检测
    int MSG_CLICK_CAR_INSPECTION = 1325;

    /**
     * Paired with MSG_CLICK_CAR_INSPECTION and takes the next value after it.
     */
    int MSG_CLICK_NON_CAR_INSPECTION = 1326;

    // 检测更新
    int MSG_UPDATE_SUC = 1327;

    // 更新失败
    int MSG_UPDATE_FAIL = 1328;

    /**
     * station
     */
    int MSG_CLICK_STATION_STORAGE = 1302;
    //重启摄像机
    int MSG_CLICK_STATION_RESTART = 1310;
    //声音检测
    int MSG_CLICK_STATION_DETECTION_ALARM = 1320;
    // 门铃按钮
    int MSG_CLICK_STATION_DOORBELL = 1321;


    //电池摄像机的搜索页面，去云服务配置页面成功
    int MSG_GO_CLOUD_SERVIED_SUCC = 2087;
    // 检测固件是否可用
    int MSG_FIRMWARE_VERSION_CHECK_SUCC = 1402;
    // 检测固件是否可用-失败低电量弹窗
    int MSG_GO_CLOUD_SERVIED_FAIL = 1403;
    /**
     * Outcome codes for a PIR change; the case where the PIR value was left unchanged has its own
     * code, MSG_PIR_NOCHANGE (1202).
     */
    int MSG_PIR_ERROR = 1404;
    int MSG_PIR_SUC = 1405;
    // 追踪设置失败
    int MSG_MOTION_TRACKING_ERROR = 1406;
    // 追踪设置成功
    int MSG_MOTION_TRACKING_SUC = 1407;

    //离线提醒的实现
    int MSG_ON_OFFLINE_NOTICE_CLICK = 1401;

    // 扫码添加关联设备
    int MSG_IPC_SETTINGS_GATEWAY_DEV_LIST = 1408;

    /*************************start数据信息区*************************/
    String getUUID();
    String getDeviceName();
    String getDevId();

    String getProductId();

    void setOfflineNotice(boolean notice);
    /*************************end数据信息区*************************/


    void restartDevice();

    void restartStationDevice();

    void removeDevice();

    void removeShareDevice();

    /**
     * Takes the new name; the codes declared for its outcome are MSG_RENAME_SUCC and
     * MSG_RENAME_FAIL.
     */
    void renameTitle(String name);

    void updateDeviceName();

    void updateDevicePosition();

    /*************************start setting新数据结构*************************/

    /**
     * item的点击事件
     *
     * @param itemId 子项ID
     */
    void onOperateClickItem(String itemId);

    /**
     * item的开关事件
     *
     * @param itemId   子项ID
     * @param isChecked 开关状态
     */
    void onOperateSwitchItem(String itemId, boolean isChecked);

    /**
     * The PIR value is read back as an int but written as a PIRMode, so callers convert between
     * the two forms; setting it and publishing it are separate calls.
     */
    int getPIRValue();

    void setPIRValue(PIRMode pir);

    void publishPIR();

    /**
     * The ids of the returned items are the itemId values later passed to onOperateClickItem and
     * onOperateSwitchItem.
     */
    List<IDisplayableItem> getListShowData();

    //固件升级检测
    void checkVersion();

    void enableMotionTracking(boolean enable);

    /*************************end setting新数据结构*************************/
}
