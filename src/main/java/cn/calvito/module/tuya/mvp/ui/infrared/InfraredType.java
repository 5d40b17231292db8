/*
 * Lists the infrared remote types the module handles, each with a display name, a product id
 * string, a device type code and an icon drawable. RemoteCodeManager compares a device's product
 * id with DIY's pid to choose the learned-code request. The devType strings carry the same numbers
 * that RemoteCodeManager branches on as devTypeId. Most display names come from string resources
 * through MyApplication and are read once, when the enum is first loaded. The application instance
 * must therefore exist before InfraredType is used.
 */
package cn.calvito.module.tuya.mvp.ui.infrared;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.MyApplication;

public enum InfraredType {
    /**
     * Constructor argument order is name, pid, devType, resId, which is not the order of the
     * fields below.
     */
    AIR(MyApplication.getInstance().getString(R.string.type_air), "jllh2kdbGM0QTdf1", "5", R.drawable.tuya_infrared_type_air),
    DIY("DIY", "X54enXVZyZCvH0Ar", "999", R.drawable.tuya_infrared_type_box),
    FAN(MyApplication.getInstance().getString(R.string.tuya_fan), "80qAxMh5FekucSKw", "8", R.drawable.tuya_infrared_type_fan),
    DVD("DVD", "ql60m7wvk4ucjdvi", "4", R.drawable.tuya_infrared_type_dvd),
    STB(MyApplication.getInstance().getString(R.string.tuya_tv_box), "hb4CGjpjH3hfWcEY", "1", R.drawable.tuya_infrared_type_stb),
    TV(MyApplication.getInstance().getString(R.string.tuya_tv), "ZAx1jolkKaiu8JtM", "2", R.drawable.tuya_infrared_type_tv),
    NB(MyApplication.getInstance().getString(R.string.tuya_net_box), "FuhWeUBUbJpBgFnT", "3", R.drawable.tuya_infrared_type_box);
    
    /**
     * devType is held as a string here, while RemoteCodeManager compares devTypeId as an int.
     */
    private String devType;
    private String name;
    private String pid;
    private int resId;

    InfraredType(String name, String pid, String devType, int resId) {
        this.name = name;
        this.pid = pid;
        this.devType = devType;
        this.resId = resId;
    }

    public String getDevType() {
        return this.devType;
    }

    public String getName() {
        return this.name;
    }

    public String getPid() {
        return this.pid;
    }

    public int getResId() {
        return this.resId;
    }

    /**
     * The setters change the shared enum constant for the whole process. Every later reader sees
     * the change, including the DIY pid check in RemoteCodeManager.
     */
    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
