/*
 * Wraps the two account-deregistration notice API calls.
 */
package com.tuya.smart.login_privacy.business

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.login_privacy.bean.LogoutNoticeBean

/**
 * <p>用户注销提醒
 *
 */
class LogoutNoticeBusiness : Business() {


    /**
     * 获取用户注销提醒
     * @param listener
     */
    fun checkNoticeMsg(
        listener:Business.ResultListener<LogoutNoticeBean>
    ){
        // Fetches the notice and parses it into LogoutNoticeBean for the listener.
        var params = ApiParams("tuya.m.user.logout.notice.get", "1.0")
        asyncRequest(params, LogoutNoticeBean::class.java,listener)
    }

    /**
     * 确认点击提醒
     */
    fun confirmNotice(){
        // Sent without a listener or result type, so the caller gets nothing back.
        var params = ApiParams("tuya.m.user.logout.notice.confirm", "1.0")
        asyncRequest(params)
    }
}
