/*
 * Retrofit endpoint that saves a user on the lemeshpro domain, selected by its Domain-Name header,
 * and returns an auth-code bean.
 */
package cn.calvito.module.tuya.http.lemesh;

import cn.calvito.module.tuya.bean.api.lemesh.LeMeshProAuthCodeBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LeMeshProApi {
    /**
     * The timestamp and token are sent as query parameters. The caller builds the body, including
     * its content type.
     */
    @Headers({
            "Domain-Name: lemeshpro"
    })
    @POST("mid1/tuyas/save-user")
    Call<LeMeshProAuthCodeBean> saveUser(@Query("timestamp") String timestamp, @Query("access_token") String token, @Body RequestBody data);

}
