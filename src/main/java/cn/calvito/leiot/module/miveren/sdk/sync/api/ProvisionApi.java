package cn.calvito.leiot.module.miveren.sdk.sync.api;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeProvisionerAddressListBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The maker's mesh cloud (domain "lemeshpro"): provisioners records, kept per network key. */
public interface ProvisionApi {

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/provisioners/queryBynetkey")
    Call<LeProvisionerAddressListBean> queryBynetkey(@Field("netkey") String netkey);

    @Headers({"Domain-Name: lemeshpro"})
    @POST("mesh/provisioners/insterOrUpdate")
    Call<LeCommonCallbackBean> insterOrUpdate(@Body RequestBody body);
}
