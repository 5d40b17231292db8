package cn.calvito.leiot.module.miveren.sdk.sync.api;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeGroupsNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The maker's mesh cloud (domain "lemeshpro"): groups records, kept per network key. */
public interface GroupsApi {

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/groups/queryBynetkey")
    Call<LeGroupsNkBean> queryBynetkey(@Field("netkey") String netkey);

    /** Adds the group, or updates the one with the same address; the body is the group as JSON. */
    @Headers({"Domain-Name: lemeshpro"})
    @POST("mesh/groups/insterOrUpdate")
    Call<LeCommonCallbackBean> insterOrUpdate(@Body RequestBody body);
}
