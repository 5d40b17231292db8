// Stand-in for the cloud SDK (not served): InviteMessageBean, written from its callers.
package com.tuya.sdk.home.bean;

public class InviteMessageBean implements java.io.Serializable {
    private Object invitationCode;
    private Object invitationMsgContent;

    @SuppressWarnings("unchecked")
    public <T> T getInvitationCode() { return (T) invitationCode; }
    @SuppressWarnings("unchecked")
    public <T> T getInvitationMsgContent() { return (T) invitationMsgContent; }

    public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }

    public void setInvitationMsgContent(String invitationMsgContent) { this.invitationMsgContent = invitationMsgContent; }
}
