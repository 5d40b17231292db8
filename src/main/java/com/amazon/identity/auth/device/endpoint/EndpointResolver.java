/*
 * Resolves service URLs from static tables shared by every resolver. register fills a key-to-URL
 * table and a URL-to-region table. getEndpoint looks up a key built from the instance's service,
 * stage, sandbox flag and region, which are set through chained setters. setService must run
 * before getEndpoint, since the key calls service.toString().
 */
package com.amazon.identity.auth.device.endpoint;

import android.content.Context;

import com.amazon.identity.auth.device.RegionUtils;
import com.amazon.identity.auth.device.api.authorization.Region;
import com.amazon.identity.auth.device.authorization.Service;
import com.amazon.identity.auth.device.authorization.Stage;
import com.amazon.identity.auth.device.dataobject.AppInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class EndpointResolver {
	private static Map<String, String> urlsByKey = new HashMap<String, String>();
	private static Map<String, Region> regionsByUrl = new HashMap<String, Region>();

	private Service service;
	protected Stage stage = Stage.PROD;

	private boolean sandbox = false;
	private Region region = Region.NA;
	private String appUrl;

	public EndpointResolver(final Context context, final AppInfo appInfo) {
		this.region = RegionUtils.getRegion(context);

		if (appInfo != null) {
			appUrl = appInfo.getAppUrl();
		}

	}

	private static String buildKey(final Service service, final Stage stage,
			final boolean sandbox, final Region region) {
		// The four parts are joined with dots and sandbox prints as true or false, so
		// registrations that differ in any part stay separate.
		return String.format("%s.%s.%s.%s", service.toString(),
				stage.toString(), sandbox, region.toString());
	}

	public Region resolveRegion() {
		Region returnedRegion = Region.NA;
		try {
			if (appUrl != null) {
				// Only scheme and host are kept, so an app URL with a path matches only an
				// endpoint registered as exactly https plus that host.
				String host = toHttpsHost(appUrl);

				if (regionsByUrl.containsKey(host)) {
					returnedRegion = regionsByUrl.get(host);
				}
			}
		} catch (MalformedURLException mue) {
			// keep the default region
		}
		return returnedRegion;
	}

	static void register(final Service s, final Stage st,
			final boolean sandbox, final Region r, final String endpoint) {
		String key = buildKey(s, st, sandbox, r);

		// map the created key with the endpoint associated with it
		urlsByKey.put(key, endpoint);

		// map the endpoint URL with its region; only non-AUTO PANDA endpoints
		// are mapped
		if (Region.AUTO != r && Service.PANDA == s) {
			regionsByUrl.put(endpoint, r);
		}

	}

	public String getEndpoint() {
		if (Region.AUTO == region) {
			// The resolved region is stored, so AUTO is looked up once per instance, and NA is
			// used when nothing matches.
			region = resolveRegion();
		}

		String key = buildKey(service, stage, sandbox, region);
		// Null when no endpoint was registered under this key.
		String endPoint = urlsByKey.get(key);
		
		return endPoint;
	}

	public EndpointResolver setService(final Service service) {
		this.service = service;
		return this;
	}

	public EndpointResolver setSandbox(final boolean sandbox) {
		this.sandbox = sandbox;
		return this;
	}

	public EndpointResolver setRegion(final Region region) {
		this.region = region;
		return this;
	}

	private String toHttpsHost(final String url) throws MalformedURLException {
		URL url_ = new URL(url);
		String host = "https://" + url_.getHost();
		return host;
	}

}
