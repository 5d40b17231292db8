package com.tuya.smart.login_privacy.presenter;

import com.tuya.smart.login_privacy.bean.LogoutNoticeBean;
import com.tuya.smart.login_privacy.bean.NoticeMsgBean;

/** Opens the notice screens the cloud asks for. */
public interface IRouterPresenter {
    void goToLogoutNoticeTipsActivity(LogoutNoticeBean logoutNoticeBean);

    void goToUserTipsActivity(NoticeMsgBean noticeMsg);

    void onDestroy();
}
