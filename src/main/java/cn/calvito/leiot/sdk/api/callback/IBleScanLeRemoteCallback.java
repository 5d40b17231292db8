/*
 * Remote scan listener: it gets either a failure message or the LeRemoteBean list collected by
 * timeout.
 */
package cn.calvito.leiot.sdk.api.callback;

import cn.calvito.leiot.data.ble.LeRemoteBean;

import java.util.List;

public interface IBleScanLeRemoteCallback {
    void scanFail(String msg);

    void scanTimeOutResult(List<LeRemoteBean> leRemoteBeans);

}
