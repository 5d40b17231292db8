/*
 * Declares the same two operations as FamilyWeatherModel, in the opposite order, but it is a
 * separate type, so an implementation of one cannot be used as the other.
 */
package cn.calvito.v4.smart.home.contract;

import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.WeatherBean3;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface FamilyWeatherRepository extends IModel {
    LeFamily getFamily();

    Observable<WeatherBean3> getWeather(
            String lng,
            String lat,
            String caller,
            String key_name);
}
