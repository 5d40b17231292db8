/*
 * Starts the notice screens from the held activity. goToLogoutNoticeTipsActivity copies title,
 * content and button text into LogoutNoticeTipsActivity's extra keys, while goToUserTipsActivity
 * also adds the notice id and type for UserTipsActivity. A null bean does nothing. Both start
 * through ActivityUtils with the same arguments. onDestroy drops the activity reference.
 */
package com.tuya.smart.login_privacy.presenter;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.login_privacy.activity.LogoutNoticeTipsActivity;
import com.tuya.smart.login_privacy.activity.UserTipsActivity;
import com.tuya.smart.login_privacy.bean.LogoutNoticeBean;
import com.tuya.smart.login_privacy.bean.NoticeMsgBean;
import com.syteno.stencil.utils.ActivityUtils;

public class RouterPresenter implements IRouterPresenter {

    private static final String URL_ROUTER_TO_NET_CHECK = "netdiagnosis_home";
    private static final int RECEIVED_SHARED_TYPE_CODE = 1000;
    /**
     * Held until onDestroy; the navigation methods need it non-null to build their intents.
     */
    private Activity mActivity;


    public RouterPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void goToLogoutNoticeTipsActivity(LogoutNoticeBean logoutNoticeBean) {

        if (logoutNoticeBean != null) {
            String title = logoutNoticeBean.getTitle();
            String content = logoutNoticeBean.getContent();
            String buttonText = logoutNoticeBean.getButtonText();
            Intent intent = new Intent(mActivity, LogoutNoticeTipsActivity.class);
            intent.putExtra(LogoutNoticeTipsActivity.EXTRA_TITLE, title);
            intent.putExtra(LogoutNoticeTipsActivity.EXTRA_CONTENT, content);
            intent.putExtra(LogoutNoticeTipsActivity.EXTRA_BUTTON_TEXT, buttonText);
            ActivityUtils.startActivity(mActivity, intent, 3, false);
        }
    }

    @Override
    public void goToUserTipsActivity(NoticeMsgBean noticeMsg) {
        if (noticeMsg != null) {
            String title = noticeMsg.getTitle();
            String content = noticeMsg.getContent();
            String buttonText = noticeMsg.getButtonText();
            long noticeId = noticeMsg.getId();
            int type = noticeMsg.getType();
            Intent intent = new Intent(mActivity, UserTipsActivity.class);
            // Literal keys; "notice title" and "notice button text" equal
            // LogoutNoticeTipsActivity's EXTRA_TITLE and EXTRA_BUTTON_TEXT, but the content goes
            // under "Uri" instead of the content key.
            intent.putExtra("notice title", title);
            intent.putExtra("Uri", content);
            intent.putExtra("notice button text", buttonText);
            // Id and type are primitives, so they are always present in the intent even when the
            // bean left them unset.
            intent.putExtra("notice id", noticeId);
            intent.putExtra("notice type", type);
            ActivityUtils.startActivity(mActivity, intent, 3, false);
        }

    }

    @Override
    public void onDestroy() {
        // Releases the activity so it is not kept alive; both goTo methods would then build
        // intents with a null context.
        mActivity = null;
    }
}
