// Stand-in for the cloud SDK (not served): MultiControlBean, written from its callers.
package com.tuya.smart.android.device.bean;

import java.util.ArrayList;

public class MultiControlBean implements java.io.Serializable {
    private ArrayList groupDetail;
    private String groupName;
    private int groupType;
    private int id;

    public void setGroupDetail(ArrayList groupDetail) { this.groupDetail = groupDetail; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public void setId(int id) { this.id = id; }
    public static class GroupDetailBean {
    }
}
