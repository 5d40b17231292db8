/*
 * Mutable payload sent as one network-monitor stat event. source holds an EventSourceUtil code,
 * and type comes from the reporter's type argument.
 */
package com.syteno.netaudit.event;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EventBean {
    public int source;      //页面来源
    public String pageStack;//页面栈：LoginActivity/PhoneLoginActivity/HomeActivity
    public String domain;   //上报domain
    public String ip;       //上报ip
    public List<String> ipList;
    public String currentPage;  //当前activity
    public PanelBean panelInfo; //panel信息
    public String url;         //当前的h5链接
    public int type;
}
