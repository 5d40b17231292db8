/*
 * Decides which notice screen to open. checkLogoutNoticeTipsFromService asks LogoutNoticeBusiness
 * first; a failure, a null result or blank content falls back to checkNoticeTipsFromServer, which
 * asks NoticeBusiness with the current local time. Any usable result is handed to the
 * RouterPresenter built from the constructor's activity. onDestroy releases both business objects
 * and the router.
 */
package com.tuya.smart.login_privacy.presenter;

import android.app.Activity;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.login_privacy.bean.LogoutNoticeBean;
import com.tuya.smart.login_privacy.bean.NoticeMsgBean;
import com.tuya.smart.login_privacy.business.LogoutNoticeBusiness;
import com.tuya.smart.login_privacy.business.NoticeBusiness;
import com.tuya.smart.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticePresenter {
    private static final String TAG = "NoticePresenter";
    private IRouterPresenter mRouterPresenter;
    private NoticeBusiness mNoticeBusiness = new NoticeBusiness();
    private LogoutNoticeBusiness mLogoutNoticeBusiness = new LogoutNoticeBusiness();

    public NoticePresenter(Activity activity) {
        mRouterPresenter = new RouterPresenter(activity);
    }

    public void checkLogoutNoticeTipsFromService() {
        mLogoutNoticeBusiness.checkNoticeMsg(new Business.ResultListener<LogoutNoticeBean>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, LogoutNoticeBean result, String apiName) {
                L.e(TAG, "检查新接口成功---");
                // Blank content counts as no notice, so a title-only reply still triggers the
                // fallback call.
                if (result == null || StringUtils.isBlank(result.getContent())) {
                    L.e(TAG, "检查新接口无结果--,老接口调用");
                    checkNoticeTipsFromServer();
                } else {
                    L.e(TAG, "检查新接口有结果--");
                    mRouterPresenter.goToLogoutNoticeTipsActivity(result);
                }

            }

            @Override
            public void onFailure(BusinessResponse bizResponse, LogoutNoticeBean e, String apiName) {
                L.e(TAG, "检查新接口失败，访问老接口--");
                checkNoticeTipsFromServer();
            }
        });
    }

    public void checkNoticeTipsFromServer() {
        // The formatter is built on each call, and the time uses the device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
        final String time = dateFormat.format(new Date());
        mNoticeBusiness.checkNoticeMsg(new Business.ResultListener<NoticeMsgBean>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, NoticeMsgBean result, String apiName) {
                L.e(TAG, "检查老接口成功---");
                // A null result opens nothing; failures of this call are only logged and have no
                // further fallback.
                if (result != null)
                    mRouterPresenter.goToUserTipsActivity(result);
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, NoticeMsgBean e, String apiName) {
                L.e(TAG, "老接口失败");
            }
        }, time);
    }

    /**
     * Call from the owning activity's destroy; afterwards the router holds no activity and must
     * not be used.
     */
    public void onDestroy() {
        if (mNoticeBusiness != null) {
            mNoticeBusiness.onDestroy();
        }
        if (mRouterPresenter != null) {
            mRouterPresenter.onDestroy();
        }
        if (mLogoutNoticeBusiness != null) {
            mLogoutNoticeBusiness.onDestroy();
        }
    }
}
