package com.tuya.smart.jsbridge.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's white list of web hosts (tuya.m.client.url.conf.get): the hosts the web container may
 * open, and among them the trusted ones, which get the user's cookies, the request headers and the
 * native bridge. A host entry is a host name or "*.domain" for the domain's sub-hosts.
 */
public class WhiteListData {
    private List<String> whiteList = new ArrayList<>();
    private List<String> trustList = new ArrayList<>();

    public List<String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }

    public List<String> getTrustList() {
        return trustList;
    }

    public void setTrustList(List<String> trustList) {
        this.trustList = trustList;
    }
}
