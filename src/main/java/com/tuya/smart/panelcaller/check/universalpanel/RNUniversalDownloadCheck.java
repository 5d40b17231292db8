/*
 * Makes sure an RN panel's UI package and i18n data are present before it opens, fetches whichever
 * is missing, and then runs the check again. A missing UI package goes to PanelLoadManager, whose
 * listener pushes UiInfo updates and calls deal on the stored click info once loading is over.
 * Out-of-date i18n data goes to an I18nUpdateModel, whose success callback does the same. onDeal
 * returns 0 while that work is pending, 4 for a null UiInfo or an "NA" type, and 2 otherwise.
 */
package com.tuya.smart.panelcaller.check.universalpanel;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.panelcaller.check.PanelCallerUtils;
import com.tuya.smart.panelcaller.manager.PanelLoadManager;
import com.tuya.smart.panelcaller.utils.ConfigUtil;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.global.model.I18nUpdateModel;
import com.syteno.stencil.utils.TYRCTFileUtil;

public class RNUniversalDownloadCheck extends BaseClickDeal<UiInfo> {
    private static final String UI_TYPE_NATIVE = "NA";
    private Activity mActivity;
    private String mPid;
    private long mLangI18NTime;
    /**
     * onDeal stores this so the load and i18n callbacks can run deal again on the same UiInfo once
     * their async work finishes.
     */
    private UiInfo mClickUiInfo;
    private PanelLoadManager<PanelLoadManager.OnUiInfoPanelLoadListener> mPanelLoadManager;
    private I18nUpdateModel mI18nUpdateModel;

    public RNUniversalDownloadCheck(Activity activity, String pid, long i18nTime) {
        mActivity = activity;
        mPid = pid;
        mLangI18NTime = i18nTime;
        init(activity);
    }

    private void init(Activity activity) {
        PanelLoadManager.OnUiInfoPanelLoadListener onUiInfoPanelLoadListener = new PanelLoadManager.OnUiInfoPanelLoadListener() {
            @Override
            public boolean needDealWhenLoad(String pid, Long i18nTime, int action) {
                return true;
            }

            @Override
            public void startDownload(UiInfo uiInfo) {
                PanelCallerUtils.updateUi(uiInfo);
            }

            @Override
            public void loadOverDeal() {
                deal(mClickUiInfo);
            }
        };
        mPanelLoadManager = new PanelLoadManager<>(onUiInfoPanelLoadListener, activity);
    }

    @Override
    public void onCancel() {
        // Stops both async paths: the i18n model, if one was started, and the panel download.
        if (mI18nUpdateModel != null) {
            mI18nUpdateModel.onDestroy();
        }
        mPanelLoadManager.onCancel();
    }

    @Override
    public int onDeal(UiInfo uiInfo) {
        // This is stored before the null check, so a null click also clears the previously
        // remembered UiInfo.
        mClickUiInfo = uiInfo;

        if (null == uiInfo) {
            return 4;
        }

        if (TextUtils.equals("RN", uiInfo.getType())) {
            String uiName = ConfigUtil.getUiInfos(uiInfo).first;
            String uiVersion = ConfigUtil.getUiInfos(uiInfo).second;
            TYRCTFileUtil.checkRNsUI(uiName);

            if (!TYRCTFileUtil.isRNUIExists(uiName, uiVersion, uiInfo.getAppRnVersion())) {
                mPanelLoadManager.startDownload(uiInfo, mPid);
                return 0;
            } else if (PanelCallerUtils.needUpdateI18n(mPid, mLangI18NTime)) {
                mI18nUpdateModel = PanelCallerUtils.updateI18n(mActivity, mPid, mLangI18NTime);
                mI18nUpdateModel.setListener(new I18nUpdateModel.I18nUpdateListener() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ProgressUtils.hideLoadingViewFullPage();
                        NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        // The saved status is the negation of existI18nRegions for this pid and
                        // i18n time. The loading view is hidden before deal runs again.
                        boolean exist = !PanelCallerUtils.existI18nRegions(mPid, mLangI18NTime);
                        PanelCallerUtils.setLangExsitStatus(mPid, mLangI18NTime, exist);
                        ProgressUtils.hideLoadingViewFullPage();
                        deal(mClickUiInfo);
                    }
                });
                return 0;
            }

        } else if (TextUtils.equals(UI_TYPE_NATIVE, uiInfo.getType())) {
            ToastUtil.shortToast(mActivity.getBaseContext(), "native panel,version not support.");
            return 4;
        }

        // Reached for RN UIs that are present and have current i18n data, and for any type other
        // than "RN" or "NA".
        return 2;
    }
}
