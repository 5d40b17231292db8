package com.tuya.smart.perosnal_about.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.upgrade.bean.UpdateBean;
import com.tuya.smart.upgrade.sqlite.model.UpdateDO;
import com.tuya.smart.upgrade.sqlite.model.UpdateDOWrapper;
import com.tuya.smart.utils.ApplicationUtil;

/**
 * The about screen's update check: asks the cloud for the app's newest release (tuya.m.app.upgrade.info.get, with the
 * running version); none newer is NONEWVERSION, a newer one is offered for download (UNDOWNLOADING). A failed check
 * is answered as no newer version.
 */
public class ApkUpdateModel {

    /** The check's answer. */
    public interface UpdateCallback {
        void onResult(UpdateDOWrapper wrapper);
    }

    private final Context mContext;
    private Business mBusiness = new Business();

    public ApkUpdateModel(Context context) {
        mContext = context;
    }

    public void checkUpdate(final UpdateCallback callback) {
        if (mBusiness == null) {
            mBusiness = new Business();
        }
        ApiParams params = new ApiParams("tuya.m.app.upgrade.info.get", "1.0");
        params.putPostData("version", ApplicationUtil.getAppVersionName(mContext));
        mBusiness.asyncRequest(params, JSONObject.class, new Business.ResultListener<JSONObject>() {
            @Override
            public void onSuccess(BusinessResponse response, JSONObject release, String apiName) {
                if (release == null || release.getString("version") == null) {
                    callback.onResult(new UpdateDOWrapper(UpdateDOWrapper.Status.NONEWVERSION, null, null));
                    return;
                }
                UpdateDO updateDO = new UpdateDO();
                updateDO.version = release.getString("version");
                updateDO.url = release.getString("url");
                callback.onResult(new UpdateDOWrapper(UpdateDOWrapper.Status.UNDOWNLOADING, updateDO,
                        JSON.parseObject(release.toJSONString(), UpdateBean.class, Feature.SupportNonPublicField)));
            }

            @Override
            public void onFailure(BusinessResponse response, JSONObject release, String apiName) {
                callback.onResult(new UpdateDOWrapper(UpdateDOWrapper.Status.NONEWVERSION, null, null));
            }
        });
    }

    /** Stops a running check: its answer is dropped. */
    public void onDestroy() {
        if (mBusiness != null) {
            mBusiness.onDestroy();
            mBusiness = null;
        }
    }
}
