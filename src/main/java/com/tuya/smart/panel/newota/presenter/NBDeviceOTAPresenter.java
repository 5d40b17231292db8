/*
 * Adapts the normal OTA presenter to NB devices by also counting status 5 (waking) with statuses 1
 * and 2 when finding pending modules and the version to show. Update tips list only modules in
 * status 1 or 2, and add a per-module version when more than one update is pending. After
 * otaStart, an empty module list on a product with capability 8 triggers a fresh OTA check, and
 * the UI is refreshed in every case.
 */
package com.tuya.smart.panel.newota.presenter;

import android.content.Context;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class NBDeviceOTAPresenter extends OTANormalPresenter {

    private static final String TAG = "NBDeviceOTAPresenter";

    public NBDeviceOTAPresenter(Context context, String devId, IOtaUpdateView iView) {
        super(context, devId, iView);
    }


    /**
     * 将第一个待升级的模块标记为唤醒状态
     */
    private void updateStatus(List<UpgradeInfoBean> newUpgradeInfoBeanList) {
        // Only the first module in status 1 is changed to 5; the break leaves any later ones
        // unchanged.
        for (UpgradeInfoBean infoBean : newUpgradeInfoBeanList) {
            // NB设备格外特殊需要加上waking status
            if (infoBean.getUpgradeStatus() == 1) {
                infoBean.setUpgradeStatus(5);
                break;
            }
        }
    }

    @Override
    protected int getNeedUpdateNum(List<UpgradeInfoBean> newUpgradeInfoBeanList) {
        // Counts modules in status 1, 2 or 5. For example, statuses [1, 5, 0, 2] give 3.
        int cout = 0;
        for (UpgradeInfoBean upgradeInfoBean : newUpgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 2
                    || upgradeInfoBean.getUpgradeStatus() == 1
                    || upgradeInfoBean.getUpgradeStatus() == 5) {
                cout++;
            }
        }
        return cout;
    }

    @Override
    protected String getSingleVerion() {
        // Returns the version of the first module in status 1, 2 or 5, or null when there is none.
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 2
                    || upgradeInfoBean.getUpgradeStatus() == 1
                    || upgradeInfoBean.getUpgradeStatus() == 5) {
                return upgradeInfoBean.getVersion();
            }
        }
        return null;
    }

    @Override
    protected String getUpdateTips(int needUpdateCount, List<UpgradeInfoBean> newUpgradeInfoBeanList) {
        StringBuilder sb = new StringBuilder();
        for (UpgradeInfoBean upgradeInfoBean : newUpgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 2
                    || upgradeInfoBean.getUpgradeStatus() == 1) {
                sb.append(upgradeInfoBean.getTypeDesc())
                        .append(mContext.getString(R.string.ota_new_version))
                        .append(":");
                // The version is added only for multiple updates. With one update a line reads
                // typeDesc + new-version text + ":" followed by the description on the next line.
                if (needUpdateCount > 1) {
                    sb.append("V").append(upgradeInfoBean.getVersion());
                }
                sb.append("\n")
                        .append(upgradeInfoBean.getDesc())
                        .append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    protected int getUpdatingType() {
        // Returns the type of the first module in status 2, or -1 if none is in that state.
        for (UpgradeInfoBean infoBean : upgradeInfoBeanList) {
            if (infoBean.getUpgradeStatus() == 2) {
                return infoBean.getType();
            }
        }
        return -1;
    }


    @Override
    public void onStatusChanged(int status, int type, String devId, Object result) {
        super.onStatusChanged(status, type, devId, result);
    }

    @Override
    public void otaStart(int type, String devId, Object result) {
        super.otaStart(type, devId, result);
        // A null or empty list may mean the server list has not refreshed yet. The capability
        // check calls getProductBean and assumes it is non-null.
        if (upgradeInfoBeanList == null || upgradeInfoBeanList.size() <= 0) {
            DeviceBean deviceBean = mModel.getDeviceBean(mDevId);
            if (deviceBean.getProductBean().getCapability() == 8) {
                //重新检查是否依旧有待更新的模块
                checkOTAInfo();
            }
        }

        // Runs whether or not a recheck was started, so the UI reflects the current list right
        // away.
        updatingUI(upgradeInfoBeanList);
    }

    @Deprecated
    public void updateNBDeviceUI(List<UpgradeInfoBean> upgradeInfoBeans) {
        L.d(TAG, "updateNBDeviceUI");
        // Status 2 sets progress 95 and view status 1, and status 5 sets progress 30 and view
        // status 4. There is no break, so a later matching module overwrites an earlier one.
        for (UpgradeInfoBean infoBean : upgradeInfoBeans) {
            if (infoBean.getUpgradeStatus() == 2) {
                currentProgress = 95;
                iView.setCurrentProgress(currentProgress);
                iView.setOTAStatus(1);
                iView.setDescription(infoBean.getDownloadingDesc());
            } else if (infoBean.getUpgradeStatus() == 5) {
                currentProgress = 30;
                iView.setCurrentProgress(currentProgress);
                iView.setOTAStatus(4);
                iView.setDescription(infoBean.getUpgradingDesc());
            }
        }
    }

    @Override
    public void updatingUI(List<UpgradeInfoBean> upgradeInfoBeans) {
        super.updatingUI(upgradeInfoBeans);
    }
}
