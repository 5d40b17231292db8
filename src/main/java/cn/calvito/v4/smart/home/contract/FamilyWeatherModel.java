/*
 * Model contract that returns the current family and an RxJava Observable of weather data, given
 * longitude and latitude as strings plus caller and key name strings.
 */
package cn.calvito.v4.smart.home.contract;

import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.WeatherBean3;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface FamilyWeatherModel extends IModel {
    Observable<WeatherBean3> getWeather(
            String lng,
            String lat,
            String caller,
            String key_name);

    LeFamily getFamily();
}
