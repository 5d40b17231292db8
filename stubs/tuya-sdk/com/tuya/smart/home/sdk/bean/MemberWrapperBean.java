// Stand-in for the cloud SDK (not served): MemberWrapperBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class MemberWrapperBean implements java.io.Serializable {
    private String account;
    private String countryCode;
    private String headPic;
    private Long homeId;
    private Long memberId;
    private String nickName;
    private Integer role;
    private String uid;
    private boolean admin;

    public String getAccount() { return account; }
    public String getCountryCode() { return countryCode; }
    public String getHeadPic() { return headPic; }
    public Long getHomeId() { return homeId; }
    public Long getMemberId() { return memberId; }
    public String getNickName() { return nickName; }
    public Integer getRole() { return role; }
    public String getUid() { return uid; }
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
        public Builder setUid(String uid) { bean.uid = uid; return this; }
        public MemberWrapperBean build() { return bean; }
    }
}
