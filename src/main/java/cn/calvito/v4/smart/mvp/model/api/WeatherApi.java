/*
 * Declares the Retrofit call that fetches weather for a city id, sending app credentials and an
 * API version as query parameters.
 */
package cn.calvito.v4.smart.mvp.model.api;

import cn.calvito.v4.common.iot.data.bean.WeatherBean3;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface WeatherApi {
    @Headers({"Domain-Name: lemeshpro"})
    @GET("sig1/weathers/get")
    Observable<WeatherBean3> getWeather(@Query("appid") String appid, @Query("appsecret") String appsecret, @Query("version") String version, @Query("cityid") String cityid);
}
