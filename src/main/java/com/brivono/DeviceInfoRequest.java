/*
 * Carries a body and parameter map prepared by the caller and sends them unchanged to a fixed
 * HTTPS endpoint, adding no headers.
 */
package com.brivono;

import java.util.Map;

public final class DeviceInfoRequest extends Request2 {

	private byte[] body;
	private Map<String, String> params;
	public DeviceInfoRequest(byte[] body, Map<String, String> params){
		this.body = body;
		this.params = params;
	}

	@Override
	public final Map<String, String> getHeaders() {
		return null;
	}

	@Override
	public final Map<String, String> getParams() {
		return params;
	}

	@Override
	public final String getUrl() {
		return "https://adiu.amap.com/ws/device/adius";
	}

	@Override
	public final byte[] getBody() {
		return body;
	}


}
