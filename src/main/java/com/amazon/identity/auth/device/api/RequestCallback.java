package com.amazon.identity.auth.device.api;

/**
 * Told how a request ended: S its result, C what a cancelled request hands back, E its error.
 */
public interface RequestCallback<S, C, E> {
    void onSuccess(S result);

    void onComplete(C cancelled);

    void onError(E error);
}
