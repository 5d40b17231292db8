package com.amazon.identity.auth.device.callback;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AuthorizationCallback;

import java.util.concurrent.CountDownLatch;

/**
 * A pending sign-in call: the first outcome opens the latch and is handed on to the delegate (the
 * logging listener when none is given); getResult waits for it.
 */
public abstract class BaseFutureListener implements AuthorizationCallback {
    protected final CountDownLatch latch = new CountDownLatch(1);
    protected final AuthorizationCallback delegate;
    private volatile Bundle success;
    private volatile AuthError error;

    protected BaseFutureListener(AuthorizationCallback delegate) {
        this.delegate = delegate == null ? new LoggingListener() : delegate;
    }

    @Override
    public void onSuccess(Bundle result) {
        success = result;
        latch.countDown();
        delegate.onSuccess(result);
    }

    @Override
    public void onError(AuthError authError) {
        error = authError;
        latch.countDown();
        delegate.onError(authError);
    }

    /** The result bundle once the call ended; null after an error (see getError). */
    protected Bundle getResult() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return success;
    }

    protected AuthError getError() {
        return error;
    }
}
