// Stand-in for the cloud SDK (not served): CountryBean, written from its callers.
package com.tuya.smart.android.base.bean;

public class CountryBean implements java.io.Serializable {
    private String chinese;
    private String code;
    private String english;

    public String getChinese() { return chinese; }
    public void setChinese(String chinese) { this.chinese = chinese; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getEnglish() { return english; }
    public void setEnglish(String english) { this.english = english; }
}
