/*
 * Supplies a shared cached thread pool for asynchronous API calls, with numbered thread names, and
 * a main-thread check.
 */
package com.amazon.identity.auth.device.callback;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtils {
	private static int threadCounter = 0;

	// thread pool for the asynchronous API calls
	public static final Executor executor = Executors
			.newCachedThreadPool(new ThreadFactory() {

				@Override
				public Thread newThread(final Runnable r) {
					return new Thread(r, "AmazonAuthorzationLibrary#"
							+ (++threadCounter));
				}

			});

	public static boolean isMainThread() {
		// False when there is no main looper or when the current thread has a different looper or
		// none.
		return Looper.getMainLooper() != null
				&& Looper.getMainLooper() == Looper.myLooper();
	}

}
