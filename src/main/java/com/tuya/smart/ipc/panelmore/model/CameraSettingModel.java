/*
 * Builds and keeps up to date the ordered list of setting items for one camera device, and routes
 * item clicks, switch changes and camera notifications back to those items. The constructor picks
 * a layout by device state: AP mode, base station, shared device, "TOSEECamera", or else a
 * product-config lookup followed by an offline, frozen, privacy or online layout. mAllFuncList is
 * the shared state. Build methods append section titles and items to it, and async callbacks
 * either rebuild it or patch one item in place. Each change then sends handler message 1203, and
 * getListShowData hands the list to a dynamic setting manager for display.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.camera.base.HomeDataManagerUtil;
import com.tuya.smart.camera.base.bean.ProductConfigBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.operate.DPOfflineManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingInterceptCallback;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.ipc.panelmore.func.FaceDetectModel;
import com.tuya.smart.ipc.panelmore.func.FuncAddDesktop;
import com.tuya.smart.ipc.panelmore.func.FuncAntiDismantle;
import com.tuya.smart.ipc.panelmore.func.FuncBaseCameraMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseCollisionAlert;
import com.tuya.smart.ipc.panelmore.func.FuncBaseDisplayAdjust;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseFirmWareInfo;
import com.tuya.smart.ipc.panelmore.func.FuncBaseMessagePush;
import com.tuya.smart.ipc.panelmore.func.FuncBaseMotionMonitor;
import com.tuya.smart.ipc.panelmore.func.FuncBaseNightMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseNightVisionMode;
import com.tuya.smart.ipc.panelmore.func.FuncBaseParkingMode;
import com.tuya.smart.ipc.panelmore.func.FuncBasePrivacyZone;
import com.tuya.smart.ipc.panelmore.func.FuncBaseRecordingTime;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSetting;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSoundCheck;
import com.tuya.smart.ipc.panelmore.func.FuncBellChimeManager;
import com.tuya.smart.ipc.panelmore.func.FuncCameraAP;
import com.tuya.smart.ipc.panelmore.func.FuncCarInspection;
import com.tuya.smart.ipc.panelmore.func.FuncDevElectric;
import com.tuya.smart.ipc.panelmore.func.FuncDevFrom;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevInfo;
import com.tuya.smart.ipc.panelmore.func.FuncDevOffline;
import com.tuya.smart.ipc.panelmore.func.FuncDevShareRemove;
import com.tuya.smart.ipc.panelmore.func.FuncDeviceSleepSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncDynamicTitle;
import com.tuya.smart.ipc.panelmore.func.FuncFeedback;
import com.tuya.smart.ipc.panelmore.func.FuncIPCGatewyModel;
import com.tuya.smart.ipc.panelmore.func.FuncManualAndSmart;
import com.tuya.smart.ipc.panelmore.func.FuncModifyDevName;
import com.tuya.smart.ipc.panelmore.func.FuncNonCarInspection;
import com.tuya.smart.ipc.panelmore.func.FuncOnvifSetting;
import com.tuya.smart.ipc.panelmore.func.FuncOtherSupport;
import com.tuya.smart.ipc.panelmore.func.FuncPIRSensitivitySetting;
import com.tuya.smart.ipc.panelmore.func.FuncPIRSetting;
import com.tuya.smart.ipc.panelmore.func.FuncPresetPoint;
import com.tuya.smart.ipc.panelmore.func.FuncRemoteUnlock;
import com.tuya.smart.ipc.panelmore.func.FuncRemoveDev;
import com.tuya.smart.ipc.panelmore.func.FuncRestartDev;
import com.tuya.smart.ipc.panelmore.func.FuncRestartStationDev;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncShare;
import com.tuya.smart.ipc.panelmore.func.FuncSirenAdjust;
import com.tuya.smart.ipc.panelmore.func.FuncStationAlarmSetting;
import com.tuya.smart.ipc.panelmore.func.FuncStationCloudStore;
import com.tuya.smart.ipc.panelmore.func.FuncStationDoorbellSetting;
import com.tuya.smart.ipc.panelmore.func.FuncStationIndicatorLight;
import com.tuya.smart.ipc.panelmore.func.FuncStationSDSetting;
import com.tuya.smart.ipc.panelmore.func.FuncTuyaMall;
import com.tuya.smart.ipc.panelmore.func.FuncVideoCloudStore;
import com.tuya.smart.ipc.panelmore.func.FuncVideoLayout;
import com.tuya.smart.ipc.panelmore.func.FuncVoiceAdjustSetting;
import com.tuya.smart.ipc.panelmore.func.FuncWifi;
import com.tuya.smart.ipc.panelmore.func.RingToneSettingFun;
import com.tuya.smart.ipc.panelmore.func.ScreenSettingFun;
import com.tuya.smart.ipc.panelmore.utils.AddShortcutUtils;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManager;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManagerV2;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.model.DevPanelMoreDotEventModel;
import com.tuya.smart.panel.usecase.panelmore.bean.RecommendGoodsBean;
import com.tuya.smart.panel.usecase.panelmore.data.OfflineStatusRepositoryImpl;
import com.tuya.smart.panel.usecase.panelmore.interactor.OffLineInteractor;
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.usecase.panelmore.interactor.impl.OffLineInteractorImpl;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * mDeviceBean, mMQTTCamera, mHandler, mContext, mIPCOTAManager and selfRemove are not declared
 * here, so they come from BasePanelMoreModel or its ancestors; most methods expect the base
 * constructor to have filled mDeviceBean.
 */
public class CameraSettingModel extends BasePanelMoreModel implements ICameraSettingModel {

    private final static String TAG = "CameraSettingModel";
    /**
     * Single ordered list of section titles and setting items. Some build methods clear it first
     * and others only append, so the contents depend on which build ran last; click, switch and
     * patch lookups scan it by id or by type.
     */
    private final List<ICameraFunc> mAllFuncList = new ArrayList<>();
    /**
     * Stays null until setPIRValue is called; publishPIR sends message 1202 instead of publishing
     * while it is null.
     */
    private PIRMode mPIRMode = null;
    /**
     * Holds only the third-party control entries whose attribute bit is set on this device; it is
     * refilled on each successful query and left as it was on failure.
     */
    private final ArrayList<ThirdControlBean> mThirdSupportList = new ArrayList<>();
    /**
     * Set from the offline-support query; it controls both the offline section title and the
     * FuncDevOffline item.
     */
    private boolean isSupportOfflineNotice;
    /**
     * Set from the second offline query and from a successful setOfflineNotice; it is handed to
     * FuncDevOffline when the list is built.
     */
    private boolean isOfflineNotice;
    private PanelMoreBusiness panelMoreBusiness;
    private OffLineInteractor offLineInteractor;
    /**
     * A different class with the same simple name as panelMoreBusiness's type, so it is written
     * fully qualified; it is used only for the recommended-goods query.
     */
    private com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness recommendGoodsBusiness;
    /**
     * Created once and reused across rebuilds, so a recommended-goods answer that arrives after a
     * rebuild still updates the item that is in the list.
     */
    private FuncTuyaMall tuyaMallFunc;
    private AbsDeviceService mAbsDeviceService;
    /**
     * True when the per-product cache or the product-config reply holds a non-empty 4G
     * traffic-renewal value. showModeAction then checks freeze status instead of privacy mode, and
     * the cloud storage item receives it too.
     */
    private boolean isProductConfig4g;
    private HBusiness hBusiness;
    /**
     * Per-device preferences named by devId. They store "mode_ap_support" and are read for
     * "callmode_count".
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Cached AP support. It is read from preferences and then overwritten by the server answer in
     * requestApBusiness.
     */
    private boolean isSupportAp;

    public CameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        panelMoreBusiness = new PanelMoreBusiness();
        recommendGoodsBusiness = new com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness();
        hBusiness = new HBusiness();
        mAbsDeviceService = (AbsDeviceService) MicroContext.getServiceManager().findServiceByInterface(AbsDeviceService.class.getName());
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext, getDevId());

        // Starts a server sync of this device's data points before any layout is chosen.
        DPOfflineManager.INSTANCE.syncDPValueFromServer(devId);
        // Without a device bean no layout is built, so mAllFuncList stays empty and no 1203
        // refresh is sent.
        if (mDeviceBean == null) {
            L.e(TAG, "deviceBean is null");
            return;
        }
        // The order of checks matters: AP mode wins over every other kind, then station, share and
        // "TOSEECamera". Only the last branch goes through the async product-config path, which
        // ends in showModeAction.
        if (isApModeOpen()) {
            initApModeDeviceItems();
        } else if (isStation()) {
            initStationItems();
        } else if (isShare()) {
            initShareItems();
        } else if (isToco()) {
            initTocoItems();
        } else {
            getProductConfig();
        }
    }

    /**
     * Handles firmware upgrade notifications. A status request forwards the payload as result
     * 1402, and OVER closes the camera screens.
     */
    private void firmwareVersionDeal(CameraNotifyModel notifyModel) {
        switch (notifyModel.getSubAction()) {
            case REQUEST_STATUS:
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(1402, notifyModel.getObj());
                break;
            case OVER:
                L.d(TAG, "get a firmwareVersionDeal OVER");
                ActivityUtils.finishCamera();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the device is frozen. A failure also posts the network-error message
     * 1000001, and both a failure and status "FREEZE" fall back to the reduced offline layout. Any
     * other status, including a missing one, goes to the online path.
     */
    private void getFrozenStatue() {
        panelMoreBusiness.getDeviceFreeze(getDevId(), new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
                mHandler.sendMessage(MessageUtil.getMessage(1000001, R.string.network_error));
                setFrozenModeAction();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
                String status = jsonObject.getString("status");
                if ("FREEZE".equals(status)) {
                    //冻结
                    setFrozenModeAction();
                } else {
                    //非 冻结
                    setOnlineModeAction();
                }

            }
        });
    }

    /**
     * Offline-notice lookup in two steps. The list is rebuilt after the support answer, and again
     * after the status answer, which is only requested when support is true. Each call replaces
     * offLineInteractor, which setOfflineNotice needs later.
     */
    private void getOfflineNotice() {
        OfflineStatusRepositoryImpl offlineStatusRepository = new OfflineStatusRepositoryImpl();
        offLineInteractor = new OffLineInteractorImpl(offlineStatusRepository);
        offLineInteractor.getIsSupportOffLine(getDevId(), new OffLineInteractor.IsSupportOffLineCallback() {
            @Override
            public void isSupportOffLine(boolean isSupportOffline) {
                isSupportOfflineNotice = isSupportOffline;
                initAllFuncList();
                if (!isSupportOffline) return;
                //如果支持，再去判断是否开启离线状态
                if (offLineInteractor != null) {
                    offLineInteractor.getOffLineStatus(getDevId(), new OffLineInteractor.OffLineStatusCallback() {
                        @Override
                        public void offLineStatus(boolean isClose) {
                            isOfflineNotice = isClose;
                            initAllFuncList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Decides isProductConfig4g and then runs showModeAction. A non-empty cached value for this
     * product skips the network. Otherwise the request body is a JSON array holding the one
     * product id, and a failure shows the network-error message and the offline layout without
     * checking online state.
     */
    private void getProductConfig() {
        if (mDeviceBean == null) {
            return;
        }
        String productId = mDeviceBean.getProductId();

        // The preferences are named by product id, not device id, so every device of the same
        // product shares this cached value.
        SharedPreferencesUtil productIdSharedPreferences = new SharedPreferencesUtil(mContext, productId);
        String venusProductFreeze = productIdSharedPreferences.getStringValue("spu_ipc_product_config_4g", null);
        if (TextUtils.isEmpty(venusProductFreeze)) {
            List<String> productIds = new ArrayList<>();
            productIds.add(productId);
            String json = JSON.toJSONString(productIds);
            hBusiness.getProductConfig(json, new Business.ResultListener<ArrayList<ProductConfigBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<ProductConfigBean> bean, String s) {
                    mHandler.sendMessage(MessageUtil.getMessage(1000001, R.string.network_error));
                    setOfflineModeAction();
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductConfigBean> bean, String s) {
                    // Only the entry whose product id matches is used. Its value is cached even
                    // when empty, and an empty value keeps the flag false and leaves the cache
                    // empty, so the next load asks the server again. If no entry matches, the flag
                    // keeps its previous value.
                    if (bean != null && bean.size() > 0) {
                        for (ProductConfigBean productConfigBean : bean) {
                            if (productId.equals(productConfigBean.getProductId())) {
                                if (productConfigBean.getConfigMetas() != null) {
                                    String saveData = productConfigBean.getConfigMetas().getTrafficRenewal4g();
                                    productIdSharedPreferences.putStringValue("spu_ipc_product_config_4g", saveData);
                                    // The flag is set only when getTrafficRenewal4g returns a
                                    // non-empty value, matching the cached-value test.
                                    isProductConfig4g = !TextUtils.isEmpty(saveData);
                                }
                                break;
                            }
                        }

                    }
                    showModeAction();
                }
            });
        } else {
            isProductConfig4g = true;
            showModeAction();
        }
    }

    /**
     * Uses the logged-in user's phone code as the country code and skips the request when it is
     * empty. Any exception here is swallowed, so the mall item simply stays unsupported.
     */
    private void getRecommendGoodsStatus() {
        try {
            String countryCode = TuyaIPCSdk.getHomeProxy().getUserInstance().getUser().getPhoneCode();
            String productId = mDeviceBean.getProductId();
            if (!TextUtils.isEmpty(countryCode)) {
                recommendGoodsBusiness.querySupportRecommendGoods(countryCode, productId, new Business.ResultListener<RecommendGoodsBean>() {
                    @Override
                    public void onSuccess(BusinessResponse bizResponse, RecommendGoodsBean bean, String apiName) {
                        // The item is marked supported only when the reply grants access. A
                        // refresh is sent only if the item was already rendered; otherwise the
                        // next build shows it.
                        if (tuyaMallFunc != null && bean.getAccess()) {
                            tuyaMallFunc.setSupport(true);
                            tuyaMallFunc.setUrl(bean.getJumpUrl());
                            if (tuyaMallFunc.isRender()) {
                                mHandler.sendEmptyMessage(1203);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BusinessResponse response, RecommendGoodsBean bean, String s) {
                    }
                });
            }
        } catch (Exception e) {

        }
    }


    /**
     * Fetches the global third-party control list and keeps entries by bit test. With attribute 10
     * (binary 1010), sign 1 gives mask 2 and 10 & 2 = 2, so the entry is kept; sign 2 gives mask 4
     * and 10 & 4 = 0, so it is dropped. Both success and failure rebuild the list.
     */
    private void getThirdSupportList() {
        panelMoreBusiness.queryThirdControlList(new Business.ResultListener<ArrayList<ThirdControlBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ThirdControlBean> br, String apiName) {
                initAllFuncList();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ThirdControlBean> br, String apiName) {
                mThirdSupportList.clear();
                if (br != null && br.size() > 0) {
                    for (ThirdControlBean thirdControlBean : br) {
                        // The mask is an int shift, so Java uses only the low five bits of the
                        // sign: sign 33 tests the same bit as sign 1.
                        if (mDeviceBean != null && ((mDeviceBean.getAttribute()
                                & (1 << thirdControlBean.getAttributeSign())) != 0)) {
                            mThirdSupportList.add(thirdControlBean);
                        }
                    }
                }
                initAllFuncList();
            }
        });
    }

    /**
     * The AI section title is shown only when the camera reports face recognition support.
     */
    private void initAI() {
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_faceSectionHeaderCfgItem",
                R.string.ipc_settings_ai, mMQTTCamera.isSupportFaceRecognition()));
        mAllFuncList.add(new FaceDetectModel(mMQTTCamera, 1229));
    }

    /**
     * The value-added title is shown if cloud storage or the AI value-added service is supported.
     * It stays hidden when mMQTTCamera is null.
     */
    private void initAddValueService() {
        boolean isShow = false;
        if (mMQTTCamera != null) {
            isShow = mMQTTCamera.isSupportCloudStorage() || mMQTTCamera.isSupportAIValueAddedService();
        }
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_valueAddedSectionHeaderCfgItem"
                , R.string.ipc_settings_page_value_added_services_txt, isShow));
        mAllFuncList.add(new FuncVideoCloudStore(1223, mMQTTCamera, isProductConfig4g)); //云存储
    }

    /**
     * Full rebuild. An offline device gets only the public items, the mall item and the other
     * section. Sections are appended in the order of these calls before a dynamic setting manager
     * processes the list.
     */
    private void initAllFuncList() {
        mAllFuncList.clear();
        if (mDeviceBean == null) {
            return;
        }
        initPublicItems();
        initTuyaMallItem();
        if (inOnline()) {
            initThirdSupport();
            initBasic();
            initSenior();
            initGateway();
            initStorage();
            initAI();
            initAddValueService();
            initOffline();
        }
        initOther();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Uses the title constructor without a visibility flag, so this section header is added with
     * no support check here.
     */
    private void initBasic() {
        //基本功能
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_basicSectionHeaderCfgItem", R.string.ipc_settings_page_basic_function_txt));
        mAllFuncList.add(new FuncDeviceSleepSwitch(mMQTTCamera, 1227));   // 隐私模式
        mAllFuncList.add(new FuncBaseSetting(getDevId(), mMQTTCamera, 1210));   //设备设置
        mAllFuncList.add(new FuncBaseNightVisionMode(mMQTTCamera, 1234)); // 红外灯模式(灯泡)
        mAllFuncList.add(new FuncBaseNightMode(mMQTTCamera, 1230)); // 夜视模式
        mAllFuncList.add(new FuncBaseDisplayAdjust(mMQTTCamera, 1111));
        mAllFuncList.add(new FuncVoiceAdjustSetting(1235, mMQTTCamera));
        mAllFuncList.add(new FuncBaseCameraMode(mMQTTCamera, 1231));
        mAllFuncList.add(new FuncBaseCollisionAlert(1240, mMQTTCamera));
        mAllFuncList.add(new FuncBaseMessagePush(1241, mMQTTCamera));
    }

    /**
     * The gateway title's visibility comes from isSupportGateway, which checks the product
     * category of this device.
     */
    private void initGateway() {
        //网关功能
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_gatewaySectionHeaderCfgItem", R.string.ty_gateway, isSupportGateway()));
        mAllFuncList.add(new FuncIPCGatewyModel(getDevId(), 1408)); //网关信息
    }

    /**
     * The title and the item both receive isSupportOfflineNotice, which stays false until the
     * first offline query answers.
     */
    private void initOffline() {
        //离线功能
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_offlineSectionHeaderCfgItem", R.string.ty_activator_off_line_warn, isSupportOfflineNotice));
        mAllFuncList.add(new FuncDevOffline(1401, isSupportOfflineNotice, isOfflineNotice));//离线消息
    }

    /**
     * Feedback is always added. Share is left out for base stations and for devices whose mesh
     * parent is found in home data.
     */
    private void initOther() {
        //其他功能
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_otherSectionHeaderCfgItem", R.string.ipc_settings_page_other_function_txt));
        mAllFuncList.add(new FuncFeedback(1214));//意见反馈
        if (!isStation() && !isSubDevice(mDeviceBean)) {
            mAllFuncList.add(new FuncShare(1207));// 分享
        }
        boolean isDesktopSupport = AddShortcutUtils.isSupportShortcutItem(mContext, getDevId());
        if (isDesktopSupport) {
            mAllFuncList.add(new FuncAddDesktop(1236));
        }

        // Stays true when the device is offline, or when the chosen restart item reports no
        // support. It is passed to the remove-device item.
        boolean isNotSupportDevice = true;
        if (inOnline()) {
            mAllFuncList.add(new FuncBaseFirmWareInfo(1025, mIPCOTAManager));
            //重启设备
            DevFunc restartDev;
            // NVR/DVR base stations get the station restart item; all other devices get the plain
            // restart item.
            if (isNvrDevice(mDeviceBean)) {
                restartDev = new FuncRestartStationDev(1310, mMQTTCamera);
            } else {
                restartDev = new FuncRestartDev(1225, mMQTTCamera);
            }
            mAllFuncList.add(restartDev);
            isNotSupportDevice = !restartDev.isSupport();
        }

        // The remove item is left out for sub-devices whose mesh parent is an NVR or DVR.
        if (!isNvrSubDevice(mDeviceBean))
            mAllFuncList.add(new FuncRemoveDev(1216, isNotSupportDevice));//删除设备
    }

    /**
     * The rename item needs both the home data instance and a device bean. The room name is ""
     * when no room is found, and WiFi info is added only while online.
     */
    private void initPublicItems() {
        //公共部分
        if (HomeDataManagerUtil.getDataInstance() != null) {
            RoomBean roomBean = HomeDataManagerUtil.getDataInstance().getDeviceRoomBean(getDevId());
            String location = roomBean != null ? roomBean.getName() : "";
            if (mDeviceBean != null) {
                mAllFuncList.add(new FuncModifyDevName(getDeviceName(), mDeviceBean.getIconUrl(), location, 1206)); //修改名称
            }
        }
        mAllFuncList.add(new FuncDevInfo(1208));   //设备信息
        mAllFuncList.add(new FuncManualAndSmart(1232));    //手册
        if (inOnline()) {
            mAllFuncList.add(new FuncWifi(mMQTTCamera, 1233));//wifi信息
        }
    }

    /**
     * Items are collected first so the title's visibility can be computed from them before any of
     * them is appended.
     */
    private void initSenior() {
        //高级设置
        List<ICameraFunc> seniorFuncList = new ArrayList<>();
        // isSupportAp() returns the cached flag and also starts a server request, so each build of
        // this section makes a new AP status query.
        seniorFuncList.add(new FuncCameraAP(1215, isSupportAp()));
        seniorFuncList.add(new FuncBaseMotionMonitor(1211, mMQTTCamera)); //移动侦测
        seniorFuncList.add(new FuncBaseRecordingTime(1238, mMQTTCamera));       //定时录制
        seniorFuncList.add(new FuncBaseParkingMode(1239, mMQTTCamera));      //停车模式
        seniorFuncList.add(new FuncBasePrivacyZone(1237, mMQTTCamera));   //隐私遮蔽区
        seniorFuncList.add(new FuncPIRSetting(mMQTTCamera, 1220)); //PIR侦测
        seniorFuncList.add(new FuncPIRSensitivitySetting(mMQTTCamera, 1421));//PIR侦测灵敏度
        seniorFuncList.add(new FuncDevElectric(mMQTTCamera, 1219));      //电源类型
        seniorFuncList.add(new FuncBellChimeManager(mMQTTCamera, 1226));      //门铃提示音
        seniorFuncList.add(new FuncSirenAdjust(mMQTTCamera, 1112));   //警报声音
        seniorFuncList.add(new FuncVideoLayout(mMQTTCamera, 1113));  //视频布局
        seniorFuncList.add(new FuncPresetPoint(mMQTTCamera, 1114));  //预置点设置
        seniorFuncList.add(new FuncOnvifSetting(1410, mMQTTCamera));
        seniorFuncList.add(new FuncRemoteUnlock(1414, mMQTTCamera));
        seniorFuncList.add(new FuncAntiDismantle(mMQTTCamera, 1422));

        seniorFuncList.add(new ScreenSettingFun(mMQTTCamera, 1322));
        seniorFuncList.add(new RingToneSettingFun(mMQTTCamera, 1323));
        seniorFuncList.add(new FuncCarInspection(mMQTTCamera, 1325));  //车内
        seniorFuncList.add(new FuncNonCarInspection(mMQTTCamera, 1326));  //非车内

        // For example, if only the PIR item reports support, the title is shown. If none do, the
        // title is hidden, but all the items are still appended.
        boolean isAdvance = false;
        for (int i = 0; i < seniorFuncList.size(); i++) {
            if (seniorFuncList.get(i).isSupport()) {
                isAdvance = true;//只要其中一个为true,则高级设置标题被显示
                break;
            }
        }
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_advanceSectionHeaderCfgItem", R.string.ipc_setting_advanced_setting, isAdvance));
        mAllFuncList.addAll(seniorFuncList);
    }

    /**
     * Reduced layout for a device shared to this user. The basic section appears only when the
     * stored "callmode_count" is exactly 2; a missing value reads as -1.
     */
    private void initShareItems() {
        mAllFuncList.add(new FuncDevFrom());
        mAllFuncList.add(new FuncDevInfo(1208));//设备信息
        if (sharedPreferencesUtil.getIntValue("callmode_count", -1) == 2) {
            mAllFuncList.add(new FuncDynamicTitle("cameraSetting_basicSectionHeaderCfgItem", R.string.ipc_settings_page_basic_function_txt));
            mAllFuncList.add(new FuncBaseSetting(getDevId(), mMQTTCamera, 1210));   //设备设置
        }
        initTuyaMallItem(); //TuyaMall
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_otherSectionHeaderCfgItem", R.string.ipc_settings_page_other_function_txt));
        mAllFuncList.add(new FuncFeedback(1214));//意见反馈
        mAllFuncList.add(new FuncDevShareRemove(1217));// 删除分享
        if (mDeviceBean != null) {
            // The sharer's name is filled into FuncDevFrom later by updateShareFrom. On failure it
            // stays unset, and the 1203 below is sent without waiting for this reply.
            panelMoreBusiness.getShareDevFromInfo(mDeviceBean.getDevId(), new Business.ResultListener<ShareInfoBean>() {
                @Override
                public void onSuccess(BusinessResponse bizResponse, ShareInfoBean shareInfoBean, String s) {
                    updateShareFrom(shareInfoBean);
                }

                @Override
                public void onFailure(BusinessResponse bizResponse, ShareInfoBean shareInfoBean, String s) {
                }
            });
        }
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * Base-station layout. Each section title's visibility is computed from station capabilities,
     * and station cloud storage is added even while offline.
     */
    private void initStationItems() {
        initPublicItems();
        if (inOnline()) {
            mAllFuncList.add(new FuncDynamicTitle("cameraSetting_basicSectionHeaderCfgItem", R.string.ipc_settings_page_basic_function_txt,
                    mMQTTCamera.isSupportStationIndicatorLight()));
            mAllFuncList.add(new FuncStationIndicatorLight(mMQTTCamera));//指示灯
            mAllFuncList.add(new FuncDynamicTitle("cameraSetting_storageSectionHeaderCfgItem", R.string.ipc_settings_page_storage_txt,
                    isSupportStationStorage(mMQTTCamera)));
            mAllFuncList.add(new FuncStationSDSetting(1302, mMQTTCamera));//sd卡设置
            mAllFuncList.add(new FuncDynamicTitle("cameraSetting_advanceSectionHeaderCfgItem", R.string.ipc_setting_advanced_setting,
                    isSupportStationAdvancedSet(mMQTTCamera)));
            mAllFuncList.add(new FuncStationAlarmSetting(1320, mMQTTCamera));//报警设置
            mAllFuncList.add(new FuncStationDoorbellSetting(1321, mMQTTCamera));//门铃设置
        }
        mAllFuncList.add(new FuncStationCloudStore(1409, mMQTTCamera));//云存储
        initOther();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * The storage title is shown only when supportSDCard accepts the camera's SD status; the SD
     * item is always appended.
     */
    private void initStorage() {
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_storageSectionHeaderCfgItem", R.string.ipc_settings_page_storage_txt, supportSDCard(mMQTTCamera)));
        FuncSDSetting funcSDSetting = new FuncSDSetting(1213, mMQTTCamera);
        mAllFuncList.add(funcSDSetting);
    }

    /**
     * Checks the bean's own online flag on top of the callers' inOnline check. The section is
     * added only when at least one entry passed the attribute filter, and its item uses id -1.
     */
    private void initThirdSupport() {
        if (mDeviceBean == null || !mDeviceBean.getIsOnline()) {
            return;
        }

        //第三方控制
        if (mThirdSupportList != null && mThirdSupportList.size() > 0) {
            mAllFuncList.add(new FuncDynamicTitle("cameraSetting_thirdPartyHeaderItem", R.string.ipc_settings_page_third_party_control_txt));
            ICameraFunc funcOtherSupport = new FuncOtherSupport(-1, mThirdSupportList);
            mAllFuncList.add(funcOtherSupport);
        }
    }

    /**
     * Flat layout for "TOSEECamera" devices with no section titles. The device-specific items are
     * added only while online.
     */
    private void initTocoItems() {
        initPublicItems();
        initTuyaMallItem();
        if (inOnline()) {
            mAllFuncList.add(new FuncDevElectric(mMQTTCamera, 1219));      //电源类型
            mAllFuncList.add(new FuncBaseSetting(getDevId(), mMQTTCamera, 1210)); //设备设置
            mAllFuncList.add(new FuncPIRSetting(mMQTTCamera, 1220)); //PIR侦测
            mAllFuncList.add(new FuncBaseSoundCheck(mMQTTCamera)); //声音检测
            mAllFuncList.add(new FuncBaseMotionMonitor(1211, mMQTTCamera)); //移动侦测
            FuncSDSetting funcSDSetting = new FuncSDSetting(1213, mMQTTCamera);
            mAllFuncList.add(funcSDSetting);
        }
        initOther();
        mHandler.sendEmptyMessage(1203);
    }

    /**
     * The item and its recommended-goods request are created once. The contains check stops the
     * same instance from being added twice when the list was not cleared since the last build.
     */
    private void initTuyaMallItem() {
        if (tuyaMallFunc == null) {
            tuyaMallFunc = new FuncTuyaMall(getDevId());
            getRecommendGoodsStatus();
        }
        if (!mAllFuncList.contains(tuyaMallFunc)) {
            mAllFuncList.add(tuyaMallFunc);
        }
    }

    /**
     * Parses the camera's current AP model from its string form. A null model or unparsable text
     * is caught and gives false, and AP mode also requires the device to be online on the local
     * network.
     */
    private boolean isApModeOpen() {
        Object object = mMQTTCamera.getCurrentApModel();
        JSONObject jsonObject = null;
        boolean isApOn = false;
        try {
            jsonObject = JSON.parseObject(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // getIntValue reads a missing "is_ap" as 0, which counts as off.
            if (jsonObject.getIntValue("is_ap") == 1 && mDeviceBean != null && mDeviceBean.getIsLocalOnline()) {
                isApOn = true;
            } else {
                isApOn = false;
            }
        }
        return isApOn;
    }

    /**
     * Only a bean with UI "ipcBaseStation" can qualify. The bean is fetched again from home data,
     * and its category must be "nvr" or "dvr".
     */
    private boolean isNvrDevice(DeviceBean deviceBean) {
        boolean isNvr = false;
        if (deviceBean == null) {
            return isNvr;
        }
        String uiName = deviceBean.getUiName();
        if ("ipcBaseStation".equals(uiName)) {
            DeviceBean station = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getDevId());
            if (station == null) return isNvr;
            isNvr = station.getProductBean().getCategory().equals("nvr") ||
                    station.getProductBean().getCategory().equals("dvr");
        }
        return isNvr;
    }

    /**
     * Follows the mesh id to the parent device. The result is true only when that parent exists in
     * home data with category "nvr" or "dvr".
     */
    private boolean isNvrSubDevice(DeviceBean deviceBean) {
        boolean isSubDev = false;
        if (deviceBean == null || deviceBean.getMeshId() == null) {
            return isSubDev;
        }
        DeviceBean meshBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getMeshId());
        if (meshBean == null) {
            return isSubDev;
        }

        isSubDev = meshBean.getProductBean().getCategory().equals("nvr") ||
                meshBean.getProductBean().getCategory().equals("dvr");
        return isSubDev;
    }

    /**
     * Privacy mode needs both sleep support and the sleep switch being on.
     */
    private boolean isPrivateMode() {
        return mMQTTCamera.isSupportSleep() && mMQTTCamera.isSleepOpen();
    }

    private boolean isStation() {
        return mDeviceBean != null && "ipcBaseStation".equals(mDeviceBean.getUiName());
    }


    /**
     * Returns the cached value at once. The server answer from requestApBusiness arrives later and
     * patches the AP item if it differs.
     */
    private boolean isSupportAp() {
        isSupportAp = sharedPreferencesUtil != null && sharedPreferencesUtil.getBooleanValue("mode_ap_support", false);
        requestApBusiness();
        return isSupportAp;
    }

    /**
     * Looks up this device from home data rather than using mDeviceBean. For example, category
     * "sp" with code "wf_sub_sp" gives true, and category "sp" with any other code gives false.
     */
    private boolean isSupportGateway() {
        DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId());
        if (bean != null && bean.getProductBean() != null) {
            String category = bean.getProductBean().getCategory();
            String categoryCode = bean.getProductBean().getCategoryCode();
            //智能插座类型：category 为 "sp"，且 categoryCode 为 "wf_zig_sp" 或 "wf_sub_sp"
            if ("sp".equals(category) && ("wf_zig_sp".equals(categoryCode) || "wf_sub_sp".equals(categoryCode))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A null camera gives false; otherwise the result is true if either station detection or
     * doorbell settings are supported.
     */
    private boolean isSupportStationAdvancedSet(ITuyaMqttCameraDeviceManager mMQTTCamera) {
        return mMQTTCamera != null && (mMQTTCamera.isSupportStationDetection() || mMQTTCamera.isSupportStationDoorbellSet());
    }

    /**
     * The storage type must be an Integer above zero. A missing or non-Integer value counts as 0
     * and hides the title.
     */
    private boolean isSupportStationStorage(ITuyaMqttCameraDeviceManager mMQTTCamera) {
        if (!mMQTTCamera.isSupportStationStorageType()) {
            return false;
        }
        Object type = mMQTTCamera.getStationStorageType();
        int iType = type instanceof Integer ? (int) type : 0;
        return iType > 0;
    }

    /**
     * A device counts as a sub-device when its mesh parent can be found in home data, whatever
     * that parent's category.
     */
    private boolean isSubDevice(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getMeshId() == null) {
            return false;
        } else {
            DeviceBean meshBean =
                    TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getMeshId());
            return meshBean != null;
        }
    }

    private boolean isToco() {
        return mDeviceBean != null && "TOSEECamera".equals(mDeviceBean.getUiName());
    }

    /**
     * Status 2 sends 1404 only for a request that came from this instance. Any other status sends
     * 1405, whoever sent it.
     */
    private void pirDeal(CameraNotifyModel notifyModel, boolean isSelf) {
        if (notifyModel.getStatus() == 2) {
            if (isSelf) {
                mHandler.sendEmptyMessage(1404);
            }
        } else {
            mHandler.sendEmptyMessage(1405);
        }
    }

    /**
     * When the server's answer differs from the cached flag, it updates the first FuncCameraAP in
     * the list and refreshes. A null result counts as unsupported, and the answer is saved so the
     * next isSupportAp starts from it; failures change nothing.
     */
    private void requestApBusiness() {
        if (panelMoreBusiness != null) {
            panelMoreBusiness.getAPStatus(getDevId(), new Business.ResultListener<JSONObject>() {
                @Override
                public void onSuccess(BusinessResponse bizResponse, JSONObject result, String bizCode) {
                    if (result != null) {
                        boolean businessResult = result.getBoolean("businessResult");
                        if (businessResult != isSupportAp) {
                            for (ICameraFunc item : mAllFuncList) {
                                if (item instanceof FuncCameraAP) {
                                    ((FuncCameraAP) item).setSupport(businessResult);
                                    mHandler.sendEmptyMessage(1203);
                                    break;
                                }
                            }
                        }
                        isSupportAp = businessResult;
                    } else {
                        isSupportAp = false;
                    }

                    if (sharedPreferencesUtil != null) {
                        sharedPreferencesUtil.putBooleanValue("mode_ap_support", isSupportAp);
                    }
                }

                @Override
                public void onFailure(BusinessResponse bizResponse, JSONObject result, String errMsg) {
                }
            });

        }
    }

    /**
     * The order is offline first, then the 4G freeze check, then privacy, then the normal online
     * path. The freeze check leads to either the offline or the online layout, never the privacy
     * layout.
     */
    private void showModeAction() {
        if (!inOnline()) {
            //离线
            setOfflineModeAction();
            return;
        }
        if (isProductConfig4g) {
            //冻结状态
            getFrozenStatue();
        } else {
            //在线，隐私模式
            if (isPrivateMode()) {
                setPrivacyModeAction();
            } else {
                //在线非隐私
                setOnlineModeAction();
            }
        }
    }

    /**
     * 处理休眠状态通知
     */
    private void sleepDeal(CameraNotifyModel notifyModel) {
        // Notifications tagged with another instance's identity hash are ignored after logging.
        L.i(TAG, notifyModel.toString());
        if (notifyModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        L.i(TAG, "isPrivateMode =" + isPrivateMode());
        if (isPrivateMode()) {
            setPrivacyModeAction();
        } else {
            setOnlineModeAction();
        }
    }

    /**
     * Any Integer status other than 5 shows the storage title. No SD status support, or a
     * non-Integer value, hides it.
     */
    private boolean supportSDCard(ITuyaMqttCameraDeviceManager mMQTTCamera) {
        if (mMQTTCamera.isSupportSDcardStatus()) {
            Object sdStatus = mMQTTCamera.getSDCardStatusValue();
            return sdStatus instanceof Integer && (int) sdStatus != 5;
        }
        return false;
    }

    /**
     * Sets the sharer's name on the first FuncDevFrom found. If the list holds none, nothing is
     * refreshed.
     */
    private void updateShareFrom(ShareInfoBean infoBean) {
        for (ICameraFunc item : mAllFuncList) {
            if (item instanceof FuncDevFrom) {
                ((FuncDevFrom) item).setShareFrom(infoBean.getShareName());
                mHandler.sendEmptyMessage(1203);
                break;
            }
        }
    }

    @Override
    public void checkVersion() {
        // The result comes back through the firmware upgrade notification handled in
        // firmwareVersionDeal.
        mIPCOTAManager.checkFirmwareVersionUpdate();
    }

    @Override
    public void enableMotionTracking(boolean enable) {
        if(mMQTTCamera!=null){
            // Publishes the "motion_tracking" data point through the PTZ manager, then reports
            // 1407 on success and 1406 on error.
            mMQTTCamera.getPTZManager().publishDps("motion_tracking", enable, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mHandler.sendEmptyMessage(1406);
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(1407);
                }
            });
        }
    }

    @Override
    public String getDevId() {
        // Returns null without a device bean; callers such as getProductConfig and the preference
        // setup pass this on.
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // The first manager's sorted layout is used when its config exists; otherwise V2 processes
        // the same list.
        if (DynamicSettingManager.getInstance().isDynamicConfigExist(mContext)) {
            return DynamicSettingManager.getInstance().getSortedDisplayItem(mContext, mAllFuncList);
        } else {
            return DynamicSettingManagerV2.getInstance().processDisplayItem(mContext, mAllFuncList);
        }
    }

    /**
     * An Integer is returned as is, and other values are parsed from their string form. For
     * example "3" gives 3, while "abc" or null gives 0.
     */
    @Override
    public int getPIRValue() {
        try {
            Object pirStatus = mMQTTCamera.getPIR();
            return pirStatus instanceof Integer ? (int) pirStatus :
                    pirStatus != null ? Integer.parseInt(String.valueOf(pirStatus)) : 0;
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    @Override
    public String getProductId() {
        if (mDeviceBean != null)
            return mDeviceBean.getProductId();
        return null;
    }

    @Override
    public String getUUID() {
        if (mDeviceBean != null) {
            return mDeviceBean.getUuid();
        }
        return null;
    }

    /**
     * The AP-mode layout has only the basic, senior, gateway and storage sections, with no public,
     * mall or other items.
     */
    public void initApModeDeviceItems() {
        mAllFuncList.clear();
        initBasic();
        initSenior();
        initGateway();
        initStorage();
        mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void onDestroy() {
        // Each business object is released and nulled, so a later requestApBusiness, which checks
        // for null, does nothing.
        if (panelMoreBusiness != null) {
            panelMoreBusiness.onDestroy();
            panelMoreBusiness = null;
        }
        if (recommendGoodsBusiness != null) {
            recommendGoodsBusiness.onDestroy();
            recommendGoodsBusiness = null;
        }
        if (hBusiness != null) {
            hBusiness.onDestroy();
            hBusiness = null;
        }
        offLineInteractor = null;
        super.onDestroy();
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        super.onDeviceDpUpdate(dpId);
        // 适用于panel更新dp后，刷新全部列表
        if ("ipc_anti_dismantle".equals(dpId)) {
            mHandler.sendEmptyMessage(1203);
        }
    }

    /**
     * Refreshes the list so the item red-dot markers are redrawn.
     */
    public void onEventMainThread(DevPanelMoreDotEventModel event) { //刷新红点
        mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void onOperateClickItem(final String id) {
        // Every item with a matching id is handled, not only the first. beforeOperate may hold the
        // click back, and onContinue runs the actual click.
        for (final ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(id)) {
                func.beforeOperate(new ITuyaCameraSettingInterceptCallback() {
                    @Override
                    public void onContinue() { //如果需要拦截操作，重新触发后可直接调用onOperate
                        func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
                    }
                });
            }
        }
    }

    @Override
    public void onOperateSwitchItem(String id, boolean isChecked) {
        // Switch changes skip the beforeOperate step and go straight to onOperate for each
        // matching id.
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(id)) {// 判断是否存在 ，
                func.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked, mHandler);
            }
        }
    }

    @Override
    public void publishPIR() {
        // Publishes only a mode that was set earlier through setPIRValue.
        if (mPIRMode != null) {
            mMQTTCamera.setPIR(mPIRMode);
        } else {
            mHandler.sendEmptyMessage(1202);
        }
    }

    @Override
    public void removeDevice() {
        // Without a device object nothing is done and no result message is sent.
        if (mMQTTCamera.getTuyaDevice() == null) {
            return;
        }
        // Marks the removal and posts SelfRemove before the request, so listeners hear of it even
        // if the removal then fails with 1201. On success 1200 is sent, then the device service is
        // told.
        selfRemove = true; //已经在解绑了
        TuyaSmartSdk.getEventBus().post(new SelfRemove());
        mMQTTCamera.getTuyaDevice().removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1201, code, error);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(1200);
                if (mAbsDeviceService != null && mDeviceBean != null) {
                    mAbsDeviceService.onDeviceRemoved(mDeviceBean.getDevId());
                }
            }
        });
    }

    @Override
    public void removeShareDevice() {
        // Shared devices are unbound through the share API with the same flag, event and result
        // codes as removeDevice.
        if (mDeviceBean != null) {
            selfRemove = true; //已经在解绑了
            TuyaSmartSdk.getEventBus().post(new SelfRemove());
            panelMoreBusiness.removeShareDev(mDeviceBean.getDevId(), new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean gwSubDevResBean, String s) {
                    resultError(1201, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean gwSubDevResBean, String s) {
                    mHandler.sendEmptyMessage(1200);
                    if (mAbsDeviceService != null && mDeviceBean != null) {
                        mAbsDeviceService.onDeviceRemoved(mDeviceBean.getDevId());
                    }
                }
            });
        }
    }

    @Override
    public void renameTitle(String name) {
        // Only errors are reported (1205). A new name shows up in the list through
        // updateDeviceName, which reads it from the bean.
        mMQTTCamera.getTuyaDevice().renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1205, code, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void restartDevice() {
        if (mMQTTCamera != null) {
            mMQTTCamera.enableRestartDevice(true);
        }
    }

    @Override
    public void restartStationDevice() {
        if (mMQTTCamera != null) {
            mMQTTCamera.enableRestartStationDevice(true);
        }
    }

    /**
     * A frozen device gets the same reduced layout as an offline one.
     */
    public void setFrozenModeAction() {
        setOfflineModeAction();
    }

    /**
     * Appends the public, mall, value-added and other sections without clearing, so the result
     * depends on what the list already holds.
     */
    public void setOfflineModeAction() {
        initPublicItems();
        initTuyaMallItem();
        initAddValueService();
        initOther();
        mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void setOfflineNotice(final boolean isChecked) {
        // Does nothing until getOfflineNotice has created the interactor. A failure sends 1030
        // with argument 1, and a success sends 1030 with argument 0 and the reply bean.
        if (offLineInteractor != null) {
            offLineInteractor.updateOfflineStatus(getDevId(), isChecked, new OffLineInteractor.UpdateOfflineStatusListener() {
                @Override
                public void onUpdateFailure(boolean isClose) {
                    mHandler.sendMessage(MessageUtil.getMessage(1030, 1));
                }

                @Override
                public void onUpdateSuccess(UpdateOffLineBean updateOffLineBean) {
                    isOfflineNotice = isChecked;
                    for (ICameraFunc item : mAllFuncList) {
                        if (item instanceof FuncDevOffline) {
                            ((FuncDevOffline) item).setSupport(isOfflineNotice);
                            mHandler.sendEmptyMessage(1203);
                            break;
                        }
                    }
                    mHandler.sendMessage(MessageUtil.getMessage(1030, 0, updateOffLineBean));
                }
            });
        }
    }

    /**
     * Starts two independent requests. Each one rebuilds the full list when it answers, using
     * whatever the other has stored so far.
     */
    public void setOnlineModeAction() {
        getThirdSupportList();//第三方控制列表
        getOfflineNotice();//离线
    }

    @Override
    public void setPIRValue(PIRMode mPIRMode) {
        this.mPIRMode = mPIRMode;
    }

    /**
     * Clears the list and keeps the sleep switch as the only basic item, plus the public,
     * value-added and other sections.
     */
    public void setPrivacyModeAction() {
        mAllFuncList.clear();
        initPublicItems();
        //基本功能
        mAllFuncList.add(new FuncDynamicTitle("cameraSetting_basicSectionHeaderCfgItem", R.string.ipc_settings_page_basic_function_txt));
        mAllFuncList.add(new FuncDeviceSleepSwitch(mMQTTCamera, 1227));   // 隐私模式
        initAddValueService();
        initOther();
        mHandler.sendEmptyMessage(1203);
    }

    @Override
    public void updateDeviceName() {
        // Copies the bean's current name into the first rename item and refreshes.
        if (mDeviceBean != null) {
            for (ICameraFunc item : mAllFuncList) {
                if (item instanceof FuncModifyDevName) {
                    ((FuncModifyDevName) item).setDeviceName(mDeviceBean.getName());
                    mHandler.sendEmptyMessage(1203);
                    break;
                }
            }
        }
    }

    @Override
    public void updateDevicePosition() {
        // Reads the room again from home data, using "" when none is found, and updates the first
        // rename item only while home data is available.
        if (mDeviceBean != null) {
            for (ICameraFunc item : mAllFuncList) {
                if (item instanceof FuncModifyDevName && HomeDataManagerUtil.getDataInstance() != null) {
                    RoomBean bean = HomeDataManagerUtil.getDataInstance().getDeviceRoomBean(mDeviceBean.getDevId());
                    String location = bean != null ? bean.getName() : "";
                    ((FuncModifyDevName) item).setRoomName(location);
                    mHandler.sendEmptyMessage(1203);
                    break;
                }
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Base handling runs first. PIR passes whether this instance sent the request, and sleep
        // notifications filter by sender themselves.
        super.onEventMainThread(notifyModel);
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.FIRMWARE_UPGRADE) {
            firmwareVersionDeal(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.ACTION.PIR) {
            pirDeal(notifyModel, notifyModel.getHashCode() == System.identityHashCode(this));
        } else if (notifyModel.getAction() == CameraNotifyModel.ACTION.SLEEP) {
            sleepDeal(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.ACTION.DEVICE_STATUS) {
            // Device status notices from this instance rebuild the AP layout only when AP mode is
            // open; otherwise the list is left as it is.
            if (notifyModel.getHashCode() != System.identityHashCode(this)) {
                return;
            }
            if (isApModeOpen()) {
                initApModeDeviceItems();
            }
        }
    }

}
