/*
 * Specialises the token-request base class for exchanging an OAuth authorization code. It logs the
 * app id when created and turns a missing token store into an error.
 */
package com.amazon.identity.auth.device.oauth;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.token.TokenStore;
import com.amazon.identity.auth.map.device.utils.MapJsonLogger;

import org.json.JSONObject;

class OauthCodeForTokenResponse extends TokenRequest2
{
    private static final String LOG_TAG = "com.amazon.identity.auth.device.OooOO0.OooO0oo";

    OauthCodeForTokenResponse(final RequestContext requestContext, final String appId, final String oauthCode)
    {
        super(requestContext, appId, oauthCode);
        MapJsonLogger.log(LOG_TAG, "Creating OauthCodeForTokenResponse appId="+appId);
    }

    @Override
    boolean validateResponse(final String tokenType, final String accessToken)
    {
        return false;
    }

    /**
     * Parsing is delegated to the parent. A null result means no token was found, so it is thrown
     * as a JSON error and this method never returns null.
     */
    @Override
    public TokenStore parseResponse(final JSONObject jsonObject) throws AuthError {
        final TokenStore tokenStore = super.parseResponse(jsonObject);

        if (tokenStore == null) {
            throw new AuthError("JSON response did not contain an AccessAtzToken", AuthError.ERROR_TYPE.ERROR_JSON);
        }
        return tokenStore;
    }
}
