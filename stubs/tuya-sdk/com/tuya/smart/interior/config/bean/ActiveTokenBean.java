// Stand-in for the cloud SDK (not served): ActiveTokenBean, written from its callers.
package com.tuya.smart.interior.config.bean;

public class ActiveTokenBean {
    public String token;
    public String secret;
}
