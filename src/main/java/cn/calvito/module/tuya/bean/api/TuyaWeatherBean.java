/*
 * Six string fields with getters and setters and no logic: two icon addresses, a city, a mark, a
 * condition and a temperature.
 */
package cn.calvito.module.tuya.bean.api;

public class TuyaWeatherBean {

    /**
     * Icon addresses are stored as given, and nothing here checks that they form valid URLs.
     */
    private String iconUrl;
    private String inIconUrl;
    private String city;
    private String mark;
    private String condition;
    /**
     * The temperature is kept as text, so any arithmetic needs the caller to parse it and to
     * handle null or non-numeric values.
     */
    private String temp;

    public String getCity() {
        return city;
    }

    public String getCondition() {
        return condition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInIconUrl() {
        return inIconUrl;
    }

    public String getMark() {
        return mark;
    }

    public String getTemp() {
        return temp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInIconUrl(String inIconUrl) {
        this.inIconUrl = inIconUrl;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
