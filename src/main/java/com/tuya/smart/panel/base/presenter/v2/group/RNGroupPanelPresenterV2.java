/*
 * Presenter for a plain (non-mesh) group panel: its constructor creates an ITuyaGroup for the
 * group id and registers itself as that group's listener. Data-point updates from the group go
 * straight to mManager. onGroupInfoUpdate compares product ids to decide whether only a refresh is
 * needed or the user must be told. Commands go out through mTuyaGroup by default, over the
 * internet or over the local network, and navigation methods pack group and device ids into a
 * Bundle for UrlRouter. onPause and onResume keep isPause current so that background info changes
 * are posted as an event rather than shown as a dialog.
 */
package com.tuya.smart.panel.base.presenter.v2.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.base.event.GroupInfoUpdateEventModel;
import com.tuya.smart.panel.base.utils.DeviceRNWrapUtils;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.rnplugin.tyrctpanelmanager.IGotoAlarm;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.rnplugin.tyrctpanelmanager.business.GroupBussiness;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.view.IGroupDpCodeCountCallBack;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ActivityStackUtil;

import java.util.List;
import java.util.Map;

public class RNGroupPanelPresenterV2 extends BaseGroupPanelPresenter implements IGotoAlarm {
    /**
     * Starts false; true only between onPause and onResume.
     */
    private boolean isPause;

    public RNGroupPanelPresenterV2(Activity context, long groupId, String devId) {
        super(context, groupId, devId);
        // Registration here is paired with mTuyaGroup.onDestroy in onDestroy, so the listener
        // lives exactly as long as the presenter.
        mTuyaGroup = InnerDeviceCoreProxy.newGroupInstance(groupId);
        mTuyaGroup.registerGroupListener(this);

    }

    /**
     * 通过dpCode获取该群组下拥有该功能点的设备数量
     *
     * @param dpCode
     * @param groupDpCodeCountCallBack
     */
    public void getDeviceNumWithDpCode(String dpCode, final IGroupDpCodeCountCallBack groupDpCodeCountCallBack) {
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        // A shared group's count comes from the server, and the callback fires later from the
        // response. Otherwise the count is made locally and the callback fires before this method
        // returns. The callback is used without a null check on either path.
        if(groupBean != null && groupBean.isShare()){
            GroupBussiness groupBussiness = new GroupBussiness();
            groupBussiness.standardDpCount(mGroupId, dpCode, new Business.ResultListener<Integer>() {
                @Override
                public void onFailure(BusinessResponse response, Integer data, String errorMsg) {
                    groupDpCodeCountCallBack.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, Integer data, String errorMsg) {
                    groupDpCodeCountCallBack.onSuccess(data);
                }
            });
        }else {
            // Counts the devices whose product schema has dpCode as a key; devices without a
            // product or schema are skipped. Example: three devices, one lacking a product bean
            // and one whose schema lists the code, give 1. A null or empty list gives 0.
            int count = 0;
            List<DeviceBean> groupDevList = InnerDeviceCoreProxy.getGroupDeviceList(mGroupId);
            if(groupDevList != null && groupDevList.size() > 0){
                for(DeviceBean deviceBean : groupDevList){
                    ProductBean productBean = deviceBean.getProductBean();
                    if(productBean == null){
                        continue;
                    }
                    ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
                    if(schemaInfo==null){
                        continue;
                    }
                    if(schemaInfo.getDpCodeSchemaMap().containsKey(dpCode)){
                        count++;
                    }
                }
            }
            groupDpCodeCountCallBack.onSuccess(count);
        }
    }

    @Override
    public boolean checkGroupId(long groupId) {
        // Every group id is accepted, so the base class reacts to any removal callback this
        // listener receives.
        return true;
    }

    public int getGroupDeviceNum() {
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (groupBean == null) {
            // 0 when the group is not found, otherwise the count stored on the group bean.
            return 0;
        }
        return groupBean.getDeviceNum();
    }

    @Override
    public int getMenuType() {
        // 5 for shared groups and 3 otherwise; gotoMoreActivity sends this as the more-menu type.
        return this.isShare() ? 5 : 3;
    }

    @Override
    public void gotoAlarmActivity(String dpCode) {
        Bundle bundle = new Bundle();
        // The same device id fills both the gateway and device extras, and the group id travels as
        // its own long extra.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpCode);
        bundle.putLong("extra_group_id", mGroupId);
        UrlBuilder builder = UrlRouter.makeBuilder(mContext, "groupAlarm", bundle);
        UrlRouter.execute(builder);
    }

    @Override
    public void gotoBleAlarmActivity(String code, String name, int mode, int bgColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", code);
        bundle.putString("extra_task_name", name);
        bundle.putInt("extra_repeat_mode", mode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", bgColor);
        // The BLE variants use the "bleAlarm" route and the dp variants use "newAlarm"; the
        // WithFilter forms differ only by adding the enableFilter flag.
        UrlBuilder builder = UrlRouter.makeBuilder(mContext, "bleAlarm", bundle);
        UrlRouter.execute(builder);
    }

    @Override
    public void gotoBleAlarmActivityWithFilter(String dpCode, String taskName, int repeatMode, boolean enableFilter, int bgColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", dpCode);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", bgColor);
        UrlBuilder builder = UrlRouter.makeBuilder(mContext, "bleAlarm", bundle);
        UrlRouter.execute(builder);
    }

    @Override
    public void gotoDpAlarmActivity(String code, String name, int mode, int bgColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", code);
        bundle.putString("extra_task_name", name);
        bundle.putInt("extra_repeat_mode", mode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", bgColor);
        UrlBuilder builder = UrlRouter.makeBuilder(mContext, "newAlarm", bundle);
        UrlRouter.execute(builder);
    }

    @Override
    public void gotoDpAlarmActivityWithFilter(String dpCode, final String taskName, int repeatMode, boolean enableFilter, int bgColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", dpCode);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", bgColor);
        UrlBuilder builder = UrlRouter.makeBuilder(mContext, "newAlarm", bundle);
        UrlRouter.execute(builder);
    }

    @Override
    public void gotoMoreActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getMenuType());
        bundle.putString("extra_panel_dev_id", mDevId);
        bundle.putLong("extra_panel_group_id", mGroupId);
        // The name is read fresh through getTitle, so it is empty if the group is gone.
        bundle.putString("extra_panel_name", getTitle());
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(mContext, "panelAction", bundle);
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The group instance is released after the superclass has torn down, ending the
        // registration made in the constructor.
        mTuyaGroup.onDestroy();
    }

    @Override
    public void onDpCodeUpdate(long l, Map<String, Object> map) {
        // The map is forwarded unchanged; the group id argument is not checked.
        mManager.publishDpCode(map);
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {
        // The raw dps string is forwarded unchanged, also without checking the group id.
        mManager.publishDps(dps);
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        // The current bean is compared with the one captured at construction, which is never
        // refreshed here. Any later product-id difference from the original therefore triggers the
        // notice again on every update.
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(groupId);
        if (mGroupBean == null || groupBean == null) {
            return;
        }
        if (!TextUtils.equals(mGroupBean.getProductId(), groupBean.getProductId())) {
            // While paused, no dialog is shown; the group id is posted on the SDK event bus for
            // other receivers instead.
            if (isPause) {
                TuyaSmartSdk.getEventBus().post(new GroupInfoUpdateEventModel(groupId));
            } else {
                if (mContext.isFinishing()) {
                    return;
                }
                // The dialog attaches to whatever activity is in front. Confirming routes to
                // "devList" with the application context, and cancelling does nothing.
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
            // Same product: only the panel's device data is refreshed.
            mManager.deviceChanged();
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

    public void publishDpCodes(Map<String, Object> map, IResultCallback iResultCallback) {
        mTuyaGroup.publishDpCodes(map, iResultCallback);
    }

    @Override
    public void send(String msg, IResultCallback callback) {
        // No publish mode is given here, unlike sendByInternet and sendByIntranet, which force
        // internet or local delivery.
        mTuyaGroup.publishDps(msg, callback);
    }

    @Override
    public void sendByInternet(String msg, IResultCallback callback) {
        mTuyaGroup.publishDps(msg, TYDevicePublishModeEnum.TYDevicePublishModeInternet, callback);
    }

    @Override
    public void sendByIntranet(String msg, IResultCallback callback) {
        mTuyaGroup.publishDps(msg, TYDevicePublishModeEnum.TYDevicePublishModeLocal, callback);
    }

    @Override
    public WritableMap getDevInfo() {
        // A DeviceBean is derived from the group bean; if the group or the derived bean is
        // missing, null is returned to the panel.
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        DeviceBean deviceBeanInstance = null;
        if (groupBean != null) {
            deviceBeanInstance = PanelUtil.getDeviceBeanInstance(groupBean);
        }
        if (deviceBeanInstance == null) {
            return null;
        }
        return getDevInfo(deviceBeanInstance);
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        // The group's info is built from the derived bean together with this presenter's group id.
        return DeviceRNWrapUtils.getGroupInfo(deviceBean, mGroupId);
    }

}
