// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the account's push switches (all pushes, and
// each kind), kept in the local cloud's store of the signed-in user; all are on until set.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;

final class AccountPush implements ITuyaPush {

    private static boolean get(LocalCloud cloud, String key) throws LocalCloud.CloudException {
        Object value = AccountMessages.get(cloud, key);
        return value == null || Boolean.TRUE.equals(value);
    }

    private static void set(LocalCloud cloud, String key, boolean on) throws LocalCloud.CloudException {
        AccountMessages.put(cloud, key, on);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getPushStatus(ITuyaResultCallback cb) {
        CloudCalls.call(c -> {
            PushStatusBean status = new PushStatusBean();
            status.setIsPushEnable(get(c, "push.status") ? "1" : "0");
            cb.onSuccess(status);
        }, cb::onError);
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setPushStatus(boolean on, ITuyaDataCallback cb) {
        CloudCalls.call(c -> { set(c, "push.status", on); cb.onSuccess(Boolean.TRUE); }, cb::onError);
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getPushStatusByType(PushType type, ITuyaDataCallback cb) {
        CloudCalls.call(c -> cb.onSuccess(get(c, "push." + type)), cb::onError);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPushStatusByType(PushType type, boolean on, ITuyaDataCallback cb) {
        CloudCalls.call(c -> { set(c, "push." + type, on); cb.onSuccess(Boolean.TRUE); }, cb::onError);
    }
}
