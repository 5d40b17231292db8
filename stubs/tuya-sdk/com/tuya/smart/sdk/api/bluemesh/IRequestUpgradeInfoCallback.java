// Stand-in for the cloud SDK (not served): IRequestUpgradeInfoCallback, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import java.util.ArrayList;

public interface IRequestUpgradeInfoCallback {
    void onError(String s, String s1);
    void onSuccess(ArrayList<BLEUpgradeBean> bleUpgradeBeans);
}
