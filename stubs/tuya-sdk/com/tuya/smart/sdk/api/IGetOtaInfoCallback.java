// Stand-in for the cloud SDK (not served): IGetOtaInfoCallback, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface IGetOtaInfoCallback {
    void onFailure(String s, String s1);
    void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans);
}
