package com.tuya.smart.safety.base.bean;

/** A third-party platform (WeChat, LINE ...) bound to the account: its name, the bound nickname and the bind status (1 bound). */
public class ThirdBindInfo {

    private String platform;
    private String nickName;
    private int status;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
