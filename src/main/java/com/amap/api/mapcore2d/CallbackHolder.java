/*
 * Pairs an error with the callback that is meant to receive it.
 */
package com.amap.api.mapcore2d;

class CallbackHolder {
	AMapException2 error;
	ResultCallback listener;
}
