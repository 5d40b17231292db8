/*
 * Extracts the key-value pairs packed into the "state" query parameter of an OAuth redirect URI.
 * The URI is fixed at construction and is read again on each parseState call.
 */
package com.amazon.identity.auth.device.oauth;

import android.net.Uri;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationResponseParser {
    private final Uri uri;

    public AuthorizationResponseParser(Uri uri)
    {
        this.uri = uri;
    }

    /**
     * For example, a state of "a=1&b=2" yields {a=1, b=2}, and an empty state yields an empty map.
     * If a key repeats, the later pair overwrites the earlier one.
     */
    public Map<String, String> parseState() throws AuthError
    {
        final String state = this.uri.getQueryParameter("state");

        if (state == null) {
            throw new AuthError(String.format("Response does not have a state parameter: %s", this.uri.toString()), AuthError.ERROR_TYPE.ERROR_SERVER_REPSONSE);
        }

        final Map<String, String> stateParams = new HashMap<String, String>();
        final String[] splitFull = TextUtils.split(state, "&");

        for (final String param : splitFull) {
            final String[] splitKeyValue = TextUtils.split(param, "=");
            // Pieces without exactly one "=", such as "flag" or "a=1=2", are dropped without
            // error.
            if (splitKeyValue != null && splitKeyValue.length == 2) {
                stateParams.put(splitKeyValue[0], splitKeyValue[1]);
            }
        }
        return stateParams;
    }
}
