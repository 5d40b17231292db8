// Stand-in for the cloud SDK (not served): CommonConfigBean, written from its callers.
package com.tuya.smart.android.user.bean;

public class CommonConfigBean implements java.io.Serializable {
    private String faq;
    private String method_url;
    private String wifi_device_url;
    private String search_failure_url;
    private Object network_failure;
    private Object not_receive_email_url;
    private Object not_receive_message_url;
    private String privacy;
    private String router_help;
    private String service_url;
    private Object ty_activator_custom_service_url;
    private String ty_scene_device_help;

    public String getFaq() { return faq; }
    public String getMethod_url() { return method_url; }
    public String getWifi_device_url() { return wifi_device_url; }
    public String getSearch_failure_url() { return search_failure_url; }
    @SuppressWarnings("unchecked")
    public <T> T getNetwork_failure() { return (T) network_failure; }
    @SuppressWarnings("unchecked")
    public <T> T getNot_receive_email_url() { return (T) not_receive_email_url; }
    @SuppressWarnings("unchecked")
    public <T> T getNot_receive_message_url() { return (T) not_receive_message_url; }
    public String getPrivacy() { return privacy; }
    public String getRouter_help() { return router_help; }
    public String getService_url() { return service_url; }
    @SuppressWarnings("unchecked")
    public <T> T getTy_activator_custom_service_url() { return (T) ty_activator_custom_service_url; }
    public String getTy_scene_device_help() { return ty_scene_device_help; }
}
