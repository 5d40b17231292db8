/*
 * Retrofit endpoint that uploads one image as multipart data, tagged with the "Domain-Name:
 * skinConfig" header.
 */
package cn.calvito.module.tuya.http;

import cn.calvito.module.tuya.bean.api.PcImageBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface SkinImageApi {
    /**
     * The name and code go into the query string as fileName and flag. Only the file travels as a
     * multipart part.
     */
    @Headers({
            "Domain-Name: skinConfig"
    })
    @POST("native/app/v4/image/uploads.php")
    @Multipart
    Call<PcImageBean> uploadImage(@Query("fileName") String name, @Query("flag") String code, @Part MultipartBody.Part file);

}
