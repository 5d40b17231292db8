/*
 * Version list outcome: the list of OtaFileBean entries, or a failure carrying the response
 * string.
 */
package cn.calvito.leiot.sdk.api.callback.ota;

import cn.calvito.leiot.data.ota.OtaFileBean;

import java.util.List;

public interface OtaVerListener {
    void success(List<OtaFileBean> otaFileBeans);

    void fail(String response);
}
