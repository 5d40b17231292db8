/*
 * Backs the scene extension-info screen, where the name, cover, home button and effective period
 * are edited and then handed back to the caller. The constructor registers for event-bus events
 * and reads the display flags and starting values from the launching intent's extras.
 * initViewByParam then pushes these values to the view. Changes are tracked in hasUpdate and in
 * the icon, color and precondition fields, and feedBackInfo returns them as RESULT_OK extras.
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.scene.base.event.UpdateEffectivePeriodEvent;
import com.tuya.smart.scene.base.event.model.UpdateEffectivePeriodModel;
import com.tuya.smart.scene.base.manager.ScenePreConditionManager;
import com.tuya.smart.scene.edit.activity.SceneExtensionInfoActivity;
import com.tuya.smart.scene.edit.model.SceneExtensionInfoModel;
import com.tuya.smart.scene.edit.view.ISceneExtensionInfoView;
import com.tuya.smart.scene.precondition.api.PreconditionService;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.utils.ActivityUtils;

public class SceneExtensionInfoPresenter extends BasePresenter implements UpdateEffectivePeriodEvent {

    private Activity mActivity;
    private SceneExtensionInfoModel mModel;
    private ISceneExtensionInfoView mView;

    private String mIconUrl;
    private String mColorString;

    /**
     * Set by setStickTop and by effective-period events; a name change is detected separately in
     * hasUpdate().
     */
    private boolean hasUpdate = false;

    private int currentPageType;
    private boolean isNeedShowHomeButton = true;
    private boolean isNeedEffectivePeriod = true;
    private boolean isSmartCreate;
    private boolean isMaunalCondition;
    private boolean isHomeButtonChecked = true;
    protected boolean isNeedCoverIcon = false;
    protected boolean isNeedShowDelete = true;
    private boolean isNeedCoverStyle = true;
    protected String sceneName = "";
    /**
     * Effective period picked for a scene that has not been saved yet. It comes back from the
     * picker under request code 4097 and is returned to the caller in feedBackInfo.
     */
    private PreCondition curPreCondition;

    private boolean hasUpdate() {
        // True if a change was flagged or the view's name differs from the stored one. For
        // example, a stored "Home" and a shown "Home 2" give true even with the flag unset.
        return hasUpdate || !mView.getSceneName().equals(mModel.getSceneBean().getName());
    }


    public SceneExtensionInfoPresenter(Activity activity, ISceneExtensionInfoView iSceneExtensionInfoView) {
        super(activity);
        this.mActivity = activity;
        this.mView = iSceneExtensionInfoView;
        this.mModel = new SceneExtensionInfoModel(activity, mHandler);
        // Registration lets onEvent receive period updates; onDestroy unregisters the presenter.
        TuyaSdk.getEventBus().register(this);
        initBundle(activity.getIntent());
    }

    public boolean isMaunalCondition() {
        return isMaunalCondition;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getColorString() {
        return mColorString;
    }

    public void setColorString(String colorString) {
        this.mColorString = colorString;
    }

    public int getCurrentPageType() {
        return currentPageType;
    }

    private void initBundle(Intent intent) {
        // Without extras, every field keeps its initializer. The home button is shown and checked,
        // the period and cover style are shown, the cover icon is hidden, delete is shown, and the
        // name is "".
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            this.currentPageType = bundle.getInt(SceneExtensionInfoActivity.EXTRA_SCENEPAGE_TYPE);
            this.isSmartCreate = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_SMARTCREATE);
            this.isMaunalCondition = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_MANUAL_CONTITION);
            this.isNeedShowHomeButton = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_NEED_SHOW_HOMEBUTTON, true);
            this.isHomeButtonChecked = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_HOME_BUTTON_CHECKED, true);
            this.isNeedEffectivePeriod = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_NEED_EFFECTIVE_PERIOD, true);
            this.isNeedCoverStyle = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_NEED_COVER_STYLE, true);
            this.isNeedCoverIcon = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_NEED_COVER_ICON, false);
            this.sceneName = bundle.getString(SceneExtensionInfoActivity.EXTRA_SCENE_NAME, "");
            this.mIconUrl = bundle.getString(SceneExtensionInfoActivity.EXTRA_ICON_URL);
            this.mColorString = bundle.getString(SceneExtensionInfoActivity.EXTRA_COLOR_STRING);
            this.isNeedShowDelete = bundle.getBoolean(SceneExtensionInfoActivity.EXTRA_IS_NEED_DELETE_BUTTON, true);
        }
    }

    public void initViewByParam(){
        mView.initView(currentPageType, isSmartCreate);
        mView.showSceneName(sceneName);
        mView.displaySceneImage(mColorString, mIconUrl);
        mView.showHomeButtonCheked(isHomeButtonChecked);
        mView.homeButtonVisible(isNeedShowHomeButton);
        mView.coverStyleVisible(isNeedCoverStyle, isNeedCoverIcon);
        mView.effectivePeriodVisible(isNeedEffectivePeriod);
        mView.updateEffectivePeriod();
        mView.deleteButtonVisible(isNeedShowDelete);
    }


    public void setStickTop(boolean isTop) {
        hasUpdate = true;
        mModel.setStickTop(isTop);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request 4097 that carry data are accepted, which is the request
        // chooseEffectivePeriod uses for unsaved scenes.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097 && data != null) {
            curPreCondition = (PreCondition) data.getSerializableExtra("extra_cache_period");
        }
    }

    public void chooseEffectivePeriod() {
        PreconditionService service = (PreconditionService) MicroServiceManager.getInstance().findServiceByInterface(PreconditionService.class.getName());
        Intent intent = new Intent();
        intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
        // An unsaved scene passes its cached period, or the default when none is cached, and asks
        // for a result under 4097. A saved scene opens the picker with request code 0, and
        // activityResult ignores that code.
        if (TextUtils.isEmpty(mModel.getSceneBean().getId())) {
            // a scene not yet saved keeps its period locally until it is created
            if (curPreCondition == null) {
                curPreCondition = ScenePreConditionManager.getInstance().getDefaultPreCondition();
            }
            intent.putExtra("extra_cache_period", curPreCondition);
            service.gotoEffectivePeriod(mActivity, intent, 4097);
        } else {
            service.gotoEffectivePeriod(mActivity, intent, 0);
        }
    }

    public void feedBackInfo() {
        Intent intent = new Intent();
        // Sends the scene's current edits back to the caller, and the update flag also reflects a
        // name change made in the view.
        intent.putExtra(SceneExtensionInfoActivity.EXTRA_IS_SCENE_UPDATE, hasUpdate());
        intent.putExtra(SceneExtensionInfoActivity.EXTRA_SCENE_NAME, mView.getSceneName());
        intent.putExtra(SceneExtensionInfoActivity.EXTRA_IS_HOME_BUTTON_CHECKED, mView.getHomeButtonChecked());
        intent.putExtra(SceneExtensionInfoActivity.EXTRA_ICON_URL, mIconUrl);
        intent.putExtra(SceneExtensionInfoActivity.EXTRA_COLOR_STRING, mColorString);
        intent.putExtra("extra_cache_period", curPreCondition);
        mActivity.setResult(Activity.RESULT_OK, intent);
        ActivityUtils.back(mActivity, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        mModel.onDestroy();
    }

    @Override
    public void onEvent(UpdateEffectivePeriodModel model) {
        // A period change counts as an update, and the view is refreshed to show the new period.
        hasUpdate = true;
        mView.updateEffectivePeriod();
    }
}
