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
        private final MemberWrapperBean bean = new MemberWrapperBean();

        public Builder setHomeId(long homeId) { bean.homeId = homeId; return this; }
        public Builder setMemberId(long memberId) { bean.memberId = memberId; return this; }
        public Builder setNickName(String nickName) { bean.nickName = nickName; return this; }
        public Builder setHeadPic(String headPic) { bean.headPic = headPic; return this; }
        public Builder setCountryCode(String countryCode) { bean.countryCode = countryCode; return this; }
        public Builder setAccount(String account) { bean.account = account; return this; }
        public Builder setRole(int role) { bean.role = role; return this; }
        public Builder setAdmin(boolean admin) { bean.admin = admin; return this; }
        public MemberWrapperBean build() { return bean; }
    }
}
