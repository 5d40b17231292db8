package com.amazon.identity.auth.device.endpoint;

import android.content.Context;

import com.amazon.identity.auth.device.dataobject.AppInfo;

import javax.net.ssl.HttpsURLConnection;

/**
 * Every call builds a new resolver; nothing is cached between calls.
 */
public class EndpointFactory {

	/**
	 * Returns an instance of DefaultEndpointResolver.
	 */
	public static synchronized EndpointResolver create(final Context context,
			final AppInfo appInfo) {
		return new DefaultEndpointResolver(context, appInfo);
	}

	/**
	 * Always true.
	 */
	public static boolean isSupported() {
		return true;
	}

	/**
	 * Hook for additional connection settings; does nothing here.
	 */
	public static void configureConnection(final HttpsURLConnection connection) {

	}

}
