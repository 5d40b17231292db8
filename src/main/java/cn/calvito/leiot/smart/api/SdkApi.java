/*
 * Declares the three SDK backend calls as a Retrofit interface; each call's Domain-Name header
 * routes it to the base address that LeIoTSdk.initBase registers as leiot.
 */
package cn.calvito.leiot.smart.api;

import cn.calvito.leiot.smart.bean.SdkAuthBean;
import cn.calvito.leiot.smart.bean.SdkCheckTokenBean;
import cn.calvito.leiot.smart.bean.SdkInfoBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SdkApi {
    @POST("/sdk1/accounts/login")
    @Headers("Domain-Name: leiot")
    Call<SdkAuthBean> login(@Body RequestBody body);

    @GET("/sdk2/sdk-infos/get-list")
    @Headers("Domain-Name: leiot")
    Call<SdkInfoBean> getSdkInfoList(@Query("timestamp") Long timestamp,
                                     @Query("access_token") String token,
                                     @Query("packid") String packid,
                                     @Query("sha1") String sha1);

    /**
     * Takes the whole Authorization value, so callers add the Bearer prefix themselves, as
     * startCheckToken does.
     */
    @GET("/sdk1/accounts/current-user")
    @Headers("Domain-Name: leiot")
    Call<SdkCheckTokenBean> getCurrentUser(@Header("Authorization") String token);
}
