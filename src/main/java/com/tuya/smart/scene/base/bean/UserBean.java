package com.tuya.smart.scene.base.bean;

import java.util.List;

/** The members a rule's message action of one notification type reaches. */
public class UserBean {
    private List<VoiceUser> userList;

    public List<VoiceUser> getUserList() { return userList; }
    public void setUserList(List<VoiceUser> userList) { this.userList = userList; }
}
