/*
 * Provides a native Toolbar to React Native as the view TYRCTTopBar, configured from the hosting
 * panel activity. createViewInstance builds a panel config from the activity's device, group,
 * share and virtual-device parameters, picks a menu kit for that config and sets the initial title
 * from the kit. The props then add a back button, a right-hand menu that opens the kit's more
 * page, and a title override. Results from the more page return through an activity listener
 * registered in the constructor. That listener either finishes the activity or renames the
 * toolbar. The fields keep only the most recently created toolbar, config, kit and context.
 */
package com.tuya.smart.rnplugin.tyrcttopbar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.reactnative.config.PanelConfig;
import com.tuya.smart.rnplugin.tyrcttopbar.topbar.BaseTopMenuKit;
import com.tuya.smart.rnplugin.tyrcttopbar.topbar.TopMenuKitFactory;

public class TYRCTTopBar extends SimpleViewManager<Toolbar> implements ITYRCTTopBarSpec<Toolbar> {
    /**
     * Last toolbar made by createViewInstance. It is null until then, which the title update
     * checks for.
     */
    private Toolbar toolbar;
    /**
     * Null until the first view is created, and setTitle reads it.
     */
    private PanelConfig mConfig;

    private BaseTopMenuKit mTopMenuKit;
    private ThemedReactContext mContext;
    private ReactContext mReactContext;

    public TYRCTTopBar(ReactContext context) {
        mReactContext = context;
        // Registered once per manager, so one listener serves every toolbar this manager creates.
        context.addActivityEventListener(createActivityEventListener());
    }

    @Override
    public String getName() {
        return "TYRCTTopBar";
    }

    private ActivityEventListener createActivityEventListener() {
        return new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // request code of the "more" page opened from the top bar menu
                if (requestCode == 1092) {
                    // Cancelled results and missing data are ignored. When the page asks to exit,
                    // the activity finishes and the title is left alone. Otherwise a non-empty new
                    // name replaces the title, and an empty or absent one keeps the old title.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        boolean shouldExist = data.getBooleanExtra("extra_result_need_exit", false);
                        if (shouldExist) {
                            activity.finish();
                        } else {
                            String newName = data.getStringExtra("extra_result_change_title");
                            if (!TextUtils.isEmpty(newName)){
                                updateTopBarTitleForNative(newName);
                            }
                        }
                    }
                }
            }
        };
    }

    private void updateTopBarTitleForNative(String newTitle) {
        if (toolbar != null) {
            // The title goes into a child TextView with id toolbar_title when one exists, and
            // otherwise into the Toolbar's own title.
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            if (textView != null)
                textView.setText(newTitle);
            else
                toolbar.setTitle(newTitle);
        }
    }

    /**
     * 内部获取ReactContext使用
     *
     * @return ReactContext
     */
    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    @Override
    protected Toolbar createViewInstance(ThemedReactContext reactContext) {
        // Replaces the constructor's context with this view's themed context, so
        // getReactApplicationContext returns it from here on.
        mReactContext = reactContext;
        toolbar = new Toolbar(reactContext);
        // All four panel parameters are read from the activity that is current when the view is
        // created.
        Activity activity = reactContext.getCurrentActivity();
        mConfig = new PanelConfig.Builder()
                .setDeviceID(PanelActivityParameterUtil.getPanelDeviceID(activity))
                .setGroupID(PanelActivityParameterUtil.getGroupId(activity))
                .setIsShareData(PanelActivityParameterUtil.isShareData(activity))
                .setIsVDevice(PanelActivityParameterUtil.isVDevice(activity))
                .build();
        // The kit chosen for this config supplies both the initial title and the more-page
        // navigation.
        mTopMenuKit = TopMenuKitFactory.getTopMenuKit(mConfig);
        toolbar.setPopupTheme(R.style.ToolbarPopupTheme);
        toolbar.setTitleTextAppearance(reactContext, R.style.toolbar_action_text);
        mContext = reactContext;
        toolbar.setTitle(mTopMenuKit.getTitle());
        return toolbar;
    }

    @Override
    @ReactProp(name = "showBackIcon")
    public void setShowBackIcon(Toolbar view, boolean bool) {
        // False leaves the toolbar as it is and does not remove an icon already set by an earlier
        // true.
        if (bool) {
            view.setNavigationIcon(R.drawable.tysmart_back_white);
            view.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the activity that is current at the moment of the tap.
                    mContext.getCurrentActivity().finish();
                }
            });
        }
    }

    @Override
    @ReactProp(name = "showRightMenu")
    public void setShowRightMenu(Toolbar view, boolean boo) {
        // False leaves any menu already inflated in place.
        if (boo) {
            view.inflateMenu(R.menu.panel_toolbar_default);
            view.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Any tapped item opens the kit's more page. Returning false leaves the click
                    // unconsumed.
                    mTopMenuKit.gotoMoreActivity(mContext.getCurrentActivity());
                    return false;
                }
            });
        }
    }

    @Override
    @ReactProp(name = "title")
    public void setTitle(Toolbar view, String string) {
        // The title prop applies only for panel type 4. For other types, the kit's title set in
        // createViewInstance stays.
        if (mConfig.getPanelType() == 4) {
            toolbar.setTitle(string);
        }
    }

}
