/*
 * Backs a React Native panel that controls a device group rather than one device. Commands from
 * the panel go to the ITuyaGroup instance made in the constructor, and the group listener
 * callbacks (dp updates, info changes, removal) are either passed to mManager or turned into
 * navigation. The device info handed to the panel comes from a DeviceBean that PanelUtil builds
 * from the cached GroupBean, plus the current home id and the id of the room holding the group.
 * isPause and isSelfRemove are set by lifecycle calls and a SelfRemove event. They decide whether
 * a product change shows a dialog now or is posted again, and whether a removal sends the user
 * home with a notice. Alarm and settings screens are opened through UrlRouter with bundles that
 * carry the group id and mDevId.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.api.bean.SubSpaceBean;
import com.tuya.smart.commonbiz.relation.api.AbsRelationService;
import com.tuya.smart.panel.base.event.GroupInfoUpdateEventModel;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panel.reactnative.utils.TypesUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.IGotoAlarm;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.rnplugin.tyrctpanelmanager.business.GroupBussiness;
import com.tuya.smart.rnplugin.tyrctpanelmanager.business.RNPanelBusiness;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.view.IGroupDpCodeCountCallBack;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ActivityStackUtil;
import com.syteno.stencil.event.GroupNameEditEvent;
import com.syteno.stencil.event.type.GroupNameEditEventModel;

import java.util.List;
import java.util.Map;

public class RNGroupPanelPresenter extends RNPanelPresenter implements IGroupListener, GroupNameEditEvent, IGotoAlarm {
    /**
     * Key for every group lookup through InnerDeviceCoreProxy in this class, and the id passed to
     * the alarm and settings screens.
     */
    private final long mGroupId;
    private ITuyaGroup mTuyaGroup;
    /**
     * The device id given to the constructor; alarm bundles send it as both extra_gwid and
     * extra_devid.
     */
    private String mDevId;
    /**
     * Snapshot of the group taken at construction and not reassigned in this class, so
     * onGroupInfoUpdate always compares against the product id the group had when the panel
     * opened.
     */
    private GroupBean mGroupBean;
    /**
     * True from onPause until the next onResume; starts false.
     */
    private boolean isPause;
    private Dialog mRemovedDialog = null;
    /**
     * Set by the SelfRemove event and never cleared, so once the user removes the group
     * themselves, onGroupRemoved shows no notice for the rest of this presenter's life.
     */
    private boolean isSelfRemove;

    /**
     * Registration happens here and is undone in onDestroy. The group listener is released by
     * mTuyaGroup.onDestroy(); the event bus registration (RNPanelPresenter's, on the SDK's one bus) by
     * the super's. Every presenter that is built must therefore be destroyed, or it stays subscribed.
     */
    public RNGroupPanelPresenter(Activity activity, long groupId, String devId) {
        super(activity);
        mGroupId = groupId;
        mTuyaGroup = InnerDeviceCoreProxy.newGroupInstance(mGroupId);
        mTuyaGroup.registerGroupListener(this);
        mDevId = devId;
        mGroupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
    }

    /**
     * Reports how many devices in the group support dpCode. The callback is invoked exactly once,
     * either synchronously for own groups or from the network listener for shared groups. A
     * missing group bean is counted like an own group.
     */
    public void getDeviceNumWithDpCode(String dpCode, final IGroupDpCodeCountCallBack callback) {
        GroupBean bean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        // shared groups are counted by the cloud, own groups from the local device list
        if (bean != null && bean.isShare()) {
            GroupBussiness bussiness = new GroupBussiness();
            bussiness.standardDpCount(mGroupId, dpCode, new Business.ResultListener<Integer>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Integer integer, String s) {
                    // A failed cloud count is reported as onError with the response's code and
                    // message; onSuccess is not called then.
                    callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Integer integer, String s) {
                    callback.onSuccess(integer);
                }
            });
        } else {
            // Counts devices whose product schema declares dpCode. Example: three devices, two
            // listing the code and one with no product bean, give 2. An empty or null device list
            // gives 0.
            int num = 0;
            List<DeviceBean> deviceBeanList = InnerDeviceCoreProxy.getGroupDeviceList(mGroupId);
            if (deviceBeanList != null && deviceBeanList.size() > 0) {
                for (DeviceBean device : deviceBeanList) {
                    ProductBean productBean = device.getProductBean();
                    if (productBean != null) {
                        ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
                        if (schemaInfo != null && schemaInfo.getDpCodeSchemaMap().containsKey(dpCode)) {
                            num++;
                        }
                    }
                }
            }
            callback.onSuccess(num);
        }
    }

    @Override
    public void getDp(String dpCode, IResultCallback callback) {

    }

    @Override
    public void getDeviceProperty(final IPropertyCallback<Map> callback) {
        // Reads the group's stored properties from the cloud, keyed by the group id as a decimal
        // string; saveDeviceProperty uses the same leading argument 1. A null callback drops the
        // result.
        new RNPanelBusiness().getDeviceProperty(1, mGroupId + "", new Business.ResultListener<Map>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Map o, String s) {
                if(callback!=null){
                    callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Map o, String s) {
                if(callback!=null){
                    callback.onSuccess(o);
                }
            }
        });
    }

    /**
     * Returns the count stored on the cached bean rather than walking the device list, and 0 when
     * the group is not cached.
     */
    public int getGroupDeviceNum() {
        GroupBean bean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (bean == null) {
            return 0;
        }
        return bean.getDeviceNum();
    }

    @Override
    public int getMenuType() {
        // 5: shared group menu, 3: own group menu
        if (isShare()) {
            return 5;
        }
        return 3;
    }

    @Override
    public String getTitle() {
        // Returns an empty string when the group is not cached; gotoMoreActivity passes this title
        // on as extra_panel_name.
        GroupBean bean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (bean == null) {
            return "";
        }
        return bean.getName();
    }

    @Override
    public void gotoAlarmActivity(String dpCode) {
        // The group alarm screen receives mDevId as both gateway and device id, the chosen dp code
        // and the group id, through the "groupAlarm" route.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpCode);
        bundle.putLong("extra_group_id", mGroupId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "groupAlarm", bundle));
    }

    @Override
    public void gotoBleAlarmActivity(String devId, String taskId, int taskMode, int extraTitleBackgroundColor) {
        // Fills the same keys as the filtered variant except enableFilter, and uses the "bleAlarm"
        // route; the dp variants below differ only in using "newAlarm".
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", devId);
        bundle.putString("extra_task_name", taskId);
        bundle.putInt("extra_repeat_mode", taskMode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", extraTitleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    @Override
    public void gotoBleAlarmActivityWithFilter(String devId, String taskId, int taskMode, boolean enableFilter, int extraTitleBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", devId);
        bundle.putString("extra_task_name", taskId);
        bundle.putInt("extra_repeat_mode", taskMode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", extraTitleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    @Override
    public void gotoDpAlarmActivity(String devId, String taskId, int taskMode, int extraTitleBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", devId);
        bundle.putString("extra_task_name", taskId);
        bundle.putInt("extra_repeat_mode", taskMode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", extraTitleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    @Override
    public void gotoDpAlarmActivityWithFilter(String devId, String taskId, int taskMode, boolean enableFilter, int extraTitleBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", devId);
        bundle.putString("extra_task_name", taskId);
        bundle.putInt("extra_repeat_mode", taskMode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", extraTitleBackgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));


    }

    @Override
    public void gotoMoreActivity() {
        // The settings screen gets the menu type (5 or 3 from getMenuType) and the current title,
        // both computed at call time, along with the group and device ids.
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getMenuType());
        bundle.putString("extra_panel_dev_id", mDevId);
        bundle.putLong("extra_panel_group_id", mGroupId);
        bundle.putString("extra_panel_name", getTitle());
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "panelAction", bundle));
    }

    @Override
    public void onDestroy() {
        // The super call runs first and undoes the event bus registration; mTuyaGroup.onDestroy
        // then stops the group listener callbacks.
        super.onDestroy();
        mTuyaGroup.onDestroy();
        if (mRemovedDialog != null) {
            if (!mContext.isFinishing()) {
                mRemovedDialog.dismiss();
            }
        }
    }

    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {
        // The groupId argument is not checked; the listener was registered on the instance made
        // for mGroupId alone, so updates are forwarded as they arrive.
        mManager.publishDpCode(dps);
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {
        mManager.publishDps(dps);
    }

    @Override
    public void onEvent(GroupNameEditEventModel event) {
        // Any group rename event refreshes the panel, whichever group it names.
        mManager.deviceChanged();
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        // The fresh bean is read by the id from the callback. If either it or the construction
        // snapshot is missing, the update is ignored.
        GroupBean bean = InnerDeviceCoreProxy.getGroupBean(groupId);
        if (mGroupBean == null || bean == null) {
            return;
        }
        // A changed product id means the panel's schema may no longer fit. Example: snapshot
        // product "A" and update product "B" lead to the dialog or repost below, while "A" and "A"
        // only refresh the panel at the else branch.
        if (!TextUtils.equals(mGroupBean.getProductId(), bean.getProductId())) {
            if (isPause) {
                // While paused, no dialog is shown; the change is posted again on the SDK event
                // bus as a GroupInfoUpdateEventModel and handling stops here.
                TuyaSmartSdk.getEventBus().post(new GroupInfoUpdateEventModel(groupId));
                return;
            }
            if (!mContext.isFinishing()) {
                // The dialog is attached to the foreground activity, which may not be mContext.
                // Confirm routes to the device list and cancel does nothing.
                FamilyDialogUtils.showDefaultConfirmDialog(ActivityStackUtil.getForeActivity(), "", mContext.getString(R.string.group_dp_info_update), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), "devList"));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

            }
        } else {
            mManager.deviceChanged();
        }

    }

    @Override
    public void onGroupRemoved(long l) {
        L.d("RNPanelPresenter", "onRemoved" + l);
        // The notice is skipped when the removal came from this user (isSelfRemove) or the panel
        // activity is finishing.
        if (!isSelfRemove) {
            if (!mContext.isFinishing()) {
                Activity activity = ActivityStackUtil.getForeActivity();
                // The foreground activity is only checked for null; the "home" route is built with
                // mContext and asks the home screen to show a dialog with the unbinding text.
                if (activity != null) {
                    UrlBuilder homeurlBuilder = new UrlBuilder(mContext, "home");
                    homeurlBuilder.putString("event_type", "show_dialog");
                    homeurlBuilder.putString("dialog_id", "devRemove");
                    homeurlBuilder.putString("dialog_txt", mContext.getString(R.string.group_has_unbinded));
                    UrlRouter.execute(homeurlBuilder);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    public void publishDpCodes(Map<String, Object> map, IResultCallback callback) {
        // Sends a map of dp codes to values to the whole group; the callback reports the publish
        // result.
        mTuyaGroup.publishDpCodes(map, callback);
    }

    @Override
    public void saveDeviceProperty(String property, String value, final IResultCallback callback) {
        // Saves one property for the group in the cloud. On success the callback's onSuccess gets
        // no value, and the Boolean result is not used.
        new RNPanelBusiness().saveDeviceProperty(1, mGroupId + "", property, value, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean o, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean o, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void send(String commands, IResultCallback resultCallback) {
        // Leaves the publish channel to the group instance's default, while the two methods below
        // force cloud or local delivery.
        mTuyaGroup.publishDps(commands, resultCallback);
    }

    @Override
    public void sendByInternet(String commands, IResultCallback resultCallback) {
        mTuyaGroup.publishDps(commands, TYDevicePublishModeEnum.TYDevicePublishModeInternet, resultCallback);
    }

    @Override
    public void sendByIntranet(String commands, IResultCallback resultCallback) {
        mTuyaGroup.publishDps(commands, TYDevicePublishModeEnum.TYDevicePublishModeLocal, resultCallback);
    }

    @Override
    public WritableMap getDevInfo() {
        DeviceBean deviceBean=null;
        // The panel sees the group as one DeviceBean built by PanelUtil from the cached group. The
        // result is null when the group is not cached or no bean can be built.
        GroupBean groupBean= InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if(groupBean!=null){
            deviceBean=PanelUtil.getDeviceBeanInstance(groupBean);
        }
        if(deviceBean==null){
            return  null;
        }
        return getDevInfo(deviceBean);
    }

    public void onEvent(SelfRemove event) {
        // Only sets the flag that onGroupRemoved checks; nothing else reacts to this event here.
        isSelfRemove = true;
    }

    @Override
    public WritableMap getDevInfo(DeviceBean bean) {
        if (bean == null) {
            return null;
        }
        // Both ids stay 0 when the relation service is not found; roomId also stays 0 when the
        // group is not placed in a sub-space of the current home.
        long homeId = 0;
        long roomId = 0;
        AbsRelationService relationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        if (relationService != null) {
            homeId = relationService.getCurrentGid();
            // The room is looked up by mGroupId, not by the passed bean, so the result depends on
            // this presenter's group.
            SubSpaceBean subSpaceBean=InnerDeviceCoreProxy.getSubSpaceByGroup(homeId,mGroupId);
            if(subSpaceBean!=null){
                roomId=subSpaceBean.getSpaceId();
            }
        }

        WritableMap map = Arguments.createMap();
        map.putArray("schema", TYRCTCommonUtil.schemaParseToWritableArray(bean.getSchemaMap()));
        // The standard schema is only sent when the bean has a product.
        if (bean.getProductBean() != null) {
            map.putMap("standSchemaModel", TYRCTCommonUtil.parseToWritableMap(bean.getProductBean().getsSchema()));
        }
        // A group is always reported online, and gwId repeats devId because the group bean has no
        // separate gateway.
        map.putBoolean("isOnline", true);
        map.putMap("dps", TYRCTCommonUtil.parseToWritableMap(bean.getDps()));
        map.putMap("dpCodes", TYRCTCommonUtil.parseToWritableMap(bean.getDpCodes()));
        map.putInt("ability", bean.getAbility());
        map.putString("icon", bean.getIconUrl());
        map.putString("devId", bean.getDevId());
        map.putString("gwId", bean.getDevId());
        // The name comes from the cached group rather than the bean; if the group is not cached,
        // "name" is left out of the map.
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (groupBean != null) {
            map.putString("name", groupBean.getName());
        }
        // The attribute is turned into text and parsed back into a double, because the map only
        // stores numbers as int or double.
        map.putDouble("attribute", Double.parseDouble(String.valueOf(bean.getAttribute())));
        if(bean.getProductBean()!=null){
          map.putInt("capability",bean.getProductBean().getCapability());
        }
        map.putString("groupId", String.valueOf(mGroupId));
        map.putString("ui", bean.getUi());
        map.putString("verSw", bean.getVerSw());
        map.putBoolean("isShare", bean.getIsShare());
        map.putMap("uiConfig", TYRCTCommonUtil.parseToWritableMap(bean.getUiConfig()));
        map.putBoolean("isVDevice", false);
        // uiId is the part of ui before the first underscore, so "abc_1.0" gives "abc", and a ui
        // without underscores is used whole.
        map.putString("uiId", bean.getUi().split("_")[0]);
        map.putString("bv", bean.getBv());
        map.putString("uiPhase", bean.getUiPhase());
        map.putString("productId", bean.getProductId());
        map.putMap("panelConfig", TYRCTCommonUtil.panelConfigToWritableMap(bean.getPanelConfig()));
        map.putBoolean("isLocalOnline", bean.getIsLocalOnline());
        map.putString("pcc", "");
        map.putString("nodeId", TextUtils.isEmpty(bean.getNodeId()) ? "" : bean.getNodeId());
        // WritableMap has no long setter, so homeId, roomId and activeTime go out as doubles.
        map.putDouble("homeId", homeId);
        map.putDouble("roomId", roomId);
        map.putString("parentId", bean.getMeshId());
        map.putString("parentDevId", bean.getParentDevId());
        map.putString("uuid", bean.getUuid());
        map.putDouble("activeTime",bean.getTime());
        // dpName is added only when the bean has at least one entry; otherwise the key is absent
        // rather than empty.
        if (bean.getDpName() != null && bean.getDpName().size() > 0) {
            map.putMap("dpName", TypesUtil.mapToNativeMap(bean.getDpName()));
        }
        return map;
    }
}
