package com.tuya.smart.scene.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.base.event.model.SceneDeleteModel;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.edit.presenter.SceneExtensionInfoPresenter;
import com.tuya.smart.scene.edit.view.ISceneExtensionInfoView;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * The scene's name, look (its cover colour), whether it shows on the home page, and deleting it
 * (written from SceneExtensionInfoPresenter and its caller, the editor, which opens it for a result:
 * the extras below). Delete asks the editor's presenter to delete the scene (SceneDeleteModel).
 */
public class SceneExtensionInfoActivity extends BaseActivity implements ISceneExtensionInfoView {
    public static final String EXTRA_SCENEPAGE_TYPE = "extra_scenepage_type";
    public static final String EXTRA_IS_SMARTCREATE = "extra_is_smartcreate";
    public static final String EXTRA_IS_MANUAL_CONTITION = "extra_is_manual_condition";
    public static final String EXTRA_IS_NEED_SHOW_HOMEBUTTON = "extra_is_need_show_homebutton";
    public static final String EXTRA_IS_HOME_BUTTON_CHECKED = "extra_is_home_button_checked";
    public static final String EXTRA_IS_NEED_EFFECTIVE_PERIOD = "extra_is_need_effective_period";
    public static final String EXTRA_IS_NEED_COVER_STYLE = "extra_is_need_cover_style";
    public static final String EXTRA_IS_NEED_COVER_ICON = "extra_is_need_cover_icon";
    public static final String EXTRA_SCENE_NAME = "extra_scene_name";
    public static final String EXTRA_ICON_URL = "extra_icon_url";
    public static final String EXTRA_COLOR_STRING = "extra_color_string";
    public static final String EXTRA_IS_NEED_DELETE_BUTTON = "extra_is_need_delete_button";
    public static final String EXTRA_IS_SCENE_UPDATE = "extra_is_scene_update";

    private SceneExtensionInfoPresenter mPresenter;
    private EditText mName;
    private CheckBox mStickTop;

    public static void launchSceneExtensionInfoActivity(Activity activity, int requestCode, int pageType, boolean isSmartCreate,
                                                        boolean isManualCondition, boolean isNeedShowHomeButton, boolean isHomeButtonChecked,
                                                        boolean isNeedEffectivePeriod, boolean isNeedCoverStyle, boolean isNeedCoverIcon,
                                                        String iconUrl, String colorString, String sceneName, boolean isNeedShowDelete) {
        Intent intent = new Intent(activity, SceneExtensionInfoActivity.class);
        intent.putExtra(EXTRA_SCENEPAGE_TYPE, pageType);
        intent.putExtra(EXTRA_IS_SMARTCREATE, isSmartCreate);
        intent.putExtra(EXTRA_IS_MANUAL_CONTITION, isManualCondition);
        intent.putExtra(EXTRA_IS_NEED_SHOW_HOMEBUTTON, isNeedShowHomeButton);
        intent.putExtra(EXTRA_IS_HOME_BUTTON_CHECKED, isHomeButtonChecked);
        intent.putExtra(EXTRA_IS_NEED_EFFECTIVE_PERIOD, isNeedEffectivePeriod);
        intent.putExtra(EXTRA_IS_NEED_COVER_STYLE, isNeedCoverStyle);
        intent.putExtra(EXTRA_IS_NEED_COVER_ICON, isNeedCoverIcon);
        intent.putExtra(EXTRA_ICON_URL, iconUrl);
        intent.putExtra(EXTRA_COLOR_STRING, colorString);
        intent.putExtra(EXTRA_SCENE_NAME, sceneName);
        intent.putExtra(EXTRA_IS_NEED_DELETE_BUTTON, isNeedShowDelete);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_extension_info);
        mName = findViewById(R.id.scene_info_name);
        mStickTop = findViewById(R.id.scene_info_stick_top);
        mStickTop.setOnCheckedChangeListener((v, checked) -> mPresenter.setStickTop(checked));
        findViewById(R.id.scene_info_done).setOnClickListener(v -> mPresenter.feedBackInfo());
        findViewById(R.id.scene_info_delete).setOnClickListener(v -> {
            TuyaSdk.getEventBus().post(new SceneDeleteModel());
            finish();
        });
        mPresenter = new SceneExtensionInfoPresenter(this, this);
        mPresenter.initViewByParam();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.activityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void initView(int pageType, boolean isSmartCreate) {
        setTitle(R.string.scene_edit_more);
    }

    @Override
    public void deleteButtonVisible(boolean visible) {
        findViewById(R.id.scene_info_delete).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void coverStyleVisible(boolean visible, boolean isDefaultCover) {
        findViewById(R.id.scene_info_cover).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The cover shows the scene's colour ("#rrggbb"); there is no icon art to show. */
    @Override
    public void displaySceneImage(String colorString, String iconUrl) {
        try {
            findViewById(R.id.scene_info_cover).setBackgroundColor(Color.parseColor(colorString));
        } catch (RuntimeException e) {
            findViewById(R.id.scene_info_cover).setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public void showSceneName(String name) {
        mName.setText(name);
    }

    @Override
    public String getSceneName() {
        return mName.getText().toString();
    }

    @Override
    public void homeButtonVisible(boolean visible) {
        mStickTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean getHomeButtonChecked() {
        return mStickTop.isChecked();
    }

    @Override
    public void showHomeButtonCheked(boolean checked) {
        mStickTop.setChecked(checked);
    }

    @Override
    public void updateEffectivePeriod() {
        // the effective period has its own screen (PreconditionService), not part of the app's build
    }

    @Override
    public void effectivePeriodVisible(boolean shouldShow) {
        // as above: no effective period row
    }
}
