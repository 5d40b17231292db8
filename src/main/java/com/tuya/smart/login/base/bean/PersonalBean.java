package com.tuya.smart.login.base.bean;

import com.tuya.smart.android.user.bean.User;

import java.util.Map;

/** The account's profile as the experience (guest) account's update returns it. */
public class PersonalBean {

    private String username;
    private String nickname;
    private String email;
    private String mobile;
    private String headPic;
    private String timezoneId;
    private int tempUnit;
    private int regFrom;
    private String userType;
    private User.Domain domain;
    private Map<String,Object> extras;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(int regFrom) {
        this.regFrom = regFrom;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public User.Domain getDomain() {
        return domain;
    }

    public void setDomain(User.Domain domain) {
        this.domain = domain;
    }

    public Map<String,Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String,Object> extras) {
        this.extras = extras;
    }
}
