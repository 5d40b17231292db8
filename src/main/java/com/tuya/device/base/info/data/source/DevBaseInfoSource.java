/*
 * Builds the rows of a device or group info menu from a config list stored in an asset JSON file.
 * The constructor reads configList.json, takes the array under the devBaseInfo key and parses it
 * into PanelMoreConfigBean entries. Each entry's type then decides which row is emitted, so rows
 * follow the config's order. Device and group data come from the shared device cache, and room
 * names come from the home plugin when it is present. The rows are wrapped as a single group and
 * converted by MenuUtils into MenuBean items.
 */
package com.tuya.device.base.info.data.source;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.tuya.device.base.info.R;
import com.tuya.device.base.info.bean.PanelMoreConfigBean;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.interior.api.ITuyaHomePlugin;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.personal.base.utils.MenuUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DevBaseInfoSource {
    private Context mContext;

    private final String JSON_FILE = "configList.json";    // 配置文件
    private final String JSON_LOCATION = "devBaseInfo";     // 配置文件中相关配置项标识
    /**
     * Every getter checks this for null, so a null result from parsing yields an empty menu or
     * false instead of a crash.
     */
    protected List<PanelMoreConfigBean> mJsonConfigList = new ArrayList<>();

    public DevBaseInfoSource(Context context) {
        this.mContext = context;
        readJsonConfig();
    }

    /**
     * Any exception, such as a missing asset or bad JSON, is caught and ignored, which leaves the
     * list as it was before, empty by default.
     */
    private void readJsonConfig() {
        try {
            InputStream inputStream = mContext.getAssets().open(JSON_FILE);
            // The asset is decoded as UTF-8.
            JSONReader reader = new JSONReader(new InputStreamReader(inputStream, "utf-8"));
            JSONObject mJsonObject = JSON.parseObject(reader.readString());
            mJsonConfigList = JSON.parseArray(mJsonObject.getString(JSON_LOCATION), PanelMoreConfigBean.class);
        } catch (Exception error) {
        }
    }

    /**
     * Each config entry adds at most one row, so a type listed twice gives two rows. statusBit is
     * "1" when online and "0" otherwise. The last argument of each row is the string form of the
     * action id that marks what tapping the row does.
     */
    public List<MenuBean> getDevMenuList(String devId, boolean isOnline) {
        ArrayList<IMenuBean> iMenuBeanList = new ArrayList<>();
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);

        ITuyaHomePlugin homeInstance = PluginManager.service(ITuyaHomePlugin.class);
        RoomBean roomBean = null;
        if (homeInstance != null) {
            roomBean = homeInstance.getDataInstance().getDeviceRoomBean(devId);
        }
        // This check comes after the cache and room lookups, so those run even when there is no
        // config.
        if (mJsonConfigList == null) {
            return new ArrayList<>();
        }
        for (PanelMoreConfigBean infoBean : mJsonConfigList) {
            // The icon row needs the device in the cache and a non-empty icon URL. The name row
            // below follows the same rule for the name.
            if (TextUtils.equals(infoBean.getType(), "set_icon") && deviceBean != null && !TextUtils.isEmpty(deviceBean.getIconUrl())) {
                String statusBit = isOnline ? "1" : "0";
                IMenuBean imgBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                        deviceBean.getIconUrl(), statusBit, String.valueOf(R.id.action_show_dev_img));
                iMenuBeanList.add(imgBean);
            }
            if (TextUtils.equals(infoBean.getType(), "set_name") && deviceBean != null && !TextUtils.isEmpty(deviceBean.getName())) {
                String statusBit = isOnline ? "1" : "0";
                IMenuBean nameBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name),
                        deviceBean.getName(), statusBit, String.valueOf(R.id.action_rename));
                iMenuBeanList.add(nameBean);
            }
            // The position row is added even without a device. When no room is found, for example
            // because the home plugin is absent, it shows ""; a room that has an empty name gives
            // no row at all.
            if (TextUtils.equals(infoBean.getType(), "set_position")) {
                String statusBit = isOnline ? "1" : "0";
                if (roomBean != null) {
                    if (!TextUtils.isEmpty(roomBean.getName())) {
                        IMenuBean positionBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position),
                                roomBean.getName(), statusBit, String.valueOf(R.id.action_dev_position));
                        iMenuBeanList.add(positionBean);
                    }
                } else {
                    IMenuBean positionBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), "",
                            statusBit, String.valueOf(R.id.action_dev_position));
                    iMenuBeanList.add(positionBean);
                }

            }
        }
        // singletonList makes the rows one group, the shape the converter takes.
        return MenuUtils.IMenuBeansChangeToMenuBeans(java.util.Collections.singletonList(iMenuBeanList));
    }

    /**
     * Returns an empty list when the group is not in the cache. Unlike the device menu, the icon
     * and name rows are added whatever their values, and the position row shows "" when no room is
     * found.
     */
    public List<MenuBean> getGroupMenuList(long groupId, boolean isOnline) {
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
        if (groupBean == null) {
            return new ArrayList<>();
        }
        ITuyaHomePlugin homeInstance = PluginManager.service(ITuyaHomePlugin.class);
        RoomBean roomBean = null;
        if (homeInstance != null) {
            roomBean = homeInstance.getDataInstance().getGroupRoomBean(groupBean.getId());
        }
        String roomName = "";
        if (roomBean != null) {
            roomName = roomBean.getName();
        }
        String devImageUrl = groupBean.getIconUrl();
        ArrayList<IMenuBean> iMenuBeans = new ArrayList<>();
        String statusBit = "0";
        if (isOnline) {
            statusBit = "1";
        }
        if (mJsonConfigList == null) {
            return new ArrayList<>();
        } else {
            for (PanelMoreConfigBean infoBean : mJsonConfigList) {
                if (TextUtils.equals(infoBean.getType(), "set_icon")) {
                    IMenuBean iconBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                            devImageUrl, statusBit, String.valueOf(R.id.action_show_group_img));
                    iMenuBeans.add(iconBean);
                }
                if (TextUtils.equals(infoBean.getType(), "set_name")) {
                    IMenuBean nameBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename),
                            groupBean.getName(), statusBit, String.valueOf(R.id.action_group_rename));
                    iMenuBeans.add(nameBean);
                }

                if (TextUtils.equals(infoBean.getType(), "set_position")) {
                    IMenuBean nameBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position),
                            roomName, statusBit, String.valueOf(R.id.action_group_position));
                    iMenuBeans.add(nameBean);
                }
            }
            // Same single-group wrapping as the device menu.
            ArrayList<ArrayList<IMenuBean>> iMenuBeans1 = new ArrayList<>();
            iMenuBeans1.add(iMenuBeans);
            return MenuUtils.IMenuBeansChangeToMenuBeans(iMenuBeans1);
        }
    }

    /**
     * True only if some config entry has type "dev_icon", a type the menu builders never use for
     * rows. A null or empty list gives false.
     */
    public boolean getIsSupportIcon() {
        if (mJsonConfigList == null) {
            return false;
        }
        for (PanelMoreConfigBean infoBean : mJsonConfigList) {
            if (TextUtils.equals(infoBean.getType(), "dev_icon")) {
                return true;
            }
        }
        return false;
    }


}
