package cn.calvito.leiot.module.miveren.sdk.sync.api;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeNetworkQeryByNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
/** The maker's mesh cloud (domain "lemeshpro"): network records, kept per network key. */
public interface NetWorkApi {

    @Headers({"Domain-Name: lemeshpro"})
    @FormUrlEncoded
    @POST("mesh/network/queryBynetkey")
    Call<LeNetworkQeryByNkBean> queryBynetkey(@Field("netkey") String netkey);

    /** The action is the last path segment ("insterOrUpdate"); the body is the network as JSON. */
    @Headers({"Domain-Name: lemeshpro"})
    @POST("mesh/network/{action}")
    Call<LeCommonCallbackBean> insterOrUpdate(@Path("action") String action, @Body RequestBody body);
}
