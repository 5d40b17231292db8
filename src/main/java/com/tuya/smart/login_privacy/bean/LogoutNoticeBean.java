package com.tuya.smart.login_privacy.bean;

/** The notice shown after the account was cancelled elsewhere (tuya.m.user.logout.notice.get). */
public class LogoutNoticeBean {

    private String title;
    private String content;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
