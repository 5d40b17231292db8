package com.tuya.smart.family.base.api.bean;

/** The text and code that invite someone into a family. */
public class InvitationMessageBean implements java.io.Serializable {

    private final String invitationMsgContent;
    private final String invitationCode;

    public InvitationMessageBean(String invitationMsgContent, String invitationCode) {
        this.invitationMsgContent = invitationMsgContent;
        this.invitationCode = invitationCode;
    }

    public String getInvitationMsgContent() {
        return invitationMsgContent;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}
