/*
 * Chain root that passes when the device network type lookup returns 1, or always when force is
 * set.
 */
package com.amap.api.mapcore2d;

import android.content.Context;

public class NetworkCondition extends ChainedCondition {
	private Context		context;

	private boolean		forced	= false;

	public NetworkCondition(Context context, boolean force) {
		this.context = context;
		this.forced = force;
	}

	@Override
	protected boolean check() {
		return DeviceInfoCollector.getNetworkTypeQuiet(context) == 1 || forced;
	}

}
