// Stand-in for the cloud SDK (not served): MQ_205_AddZigbeeSceneBean, written from its callers: a gateway's answer
// to adding sub-devices to one of its Zigbee scenes (the action, the gateway, the sub-devices and each one's result).
package com.tuya.smart.interior.device.confusebean;

import java.util.ArrayList;
import java.util.List;

public class MQ_205_AddZigbeeSceneBean {
    private int action;
    private String devId;
    private List<String> cids = new ArrayList<>();
    private List<Integer> retLs = new ArrayList<>();

    public int getAction() { return action; }
    public String getDevId() { return devId; }
    public List<String> getCids() { return cids; }
    public List<Integer> getRetLs() { return retLs; }
}
