// Stand-in for the cloud SDK (not served): MessageListBean, one page of messages.
package com.tuya.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean implements java.io.Serializable {
    private List<MessageBean> datas = new ArrayList<>();

    public List<MessageBean> getDatas() { return datas; }
    public void setDatas(List<MessageBean> datas) { this.datas = datas; }
}
