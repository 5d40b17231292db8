/*
 * Carries one communication link's online state, ONLINE (1) or OFFLINE (0), and its type name;
 * toString gives the text that the link status lookup writes to the log.
 */
package com.tuya.smart.rnplugin.tyrctpaneldevicemanager.link;

public class LinkStateBean {
    /***
     * 1     在线
     * 0     离线
     */
    public static final Integer ONLINE = 1;
    public static final Integer OFFLINE = 0;
    public Integer state;
    public String type;

    @Override
    public String toString() {
        return "LinkStateBean{" +
                "state=" + state +
                ", type='" + type + '\'' +
                '}';
    }

    public LinkStateBean(){

    }
    public LinkStateBean(Integer state, String type) {
        this.state = state;
        this.type = type;
    }
}
