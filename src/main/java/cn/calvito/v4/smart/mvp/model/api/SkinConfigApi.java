/*
 * Declares the Retrofit call that fetches the skin configuration for a given variant as an RxJava
 * Observable.
 */
package cn.calvito.v4.smart.mvp.model.api;

import cn.calvito.v4.smart.bean.SkinConfigBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SkinConfigApi {
    @Headers({"Domain-Name: skinConfig"})
    @GET("native/app/skin/getSkinConfig.php")
    Observable<SkinConfigBean> getSkinConfig(@Query("variant") String variant);
}
