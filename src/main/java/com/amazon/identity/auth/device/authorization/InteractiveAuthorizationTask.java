/*
 * Handles an interactive authorization request: it builds the authorization URL from the client
 * id, scopes, extras and app info, and passes the redirect URI it receives to
 * AuthorizationRedirectHandler, which reports the outcome to the listener.
 */
package com.amazon.identity.auth.device.authorization;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.InteractiveRequestHandler;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.device.dataobject.AppInfo;

import java.net.MalformedURLException;

public class InteractiveAuthorizationTask extends InteractiveRequestHandler {

   private final String clientId;
   private final String[] scopes;
   private final Bundle extras;
   private final AppInfo appInfo;
   private final AuthorizationListener listener;

   public InteractiveAuthorizationTask(AuthorizeRequest authorizeRequest, String clientId, String[] scopes, Bundle extras,
                                       AppInfo appInfo, AuthorizationListener authorizationListener) {
      super(authorizeRequest);
      this.clientId = clientId;
      this.scopes = scopes;
      this.extras = extras;
      this.appInfo = appInfo;
      this.listener = authorizationListener;

      // When a request is given, its type is stored in extras, so extras must be non-null here or
      // this throws a NullPointerException.
      if (authorizeRequest != null) {
         extras.putString("InteractiveRequestType", authorizeRequest.getRequestType());
      }
   }

   @Override
   public String buildUrl(Context context) throws AuthError {
      try {
         // Uses the calling app's package name and the inherited requestId; the two flags are
         // passed as true and false.
         return AuthorizationUrlBuilder.createAuthorizationUrl(context, context.getPackageName(), this.clientId, this.scopes,
                 this.requestId, true, false, this.extras, this.appInfo);
      } catch (MalformedURLException e) {
         // A malformed URL is reported as an AuthError of type ERROR_BAD_PARAM rather than the
         // checked exception.
         throw new AuthError("MalformedURLException", e, AuthError.ERROR_TYPE.ERROR_BAD_PARAM);
      }
   }

   @Override
   public boolean handleUri(Uri uri, Context context) {
      boolean hasRequest = this.request != null;

      AuthorizationRedirectHandler.handleResponse(context, uri, this.scopes, hasRequest, this.listener);
      // Claims every URI, returning true whatever the redirect handler does with it.
      return true;
   }
}
