package cn.calvito.module.tuya.bean;

/**
 * 涂鸦dp点常量
 */
public interface TuyaDpKey {
    /**
     * DP ids are strings, not numbers. They are not in numeric order, for example 117 is listed
     * before 115.
     */
    String CAMERA_DP_LIGHT = "101";//夜视灯
    String CAMERA_DP_FLIP = "103";//镜像，反转
    String CAMERA_DP_OSD = "104"; //时间叠加
    String CAMERA_DP_MOTION_SENSITIVITY = "106"; //动检灵敏度
    String CAMERA_DP_SD_STORGE = "109"; //sd 总容量
    String CAMERA_DP_SD_STATUS = "110"; //sd 卡状态
    String CAMERA_DP_SD_FORMAT = "111"; //sd 格式化
    String CAMERA_DP_SD_FORMAT_STATE = "117"; //sd 格式化状态
    String CAMERA_DP_MOVEMENT_DETECT_PIC = "115"; //动检截图
    String CAMERA_DP_PTZ_STOP = "116"; //操作锁定
    String CAMERA_DP_PTZ_CONTROL = "119"; //云台转动
    String CAMERA_DP_RECORD_SWITCH = "150"; //存储开关
    String CAMERA_DP_RECORD_MODE = "151"; //存储方式
    String CAMERA_DP_MOTION = "134"; //动检侦测

}
