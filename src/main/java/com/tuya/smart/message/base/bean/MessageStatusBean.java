package com.tuya.smart.message.base.bean;

import com.tuya.smart.sdk.bean.message.MessageBean;

/**
 * A row of the message list: the message, its row type, its day and month, and whether it is
 * being edited and checked.
 */
public class MessageStatusBean {
    private MessageBean data;
    private int type;
    private boolean checked;
    private boolean edit;
    private String day;
    private String month;

    public MessageBean getData() { return data; }
    public void setData(MessageBean data) { this.data = data; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
}
