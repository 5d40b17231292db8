package com.syteno.stencil.config;

import android.content.Context;

import com.hlzn.smart.life.R;

/** The app's feature switches (resources), as the bundles ask for them. */
public final class TuyaAppConfig {

    private TuyaAppConfig() {
    }

    public static AppConfigBean getAppConfigBean(Context context) {
        return new AppConfigBean(context.getResources().getBoolean(R.bool.is_scene_support),
                context.getResources().getBoolean(R.bool.is_echo_support),
                context.getResources().getBoolean(R.bool.is_google_home_support));
    }

    public static class AppConfigBean {
        private final boolean supportScene;
        private final boolean supportEcho;
        private final boolean supportGoogleHome;

        AppConfigBean(boolean supportScene, boolean supportEcho, boolean supportGoogleHome) {
            this.supportScene = supportScene;
            this.supportEcho = supportEcho;
            this.supportGoogleHome = supportGoogleHome;
        }

        /** Whether the app offers linking Amazon's voice assistant. */
        public boolean isSupportEcho() {
            return supportEcho;
        }

        /** Whether the app offers linking Google's voice assistant. */
        public boolean isSupportGoogleHome() {
            return supportGoogleHome;
        }

        /** Whether the app has scenes and automations. */
        public boolean isSupportScene() {
            return supportScene;
        }
    }
}
