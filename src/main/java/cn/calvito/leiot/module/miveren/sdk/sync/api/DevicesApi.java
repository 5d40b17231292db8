package cn.calvito.leiot.module.miveren.sdk.sync.api;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeDeviceNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The maker's mesh cloud (domain "lemeshpro"): devices records, kept per network key. */
public interface DevicesApi {

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/devices/queryBynetkey")
    Call<LeDeviceNkBean> queryBynetkey(@Field("netkey") String netkey);

    @Headers({"Domain-Name: lemeshpro"})
    @POST("mesh/devices/insterOrUpdate")
    Call<LeCommonCallbackBean> insterOrUpdate(@Body RequestBody body);

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/devices/updateGroupId")
    Call<LeCommonCallbackBean> updateGroupId(@Field("mac") String mac, @Field("groupid") String groupId);

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/devices/updateName")
    Call<LeCommonCallbackBean> updateName(@Field("mac") String mac, @Field("name") String name);
}
