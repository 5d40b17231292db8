// Stand-in for the cloud SDK (not served): MultiControlBean, written from its callers: a loop-control
// group to save (its keys, each a device and data point).
package com.tuya.smart.android.device.bean;

import java.util.ArrayList;
import java.util.List;

public class MultiControlBean implements java.io.Serializable {
    private List<GroupDetailBean> groupDetail = new ArrayList<>();
    private String groupName;
    private int groupType;
    private int id;

    public List<GroupDetailBean> getGroupDetail() { return groupDetail; }
    public void setGroupDetail(List<GroupDetailBean> groupDetail) { this.groupDetail = groupDetail; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public static class GroupDetailBean implements java.io.Serializable {
        private int id;
        private String devId;
        private int dpId;
        private boolean enable;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }
        public int getDpId() { return dpId; }
        public void setDpId(int dpId) { this.dpId = dpId; }
        public boolean isEnable() { return enable; }
        public void setEnable(boolean enable) { this.enable = enable; }
    }
}
