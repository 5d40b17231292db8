package cn.calvito.leiot.module.miveren.sdk.sync.api;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeProvisionerAddressListBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The mesh cloud's provisioners records, kept per network key. */
public interface ProvisionApi {

    @FormUrlEncoded
    @POST("mesh/provisioners/queryBynetkey")
    Call<LeProvisionerAddressListBean> queryBynetkey(@Field("netkey") String netkey);

    @POST("mesh/provisioners/insterOrUpdate")
    Call<LeCommonCallbackBean> insterOrUpdate(@Body RequestBody body);
}
