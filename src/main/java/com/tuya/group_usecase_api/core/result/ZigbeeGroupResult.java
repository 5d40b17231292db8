package com.tuya.group_usecase_api.core.result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The end of a gateway (Zigbee) group change: the device ids that could not be added or removed,
 * their error codes, and the group (by id, or by the gateway's local id).
 */
public class ZigbeeGroupResult implements IGroupResult {

    private final ArrayList<String> addFailList;
    private final ArrayList<String> delFailLst;
    private final Map<String, Integer> errorCodes;
    private long groupId;
    private String localId;

    public ZigbeeGroupResult(List<String> addFailList, List<String> delFailList, Map<String, Integer> errorCodes, long groupId) {
        this.addFailList = addFailList == null ? new ArrayList<>() : new ArrayList<>(addFailList);
        this.delFailLst = delFailList == null ? new ArrayList<>() : new ArrayList<>(delFailList);
        this.errorCodes = errorCodes;
        this.groupId = groupId;
    }

    public ZigbeeGroupResult(List<String> addFailList, List<String> delFailList, Map<String, Integer> errorCodes, String localId) {
        this(addFailList, delFailList, errorCodes, 0L);
        this.localId = localId;
    }

    public List<String> getAddFailList() {
        return addFailList;
    }

    public List<String> getDelFailLst() {
        return delFailLst;
    }

    public Map<String, Integer> getErrorCodes() {
        return errorCodes;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getLocalId() {
        return localId;
    }
}
