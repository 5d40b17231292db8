/*
 * Adds a mall entry with a red-dot marker to the device's settings list and keeps a per-user
 * record of which products' red dots have been handled. The caller sets visibility with setSupport
 * and the click target with setUrl, and a click posts that url to the given Handler. Red-dot state
 * lives in one preference string holding a JSON object that maps each user id to an array of
 * product ids; changeRedDotInStorage adds to it and posts a DevPanelMoreDotEventModel, and
 * getCurrentRedDotStatus reads it through RedDotVisibleHelper.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.panel.constants.PreferenceConstants;
import com.tuya.smart.panel.model.DevPanelMoreDotEventModel;
import com.tuya.smart.panel.utils.RedDotVisibleHelper;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FuncTuyaMall extends DevFunc {

    private boolean isSupport;
    /**
     * Turned true the first time isSupport is called and never reset in this class, so isRender
     * reports whether isSupport has run at least once.
     */
    private boolean isRender;
    private String url;
    /**
     * Used to look up the DeviceBean whose product id keys the red-dot record.
     */
    private String devId;

    public FuncTuyaMall(String devId) {
        super(1324);
        this.devId = devId;
    }

    @Override
    public int getNameResId() {
        return R.string.ty_device_detail_iot_card_tm;
    }

    public boolean isRender() {
        return isRender;
    }

    @Override
    public boolean isSupport() {
        // Side effect: marks the entry as rendered on every support query, whether or not it is
        // supported.
        isRender = true;
        return isSupport;
    }

    /** The mall's page for the camera's product. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operType, boolean value, Handler handler) {
        Message msg = Message.obtain();
        // mMsgClick is inherited from DevFunc; obj is null if setUrl was never called.
        msg.what = mMsgClick;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The SpaceItem is added before anything that can fail, so on any exception, such as no
        // DeviceBean for devId, the list holds only the spacer.
        try {
            list.add(new SpaceItem());
            DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
            // The red dot depends on both the current user's uid and the device's product id.
            boolean isShowRedDot = getCurrentRedDotStatus(
                    TuyaIPCSdk.getHomeProxy().getUserInstance().getUser().getUid(),
                    deviceBean.getProductId()
            );
            list.add(DelegateUtil.generateClickAndIconWithRedDotItem(getId(), context.getString(getNameResId()), R.drawable.ipc_recommend_goods, NormaItem.LOCATE.MIDDLE, isShowRedDot, true, true));
        } catch (Exception e) {
            L.e(FuncTuyaMall.class.getSimpleName(), "error: " + e.toString());
        }
        return list;
    }

    public static void changeRedDotInStorage(String devId) {
        try {
            DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);

            // Used only when nothing is stored yet, to start a fresh object holding this user's
            // entry.
            JSONObject oldRedDotJsonObject = new JSONObject();
            String uid = TuyaIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();

            // An unknown devId leaves storage untouched and posts no event.
            if (deviceBean != null) {
                String redDotVisibleObject = PreferencesUtil.getString(PreferenceConstants.Companion.getRedDotShow(), "");
                // Blank or missing storage: write {uid: [productId]} and post the event with a
                // false flag.
                if (StringUtils.isBlank(redDotVisibleObject)) {
                    JSONArray pidJsonArray = new JSONArray();
                    pidJsonArray.add(deviceBean.productId);
                    oldRedDotJsonObject.put(uid, pidJsonArray);
                    PreferencesUtil.set(PreferenceConstants.Companion.getRedDotShow(), oldRedDotJsonObject.toString());
                    DevPanelMoreDotEventModel devPanelMoreDotEventModel = new DevPanelMoreDotEventModel(uid, deviceBean.productId, false);
                    TuyaSmartSdk.getEventBus().post(devPanelMoreDotEventModel);
                } else {
                    // A non-blank string that parses to null changes nothing; text that is not
                    // valid JSON throws and is logged below.
                    JSONObject redDotObject = JSON.parseObject(redDotVisibleObject);
                    if (redDotObject != null) {
                        JSONArray pidJsonArray = redDotObject.getJSONArray(uid);
                        // no entry yet for this user
                        if (pidJsonArray == null) {
                            pidJsonArray = new JSONArray();
                        }
                        // A product already recorded for this user changes nothing, so the event
                        // is posted once per uid and product; for example, {"u1":["p1"]} plus u1
                        // and p2 becomes {"u1":["p1","p2"]}.
                        if (!pidJsonArray.contains(deviceBean.productId)) {
                            pidJsonArray.add(deviceBean.productId);
                            redDotObject.put(uid, pidJsonArray);
                            PreferencesUtil.set(PreferenceConstants.Companion.getRedDotShow(), redDotObject.toString());
                            DevPanelMoreDotEventModel devPanelMoreDotEventModel = new DevPanelMoreDotEventModel(uid, deviceBean.productId, false);
                            TuyaSmartSdk.getEventBus().post(devPanelMoreDotEventModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; the caller gets no return value or exception.
            L.e("changeRedDotInStorage", "error: " + e.toString());
        }
    }

    public static boolean getCurrentRedDotStatus(String uid, String productId) {
        // Reads the same preference key that changeRedDotInStorage writes.
        return RedDotVisibleHelper.getCurrentPidRedDotStatus(PreferenceConstants.Companion.getRedDotShow(), uid, productId);
    }


}
