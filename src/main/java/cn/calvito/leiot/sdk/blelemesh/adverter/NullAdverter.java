/*
 * Queues beans through the shared scheduling logic while its start and stop hooks do nothing, so
 * sendAdv only emits bytes when a callback has been set.
 */
package cn.calvito.leiot.sdk.blelemesh.adverter;

import cn.calvito.leiot.sdk.blelemesh.bean.AdverBean;

/**
 * 只负责排队，自身不发送广播；数据经回调发出
 */
public class NullAdverter extends BaseAdverter {
    public NullAdverter() {
        super(null);
    }

    @Override
    public void advertise(AdverBean adverBean) {
        scheduleAdver(adverBean);
    }

    @Override
    public void startAdvertising(int circlTime, byte[] data) {
    }

    @Override
    public void stop() {
    }

}
