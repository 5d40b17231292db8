// Stand-in for the cloud SDK (not served): MultiControlLinkBean, written from its callers: the
// loop-control group a switch key belongs to, and the automations that already use the key.
package com.tuya.smart.android.device.bean;

import java.util.ArrayList;
import java.util.List;

public class MultiControlLinkBean implements java.io.Serializable {
    private MultiControlLinkBean.MultiGroupBean multiGroup;
    private List<ParentRulesBean> parentRules = new ArrayList<>();

    public MultiControlLinkBean.MultiGroupBean getMultiGroup() { return multiGroup; }
    public void setMultiGroup(MultiGroupBean multiGroup) { this.multiGroup = multiGroup; }
    public List<ParentRulesBean> getParentRules() { return parentRules; }

    public static class ParentRulesBean implements java.io.Serializable {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
        public void setId(String id) { this.id = id; }
        public void setName(String name) { this.name = name; }
    }

    public static class MultiGroupBean implements java.io.Serializable {
        private int id;
        private String groupName;
        private List<GroupDetailBean> groupDetail = new ArrayList<>();

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getGroupName() { return groupName; }
        public void setGroupName(String groupName) { this.groupName = groupName; }
        public List<GroupDetailBean> getGroupDetail() { return groupDetail; }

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
}
