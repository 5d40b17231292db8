package cn.calvito.leiot.module.miveren.sdk.sync.api;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeSceneNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The maker's mesh cloud (domain "lemeshpro"): scenes records, kept per network key. */
public interface ScenesApi {

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/scenes/queryBynetkey")
    Call<LeSceneNkBean> queryBynetkey(@Field("netkey") String netkey);

    @Headers({"Domain-Name: lemeshpro"})
    @POST("mesh/scenes/insterOrUpdate")
    Call<LeCommonCallbackBean> insterOrUpdate(@Body RequestBody body);

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/scenes/updateName")
    Call<LeCommonCallbackBean> updateName(@Field("netkey") String netkey, @Field("sceneId") String sceneId, @Field("name") String name);

    /** Deletes the scene with the number from the network. */
    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/scenes/delByNetkey")
    Call<LeCommonCallbackBean> delByNetkey(@Field("netkey") String netkey, @Field("sceneId") String sceneId);
}
