package com.tuya.smart.rpc.bean;

/**
 * One entry of the service domain configuration (DomainBusiness.getAppDomain). Nothing in the app
 * reads its fields yet, so it holds none.
 */
public class AppDomainBean {
}
