/*
 * Wraps two notice calls to the server: checkNoticeMsg posts a time string and parses the reply as
 * a NoticeMsgBean for the listener, while confirmNotice posts a notice id and gives no result
 * back.
 */
package com.tuya.smart.login_privacy.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.login_privacy.bean.NoticeMsgBean;

public class NoticeBusiness extends Business {

    public void checkNoticeMsg(ResultListener<NoticeMsgBean> listener, String time) {
        TuyaApiParams params = new ApiParams("tuya.m.notice.new.get", "1.0");
        // The string is sent as given; NoticePresenter formats it with the pattern
        // yyyy.MM.dd.HH.mm.ss.
        params.putPostData("time", time);
        asyncRequest(params, NoticeMsgBean.class, listener);
    }

    public void confirmNotice(long noticeId) {
        TuyaApiParams params = new ApiParams("tuya.m.notice.user.confirm", "1.0");
        params.putPostData("noticeId", noticeId);
        asyncRequest(params);
    }

}
