/*
 * Adapts authorization callbacks to a future whose latch and delegate live in BaseFutureListener.
 * onComplete stores the bundle, tags it as a cancellation, releases the latch and forwards the
 * bundle to the delegate. The AuthCallback constructor passes success and error on to the caller's
 * callback but only logs completion.
 */
package com.amazon.identity.auth.device.callback;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AuthorizationCallback;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.map.device.utils.MapJsonLogger;

public class FutureAuthListener extends BaseFutureListener implements
		AuthorizationCallback {

	private static final String logTag = FutureAuthListener.class.getName();
	private Bundle result;

	public FutureAuthListener() {
		this((AuthorizationCallback) null);
	}

	/**
	 * Once onComplete has stored a bundle, that bundle is returned; otherwise the base class
	 * supplies the result.
	 */
	@Override
	protected Bundle getResult() {
		if (result != null) {
			return result;
		}

		return super.getResult();
	}

	@Override
	public void onComplete(Bundle result) {
		this.result = result;
		this.result.putSerializable(AuthzConstants.BUNDLE_KEY.FUTURE.val, AuthzConstants.FUTURE_TYPE.CANCEL);
		// The latch opens before the delegate runs, so waiting threads may resume while the
		// delegate is still handling the bundle.
		this.latch.countDown();
		this.delegate.onComplete(this.result);
	}

	public FutureAuthListener(AuthorizationCallback delegate) {
		super(delegate);
	}

	/**
	 * Adapts the given callback; cancellation is only logged.
	 * 
	 * @param callback
	 *            the callback for Future
	 */
	public FutureAuthListener(final AuthCallback callback) {
		super(new AuthorizationCallback() {

			@Override
			public void onSuccess(final Bundle bundle) {
				if (callback != null) {
					callback.onSuccess(bundle);
				}
			}

			@Override
			public void onComplete(Bundle bundle) {
				MapJsonLogger.logDebug(logTag,
						"onCancel called in for APIListener");
			}

			@Override
			public void onError(final AuthError authError) {
				if (callback != null) {
					callback.onError(authError);
				}
			}

		});
	}

}
