/*
 * Decides how a tapped device's RN panel is handled: sent on for display, sent to a download, held
 * for a language update, or stopped. onDeal stores the bean in mClickBeanCache. The
 * PanelLoadManager listener built in init reads that field and mGroupId only when its callbacks
 * fire, so onDeal must run before any load event arrives. After a download or a successful
 * language update, deal is called again with the cached bean. onCancel destroys any pending
 * language model and cancels the loader.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.manager.PanelLoadManager;
import com.tuya.smart.panelsplitcaller.api.PanelSplitCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.upgrade.TYRCTUpdateUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.global.model.I18nUpdateModel;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.syteno.stencil.utils.TYRCTFileUtil;

import java.util.HashMap;
import java.util.Map;

public class RNDownloadCheck extends BaseClickDeal<DeviceBean> {


    private Activity mActivity;
    private PanelLoadManager mPanelLoadManager;
    private I18nUpdateModel mI18nUpdateModel;
    /**
     * The last bean passed to onDeal. The loader callbacks compare against it and resend it, so it
     * stays null until onDeal runs.
     */
    private DeviceBean mClickBeanCache;
    /**
     * This is -1 when the check is built without a group. The two-argument constructor overwrites
     * it after init, which works because the listener reads the field only when a callback fires.
     */
    private long mGroupId = -1;

    private static final String UI_TYPE_NATIVE = "NA";

    public RNDownloadCheck(Activity activity) {
        mActivity = activity;
        init(activity);
    }

    public RNDownloadCheck(Activity activity, long groupId) {
        this(activity);
        mGroupId = groupId;
    }

    private void init(final Activity activity) {

        mPanelLoadManager = new PanelLoadManager(new PanelLoadManager.OnPanelLoadListener() {
            @Override
            public void loadOverDeal() {
                // Resends the cached bean once loading is over, so the check runs again with the
                // newly loaded files.
                deal(mClickBeanCache);
            }

            @Override
            public boolean needDealWhenLoad(String uiName, Long mGroupId, int type) {
                // Lets the loader tell whether a load event belongs to the current click.
                return panelDownloadPreDeal(uiName, mGroupId, type);
            }

            @Override
            public void startDownload(DeviceBean deviceBean, long groupId, String netUrl, String version) {
                // Here mGroupId is this check's field, not the groupId argument, because that name
                // is not shadowed in this method.
                PanelCallerUtils.updateUi(deviceBean, mGroupId, netUrl, version);
            }
        }, activity);
    }

    /**
     * Matches a load event to the current click. For type 1 the uiName is compared with the cached
     * device id. For any other type the boxed groupId is compared with mGroupId, so groupId 12
     * matches only when mGroupId is 12. onDeal must have run first.
     */
    private boolean panelDownloadPreDeal(String uiName, Long groupId, int type) {

        // type 1 is a single device, otherwise a group
        if (type == 1) {
            return uiName.equals(mClickBeanCache.getDevId());
        } else {
            return groupId.equals(mGroupId);
        }

    }

    /**
     * Reports a stat event when the RN panel can't be found.
     */
    private void statRNNotFind(DeviceBean deviceBean) {
        ProductBean productBean = deviceBean.getProductBean();
        // Without product or UI info there is nothing to report, so no event is sent.
        if (productBean == null) {
            return;
        }

        UiInfo uiInfo = productBean.getUiInfo();
        if (uiInfo == null) {
            return;
        }

        Map statInfoMap = new HashMap();
        statInfoMap.put("uiVersion", uiInfo.getUi());
        statInfoMap.put("pId", deviceBean.getProductId());
        statInfoMap.put("result", JSON.toJSONString(uiInfo));

        // No event is sent when the stat service is not registered.
        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event("7fef56f9dfca91309ac0c114a84c1dc6", statInfoMap);
        }
    }

    @Override
    public void onCancel() {
        // The language model exists only after onDeal has started a language update, hence the
        // null check.
        if (mI18nUpdateModel != null) {
            mI18nUpdateModel.onDestroy();
        }
        mPanelLoadManager.onCancel();
    }

    @Override
    public int onDeal(final DeviceBean deviceBean) {
        // Cached first so the loader and language callbacks can resend this bean later.
        mClickBeanCache = deviceBean;
        ProductBean productBean = deviceBean.getProductBean();
        UiInfo uiInfo = productBean != null ? productBean.getUiInfo() : null;
        // With no product or no UI info the panel cannot be resolved, so the click stops here with
        // 4.
        if (uiInfo == null) {
            return 4;
        }

        if (TextUtils.equals("RN", uiInfo.getType())) {
            // check wether rn find
            if (!deviceBean.getRnFind()) {
                // Runs the RN update check and records the miss before giving up on this click.
                TYRCTUpdateUtil.getInstance(mActivity).check();
                statRNNotFind(deviceBean);
                return 4;
            }
            // The UI string is split on underscores into name and version, so "abc_1.0" gives
            // uiName "abc" and version "1.0".
            final String[] uis = productBean.getUiInfo().getUi().split("_");
            final String uiName = uis[0];
            final String version = uis[1];
            TYRCTFileUtil.checkRNsUI(uiName);
            // The split flag is stored per UI name and phase. For example, uiName "abc" with phase
            // "release" reads key "abcreleasesplit". The flag decides which existence check below
            // is used.
            boolean split = PreferencesGlobalUtil.getBoolean(uiName + uiInfo.getPhase() + "split");
            if (split) {
                PanelSplitCallerService service = (PanelSplitCallerService) MicroServiceManager.getInstance().findServiceByInterface(PanelSplitCallerService.class.getName());
                // In split mode the base React context is prepared before the existence check.
                service.createBaseReactContext();
            } // 未下载或者版本不匹配
            boolean downdeRN = split ? !TYRCTFileUtil.isRNSplitUIExists(uiName, version, deviceBean.getAppRnVersion()) :
                    !TYRCTFileUtil.isRNUIExists(uiName, version, deviceBean.getAppRnVersion());

            if (downdeRN) {
                // The download is asynchronous, so 0 is returned now and loadOverDeal resends the
                // cached bean when it is done.
                mPanelLoadManager.startDownload(deviceBean, mGroupId, uiName, version);
                return 0;
            } else {
                // hit the disk cache
                if (PanelCallerUtils.needUpdateI18n(deviceBean)) {
                    // Kept in a field so onCancel can destroy it while the request is still
                    // pending.
                    mI18nUpdateModel = PanelCallerUtils.updateI18n(mActivity, deviceBean.getProductId(), productBean.getI18nTime());
                    mI18nUpdateModel.setListener(new I18nUpdateModel.I18nUpdateListener() {
                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            ProgressUtils.hideLoadingViewFullPage();
                            NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
                        }

                        @Override
                        public void onSuccess() {
                            // Sets the language existence status to the opposite of whether i18n
                            // regions exist for this device.
                            PanelCallerUtils.setLangExsitStatus(deviceBean, !PanelCallerUtils.existI18nRegions(deviceBean));
                            ProgressUtils.hideLoadingViewFullPage();
                            // Resumes the click with the cached bean now that the strings have
                            // been fetched.
                            deal(mClickBeanCache);
                        }
                    });
                    // Like the download path, this returns 0 while the update runs, and onSuccess
                    // resumes the click.
                    return 0;
                }
                // Files and language are both current, so the bean goes on.
                return 2;
            }
        } else if (TextUtils.equals(UI_TYPE_NATIVE, productBean.getUiInfo().getType())) {
            // Native panels are not opened by this check and stop with 4.
            ToastUtil.shortToast(mActivity.getBaseContext(), "native panel,version not support.");
            return 4;
        }

        // Any other UI type is passed on unchanged.
        return 2;
    }
}
