/*
 * Holds the string values naming hotel room device types, such as "Door" and "Curtain", as public
 * static fields with no methods.
 */
package cn.calvito.module.tuya.bean.hotel;

public class HotelDeviceType {
    public static String TYPE_DOOR="Door";//门禁
    public static String TYPE_EXHAUST_FAN="ExhaustFan";
    public static String TYPE_LIGHT="Light";
    /**
     * Its value, "DimmingLight", sets it apart from TYPE_LIGHT.
     */
    public static String TYPE_DIM_LIGHT="DimmingLight";
    public static String TYPE_BED_LAMP="BedLamp";//床头灯
    public static String TYPE_LACECURTAIN="LaceCurtain";//窗纱
    public static String TYPE_CURTAIN="Curtain";//窗帘
    public static String TYPE_REMOTE_AIR="Aircondition";//空调
    public static String TYPE_REMOTE_TV="TV";//电视

}
