// Stand-in for the cloud SDK (not served): FeedbackTypeRespBean, a group of subjects that feedback may be about.
package com.tuya.smart.sdk.bean.feedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeRespBean {
    private String type;
    private List<FeedbackTypeBean> list = new ArrayList<>();

    /** The group's title. */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<FeedbackTypeBean> getList() { return list; }
    public void setList(List<FeedbackTypeBean> list) { this.list = list; }
}
