/*
 * Wraps a Tuya SDK device record as an app-level LeDevice. setDeviceObj takes a DeviceBean and
 * derives the mac, the parent mesh id, the online state, whether clicks open a self-drawn view,
 * and the matching TuyaPid. Before a group or sig device can send commands, readyControl must
 * lazily create the group, device or mesh instance that sendDps, rename, delete and resetDeivce
 * call through; mDevice may instead be supplied through setmDevice. Incoming data points arrive as
 * maps and are split into DpsBean entries for parseDps(DpsBean), which does nothing here. Delete
 * and reset both end in onRecyce, removal from FamilyManager2 and a page-close event.
 */
package cn.calvito.module.tuya.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import logging.core.Logger2;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.module.tuya.utils.TuyaProductUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.BytesFormatter;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.event.type.PageCloseEventModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 涂鸦所有设备的基础父类
 */
public class LeTuyaBaseDevice extends LeDevice implements Recyclable {
    /**
     * Created once by readyControl for group devices, from the device id parsed as a long group
     * id; the single-dp sendDps publishes group commands only through it.
     */
    private ITuyaGroup mITuyaGroup;
    /**
     * Mesh instance that readyControl creates for non-group, non-sig devices from the bean's mesh
     * id, registered with the manager's mesh listener.
     */
    private ITuyaBlueMeshDevice mTuyaMiveRenDevice;
    /**
     * Handle for per-device SDK calls (publish, rename, remove, reset); set through setmDevice or
     * lazily for sig devices, and released and nulled by onRecyce.
     */
    protected ITuyaDevice mDevice;
    // 特殊命令点所用DP
    protected String specialCmdDp = "101";
    // 是否是自绘制面板
    protected boolean isLeControlView = false;
    /**
     * Set only by setDeviceObj when it is given a DeviceBean; most methods read it directly, so
     * setDeviceObj must have run before them.
     */
    private DeviceBean deviceBean;
    /**
     * First TuyaPid whose pid equals the product id; stays null when none matches.
     */
    private TuyaPid tuyaPid;

    /**
     * Transport flags default to false; of the three, only isSig is read in this class, to choose
     * the instance readyControl creates.
     */
    protected boolean isZigbee = false;
    protected boolean isSig = false;
    protected boolean isWifi = false;

    /**
     * Takes the online flag from the SDK's cached bean for the same dev id rather than from the
     * stored bean, so it reflects updates the SDK received after setDeviceObj.
     */
    @Override
    public void checkOnlineStatus() {
        if (getDeviceBean() != null) {
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(getDeviceBean().getDevId());
            setOnline(bean.getIsOnline());
        }
    }

    public LeTuyaBaseDevice() {
    }

    /**
     * Fills the list item: the name, a commercial-version badge coloured by online state, and,
     * only under the debug flag, a second line with the node id, else dp 107, else nothing.
     */
    @Override
    public void convert(final ViewFinder holder) {
        if (holder.findTextView(R.id.tuya_tv_name) != null) {
            holder.findTextView(R.id.tuya_tv_name).setText(getName());
        }
        if (holder.findView(R.id.tuya_tv_cv) != null) {
            holder.findView(R.id.tuya_tv_cv).setVisibility(isCommercialVersion() ? View.VISIBLE : View.GONE);
            // The badge colour follows the stored bean's online flag, not the value that
            // checkOnlineStatus sets.
            holder.findTextView(R.id.tuya_tv_cv).setTextColor(holder.getRootView().getContext().getResources().getColor(deviceBean.getIsOnline() ? R.color.public_theme_device_item_text : R.color.public_theme_device_item_offline_text));
        }
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_OTHER_SETTING")) {
            holder.findTextView(R.id.tv_type_desc2).setVisibility(View.VISIBLE);
            // A node id such as "a1b2" shows as "A1B2"; an empty or null node id falls back to dp
            // 107, upper-cased the same way.
            if (!TextUtils.isEmpty(getDeviceBean().getNodeId())) {
                holder.findTextView(R.id.tv_type_desc2).setText(getDeviceBean().getNodeId().toUpperCase());
            } else {
                if (getDeviceBean().getDps().containsKey("107")) {
                    holder.findTextView(R.id.tv_type_desc2).setText(getDeviceBean().getDps().get("107").toString().toUpperCase());
                } else {
                    holder.findTextView(R.id.tv_type_desc2).setVisibility(View.GONE);

                }
            }
        } else {
            holder.findTextView(R.id.tv_type_desc2).setVisibility(View.GONE);

        }
    }


    /**
     * Asks the cloud to remove the device; local state is dropped only in onSuccess, so on failure
     * the device stays listed, a toast shows the error text, and the callback is not called. With
     * no mDevice nothing happens beyond a log line.
     */
    @Override
    public void delete(final DeleteCallback callback) {
        Logger2.log("delete:" + getName());
        if (mDevice != null) {
            mDevice.removeDevice(new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    Logger2.log("删除设备失败:" + s1);
                    ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_delete_device) + s1);
                }

                @Override
                public void onSuccess() {
                    Logger2.log("删除设备成功:" + getName());
                    // The SDK handle is released before the local removal, so no listener stays
                    // registered for a device that is gone.
                    onRecyce();
                    // 删除本地
                    FamilyManager2.getInstance().removeDevice(LeTuyaBaseDevice.this);
                    // 自动关闭页面
                    TuyaSdk.getEventBus().post(new PageCloseEventModel());
                    if (callback != null) {
                        callback.onDeleteSuccess();
                    }
                }
            });
        } else {
            Logger2.log("[delete error mDevice null]");
        }
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * Being an inner class, it reads the enclosing device's isLeControlView at click time:
     * self-drawn devices run onClickView, all others open the SDK panel.
     */
    public abstract class DefaultOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isLeControlView) {
                onClickView(v);
            } else {
                gotoPanelViewControllerWithDevice();
            }
        }

        public abstract void onClickView(View v);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_base_device;
    }

    public TuyaPid getTuyaPid() {
        return tuyaPid;
    }

    public ITuyaDevice getmDevice() {
        return mDevice;
    }

    /**
     * Does nothing without a current family; otherwise it opens the panel for this device from the
     * top activity, through the panel-caller service looked up by interface name. The device id is
     * cast to String, so it must be one.
     */
    public void gotoPanelViewControllerWithDevice() {
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        Activity activity = AppManager.getAppManager().getTopActivity();
        AbsPanelCallerService panelCaller = (AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        panelCaller.goPanelWithCheckAndTip(activity, (String) getDeviceId());
    }

    /**
     * Judged by the stored bean's product id; false before setDeviceObj has set a bean.
     */
    public boolean isHasSetLeRemoteFun() {
        if (deviceBean != null)
            return TuyaProductUtils.isLeRemote(deviceBean.getProductId());
        return false;
    }

    /**
     * setDeviceObj caches this result in the field of the same name, but the business debug flag
     * forces the field to false; click handling reads the field, not this method.
     */
    public boolean isLeControlView() {
        if (deviceBean != null)
            return TuyaProductUtils.isLeControl(deviceBean.getProductId());
        return false;
    }


    /**
     * With a held instance it unregisters the listener, destroys the instance and drops it, so a
     * later readyControl for a sig device builds a fresh one; without one, a new instance is made
     * only to unregister any listener for that dev id.
     */
    @Override
    public void onRecyce() {
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
            mDevice.onDestroy();
            mDevice = null;
        } else {
            if (getDeviceBean() != null) {
                ITuyaDevice itDevice = TuyaHomeSdk.newDeviceInstance(getDeviceBean().getDevId());
                if (itDevice != null) {
                    itDevice.unRegisterDevListener();
                }
            }
        }
    }

    /**
     * Passes each entry to parseDps(DpsBean) in the map's iteration order; an exception from any
     * entry is printed and skips the entries after it.
     */
    public void parseDps(Map<String, Object> dp) {
        try {
            for (String s : dp.keySet()) {
                parseDps(new DpsBean(s, dp.get(s)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same split as parseDps(Map) but without the catch, after which this object is stored back
     * into the current family's device data under its id, so a current family must exist.
     */
    public void parseDpsByDpUpdate(Map<String, Object> dpsMap) {

        for (String s : dpsMap.keySet()) {
            parseDps(new DpsBean(s, dpsMap.get(s)));
        }
        Logger2.log("parseDpsByDpUpdate");
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(getDeviceId(), this);

    }

    /**
     * Per-data-point hook; its body is empty here, so values are ignored unless a subclass
     * overrides it.
     */
    public void parseDps(DpsBean dpsBean) {

    }


    /**
     * Each instance is created at most once and reused on later calls. Group ids are parsed as
     * longs, so a non-numeric id throws NumberFormatException.
     */
    public void readyControl() {
        if (isGroup()) {
            if (mITuyaGroup == null) {
                mITuyaGroup = TuyaHomeSdk.newGroupInstance(Long.parseLong((String) getDeviceId()));
            }
        } else {
            // Only a sig device gets an ITuyaDevice here; every other non-group device gets a sig
            // mesh instance for its own mesh id, and its mDevice is the one set through setmDevice
            // when the device was adapted.
            if (isSig) {
                if (mDevice == null) {
                    mDevice = TuyaHomeSdk.newDeviceInstance(getDeviceBean().getDevId());
                    mDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                }
            } else {
                if (mTuyaMiveRenDevice == null) {
                    mTuyaMiveRenDevice = TuyaHomeSdk.newMiveRenDeviceInstance(getDeviceBean().getMeshId());
                    mTuyaMiveRenDevice.registerMeshDevListener(TuyaHomeManager.getInstance().getMeshDevListener());
                }
            }
        }
    }

    /**
     * Shows a one-line input prefilled with the current name, limited to 1 to 15 characters with
     * empty input refused. On success the name goes into this object and the bean, the object is
     * stored back in the family's device data, and a device notify message with code 4 goes out on
     * the default EventBus; a failure only shows a toast.
     */
    @Override
    public void rename(final Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.title(R.string.tuya_rename);
        builder.positiveText(R.string.tuya_common_word);
        builder.input(context.getString(R.string.tuya_input_name), getName(), false, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                final String name = input.toString();
                // As in delete and reset, a device whose instance was never set is only logged.
                if (mDevice == null) {
                    Logger2.log("[rename error mDevice null]");
                    return;
                }
                mDevice.renameDevice(name, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastHelper.showToast(context.getString(R.string.tuya_rename_fail) + error);
                    }

                    @Override
                    public void onSuccess() {
                        setName(name);
                        getDeviceBean().setName(name);
                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(getDeviceId(), LeTuyaBaseDevice.this);
                        EventBus.getDefault().post(new LeDataCenterNotifyMessage(DataType.Device, 4, LeTuyaBaseDevice.this));
                    }
                });
            }
        });
        builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.inputRange(1, 15);
        builder.show();
    }

    /**
     * Follows the same flow as delete, except the cloud call is a factory reset; on success the
     * device is likewise recycled, removed locally, and the page-close event posted.
     */
    @Override
    public void resetDeivce(final DeleteCallback callback) {
        Logger2.log("delete:" + getName());
        if (mDevice != null) {
            mDevice.resetFactory(new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    Logger2.log("重置设备失败:" + s1);
                    ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_delete_device) + s1);
                }

                @Override
                public void onSuccess() {
                    Logger2.log("重置设备成功:" + getName());
                    onRecyce();
                    // 删除本地
                    FamilyManager2.getInstance().removeDevice(LeTuyaBaseDevice.this);
                    // 自动关闭页面
                    TuyaSdk.getEventBus().post(new PageCloseEventModel());
                    if (callback != null) {
                        callback.onDeleteSuccess();
                    }
                }
            });
        } else {
            Logger2.log("[reset error mDevice null]");
        }
    }

    /**
     * 发送dp，需要自行填写dp
     */
    public void sendDps(List<DpsBean> cmd) {

        if (mDevice != null) {
            Map<String, Object> dataMap = new HashMap<>();
            for (DpsBean bean : cmd) {
                dataMap.put(bean.getDpKey(), bean.getDpValue());
            }
            String dataJson = JSON.toJSONString(dataMap);
            Logger2.log("[publishDps]" + dataJson);
            mDevice.publishDps(dataJson, new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    Logger2.log("[publishDps onError]"+s+"_"+s1);
                }

                @Override
                public void onSuccess() {
                    Logger2.log("[publishDps onSuccess]"+"下发成功");
                }
            });
        } else {
            Logger2.log("[sendDps] mDevice null");
        }
    }

    /**
     * 发送dp 指定下发结果回调
     */
    public void sendDps(String dp, Object value, IResultCallback resultCallback) {


        if (isGroup()) {
            if (mITuyaGroup != null) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put(dp, value);
                String dataJson = JSON.toJSONString(dataMap);
                Logger2.log("[publishDps1]" + dataJson);
                mITuyaGroup.publishDps(dataJson, resultCallback);
                return;
            } else {
                Logger2.log("[sendDps] mITuyaGroup null");
                return;
            }
        }
        if (mDevice != null) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put(dp, value);
            String dataJson = JSON.toJSONString(dataMap);
            Logger2.log("[publishDps2]" + dataJson);
            mDevice.publishDps(dataJson, resultCallback);
        } else {
            Logger2.log("[sendDps] mDevice null");
        }
    }

    /**
     * 发送dp，需要自行填写dp
     */
    public void sendDps(String dp, Object value) {
        // The default callback only logs the outcome.
        sendDps(dp, value, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Logger2.log("[publishDps onError]" + s + "_" + s1);
            }

            @Override
            public void onSuccess() {
                Logger2.log("[" + getName() + "publishDps onSuccess]" + "下发成功");
            }
        });
    }

    public void setTuyaPid(TuyaPid tuyaPid) {
        this.tuyaPid = tuyaPid;
    }

    public void setmDevice(ITuyaDevice mDevice) {
        this.mDevice = mDevice;
    }

    /**
     * 特殊命令
     */
    @Override
    public void specialCmd(int cmd) {
        if (TuyaProductUtils.isSpecialCmdSupported(getDeviceBean().getProductId())) {
            Logger2.log(getName() + " specialCmd " + cmd);
            sendDps(specialCmdDp, cmd);
        }
    }

    @Override
    public void setDeviceObj(Object obj) {
        super.setDeviceObj(obj);

        if (obj instanceof DeviceBean) {
            deviceBean = (DeviceBean) obj;

            // 设置mac地址
            try {
                // The mac is derived from the node id minus its first two characters through
                // BytesFormatter; any exception is printed and mac keeps its previous value.
                if (!TextUtils.isEmpty(deviceBean.getNodeId())) {
                    mac = BytesFormatter.decode(BytesFormatter.encode(BytesFormatter.encode(deviceBean.getNodeId().substring(2))), "");
                    Logger2.log("设置了Mac:" + mac);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log("2022年6月22日 getNodeId:" + deviceBean.getNodeId());
            }

            // The mesh id becomes the parent id only when present.
            if (deviceBean.getMeshId() != null) {
                partentId = deviceBean.getMeshId();
            }

            setOnline(deviceBean.getIsOnline());
            // The business debug flag makes every device open the SDK panel on click.
            if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_BUSINESS")) {
                isLeControlView = false;
            } else {
                isLeControlView = isLeControlView();
            }
            String productId = deviceBean.getProductId();
            // 根据productId匹配TuyaPid
            for (TuyaPid tuyaPid : TuyaPid.values()) {
                if (productId.equals(tuyaPid.getPid())) {
                    setTuyaPid(tuyaPid);
                    break;
                }
            }
        }
    }

}
