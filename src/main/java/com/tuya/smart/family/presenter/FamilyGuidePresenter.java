/*
 * Drives the home-creation guide screen, which offers logout, skip, or going on to create a home.
 * The constructor registers a home-change listener with the home manager and registers this
 * presenter on the SDK event bus. onDestroy undoes both, so it must run to stop callbacks to a
 * dead screen. Both a newly added home and a page-close event finish the hosting Activity with the
 * same transition.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.family.listener.OnHomeAddListener;
import com.tuya.smart.family.main.view.api.view.IFamilyGuideView;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.utils.ActivityUtils;

public class FamilyGuidePresenter extends BasePresenter implements PageCloseEvent {
    private static final String TAG = FamilyGuidePresenter.class.getSimpleName();
    private final Context mContext;
    private final IFamilyGuideView iFamilyGuideView;
    private final LoginUserService loginUserService;

    /**
     * Only onHomeAdded is overridden. When any home is created, it closes the guide if the context
     * is an Activity that is still alive.
     */
    private final ITuyaHomeChangeListener mTuyaHomeChangeListener = new OnHomeAddListener() {
        @Override
        public void onHomeAdded(long homeId) {
            L.i(TAG, "onHomeAdd: receive message of new home creation..");
            if (mContext instanceof Activity
                    && !((Activity) mContext).isFinishing()
                    && !((Activity) mContext).isDestroyed()) {
                ActivityUtils.overridePendingTransition((Activity) mContext, 1);
                ((Activity) mContext).finish();
            }
        }
    };

    public FamilyGuidePresenter(Context context, IFamilyGuideView iFamilyGuideView) {
        this.mContext = context;
        this.iFamilyGuideView = iFamilyGuideView;
        // The lookup may return null; isTemporaryUser then reports false.
        loginUserService = MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        // The exit label is chosen once, at construction. It is user_exit_experience for a
        // temporary user and logout otherwise.
        this.iFamilyGuideView.showExitText(context.getString(isTemporaryUser() ? R.string.user_exit_experience : R.string.logout));

        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(mTuyaHomeChangeListener);
        TuyaSdk.getEventBus().register(this);
    }

    private boolean isTemporaryUser() {
        if (loginUserService == null) {
            return false;
        }

        return loginUserService.isTemporaryUser();
    }

    public void logout() {
        // The service is looked up again rather than taken from the field. If the lookup returns
        // null, logout does nothing.
        LoginUserService userService = MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
        if (userService == null) {
            return;
        }

        if (userService.isTemporaryUser()) {
            userService.gotoLogoutTemporaryUser(mContext);
        } else {
            userService.gotoLogoutUser(mContext);
        }
    }

    @Override
    public void onDestroy() {
        TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(mTuyaHomeChangeListener);
        TuyaSdk.getEventBus().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        L.d(TAG, "FamilyCreationGuideActivity finish..");

        // Any page-close event finishes the host whenever the context is an Activity.
        if (mContext instanceof Activity) {
            ActivityUtils.overridePendingTransition((Activity) mContext, 1);
            ((Activity) mContext).finish();
        }
    }


    public void showTipBeforeSkip() {
        iFamilyGuideView.showSkipTip();
    }


    /**
     * Routes to familyAction with action no_family, with forceSkipGuide set to true and
     * whenFamilyRemove set to the caller's flag. It then finishes the host Activity, if the
     * context is one.
     */
    public void skipTheGuide(boolean deleteFamily) {
        if (mContext == null) {
            return;
        }
        L.i(TAG, "skipTheGuide: skip success  ----");
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceSkipGuide", true);
        bundle.putBoolean("whenFamilyRemove", deleteFamily);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "familyAction").putExtras(bundle).putString("action", "no_family"));
        if (mContext instanceof Activity) {
            ActivityUtils.overridePendingTransition((Activity) mContext, 1);
            ((Activity) mContext).finish();
        }

    }

    /**
     * 去创建家庭
     */
    public void toCreateFamily() {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("create_family_from_guide", true);
        // The create_family_from_guide flag tells the add_family screen it was opened from this
        // guide. Request code 20000 is the same one FamilyManagePresenter.addFamily uses.
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "add_family");
        urlBuilder.putExtras(bundle);
        urlBuilder.requestCode = 20000;
        UrlRouter.execute(urlBuilder);
    }
}
