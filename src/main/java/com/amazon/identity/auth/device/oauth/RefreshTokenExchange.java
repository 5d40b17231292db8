/*
 * Builds an OAuth request that exchanges a stored refresh token for an access token by overriding
 * hooks of TokenRequest. The token's string form is logged and sent as the lone "refresh_token"
 * parameter, and responses become TokenRequest2 objects tied to the app id.
 */
package com.amazon.identity.auth.device.oauth;

import android.content.Context;
import android.util.Pair;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.token.TokenStore;
import com.amazon.identity.auth.device.dataobject.AppInfo;
import com.amazon.identity.auth.map.device.utils.MapJsonLogger;

import java.util.ArrayList;
import java.util.List;

class RefreshTokenExchange extends TokenRequest<TokenRequest2> {
    private static final String LOG_TAG;
    /**
     * Its toString() value is what gets both logged and sent.
     */
    private final TokenStore refreshToken;

    static {
        LOG_TAG = "com.amazon.identity.auth.device.OooOO0.OooO";
    }

    RefreshTokenExchange(final Context context, final TokenStore refreshToken, final AppInfo appInfo) throws AuthError {
        super(context, appInfo);
        this.refreshToken = refreshToken;
    }

    @Override
    protected void logRequest() {
        // Logged through the sensitive channel because the message carries the refresh token.
        MapJsonLogger.logSensitive(RefreshTokenExchange.LOG_TAG, "Executing OAuth access token exchange. appId=" + getAppId(), "refreshAtzToken=" + this.refreshToken.toString());
    }

    @Override
    protected List<Pair<String, String>> getRequestParameters() {
        final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        // Key must stay in step with getTokenParamName.
        list.add(new Pair<String, String>("refresh_token", this.refreshToken.toString()));
        return list;
    }

    @Override
    protected TokenRequest2 createResponse(final RequestContext requestContext) {
        return new TokenRequest2(requestContext, getAppId(), null);
    }

    @Override
    public String getTokenParamName() {
        // Same key as the body parameter built in getRequestParameters.
        return "refresh_token";
    }
}
