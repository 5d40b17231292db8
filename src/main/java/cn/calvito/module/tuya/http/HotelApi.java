/*
 * Retrofit description of the hotel backend's device and user endpoints. Each call carries the
 * "Domain-Name: hotel" header and returns an unexecuted Call that the caller must execute or
 * enqueue.
 */
package cn.calvito.module.tuya.http;

import cn.calvito.module.tuya.bean.api.hotel.HotelDeleteApiBean;
import cn.calvito.module.tuya.bean.api.hotel.HotelDevicesListApiBean;
import cn.calvito.module.tuya.bean.api.hotel.HotelInfoApiBean;
import cn.calvito.module.tuya.bean.api.hotel.InstallerApiBean;
import cn.calvito.module.tuya.bean.api.hotel.UploadDeviceApiBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HotelApi {

    @Headers("Domain-Name: hotel")
    @POST("api/devices")
    Call<UploadDeviceApiBean> uploadDevice(@Body RequestBody requestBody);

    /**
     * The argument is placed in the path as the device id, as in api/devices/abc for "abc".
     */
    @Headers("Domain-Name: hotel")
    @DELETE("api/devices/{device_id}")
    Call<HotelDeleteApiBean> deleteDevice(@Path("device_id") String uid);

    /**
     * The first argument is sent as the hotel_id query parameter, despite its name. The request is
     * built as api/devices?hotel_id=…&app_name=…&room_number=….
     */
    @Headers("Domain-Name: hotel")
    @GET("api/devices")
    Call<HotelDevicesListApiBean> listDevices(@Query("hotel_id") String deviceId, @Query("app_name") String appName, @Query("room_number") String roomNumber);

    @Headers("Domain-Name: hotel")
    @GET("api/users/{uid}")
    Call<InstallerApiBean> getInstaller(@Path("uid") String uid);

    /**
     * The argument fills the hotel_id path segment.
     */
    @Headers("Domain-Name: hotel")
    @GET("api/hotel/{hotel_id}")
    Call<HotelInfoApiBean> getHotelInfo(@Path("hotel_id") String uid);

}
