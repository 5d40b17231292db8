package cn.calvito.v4.common.iot.data.bean;

/**
 * The weather server's answer for one city, as its JSON names it: condition, temperature,
 * humidity, wind speed and air quality.
 */
public class WeatherBean3 {
    private String wea;
    private String tem;
    private String humidity;
    private String win_speed;
    private String air_pm25;
    private String air_level;
    private String air_tips;

    public String getWea() {
        return wea;
    }

    public String getTem() {
        return tem;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public String getAir_pm25() {
        return air_pm25;
    }

    public String getAir_level() {
        return air_level;
    }

    public String getAir_tips() {
        return air_tips;
    }
}
