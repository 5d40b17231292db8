/*
 * Version check outcome: a newer OtaFileBean, an already-latest notice, or an error string.
 */
package cn.calvito.leiot.sdk.api.callback.ota;

import cn.calvito.leiot.data.ota.OtaFileBean;

public interface OtaCheckListener {
    void hasNewVersion(OtaFileBean otaFileBean);

    void alreadyNewst();

    void fail(String error);
}
