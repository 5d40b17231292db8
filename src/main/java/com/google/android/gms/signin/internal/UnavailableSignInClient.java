package com.google.android.gms.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

import app.signin.api.SignInClient;
import app.signin.api.SignInOptions;

/**
 * Stand-in for the Google sign-in client (a sign-in service is not rebuilt): Google Play services
 * can't be reached here, so connecting and signing in end, on the client's looper, with
 * SERVICE_MISSING.
 */
public class UnavailableSignInClient implements SignInClient {
    private final Handler handler;
    private final boolean requiresSignIn;
    private final GoogleApiClient.OnConnectionFailedListener failedListener;
    private SignInCallbacks signInCallbacks;

    public UnavailableSignInClient(Context context, Looper looper, boolean requiresSignIn, ClientSettings clientSettings,
            SignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.handler = new Handler(looper);
        this.requiresSignIn = requiresSignIn;
        this.failedListener = failedListener;
    }

    private static ConnectionResult missing() {
        return new ConnectionResult(ConnectionResult.SERVICE_MISSING);
    }

    @Override
    public void startSignIn() {
        final SignInCallbacks callbacks = signInCallbacks;
        if (callbacks != null) {
            handler.post(() -> callbacks.onSignInComplete(missing()));
        }
    }

    @Override
    public void disconnectClient() {
        disconnect();
    }

    @Override
    public void setAccountAccessor(IAccountAccessor accountAccessor, boolean shouldRetry) {
    }

    @Override
    public void setSignInCallbacks(SignInCallbacks signInCallback) {
        this.signInCallbacks = signInCallback;
    }

    @Override
    public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        handler.post(() -> {
            callbacks.onReportServiceBinding(missing());
            if (failedListener != null) {
                failedListener.onConnectionFailed(missing());
            }
        });
    }

    @Override
    public void disconnect() {
        signInCallbacks = null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public boolean requiresSignIn() {
        return requiresSignIn;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        handler.post(callbacks::onSignOutComplete);
    }

    @Override
    public boolean requiresAccount() {
        return true;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        throw new UnsupportedOperationException("Google Play services are not available");
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("SignInClient: not connected (no Google Play services)\n");
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return "com.google.android.gms";
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
