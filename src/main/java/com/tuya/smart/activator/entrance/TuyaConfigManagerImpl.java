/*
 * Turns scanned QR-code actions and re-activation requests into device-binding flows. A single
 * lazily created instance holds a guide service, looked up once in the constructor.
 * parseScanResult sends raw scan text to the server. parseScannedData dispatches already-parsed
 * action data by action name to one of five flows: a category confirm popup, a QR bind, an NB
 * bind, a virtual-device bind or a Bluetooth QR bind. After a successful bind, the code queries
 * the device by id and then either opens the result page (dealActivatorResult) or refreshes home
 * and opens the panel (notifyRefreshHome). Several entry points finish the calling Activity right
 * after starting asynchronous work, so later toasts use the application context.
 */
package com.tuya.smart.activator.entrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.device.list.business.ConfigBusiness;
import com.tuya.smart.activator.device.list.constant.ConfigModeEnum;
import com.tuya.smart.activator.device.list.contract.presenter.DeviceTypePresenter;
import com.tuya.smart.activator.entrance.activity.ActivatorEntranceActivity;
import com.tuya.smart.activator.entrance.bean.ScanActionDataBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.extra.bean.LinkModeBean;
import com.tuya.smart.activator.guide.api.TyGuideDeviceService;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.result.api.TyActivatorResultManager;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.kit.eventbus.sender.TuyaConfigEventSender;
import com.tuya.smart.activator.ui.kit.utils.ViewUtilKt;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.scan.ScanBean;
import com.syteno.stencil.event.type.DevControlPanelEventModel;

import java.util.ArrayList;
import java.util.List;

public class TuyaConfigManagerImpl {

    /**
     * These source values are compared with the caller's source string: in startNBConfig, gprs and
     * qrcode return at once and nb_iot only sends a scan event; in the QR bind overload, gprs and
     * nb_iot do nothing and qrcode sends a scan event.
     */
    public static final String SOURCE_FROM_DEVICE_GPRS = "gprs";
    public static final String SOURCE_FROM_DEVICE_NB = "nb_iot";
    public static final String SOURCE_FROM_DEVICE_QRCODE = "qrcode";
    /**
     * Bundle keys read by the QR bind overload and handed on to the QR activator page; the uuid
     * key must hold a non-empty value or that overload does nothing.
     */
    public static final String QRCODE_BUNDLE_CONFIG_MODE = "config_mode";
    public static final String QRCODE_BUNDLE_CONFIG_UUID = "extra_device_qrcode_uuid";
    /**
     * Compared exactly with the configInfo bundle value in addVirtualDev, so "TRUE" or a missing
     * value stores false.
     */
    private static final String IS_UNIVERSAL_PANEL = "true";

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static TuyaConfigManagerImpl mTuyaConfigManagerImpl;

    /**
     * Stays null if no implementation is registered; checkPidActiveGuideInfo then returns without
     * acting, and parseDeviceCategoryData skips gateway caching.
     */
    private TyGuideDeviceService tyGuideDeviceServiceImpl;

    /**
     * Private, so getInstance is the only way to obtain an instance; the service lookup runs once
     * per instance.
     */
    private TuyaConfigManagerImpl() {
        tyGuideDeviceServiceImpl = (TyGuideDeviceService) MicroServiceManager.getInstance().findServiceByInterface(TyGuideDeviceService.class.getName());
    }

    public static TuyaConfigManagerImpl getInstance() {
        if (mTuyaConfigManagerImpl == null) {
            mTuyaConfigManagerImpl = new TuyaConfigManagerImpl();
        }
        return mTuyaConfigManagerImpl;
    }

    /**
     * Fetches the full DeviceBean for devId, puts it alone in a one-element list next to an empty
     * second list, and opens the result page with the Activity captured by the caller.
     */
    private void dealActivatorResult(final Activity context, String devId) {
        TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().queryDev(devId, new ITuyaDataCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean result) {
                List<DeviceBean> deviceBeans = new ArrayList<>();
                deviceBeans.add(result);
                TyActivatorResultManager.INSTANCE.setDeviceList(deviceBeans, new ArrayList<>());
                TyActivatorResultManager.INSTANCE.actionStartPage(context, 0, false);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The application context is used so the toast can still show even if the Activity
                // has finished.
                ToastUtil.shortToast(TuyaSdk.getApplication(), errorMessage);
            }
        });
    }

    /**
     * Closes all activator pages first and reports the single id as activated, then either posts a
     * panel event that carries the extras or opens the device panel directly.
     */
    private void notifyRefreshHome(String devId, Bundle extraInfo) {
        List<String> gwIds = new ArrayList<>();
        gwIds.add(devId);
        TuyaConfigEventSender.sentCloseAllPageEvent("close_all");
        TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(gwIds);
        // Only addVirtualDev passes a bundle here; addDevice passes null, which takes the
        // openDevicePanel branch.
        if (extraInfo != null) {
            DevControlPanelEventModel devControlPanelEventModel = new DevControlPanelEventModel(devId);
            devControlPanelEventModel.setExtraInfo(extraInfo);
            TuyaSmartSdk.getEventBus().post(devControlPanelEventModel);
        } else {
            TuyaDeviceActivatorImpl.getInstance().openDevicePanel(devId);
        }
    }

    /**
     *  解析扫描到的设备品类数据，缓存网关信息后弹出确认框
     */
    private void parseDeviceCategoryData(Context context, ScanActionDataBean scanActionDataBean) {

        // Missing scan data or a missing product scheme ends the flow silently, with no popup and
        // no finish.
        if (scanActionDataBean == null) {
            return;
        }

        CategoryLevelThirdBean cateBean = scanActionDataBean.getProductSchemeData();
        if (cateBean == null) {
            return;
        }

        CategoryLevelThirdBean cableGwBean = null;
        CategoryLevelThirdBean wifiGwBean = null;

        // Gateways are split by their first link mode: the WN type becomes the cable gateway and
        // any other type becomes the wifi gateway. With duplicates the last one wins, for example
        // [WN A, other B, WN C] gives cable C and wifi B.
        List<CategoryLevelThirdBean> gwList = scanActionDataBean.getWgList();
        if (gwList != null) {
            for (CategoryLevelThirdBean bean : scanActionDataBean.getWgList()) {
                if (((LinkModeBean) bean.getLinkModes().get(0)).getLinkMode() == ConfigModeEnum.WN.getType()) {
                    cableGwBean = bean;
                } else {
                    wifiGwBean = bean;
                }
            }
            // Both slots are written even when a kind was not found, so one of them may be null.
            if (tyGuideDeviceServiceImpl != null) {
                tyGuideDeviceServiceImpl.setCacheCableGatewayData(cableGwBean);
                tyGuideDeviceServiceImpl.setCacheWifiGatewayData(wifiGwBean);
            }
        }

        // The popup still shows when the gateway list is null, with both gateway arguments null.
        showConfirmPopWindow(context, cateBean, cableGwBean, wifiGwBean);
    }

    @SuppressLint({"RtlHardcoded", "ClickableViewAccessibility"})
    private void showConfirmPopWindow(final Context context, final CategoryLevelThirdBean bean, final CategoryLevelThirdBean mCableGwBean,
                                      final CategoryLevelThirdBean mWifiGwBean) {
        // The popup is made 60 pixels narrower than the default display; on a 1080-pixel-wide
        // screen it is 1020 wide.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        View popView = LayoutInflater.from(context).inflate(R.layout.config_prepare_confirm_layout, null);
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(width - 60);
        popupWindow.setTouchable(true);
        // A transparent background drawable is set on the popup window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.style_pop_animation);

        // The context is cast to Activity, so this flow needs an Activity caller; with no window,
        // the Activity is finished and no popup appears.
        final Window window = ((Activity) context).getWindow();
        if (null == window) {
            ((Activity) context).finish();
            return;
        }

        popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the decor view to 0.5 while the popup shows; the dismiss listener removes the dim
        // however the popup closes.
        ViewUtilKt.applyDim((ViewGroup) window.getDecorView(), 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtilKt.clearDim((ViewGroup) window.getDecorView());
            }
        });

        // Consumes every touch on the popup content while it is showing.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    return true;
                }
                return false;
            }
        });

        TextView productName = popView.findViewById(R.id.tv_device_name_view);
        productName.setText(bean.getName());
        SimpleDraweeView productIcon = popView.findViewById(R.id.device_icon_view);
        GenericDraweeHierarchy hierarchy = productIcon.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // The icon is loaded only when its URL string is non-empty; otherwise the view keeps its
        // default image.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            productIcon.setImageURI(Uri.parse(bean.getIcon()));
        }
        // Closing dismisses the popup and finishes the hosting Activity, which ends the scan flow.
        popView.findViewById(R.id.iv_prepare_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ((Activity) context).finish();
            }
        });
        // Confirm goes to the tip page with the product and both gateways chosen above, no gateway
        // id and true.
        popView.findViewById(R.id.confirm_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                DeviceTypePresenter.gotoTipActivity(context, bean, mCableGwBean, mWifiGwBean, null, true);
            }
        });
    }

    /**
     * Requests category detail for pid with argument 1. On error it falls back to the activator
     * entrance; on success a null bean does nothing, and a non-null bean opens the tip page tied
     * to gwId, which may be null.
     */
    private void checkPidActiveGuideInfo(final Context context, String pid, final String gwId) {
        if (tyGuideDeviceServiceImpl == null) {
            return;
        }
        tyGuideDeviceServiceImpl.getDeviceLevelThirdDetailData(1, pid, new IResultResponse<CategoryLevelThirdBean>() {
            @Override
            public void onError(String responseCode, String errorMsg) {
                ActivatorEntranceActivity.Companion.startAction(context);
            }

            @Override
            public void onSuccess(CategoryLevelThirdBean bean) {
                if (bean != null)
                    DeviceTypePresenter.gotoTipActivity(
                            context,
                            bean,
                            null,
                            null,
                            gwId,
                            true
                    );
            }
        });
    }

    /**
     * A public entry point that sends the scan-config event only for a non-empty device id.
     */
    public void notifyGprsConfigUuid(final String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            TuyaConfigEventSender.sendQRCodeScanConfigEvent(deviceId);
        }
    }

    /**
     * Three cases: gprs or qrcode returns at once; nb_iot sends a scan event; any other source,
     * including null from parseScanResult, binds the device through the relation kit.
     */
    private void startNBConfig(final Activity context, final String deviceId, String source) {
        if (TextUtils.equals(source, SOURCE_FROM_DEVICE_GPRS) || TextUtils.equals(source, SOURCE_FROM_DEVICE_QRCODE)) {
            return;
        }
        if (TextUtils.equals(source, SOURCE_FROM_DEVICE_NB)) {
            if (!TextUtils.isEmpty(deviceId)) {
                TuyaConfigEventSender.sendQRCodeScanConfigEvent(deviceId);
            }
        } else {
            TyActivatorRelationKit.INSTANCE.getRelation().bindNBDevice(deviceId, new Business.ResultListener<DeviceBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, DeviceBean deviceBean, String errorMessage) {
                    // Failure shows the server's error message using the captured Activity.
                    ToastUtil.shortToast(context, businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, DeviceBean deviceBean, String errorMessage) {
                    // Success continues to dealActivatorResult with the returned device's id.
                    dealActivatorResult(context, deviceBean.getDevId());
                }
            });
        }
    }

    /**
     * 无需上网的设备添加
     */
    private void startQRCodeDeviceBind(final Activity context, String uuid, String source) {
        // An empty uuid leaves extraInfo null, so the overload below does nothing.
        Bundle extraInfo = null;
        if (!TextUtils.isEmpty(uuid)) {
            extraInfo = new Bundle();
            extraInfo.putString(QRCODE_BUNDLE_CONFIG_UUID, uuid);
        }
        // Arguments are (source, bundle), which selects the Bundle overload rather than calling
        // this method again.
        startQRCodeDeviceBind(context, source, extraInfo);
    }

    /**
     * 绑定 GPRS 设备，成功后刷新首页并打开设备面板
     */
    @SuppressLint("JavaChineseString")
    public void addDevice(final Context context, String uuid, String configInfo) {
        // deviceInfo falls back to uuid when configInfo is empty, so uuid is then sent in both
        // arguments.
        String deviceInfo = uuid;
        if (!TextUtils.isEmpty(configInfo)) {
            deviceInfo = configInfo;
        }
        TyActivatorRelationKit.INSTANCE.getRelation().bindGprsDevice(uuid, deviceInfo, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String responseCode, String errorMsg) {
                ToastUtil.shortToast(TuyaSdk.getApplication(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String deviceId, String errorMsg) {
                // The bind returns only an id, so the device is queried before refreshing home;
                // the null extras lead to openDevicePanel.
                TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().queryDev(deviceId, new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        notifyRefreshHome(result.getDevId(), null);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.shortToast(TuyaSdk.getApplication(), errorMessage);
                    }
                });
            }
        });
        // The Activity is finished right after the bind request is made, without waiting for its
        // result.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 通过配置信息绑定虚拟设备
     */
    @SuppressLint("JavaChineseString")
    public void addVirtualDev(final Context context, final Bundle bundle) {
        // Reads productId, token and configInfo. parseScannedData sets only the first two, so on
        // that path isUniversalPanel is null and false is stored.
        String pid = bundle.getString("productId");
        String token = bundle.getString("token");
        final String isUniversalPanel = bundle.getString("configInfo");
        TyActivatorRelationKit.INSTANCE.getRelation().bindVirtualDevice(pid, token, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String responseCode, String errorMessage) {
                ToastUtil.shortToast(TuyaSdk.getApplication(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String deviceId, String devId) {
                // The flag is saved under a key prefixed to the new device id before the device is
                // queried.
                PreferencesUtil.set("tyrct_universal_panel" + deviceId, TextUtils.equals(isUniversalPanel, IS_UNIVERSAL_PANEL));
                TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().queryDev(deviceId, new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        // The original bundle is passed as extras, so notifyRefreshHome posts a
                        // panel event instead of opening the panel.
                        notifyRefreshHome(result.getDevId(), bundle);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.shortToast(TuyaSdk.getApplication(), errorMessage);
                    }
                });
            }
        });
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * An empty gateway product id returns before any loading indicator is shown.
     */
    public void gotoGatewaySubConfigActivity(final Context context, String gwPid, final String gwDevId) {
        if (TextUtils.isEmpty(gwPid)) {
            return;
        }

        // Both callbacks hide this indicator if it is still showing, so it cannot stay up after
        // the request ends.
        ProgressUtil.showLoading(context, R.string.loading);
        new ConfigBusiness().requestCategoryLevel1ByPid(gwPid, new Business.ResultListener<ArrayList<CategoryLevelThirdBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CategoryLevelThirdBean> beans, String errorMessage) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                ToastUtil.shortToast(context, businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CategoryLevelThirdBean> beans, String errorMessage) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                // A null or empty list, or a null first element, ends silently after the indicator
                // is hidden.
                if (beans == null || beans.isEmpty() || beans.get(0) == null) {
                    return;
                }
                // Launches the UI with the first category, the gateway device id, false and -1.
                TyActivatorUiBodyManager.INSTANCE.launch(context, beans.get(0), gwDevId, false, -1);
            }
        });
    }

    /**
     *  处理扫描结果
     *
     * @param context       上下文
     * @param qrCodeContent 二维码扫描结果
     */
    public void parseScanResult(Context context, String qrCodeContent) {
        // Empty content is ignored, with no request and no toast.
        if (TextUtils.isEmpty(qrCodeContent))
            return;
        // 请求服务器解析
        final Context context1 = context;
        new ConfigBusiness().parseScanResult(qrCodeContent, new Business.ResultListener<ScanBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ScanBean scanBean, String errorMessage) {
                ToastUtil.shortToast(context1, businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ScanBean scanBean, String errorMessage) {
                if (scanBean == null)
                    return;
                String actionName = scanBean.getActionName();
                // Only the NB-bind action is handled here; any other action name is ignored after
                // a successful parse.
                if (!TextUtils.isEmpty(actionName) && actionName.equals("device_net_conn_bind_nb")) {
                    try {
                        // The action data is written to JSON and read back to convert it into
                        // ScanActionDataBean.
                        String jsonData = JSON.toJSONString(scanBean.getActionData());
                        ScanActionDataBean nbDataBean = JSON.parseObject(jsonData, ScanActionDataBean.class);
                        if (nbDataBean != null && context1 instanceof Activity) {
                            // A null source sends startNBConfig into its bindNBDevice branch; a
                            // non-Activity context skips the call.
                            startNBConfig((Activity) context1, nbDataBean.getId(), null);
                        }
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
            }
        });
    }


    /**
     * Parses actionData once and picks a flow by actionName; an unknown name does nothing. The QR,
     * NB and Bluetooth branches cast context to Activity, so they need an Activity caller.
     */
    public void parseScannedData(final Context context, final String actionName, String actionData, String source) {
        ScanActionDataBean nbDataBean = JSON.parseObject(actionData, ScanActionDataBean.class);
        if (nbDataBean == null)
            return;
        if (TextUtils.equals(actionName, "device_net_conn")) { //设备品类二维码
            // The category flow does not finish the Activity here; the popup's close button does.
            parseDeviceCategoryData(context, nbDataBean);
        } else if (TextUtils.equals(actionName, "device_net_conn_multi_ver")) { //免上网设备
            String uuid = nbDataBean.getUuid();
            // The Activity is finished right after the bind starts.
            startQRCodeDeviceBind((Activity) context, uuid, source);
            ((Activity) context).finish();
        } else if (TextUtils.equals(actionName, "device_net_conn_bind_nb")) { //nb设备
            String id = nbDataBean.getId();
            startNBConfig((Activity) context, id, source);
            ((Activity) context).finish();
        } else if (TextUtils.equals(actionName, "device_net_conn_virtual")) {//虚拟设备
            String virtualConfigToken = nbDataBean.getToken();
            String virtualConfigProductId = nbDataBean.getProductId();
            // The bundle has no configInfo, so addVirtualDev stores false for the universal-panel
            // flag.
            Bundle virtualDeviceConfigInfoBundle = new Bundle();
            virtualDeviceConfigInfoBundle.putString("productId", virtualConfigProductId);
            virtualDeviceConfigInfoBundle.putString("token", virtualConfigToken);
            addVirtualDev(context, virtualDeviceConfigInfoBundle);
        } else if (TextUtils.equals(actionName, "device_net_conn_bind_blue")) { //蓝牙二维码设备
            String uuid = nbDataBean.getUuid();
            Bundle extraInfo = new Bundle();
            extraInfo.putString(QRCODE_BUNDLE_CONFIG_UUID, uuid);
            // Config mode is BT_QRCODE from the guide API's ConfigModeEnum, not from the
            // device-list enum imported above.
            extraInfo.putSerializable(QRCODE_BUNDLE_CONFIG_MODE, com.tuya.smart.activator.guide.api.constant.ConfigModeEnum.BT_QRCODE);
            // An empty uuid makes the overload do nothing, but the Activity is still finished.
            startQRCodeDeviceBind((Activity) context, source, extraInfo);
            ((Activity) context).finish();
        }
    }

    public void startDeviceReActiveGuide(Context context, String devId) {
        // Looks the device up in the local data instance; an unknown id returns without opening
        // anything.
        DeviceBean deviceBean = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devId);
        if (deviceBean == null) {
            return;
        }
        String pid = deviceBean.getProductId();
        DeviceBean gwDev = null;
        // Zigbee and 433 sub-devices find their gateway by mesh id, other devices by parent id,
        // and a device with neither goes to the guide without a gateway.
        if (deviceBean.isZigBeeSubDev() || deviceBean.is433SubDev()) {
            gwDev = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(deviceBean.getMeshId());
        } else if (!TextUtils.isEmpty(deviceBean.getParentId())) {
            gwDev = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(deviceBean.getParentId());
        } else { //无网关的设备
            checkPidActiveGuideInfo(context, pid, null);
            return;
        }

        // A missing or offline gateway opens the activator entrance instead of the guide.
        if (gwDev != null && gwDev.getIsOnline()) {
            checkPidActiveGuideInfo(context, pid, gwDev.getDevId());
        } else {
            ActivatorEntranceActivity.Companion.startAction(context);
        }
    }

    /**
     * 免上网设备的二维码绑定
     */
    private void startQRCodeDeviceBind(final Activity context, String sourceType, Bundle extraInfo) {
        // Acts only when the bundle has a non-empty uuid. gprs and nb_iot do nothing, qrcode sends
        // the scan event, and any other source, including null, opens the QR activator page with
        // the whole bundle.
        if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getString(QRCODE_BUNDLE_CONFIG_UUID))) {
            if (TextUtils.equals(sourceType, SOURCE_FROM_DEVICE_GPRS) || TextUtils.equals(sourceType, SOURCE_FROM_DEVICE_NB)) {
                // GPRS、NB 来源在此不做处理
            } else if (TextUtils.equals(sourceType, SOURCE_FROM_DEVICE_QRCODE)) {
                TuyaConfigEventSender.sendQRCodeScanConfigEvent(extraInfo.getString(QRCODE_BUNDLE_CONFIG_UUID));
            } else {
                TyActivatorUiBodyManager.INSTANCE.openQRCodeActivatorPage(context, extraInfo);
            }
        }
    }
}
