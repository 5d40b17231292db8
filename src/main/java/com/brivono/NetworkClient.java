package com.brivono;

import android.text.TextUtils;

import java.net.Proxy;
import java.net.URLConnection;
import java.util.Map;

/**
 *
 * HTTP client, supports proxy.
 *
 */
public final class NetworkClient {

	public static int retryCount = 0;
	private static NetworkClient instance = null;
	public static String userAgent = "";

	/**
	 * Lazy creation with no synchronization, so concurrent first calls can build separate
	 * instances.
	 */
	public static NetworkClient getInstance() {
		if (null == instance) {
			instance = new NetworkClient();
		}

		return instance;
	}

	public interface ConnectionProvider {
		public URLConnection getConnection();
	}

	/**
	 * Execute HTTP request with the given Request2 object.
	 *
	 * @param request Request2 subclass instance.
	 * @param diff flag passed on to the HttpConnector.
	 * @return HttpResponse with response data.
	 * @throws AuthException
	 */
	public static HttpResponse doRequest(final Request2 request, final boolean diff) throws AuthException {
		HttpResponse result = null;
		try {
			if(null == request) {
				throw new AuthException("requeust is null");
			}
			if(null == request.getUrl() || "".equals(request.getUrl())) {
				throw new AuthException("request url is empty");
			}

			Proxy proxy = null;
			if(null == request.proxy) {
				proxy = null;
			} else {
				proxy = request.proxy;
			}
			HttpConnector o = new HttpConnector(request.connectTimeout, request.readTimeout, proxy, diff);
			// getBody is called again inside getRequestBody. BinaryPayloadRequest rebuilds its
			// body each time, with a new timestamp and signature, so the two results can differ.
			byte[] requestBody = request.getBody();
			String URL = null;

			// With a body present, parameters are moved to the URL
			if(requestBody != null && requestBody.length != 0) {
				Map<String, String> map = request.getParams();

				if(map != null){
					String paramsEncoded = HttpConnector.buildQuery(map);
					URL = new StringBuffer().append(request.getUrl()).append("?").append(paramsEncoded).toString();
				} else {
					URL = request.getUrl();
				}
			} else {
				URL = request.getUrl();
			}

			result = o.execute(URL, request.shouldCompress(), request.getMethod(),request.getHeaders(), getRequestBody(request));
		} catch (AuthException e) {
			// AuthException is rethrown unchanged. Any other failure becomes a generic
			// AuthException, and its cause is only printed.
			throw e;
		} catch (Throwable t) {
			t.printStackTrace();
			throw new AuthException("未知的错误");
		}
		return result;
	}

	/**
	 *Get the request body of the request; falls back to the encoded parameters.
	 *
	 * @param request
	 * @return
	 */
	private static byte[] getRequestBody(Request2 request) {
		byte[] requestBody = request.getBody();

		// The fallback returns null when the parameters encode to an empty string, so the request
		// is then sent without a body.
		if(requestBody == null || requestBody.length == 0) {
			String paramEncoded = HttpConnector.buildQuery(request.getParams());
			if(!TextUtils.isEmpty(paramEncoded)) {
				requestBody = Codec.encode(paramEncoded);
			}
		}

		return requestBody;
	}

	/**
	 * Send request to the backend server.
	 *
	 * @param req
	 *           Request2 object.
	 * @return response's byte[] of the server return
	 * @throws AuthException
	 *             If error occurs
	 */
	public static byte[] sendRequest(Request2 req) throws AuthException {
		HttpResponse res = null;
		try {
			res = doRequest(req, true);
		} catch (AuthException e) {
			throw e;
		} catch (Throwable t) {
			throw new AuthException("未知的错误");
		}

		// Returns null when no response was produced.
		return res != null ?  res.body : null;
	}

	/**
	 * Send request to the backend server, with the flag off.
	 *
	 * @param req
	 * @return
	 * @throws AuthException
	 */
	public static byte[] sendPlainRequest(Request2 req) throws AuthException {
		HttpResponse res = null;
		try {
			// The only difference from sendRequest is the false flag passed to HttpConnector, plus
			// logging of unexpected errors.
			res = doRequest(req, false);
		} catch (AuthException e) {
			throw e;
		} catch (Throwable t) {
			ErrorLogger.log(t, "bm", "msp");
			throw new AuthException("未知的错误");
		}
		return res != null ? res.body : null;
	}

}
