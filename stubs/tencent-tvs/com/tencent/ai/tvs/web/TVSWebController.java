package com.tencent.ai.tvs.web;

import android.content.Intent;

import com.tencent.ai.tvs.env.ELoginPlatform;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent TVS SDK's web controller (the SDK is not served): the events its
 * sign-in and music authorisation pages give the app. Without the SDK no page runs, so none come.
 */
public class TVSWebController {
    public interface BusinessEventListener {
        void requireCloseWebView();

        void onLoginResult(ELoginPlatform loginPlatform, int result);

        void onTokenRefreshResult(ELoginPlatform loginPlatform, int errorCode);

        void onPickFile(Intent intent);

        void onReceiveProxyData(JSONObject data);
    }
}
