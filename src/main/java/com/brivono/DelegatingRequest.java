package com.brivono;

import java.util.Map;

/**
 * Request whose URL is taken from the given download item.
 */
final class DelegatingRequest extends Request2 {

	private DexDownloadItem source;


	DelegatingRequest(DexDownloadItem source){
		this.source = source;
	}


	@Override
	public final Map<String, String> getHeaders() {
		// No extra headers and no parameters, so the request body stays empty.
		return null;
	}

	@Override
	public final Map<String, String> getParams() {
		return null;
	}

	@Override
	public final String getUrl() {
		// The URL comes from the item each time, so it follows later changes to the item's path.
		return source.getPath();
	}

}
