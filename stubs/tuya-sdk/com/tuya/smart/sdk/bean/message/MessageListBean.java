// Stand-in for the cloud SDK (not served): MessageListBean, written from its callers.
package com.tuya.smart.sdk.bean.message;

public class MessageListBean implements java.io.Serializable {
    private Object datas;

    @SuppressWarnings("unchecked")
    public <T> T getDatas() { return (T) datas; }
}
