// Stand-in for the cloud SDK (not served): ISubDevListener, written from its callers.
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ISubDevListener {
    void onSubDevAdded(String devId);
    void onSubDevDpUpdate(String devId, String dps);
    void onSubDevInfoUpdate(String devId);
    void onSubDevRemoved(String devId);
    void onSubDevStatusChanged(List<String> devIds, List<String> offLineList);
}
