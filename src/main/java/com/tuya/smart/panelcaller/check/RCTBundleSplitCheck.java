/*
 * Prepares split React Native bundles for a device's RN panel, as a step of the click chain that
 * runs over several passes. Each asynchronous step records its outcome in a field and calls deal
 * again with the same device, so each later pass moves on to the next stage. The stages are:
 * enable the split server, link the UI package path, then check the split server once more. Non-RN
 * or non-split panels pass straight through with 2, and missing UI info or a failed link ends with
 * 4.
 */
package com.tuya.smart.panelcaller.check;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.panelsplitcaller.api.EnableSplitCallback;
import com.tuya.smart.panelsplitcaller.api.PanelSplitCallerService;
import com.tuya.smart.panelsplitcaller.api.SymlinkCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.syteno.stencil.utils.TYRCTFileUtil;

import java.util.HashMap;
import java.util.Map;

public class RCTBundleSplitCheck extends BaseClickDeal<DeviceBean> {

    /**
     * Preference key whose true value turns split loading off; RCTIntentDataCheck reads it too.
     */
    public static final String TYRCT_IS_RN_DEBUG = "tyrct_is_rn_debug";

    private Activity mActivity;
    /**
     * Set once the split server reports it can run, so later passes go straight to create.
     */
    private boolean isCreated;
    /**
     * Null until the symlink attempt finishes, then true or false.
     */
    private Boolean mIsLinkSuccess;
    /**
     * Null until the second split server check succeeds; once it is set, create returns 2.
     */
    private Boolean mPreloadDone;

    @SuppressLint("TuyaJavaMethodName")
    public RCTBundleSplitCheck(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int onDeal(final DeviceBean deviceBean) {
        ProductBean productBean = deviceBean.getProductBean();
        UiInfo uiInfo = null;
        if (productBean != null) {
            uiInfo = productBean.getUiInfo();
        }
        if (uiInfo == null) {
            return 4;
        }

        if (!TextUtils.equals("RN", uiInfo.getType())) {
            return 2;
        }

        // The UI string is read as id_version, e.g. "abc_1.2" gives uiId "abc" and uiVersion
        // "1.2".
        String[] uiInfos = deviceBean.getProductBean().getUiInfo().getUi().split("_");
        String uiId = uiInfos[0];
        String uiVersion = uiInfos[1];

        // Split mode needs the per-UI-and-phase flag set in global preferences and the RN debug
        // flag off. The key format matches the one RCTIntentDataCheck uses.
        boolean isSplit = PreferencesGlobalUtil.getBoolean(uiId + uiInfo.getPhase() + "split")
                && !PreferencesUtil.getBoolean(TYRCT_IS_RN_DEBUG, false);

        if (!isSplit) {
            return 2;
        }

        PanelSplitCallerService microService = MicroServiceManager.getInstance().findServiceByInterface(PanelSplitCallerService.class.getName());

        if (isCreated) {
            return create(deviceBean, uiId, uiVersion, microService);
        } else {
            microService.checkEnableRunSplitServer(new EnableSplitCallback() {
                @Override
                public void onSuccess() {
                    isCreated = true;
                    RCTBundleSplitCheck.this.deal(deviceBean);
                }
            });
        }

        // Returns 0 while waiting; the callback calls deal again once the server is enabled.
        return 0;
    }

    /**
     * Steps through the link state. Null starts the link; true runs the split server check until
     * mPreloadDone is set and then returns 2; false shows a toast and returns 4. On the success
     * path: link succeeds, deal runs, the preload check succeeds, deal runs again, and the result
     * is 2.
     */
    private int create(final DeviceBean deviceBean, final String uiId, final String uiVersion, PanelSplitCallerService microService) {
        if (mIsLinkSuccess == null) {
            String uiPath = TYRCTFileUtil.generateRNFileDirName(uiId, uiVersion, deviceBean.getAppRnVersion());
            microService.linkCurrentPath(TYRCTFileUtil.rnUIStoragePath(uiPath), new SymlinkCallback() {
                @Override
                public void onSuccess() {
                    mIsLinkSuccess = true;
                    deal(deviceBean);
                }

                @Override
                public void onFailed(int errorCode) {
                    // A failed link still calls deal again, so the false state reaches the toast
                    // branch. The failure is also reported to the stat service, when one exists,
                    // with the UI ids, device ids and error code.
                    mIsLinkSuccess = false;
                    Map<String, String> param = new HashMap<>();
                    param.put("uiId", "" + uiId);
                    param.put("uiVersion", "" + uiVersion);
                    param.put("rnVersion", deviceBean.getAppRnVersion());
                    param.put("dId", deviceBean.getDevId());
                    param.put("pId", deviceBean.getProductId());
                    param.put("errorCode", "" + errorCode);

                    StatService statService = (StatService)MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
                    if (statService != null) {
                        statService.event("4A2U4ymHncOgG3fCxLTNN", param);
                    }
                    deal(deviceBean);
                }
            });
        } else if (mIsLinkSuccess) {

            if (mPreloadDone == null) {
                microService.checkEnableRunSplitServer(new EnableSplitCallback() {
                    @Override
                    public void onSuccess() {
                        mPreloadDone = true;
                        deal(deviceBean);
                    }
                });
            } else {
                return 2;
            }

        } else {
            ToastUtil.shortToast(mActivity.getBaseContext(), "split bundle no support");
            return 4;
        }
        return 0;
    }

    @Override
    public void onCancel() {

    }
}
