// Stand-in for the cloud SDK (not served): MultiControlLinkBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class MultiControlLinkBean implements java.io.Serializable {
    private MultiControlLinkBean.MultiGroupBean multiGroup;
    private Object parentRules;

    public MultiControlLinkBean.MultiGroupBean getMultiGroup() { return multiGroup; }
    @SuppressWarnings("unchecked")
    public <T> T getParentRules() { return (T) parentRules; }
    public static class MultiGroupBean {
    }
}
