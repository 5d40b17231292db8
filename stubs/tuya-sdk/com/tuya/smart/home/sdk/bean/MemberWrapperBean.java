// Stand-in for the cloud SDK (not served): MemberWrapperBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class MemberWrapperBean implements java.io.Serializable {
    private Object account;
    private Object countryCode;
    private Object headPic;
    private Object homeId;
    private Object memberId;
    private Object nickName;
    private Object role;
    private Object uid;
    private boolean admin;

    @SuppressWarnings("unchecked")
    public <T> T getAccount() { return (T) account; }
    @SuppressWarnings("unchecked")
    public <T> T getCountryCode() { return (T) countryCode; }
    @SuppressWarnings("unchecked")
    public <T> T getHeadPic() { return (T) headPic; }
    @SuppressWarnings("unchecked")
    public <T> T getHomeId() { return (T) homeId; }
    @SuppressWarnings("unchecked")
    public <T> T getMemberId() { return (T) memberId; }
    @SuppressWarnings("unchecked")
    public <T> T getNickName() { return (T) nickName; }
    @SuppressWarnings("unchecked")
    public <T> T getRole() { return (T) role; }
    @SuppressWarnings("unchecked")
    public <T> T getUid() { return (T) uid; }
    public boolean isAdmin() { return admin; }
    public static class Builder {
    }
}
