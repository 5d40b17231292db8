package com.syteno.stencil.config;

import android.content.Context;

import com.hlzn.smart.life.R;

/** The app's feature switches (resources), as the bundles ask for them. */
public final class TuyaAppConfig {

    private TuyaAppConfig() {
    }

    public static AppConfigBean getAppConfigBean(Context context) {
        return new AppConfigBean(context.getResources().getBoolean(R.bool.is_scene_support));
    }

    public static class AppConfigBean {
        private final boolean supportScene;

        AppConfigBean(boolean supportScene) {
            this.supportScene = supportScene;
        }

        /** Whether the app has scenes and automations. */
        public boolean isSupportScene() {
            return supportScene;
        }
    }
}
