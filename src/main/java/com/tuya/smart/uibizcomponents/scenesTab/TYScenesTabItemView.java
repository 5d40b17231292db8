/*
 * Shows a scene tab entry made of an icon and a title, registered under the component name
 * "homeSceneTab". Each constructor stores the application context and runs initView, which binds
 * the theme and then makes the title wrap its content. Background changes are filtered through the
 * feature bean loaded for that component name, so the configuration decides whether any background
 * is applied.
 */
package com.tuya.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig;
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.tuya.smart.uibizcomponents.scenesTab.bean.ScenesTabItemFeatureBean;
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil;
import com.tuya.smart.widget.TYSimpleDraweeView;
import com.tuya.smart.widget.TYTextView;

/**
 * 头部的场景主题页Tab
 */
public class TYScenesTabItemView extends UIBizCmpBaseContainer implements IScenesTabItemView {

    /**
     * Holds the application context rather than the one passed in, so the view does not keep a
     * reference to the calling context.
     */
    private final Context mContext;
    @SubComponent(key = "A")
    private TYSimpleDraweeView mIvSceneIcon;
    @SubComponent(key = "B")
    private TYTextView mSceneTitle;

    private ScenesTabItemFeatureBean mFeatureBean;

    public TYScenesTabItemView(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        initView();
    }

    /**
     * Loads the feature bean lazily and caches it; if the lookup returns null, the next call tries
     * the lookup again.
     */
    private ScenesTabItemFeatureBean getFeature() {
        if (mFeatureBean == null) {
            mFeatureBean = UIConfigUtil.getFeatureBean(getComponentName(), ScenesTabItemFeatureBean.class);
        }
        return mFeatureBean;
    }

    public TYScenesTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context.getApplicationContext();
        initView();
    }

    public TYScenesTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context.getApplicationContext();
        initView();
    }

    /**
     * mSceneTitle is read without a null check, so it must already be set once themeBind returns;
     * the layout params are written back even when they are null.
     */
    private void initView() {
        TYUiBizThemeConfig.themeBind(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSceneTitle.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        mSceneTitle.setLayoutParams(layoutParams);
    }

    @Override
    public String getComponentName() {
        // This name is the key used to look up the feature bean in the component configuration.
        return "homeSceneTab";
    }

    @Override
    public void setBackground(Drawable background) {
        // When the feature turns background color off, the call is dropped and the current
        // background stays as it is.
        if (!getFeature().isShowBgColor()) {
            return;
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (!getFeature().isShowBgColor()) {
            return;
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setContent(String title) {
        mSceneTitle.setText(title);
    }

    @Override
    public void setIconImageURI(Uri imageURI) {
        mIvSceneIcon.setImageURI(imageURI);
    }

    @Override
    public void setSceneIconColorFilter(int filter) {
        mIvSceneIcon.setColorFilter(filter);
    }
}
