/*
 * Callback for an operation that either completes or fails with an AMapException2.
 */
package com.amap.api.mapcore2d;

public interface ResultCallback {
	public void onComplete();

	public void onFailure(AMapException2 exception);
}
