/*
 * Builds menu rows for a device's or a group's icon, name and room. The constructor reads the
 * devBaseInfo section of the configList.json asset into mJsonConfigList. Both menu builders walk
 * that list in order, so the JSON decides which rows appear and in what order. Device and group
 * data come from the core cache, and room names come from the base info micro service. The config
 * is read only once, in the constructor.
 */
package com.tuya.smart.panel.usecase.panelmore.data.source;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.tuya.device.base.info.api.AbsDevBaseInfoService;
import com.tuya.device.base.info.api.bean.RoomBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.usecase.R;
import com.tuya.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.panel.base.utils.MenuUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class DevBaseInfoSource {

    /**
     * These name the asset file and the key in its top-level object whose array holds the menu
     * config entries.
     */
    private final String JSON_FILE = "configList.json";
    private final String JSON_LOCATION = "devBaseInfo";
    private Context mContext;
    /**
     * The list starts empty, so a failed read leaves no rows. A successful read replaces it with
     * the parsed array, and the null checks below cover the case where parsing yields null.
     */
    protected List<PanelMoreConfigBean> mJsonConfigList = new ArrayList<>();

    public DevBaseInfoSource(Context context) {
        mContext = context;

        readJsonConfig();
    }

    /**
     * Reads the asset through fastjson as one string, parses it as an object, takes the
     * devBaseInfo value as text, and parses that as an array of PanelMoreConfigBean. Any
     * exception, such as a missing asset or malformed JSON, is swallowed, and the earlier list is
     * kept.
     */
    private void readJsonConfig() {
        try {
            InputStream inputStream = mContext.getAssets().open(JSON_FILE);
            Reader reader = new InputStreamReader(inputStream, "utf-8");
            JSONReader jsonReader = new JSONReader(reader);
            String jsonConfig = jsonReader.readString();
            JSONObject allConfig = JSON.parseObject(jsonConfig);
            String devBaseInfoConfig = allConfig.getString(JSON_LOCATION);
            mJsonConfigList = JSON.parseArray(devBaseInfoConfig, PanelMoreConfigBean.class);
        } catch (Exception e) {
        }
    }

    /**
     * Adds one row per matching config entry, in config order, so entries [set_name, set_icon]
     * give a name row and then an icon row. Icon and name rows are skipped when the device is not
     * cached or the value is empty. The editable flag becomes "1" or "0", and each row carries a
     * resource id as its action key.
     */
    public List<MenuBean> getDevMenuList(String devId, boolean editable) {

        //获取设备的缓存信息
        DeviceBean devBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        //获取房间名
        RoomBean roomBean = getRoomBean(false, 0L, devId);

        ArrayList<IMenuBean> iMenuBeans = new ArrayList();
        if (mJsonConfigList != null) {
            for (PanelMoreConfigBean panelMoreConfigBean : mJsonConfigList) {
                if (TextUtils.equals(panelMoreConfigBean.getType(), "set_icon")) {
                    if ( devBean != null && !TextUtils.isEmpty(devBean.getIconUrl())) {
                        iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devBean.getIconUrl(), editable ? "1" : "0", String.valueOf(R.id.action_show_dev_img)));
                    }
                }

                if (TextUtils.equals(panelMoreConfigBean.getType(), "set_name")) {
                    if ( devBean != null && !TextUtils.isEmpty(devBean.getName())) {
                        iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name), devBean.getName(), editable ? "1" : "0", String.valueOf(R.id.action_rename)));
                    }
                }

                // When no room is found, a position row is still added with an empty value. A room
                // whose name is empty produces no row at all.
                if (TextUtils.equals(panelMoreConfigBean.getType(), "set_position")) {
                    if (roomBean != null) {
                        if (!TextUtils.isEmpty(roomBean.getName())) {
                            iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), roomBean.getName(), editable ? "1" : "0", String.valueOf(R.id.action_dev_position)));
                        }
                    } else {
                        iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), "", editable ? "1" : "0", String.valueOf(R.id.action_dev_position)));
                    }
                }
            }

            // Device rows go through the flat-list converter. The group method instead wraps its
            // rows in one section and uses the grouped converter.
            return MenuUtils.IMenuBeansChangeToMenuBeen(iMenuBeans);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns an empty list when the group is not cached. Unlike the device menu, every configured
     * row is added even when its value is empty or null, and the room name is empty when no room
     * is found.
     */
    public List<MenuBean> getGroupMenuList(long groupId, boolean editable) {
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
        if (groupBean == null) {
            return new ArrayList<>();

        }
        RoomBean roomBean = getRoomBean(true, groupId, null);
        String roomName = "";
        if (roomBean != null) {
            roomName = roomBean.getName();
        }
        String iconUrl = groupBean.getIconUrl();

        ArrayList<IMenuBean> iMenuBeans = new ArrayList();
        String enable = editable ? "1" : "0";
        if (mJsonConfigList != null) {
            for (PanelMoreConfigBean panelMoreConfigBean : mJsonConfigList) {
                if (TextUtils.equals(panelMoreConfigBean.getType(), "set_icon")) {
                    iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), iconUrl, enable, String.valueOf(R.id.action_show_group_img)));
                }
                if (TextUtils.equals(panelMoreConfigBean.getType(), "set_name")) {
                    iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupBean.getName(), enable, String.valueOf(R.id.action_group_rename)));
                }
                if (TextUtils.equals(panelMoreConfigBean.getType(), "set_position")) {
                    iMenuBeans.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), roomName, enable, String.valueOf(R.id.action_group_position)));
                }
            }
        } else {
            return new ArrayList<>();
        }
        ArrayList<ArrayList<IMenuBean>> iMenuGroups = new ArrayList<>();
        iMenuGroups.add(iMenuBeans);

        return MenuUtils.IMenuBeansChangeToMenuBeans(iMenuGroups);
    }

    /**
     * Looks for a dev_icon entry, a type separate from the set_icon row type. A config that was
     * not read, or is empty, gives false.
     */
    public boolean getIsSupportIcon() {
        if (mJsonConfigList != null) {
            for (PanelMoreConfigBean panelMoreConfigBean : mJsonConfigList) {
                if (TextUtils.equals(panelMoreConfigBean.getType(), "dev_icon")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    // Looks up the room of a device or group through the base info service
    protected RoomBean getRoomBean(boolean isGroup, long groupId, String devId) {
        // Device callers pass isGroup false and groupId 0, and group callers pass devId null. The
        // service is looked up by interface name on every call.
        AbsDevBaseInfoService absDevBaseInfoService = (AbsDevBaseInfoService) MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
        return absDevBaseInfoService.getRoomName(isGroup, groupId, devId);
    }
}
