// Stand-in for the cloud SDK (not served): the signed-in account.
package com.tuya.smart.android.user.bean;

import java.util.HashMap;
import java.util.Map;

public class User {
    private String uid;
    private String username;
    private String email;
    private String mobile;
    private String phoneCode;
    private String nickName;
    private String headPic;
    private String snsNickname;
    private String timezoneId;
    private String sid;
    private int tempUnit = 1;
    private int regFrom;
    private int userType;
    private Domain domain = new Domain();
    private Map<String, Object> extras = new HashMap<>();

    public static class Domain {
        private String regionCode = "AY";

        public String getRegionCode() { return regionCode; }
        public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getSnsNickname() { return snsNickname; }
    public void setSnsNickname(String snsNickname) { this.snsNickname = snsNickname; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
    public int getRegFrom() { return regFrom; }
    public void setRegFrom(int regFrom) { this.regFrom = regFrom; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public Domain getDomain() { return domain; }
    public void setDomain(Domain domain) { this.domain = domain; }
    public Map<String, Object> getExtras() { return extras; }
    public void setExtras(Map<String, Object> extras) { this.extras = extras; }
}
