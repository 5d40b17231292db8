/*
 * Opens an H5 panel for a device, downloading the UI first when it is not on disk. onDeal caches
 * the bean, splits its UI string into name and version, and then either launches the H5 activity
 * at once or starts a PanelLoadManager download. When the load ends, the listener resends the
 * cached bean through deal. onCancel stops the loader.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panelcaller.manager.PanelLoadManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.TYRCTFileUtil;
import com.syteno.stencil.utils.WebViewUtils;

public class UITypeH5Check extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "UITypeH5Check";
    private Activity mActivity;
    private PanelLoadManager mPanelLoadManager;
    private DeviceBean mClickBeanCache;
    /**
     * This is -1 unless the group constructor sets it after init.
     */
    private long mGroupId = -1;

    public UITypeH5Check(Activity activity) {
        mActivity = activity;
        init(activity);
    }

    public UITypeH5Check(Activity activity, long groupId) {
        this(activity);
        mGroupId = groupId;
    }

    private void init(final Activity activity) {

        mPanelLoadManager = new PanelLoadManager(new PanelLoadManager.OnPanelLoadListener() {
            @Override
            public void loadOverDeal() {
                deal(mClickBeanCache);
            }

            @Override
            public boolean needDealWhenLoad(String uiName, Long mGroupId, int type) {
                // Matches a load event by device id only; the group id and type arguments are
                // ignored.
                return mClickBeanCache.getDevId().equals(uiName);
            }

            @Override
            public void startDownload(DeviceBean deviceBean, long groupId, String netUrl, String version) {
                // Passes the loader's groupId argument straight through.
                PanelCallerUtils.updateUi(deviceBean, groupId, netUrl, version);
            }
        }, activity);
    }

    @Override
    public void onCancel() {
        mPanelLoadManager.onCancel();
    }


    @Override
    public int onDeal(DeviceBean deviceBean) {

        mClickBeanCache = deviceBean;

        final String ui = deviceBean.getUi();
        if (ui == null) {
            L.e(TAG, "ui is null !!! can not open panel ");
            return 4;
        }
        // For example, ui "abc_2.1" gives uiName "abc" and version "2.1", while the full string is
        // still used for the disk checks.
        final String[] uis = ui.split("_");
        String uiName = uis[0];
        String version = uis[1];
        TYRCTFileUtil.checkTheUi(ui, false);
        if (WebViewUtils.isH5UIExists(ui)) {
            // The UI is already present, so the H5 activity opens directly and 1 is returned.
            PanelCallerUtils.gotoH5Activity(mActivity, deviceBean, mGroupId);
        } else {
            mPanelLoadManager.startDownload(deviceBean, mGroupId, uiName, version);
            // Returns 0 while the download runs, and loadOverDeal resumes the click with the
            // cached bean.
            return 0;
        }
        return 1;
    }
}
