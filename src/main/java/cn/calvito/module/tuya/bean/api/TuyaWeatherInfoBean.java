package cn.calvito.module.tuya.bean.api;

/**
 * One weather value of a city (name, value and unit), as the weather aggregate API lists them.
 */
public class TuyaWeatherInfoBean {
    private String name;
    private String metaValue;
    private String unit;

    public String getName() {
        return name;
    }

    public String getMetaValue() {
        return metaValue;
    }

    public String getUnit() {
        return unit;
    }
}
