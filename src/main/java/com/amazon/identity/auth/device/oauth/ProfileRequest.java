/*
 * Describes an authenticated request to the "/user/profile" endpoint. It gives the base request a
 * bearer-token header, no extra parameters and a ProfileResponse to hold the reply. The sandbox
 * flag is read from the optional bundle at construction and reported through isSandbox.
 */
package com.amazon.identity.auth.device.oauth;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.dataobject.AppInfo;
import com.amazon.identity.auth.map.device.utils.MapJsonLogger;

import java.util.ArrayList;
import java.util.List;

public class ProfileRequest extends AuthenticatedRequest<ProfileResponse>
{
    private static final String LOG_TAG = "com.amazon.identity.auth.device.OooOO0.OooOO0O";

    private String accessToken;
    private boolean sandbox;

    public ProfileRequest(Bundle bundle, final String accessToken, final Context context, final AppInfo appInfo) {
        super(context, appInfo);
        this.accessToken = accessToken;

        // With a null bundle, sandbox keeps its default of false. The lookup also falls back to
        // false when the key is absent.
        if(bundle != null) {
            this.sandbox = bundle.getBoolean(AuthzConstants.BUNDLE_KEY.SANDBOX.val, false);
        }
    }
    
    @Override
    protected boolean isSandbox() {
        return this.sandbox;
    }

    @Override
    protected void logRequest() {
        MapJsonLogger.logWithDetail(LOG_TAG, "Executing profile request", "accessToken="+ accessToken);
    }

    @Override
    protected List<Pair<String, String>> getHeaders()
    {
        final List<Pair<String, String>> identityRequestHeaders = new ArrayList<Pair<String, String>>();
        // The header value is "Bearer " followed by the stored token, so a token of "abc" gives
        // "Bearer abc".
        identityRequestHeaders.add(new Pair<String, String>("Authorization", "Bearer " + this.accessToken));
        return identityRequestHeaders;
    }

    @Override
    protected List<Pair<String, String>> getExtraParams()
    {
        // Returns a new empty list on each call, so this request contributes no extra parameters.
        return new ArrayList<Pair<String, String>>();
    }

    @Override
    protected ProfileResponse newResponse(final RequestContext requestContext)
    {
        return new ProfileResponse(requestContext);
    }

    @Override
    protected String getEndpoint()
    {
        return "/user/profile";
    }
}
