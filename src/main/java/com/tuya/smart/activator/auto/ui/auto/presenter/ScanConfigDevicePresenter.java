/*
 * Runs the activation flow that follows a device scan. It launches one configuration screen per
 * activation mode, each with its own request code. The on…Result methods then collect the outcome
 * into two shared lists: activated DeviceBeans and TyDeviceActiveLimitBean errors.
 * gotoConfigCompleteActivity hands both lists to TyActivatorResultManager and waits for the result
 * page to call back with an Intent for the view. startWifiInputActivity stores currentBean and
 * currentType, and the Wi-Fi driven starts read them later, so it must run first. mScanedDevBeans,
 * filled by setScanedDevBeans, is the table that configId lookups and status updates search.
 */
package com.tuya.smart.activator.auto.ui.auto.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.activator.auto.ui.auto.activity.LightningDeviceBindActivity;
import com.tuya.smart.activator.auto.ui.auto.view.IScanFindConfigView;
import com.tuya.smart.activator.auto.ui.mesh.activity.AddMeshDialogActivity;
import com.tuya.smart.activator.auto.ui.mesh.activity.AddMeshGwDialogActivity;
import com.tuya.smart.activator.auto.ui.searchv2.blewifi.SearchBleWifiConfigActivity;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.result.api.TyActivatorResultManager;
import com.tuya.smart.activator.result.api.interfaces.IResultListener;
import com.tuya.smart.activator.ui.kit.activity.InputWifiActivity;
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanConfigDevicePresenter extends BasePresenter {

    /**
     * Request codes passed when launching the configuration screens, so each screen's result can
     * be routed back to the matching flow.
     */
    public static final int BACK_FROM_DEVICE_BIND_GW = 2046;
    public static final int BACK_FROM_DEVICE_BIND_BLE = 2047;
    public static final int BACK_FROM_DEVICE_BIND_SUB_MESH = 2048;
    public static final int BACK_FROM_DEVICE_BIND_GW_MESH = 2049;
    public static final int BACK_FROM_DEVICE_BIND_WIFI_LIGHTNING = 2050;
    public static final int BACK_FROM_CONFIG_SUCCESS = 2222;

    private IScanFindConfigView mView;

    protected Context mContext;

    /**
     * Devices reported as activated. Each result handler clears and refills this list before
     * opening the result page, and the result listener reads it again later.
     */
    private List<DeviceBean> mSuccessBeans = new ArrayList<>();
    /**
     * Errors for devices that could not be activated. They are shown on the result page next to
     * mSuccessBeans, and their ids are added to the success id list.
     */
    protected List<TyDeviceActiveLimitBean> mConfigErrorDevs = new ArrayList<>();

    /**
     * Scan entries searched by configId. The list object is never replaced, only its contents.
     */
    protected List<DeviceScanConfigBean> mScanedDevBeans = new ArrayList<>();

    /**
     * Set only by startWifiInputActivity. The Wi-Fi driven start methods read it after the user
     * has entered credentials.
     */
    private DeviceScanConfigBean currentBean;
    private TyDeviceActiveModeEnum currentType;

    public ScanConfigDevicePresenter(Context context, IScanFindConfigView scanFindConfigView) {
        super(context);
        this.mContext = context;
        mView = scanFindConfigView;
    }

    /**
     * Looks up a help page domain for the biz code and key. Only a non-empty domain opens the
     * "tuyaweb" route, passing it as "Uri".
     */
    private void goHelpUrl(String bizCode, String url) {
        TyActivatorDeviceCoreKit.INSTANCE.queryDomainByBizCodeAndKey(bizCode, url, new IQurryDomainCallback() {
            @Override
            public void onSuccess(String domain) {
                if (!TextUtils.isEmpty(domain)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", domain);
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb", bundle));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

    }


    /**
     * Publishes both lists to the result manager and reports their combined size as the finished
     * count, so 2 successes and 1 error report 3. It then opens the result page and registers a
     * listener. codeId is echoed back as "devType": 1 relation bind, 2 BLE, 3 gateway, 4 mesh
     * gateway, 5 mesh sub-device, 8 gateway sub-devices, 9 Wi-Fi lightning.
     */
    private void gotoConfigCompleteActivity(int codeId, String configId) {
        TyActivatorResultManager.INSTANCE.setDeviceList(mSuccessBeans, mConfigErrorDevs);
        TyActivatorEventPointsUploadKit.getInstance().eventFinishBusinessFlow(mSuccessBeans.size() + mConfigErrorDevs.size(), 0);
        TyActivatorResultManager.INSTANCE.actionStartPage((Activity) mContext, 0, false);
        TyActivatorResultManager.INSTANCE.registerResultListener(new IResultListener() {
            @Override
            public void finishAndBackActivity(boolean isPanelOpen, List<String> failureIds) {
                // The listener reads mSuccessBeans when the page calls back, not when it was
                // registered. With no successes it returns without delivering any Intent, so
                // error-only results never reach the view.
                if (mSuccessBeans == null || mSuccessBeans.isEmpty()) {
                    return;
                }

                // This runs before the finishing check, so BindDeviceManager is torn down even
                // when the activity is finishing.
                BindDeviceManager.getInstance().onDestroy();

                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("isPanelOpen", isPanelOpen);
                intent.putExtra("devType", codeId);
                intent.putExtra("configId", configId);
                // meshId comes only from the first successful device, and only when that device is
                // a ZigBee sub-device.
                DeviceBean bean = mSuccessBeans.get(0);
                if (bean != null && bean.isZigBeeSubDev()) {
                    intent.putExtra("meshId", bean.getMeshId());
                }
                // This list also collects the ids of error entries. For example, success d1 plus
                // error e1 gives [d1, e1]. Empty ids are skipped.
                ArrayList<String> configSuccessIds = new ArrayList<>();
                for (DeviceBean successBean : mSuccessBeans) {
                    if (!TextUtils.isEmpty(successBean.getDevId())) {
                        configSuccessIds.add(successBean.getDevId());
                    }
                }
                for (TyDeviceActiveLimitBean errorBean : mConfigErrorDevs) {
                    if (!TextUtils.isEmpty(errorBean.getId())) {
                        configSuccessIds.add(errorBean.getId());
                    }
                }

                if (null != failureIds && !failureIds.isEmpty()) {
                    // The cast requires the result manager to pass an ArrayList. The failure list
                    // is attached only when it is non-empty.
                    intent.putStringArrayListExtra("config_failure_id_list", (ArrayList<String>) failureIds);
                }
                intent.putStringArrayListExtra("config_success_id_list", configSuccessIds);
                mView.onResultByBindDeviceSuccessPage(intent);
            }
        });
    }

    /**
     * Needs a non-zero relation id; otherwise it returns without touching the lists or the view.
     * Null and unselected beans are skipped. Beans with an error response go to mConfigErrorDevs,
     * and the rest contribute their device id and bean for binding.
     */
    public void bindNewConfigDevs(List<DeviceScanConfigBean> currentNewDevs) {
        if (TyActivatorRelationKit.INSTANCE.getRelation().getRelationId() == 0L) return;

        mConfigErrorDevs.clear();

        List<String> uuidsList = new ArrayList<>();
        List<DeviceBean> deviceList = new ArrayList<>();
        for (DeviceScanConfigBean configBean : currentNewDevs) {
            if (configBean == null || !configBean.isSelected()) continue;
            if (configBean.getErrorRespBean() != null) {
                mConfigErrorDevs.add(configBean.getErrorRespBean());
            } else {
                if (configBean.getDeviceBean() != null) {
                    uuidsList.add(configBean.getDeviceBean().getDevId());
                    deviceList.add(configBean.getDeviceBean());
                }
            }
        }

        // Nothing to bind: hide loading, and open the result page only when there are errors.
        // Because the success list is then empty, the listener sends nothing back.
        if (uuidsList.size() == 0) {
            updateLoading();
            if (mConfigErrorDevs.size() > 0) {
                mSuccessBeans.clear();
                gotoConfigCompleteActivity(1, null);
            }
            return;
        }

        // On error the lists stay as they were and the message is toasted. On success the bound
        // devices replace mSuccessBeans, while the errors gathered above remain, so the result
        // page shows both.
        IResultCallback resultCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                updateLoading();
                ToastUtil.shortToast(mContext, error);
            }

            @Override
            public void onSuccess() {
                mSuccessBeans.clear();
                mSuccessBeans.addAll(deviceList);
                updateLoading();
                gotoConfigCompleteActivity(1, null);
            }
        };

        TyActivatorRelationKit.INSTANCE.getRelation().bindDeviceToRelation(uuidsList, resultCallback);


    }

    /**
     * Delegates cancellation of the given lightning-search devices to a new search manager.
     */
    public void cancelWifiLightningDeviceStatus(List<LightningSearchBean> searchBeanList) {
        TyDeviceActivator.INSTANCE.newTyLightningSearchManager().cancelActive(searchBeanList);
    }

    /**
     * Returns false when no bean has been stored by startWifiInputActivity.
     */
    public boolean currentDeviceIsSupportPlugPlay() {
        return currentBean != null && currentBean.isSupportPlugPlay();
    }

    public DeviceScanConfigBean getCurrentDevice() {
        return currentBean;
    }

    /**
     * Linear search that returns the first entry whose config id matches, or null. A null configId
     * matches entries whose config id is also null.
     */
    public DeviceScanConfigBean getScanDevBeanByConfigId(String configId) {
        if (mScanedDevBeans != null && mScanedDevBeans.size() > 0) {
            for (DeviceScanConfigBean deviceScanConfigBean : mScanedDevBeans) {
                if (TextUtils.equals(deviceScanConfigBean.getDeviceConfigId(), configId)) {
                    return deviceScanConfigBean;
                }
            }
        }
        return null;
    }

    /**
     * Sends the bean as JSON under "configBean" with request code 2046. startBleConfig launches
     * the same activity with 2047, so the request code is what separates the two flows.
     */
    public void gotoBindGatewayDeviceActivity(DeviceScanConfigBean deviceScanConfigBean) {
        Intent intent = new Intent(mContext, FreeScanDeviceBindActivity.class);
        intent.putExtra("configBean", JSON.toJSONString(deviceScanConfigBean));
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 2046, 0, false);
    }

    /**
     * Builds a single error entry from the given fields and replaces both lists with it. The
     * result page therefore opens with no successes, and its listener delivers nothing.
     */
    public void onBleConfigHasBindResult(String configId, String errorCode, String errorMsg, String id, String iconUrl, String name) {
        TyDeviceActiveLimitBean bean = new TyDeviceActiveLimitBean();
        bean.setErrorCode(errorCode);
        bean.setErrorMsg(errorMsg);
        bean.setId(id);
        bean.setIconUrl(iconUrl);
        bean.setName(name);

        mSuccessBeans.clear();
        mConfigErrorDevs.clear();
        mConfigErrorDevs.add(bean);

        gotoConfigCompleteActivity(2, configId);
    }

    /**
     * On success it prefers the cached DeviceBean, falling back to a minimal bean holding only the
     * id and name so the result page still lists the device. Failure shows the dialog with type 2,
     * which links the mesh4 FAQ.
     */
    public void onBleConfigResult(String configId, String devId, String name, boolean isSuccess) {
        if (isSuccess) {
            DeviceBean deviceBean = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(devId);
                deviceBean.setName(name);
            }
            mSuccessBeans.clear();
            mSuccessBeans.add(deviceBean);
            mConfigErrorDevs.clear();

            gotoConfigCompleteActivity(2, configId);
        } else {
            showFailureTip(2);
        }
    }

    /**
     * Both lists are cleared even on failure. On success they are refilled from BindDeviceManager,
     * and a null list from it is skipped.
     */
    public void onGatewayConfigResult(String configId, boolean isSuccess) {
        mSuccessBeans.clear();
        mConfigErrorDevs.clear();
        if (isSuccess) {
            List<DeviceBean> devList = BindDeviceManager.getInstance().getDevList();
            if (devList != null)
                mSuccessBeans.addAll(devList);
            List<TyDeviceActiveLimitBean> limitList = BindDeviceManager.getInstance().getFailureList();
            if (limitList != null)
                mConfigErrorDevs.addAll(limitList);

            gotoConfigCompleteActivity(3, configId);
        } else {
            showFailureTip(3);
        }
    }

    /**
     * Same pattern as the BLE result, with code 4.
     */
    public void onMeshGatewayConfigResult(String configId, String devId, String name, boolean isSuccess) {
        if (isSuccess) {
            DeviceBean deviceBean = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(devId);
                deviceBean.setName(name);
            }
            mConfigErrorDevs.clear();
            mSuccessBeans.clear();
            mSuccessBeans.add(deviceBean);

            gotoConfigCompleteActivity(4, configId);
        } else {
            showFailureTip(4);
        }

        // Runs in both branches, marking the scan entry as succeeded or failed after the page or
        // dialog has been shown.
        updateScanedDevBean(configId, isSuccess);

    }

    /**
     * A null devList is ignored completely. mSuccessBeans is cleared first, so isHasConfigSuccess
     * only drops repeats within devList: [a, a, b] yields [a, b]. Ids without a cached bean are
     * dropped.
     */
    public void onMeshSubConfigResult(String configId, List<String> devList, String connMeshId) {
        if (devList == null) return;
        mConfigErrorDevs.clear();

        mSuccessBeans.clear();
        for (String devId : devList) {
            if (isHasConfigSuccess(devId)) continue;
            DeviceBean deviceBean = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devId);
            if (deviceBean != null)
                mSuccessBeans.add(deviceBean);
        }

        DeviceScanConfigBean deviceScanConfigBean = getScanDevBeanByConfigId(configId);
        if (deviceScanConfigBean != null) {
            // connMeshId is stored as the scan entry's extra. showSubMeshResult later passes that
            // extra on.
            deviceScanConfigBean.setExtra(connMeshId);
        }

        // An empty list marks the entry as failed with no page. A non-empty list opens the page
        // even if no ids resolved to beans.
        if (devList.size() == 0) {
            updateScanedDevBean(configId, false);
        } else {
            gotoConfigCompleteActivity(5, configId);
        }
    }

    /**
     * Same flow as onGatewayConfigResult, using code 9. A failure falls into the "network" FAQ
     * branch.
     */
    public void onWifiLightningConfigResult(String configId, boolean isSuccess) {
        mSuccessBeans.clear();
        mConfigErrorDevs.clear();
        if (isSuccess) {
            List<DeviceBean> devList = BindDeviceManager.getInstance().getDevList();
            if (devList != null)
                mSuccessBeans.addAll(devList);
            List<TyDeviceActiveLimitBean> limitList = BindDeviceManager.getInstance().getFailureList();
            if (limitList != null)
                mConfigErrorDevs.addAll(limitList);

            gotoConfigCompleteActivity(9, configId);
        } else {
            showFailureTip(9);
        }

    }

    /**
     * Only ids present in the local device cache get a remove request. The callbacks take no
     * action, so the outcome is not reported to anyone.
     */
    public void removeDevList(List<String> devList) {
        if (devList == null || devList.size() == 0) {
            return;
        }
        for (String devId : devList) {
            DeviceBean deviceBean = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devId);
            if (deviceBean == null) continue;
            ITuyaDevice dev = TyActivatorDeviceCoreKit.INSTANCE.newDeviceInstance(devId);
            if (dev != null) {
                dev.removeDevice(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

        }
    }

    /**
     * Passes both lists straight to the activator's reset.
     */
    public void resetDevice(List<String> devIds, List<String> extraParams) {
        TyDeviceActivator.INSTANCE.resetDevice(devIds, extraParams);
    }

    /**
     * Replaces the contents rather than the reference, so existing holders of mScanedDevBeans see
     * the new entries.
     */
    public void setScanedDevBeans(List<DeviceScanConfigBean> devBeans) {
        mScanedDevBeans.clear();
        mScanedDevBeans.addAll(devBeans);
    }


    /**
     * The confirm button closes the dialog with no action. The cancel slot carries the help label
     * and opens a FAQ: types 2, 4, 6 and 16 go to "mesh4", and any other type goes to "network".
     */
    public void showFailureTip(final int currentType) {
        FamilyDialogUtils.showCustomConfirmAndCancleDialog((Activity) mContext, "", "", LayoutInflater.from(mContext).inflate(R.layout.config_failure_icon_layout, null), mContext.getString(R.string.ty_ez_help), mContext.getString(R.string.ty_ez_status_failed_know), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object param) {
                //知道啦，什么也不用做
                return true;
            }

            @Override
            public boolean onCancel(Object param) {
                if (currentType != 2 && currentType != 4 && currentType != 6 && currentType != 16) {
                    goHelpUrl("faq", "network");
                } else {
                    goHelpUrl("faq", "mesh4");
                }
                return true;
            }
        });
    }


    /**
     * Mode 1 passes the extra stored by onMeshSubConfigResult. startSubMeshConfig uses mode 0 with
     * the bean's data as JSON.
     */
    public void showSubMeshResult(DeviceScanConfigBean scanBean, String gwId) {
        AddMeshDialogActivity.gotoAddMeshDeviceActivity(mContext, scanBean.getExtra(), 1, scanBean.getDeviceConfigId(), BACK_FROM_DEVICE_BIND_SUB_MESH, gwId);
    }

    /**
     * Uses the bean passed in, while startBleWifiConfigWithoutWifi uses the stored currentBean.
     * Both use request code 2047.
     */
    public void startBleCat1Config(DeviceScanConfigBean currentBean) {
        SearchBleWifiConfigActivity.Companion.actionStartWithoutWifi((Activity) mContext, BACK_FROM_DEVICE_BIND_BLE, currentBean);
    }

    public void startBleConfig(DeviceScanConfigBean deviceScanConfigBean) {
        Intent intent = new Intent(mContext, FreeScanDeviceBindActivity.class);
        intent.putExtra("configBean", JSON.toJSONString(deviceScanConfigBean));
        ActivityUtils.startActivityForResult((Activity) mContext, intent, BACK_FROM_DEVICE_BIND_BLE, 0, false);
    }

    /**
     * Depends on currentBean having been set by startWifiInputActivity.
     */
    public void startBleWifiConfig(String ssid, String pws) {
        SearchBleWifiConfigActivity.Companion.actionStart((Activity) mContext, BACK_FROM_DEVICE_BIND_BLE, ssid, pws, currentBean);
    }

    public void startBleWifiConfigWithoutWifi() {
        SearchBleWifiConfigActivity.Companion.actionStartWithoutWifi((Activity) mContext, BACK_FROM_DEVICE_BIND_BLE, currentBean);
    }

    /**
     * Starts no network work: each selected bean already carries its outcome, and the beans are
     * only sorted into the two lists. A null or empty input does nothing.
     */
    public void startGatewaySubDevs(List<DeviceScanConfigBean> searchSubBeans) {
        if (searchSubBeans == null || searchSubBeans.size() == 0) {
            return;
        }
        mConfigErrorDevs.clear();
        mSuccessBeans.clear();

        for (DeviceScanConfigBean configBean : searchSubBeans) {
            if (configBean == null || !configBean.isSelected()) continue;
            if (configBean.getErrorRespBean() != null) {
                mConfigErrorDevs.add(configBean.getErrorRespBean());
            } else {
                if (configBean.getDeviceBean() != null) {
                    mSuccessBeans.add(configBean.getDeviceBean());
                }
            }
        }

        gotoConfigCompleteActivity(8, null);
    }

    public void startGwMeshConfig(String ssid, String pws) {
        AddMeshGwDialogActivity.gotoAddMeshGwDeviceActivity(mContext, ssid, pws, currentBean, BACK_FROM_DEVICE_BIND_GW_MESH);
    }

    public void startSubMeshConfig(DeviceScanConfigBean deviceScanConfigBean, String gwId) {
        String extra = JSON.toJSONString(deviceScanConfigBean.getData());
        AddMeshDialogActivity.gotoAddMeshDeviceActivity(mContext, extra, 0, deviceScanConfigBean.getDeviceConfigId(), BACK_FROM_DEVICE_BIND_SUB_MESH, gwId);
    }

    /**
     * Chooses the flow from the mode stored by startWifiInputActivity. A null mode returns at
     * once, and modes other than BLE_WIFI and MESH_GW are ignored.
     */
    public void startWifiDeviceConfig(String ssid, String pws) {
        if (currentType == null) {
            return;
        }
        if (currentType == TyDeviceActiveModeEnum.BLE_WIFI) {
            startBleWifiConfig(ssid, pws);
        } else if (currentType == TyDeviceActiveModeEnum.MESH_GW) {
            startGwMeshConfig(ssid, pws);
        }
    }

    /**
     * Stores the bean and mode for startWifiDeviceConfig, then opens Wi-Fi input with request code
     * 604.
     */
    public void startWifiInputActivity(DeviceScanConfigBean currentBean, TyDeviceActiveModeEnum currentType) {
        this.currentBean = currentBean;
        this.currentType = currentType;
        InputWifiActivity.actionStart(mContext, 604);
    }

    public void startWifiLightningDeviceConfig(List<DeviceScanConfigBean> wifiCacheList) {
        LightningDeviceBindActivity.openLightningBindAction(mContext, wifiCacheList);
    }

    /**
     * Compares against the current contents of mSuccessBeans, including entries already added in
     * the same loop.
     */
    private boolean isHasConfigSuccess(String devId) {
        for (DeviceBean deviceBean : mSuccessBeans) {
            if (TextUtils.equals(deviceBean.getDevId(), devId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts to the UI thread so the view is updated there whatever thread the caller is on. A null
     * view is skipped.
     */
    private void updateLoading() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Updates every entry with a matching config id, not only the first as
     * getScanDevBeanByConfigId does.
     */
    public void updateScanedDevBean(String configId, boolean isSuccess) {
        if (mScanedDevBeans != null && mScanedDevBeans.size() > 0) {
            for (DeviceScanConfigBean deviceScanConfigBean : mScanedDevBeans) {
                if (TextUtils.equals(deviceScanConfigBean.getDeviceConfigId(), configId)) {
                    // 4099: config succeeded, 4098: config failed
                    deviceScanConfigBean.setConfigStatus(isSuccess ? 4099 : 4098);
                }
            }
        }
    }

}
