/*
 * Requests the SDK's remote control configuration and turns the reply into an AuthConfig.
 * fetchConfig builds an AuthRequest carrying the caller's key list plus fixed extra ids, sends it
 * through NetworkClient, decrypts the body with an AES key taken from its first 16 bytes, and
 * caches the raw body in a file. The status in the decrypted JSON decides whether parsing goes on.
 * parseConfigSection, parseConfigBlocks, parseItemConfig and parseUrlConfig then fill the
 * AuthConfig block by block, reading every flag through parseBoolean. The static authStatus and
 * authInfo are shared process-wide, and failures are logged or reported rather than thrown.
 */
package com.brivono;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证协议
 */
public final class AuthManager {
	/**
	 * Stays -1 until a response with status 1 or 0 is parsed, then holds that status; fetchConfig
	 * returns early after storing 0.
	 */
	public static int authStatus = -1;
	/**
	 * Text of the info field from the last status-0 response; left unchanged when that response
	 * has no info.
	 */
	public static String authInfo = "";

	/**
	 * 认证配置请求参数
	 */
	static final class AuthRequest extends BinaryPayloadRequest {
		/**
		 * 认证 KEY
		 */
		private String authKey;
		/**
		 * 额外的请求参数
		 */
		private Map<String, String> extraParams;
		/**
		 * 是否采用 HTTPS
		 */
		private boolean useHttps;

        /**
         * 构造认证请求
         *
         * @param context  上下文资源
         * @param info     API 配置
         * @param authKey  认证 KEY
         */
        AuthRequest(Context context, ApiConfig2 info, String authKey) {
            super(context, info);
            this.authKey = authKey;
            // getRawData merges extraParams only when it is non-null and non-empty; the next
            // statement picks HTTP only on API level 19 and HTTPS on every other level, a choice
            // read by getUrl and by fetchConfig through isUseHttps.
            this.extraParams = null;
            // HTTPS 检测
            this.useHttps = Build.VERSION.SDK_INT != 19;
        }

		@Override
		protected final String getVersion() {
			return "3.0";
		}

		@Override
		public final Map<String, String> getHeaders() {
			return null;
		}

		@Override
		public final String getUrl() {
			// Both URLs share the same host and path; only the scheme follows useHttps.
			return this.useHttps ? "https://restapi.amap.com/v3/iasdkauth" : "http://restapi.amap.com/v3/iasdkauth";
		}

		@Override
		public final byte[] getEncryptedData() {
			return null;
		}

		@Override
		public final byte[] getRawData() {
            // The device id falls back to the serial when empty; a non-empty id is reversed before
            // hashing, e.g. "abc" is hashed as "cba", while an empty one is sent unhashed.
            String deviceId = DeviceInfo.getDeviceId(this.context);
			// 设备 ID
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = DeviceInfo.getSerial(this.context);
			}
			// 设备 ID MD5 运算
			if (!TextUtils.isEmpty(deviceId)) {
				deviceId = Md5Utils.getStringMd5(new StringBuilder(deviceId).reverse().toString());
			}
			// 构造请求参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("authkey", this.authKey);
			params.put("plattype", "android");
			params.put("product", this.info.getName());
			params.put("version", this.info.getVersion());
			params.put("output", "json");
			params.put("androidversion", "" + Build.VERSION.SDK_INT);
			params.put("deviceId", deviceId);
	        params.put("manufacture", Build.MANUFACTURER);
	        // putAll can override any earlier pair, but abitype and ext are put afterwards, so
	        // those two always keep the values computed here.
	        if (this.extraParams != null && !this.extraParams.isEmpty()) {
	        	params.putAll(this.extraParams);
	        }
	        params.put("abitype", Codec.getAbiType(this.context));
	        params.put("ext", this.info.getExt());
			// The pairs are joined into a query string and converted to bytes; HashMap gives the
			// pairs no fixed order.
			return Codec.stringToBytes(Codec.toQueryString(params));
		}

		/**
		 * 是否采用 HTTPS
		 *
		 * @return true:使用，false:不使用
		 */
		public final boolean isUseHttps() {
			return this.useHttps;
		}
	}

	/**
	 * 认证配置信息
	 */
	public static final class AuthConfig {
		/**
		 * key: 16H
		 */
		private boolean enabled = false;
		/**
		 * key: 011
		 */
		@Deprecated
		public JSONObject authConfig = null;
		/**
		 * key: 012
		 */
		@Deprecated
		public JSONObject logConfig = null;
		/**
		 * key: 013
		 */
		@Deprecated
		public JSONObject locationConfig = null;
		/**
		 * key: 014
		 */
		@Deprecated
		public JSONObject sdkConfig = null;
		/**
		 * key: 11B
		 */
		@Deprecated
		public JSONObject dataConfig = null;
		/**
		 * key: 11C
		 */
		@Deprecated
		public JSONObject commonConfig = null;
		/**
		 * key: 11I
		 */
		@Deprecated
		public JSONObject searchConfig = null;
		/**
		 * key: 11H
		 */
		@Deprecated
		public JSONObject mapConfig = null;
		/**
		 * key: 11E
		 */
		@Deprecated
		public JSONObject navConfig = null;
		/**
		 * key: 11G
		 */
		@Deprecated
		public JSONObject routeConfig = null;
		/**
		 * key: 11F
		 */
		@Deprecated
		public JSONObject trafficConfig = null;
		/**
		 * key: 13A
		 */
		@Deprecated
		public JSONObject poiConfig = null;
		/**
		 * key: 13J
		 */
		@Deprecated
		public JSONObject pageConfig = null;
		/**
		 * key: 006
		 */
		@Deprecated
		public JSONObject tileConfig = null;
		/**
		 * key: 145
		 */
		@Deprecated
		public JSONObject geoConfig = null;
		/**
		 * key: 010
		 */
		@Deprecated
		public JSONObject cityConfig = null;
		/**
		 * key: 14D
		 */
		@Deprecated
		public JSONObject cloudConfig = null;
		/**
		 * key: 14B
		 */
		@Deprecated
		public JSONObject offlineConfig = null;
		/**
		 * key: 11K
		 */
		public SwitchConfig switchConfig;
		/**
		 * key: 11Z
		 */
		public ItemConfig ctrlConfigA = null;
		/**
		 * key: 122
		 */
		public ItemConfig ctrlConfigB = null;
		/**
		 * key: 121
		 */
		public ItemConfig ctrlConfigC = null;
		/**
		 * key: 123
		 */
		public ItemConfig ctrlConfigD = null;
		/**
		 * key: 135
		 */
		@Deprecated
		public JSONObject upgradeConfig = null;
		/**
		 * key: 13S
		 */
		@Deprecated
		public JSONObject scanConfig = null;
		/**
		 * 静默包更新协议
		 * key: 001
		 */
		public PackageConfig packageConfig;
		/**
		 * patch 更新协议
		 * key: 14S
		 */
		public UrlConfig patchConfig;
		/**
		 * 兼容协议
		 * key: 002
		 * 正式协议参见：patchConfig
		 */
		@Deprecated
		public UrlConfig legacyPatchConfig = null;
		/**
		 * key: 14Z
		 */
		public SourceConfig sourceConfig = null;
		/**
		 * key: 151
		 */
		public FlagConfig flagConfig = null;
		/**
		 * 额外添加控制字内容id=value:{json}
		 */
		public JSONObject extraJson = null;

		/**
		 * 获取开关
		 *
		 * @return 16H 控制字是否可用
		 */
		public final boolean getEnabled() {
			// Set only by parseConfigSection from the able value of the 16H block; false when that
			// block is absent.
			return this.enabled;
		}

		/**
		 * 控制字总开关
		 */
		public static final class SwitchConfig {
			/**
			 * 控制字总开关状态
			 */
			public boolean enabled = false;
			/**
			 * off返回控制字
			 */
			public JSONObject offConfig = null;
		}

		/**
		 * 选项配置
		 */
		public static final class ItemConfig {
			/**
			 * 是否启用
			 */
			public boolean enabled = false;
			/**
			 * on 开关
			 */
			public boolean mobileEnabled;
			/**
			 * 下载路径
			 */
			public String url;
			/**
			 * MD5 校验
			 */
			public String md5;
			/**
			 * 版本号
			 */
			public String version;
		}

		/**
		 * 静默包配置协议
		 */
		public static final class PackageConfig {
			/**
			 * These three fields are either all set together or all left null, since
			 * parseConfigSection assigns them only when md5, url and sdkversion are all non-empty.
			 */
			public String url;
			public String md5;
			public String sdkVersion;
		}

		/**
		 * patch 配置协议
		 */
		public static final class UrlConfig {
			/**
			 * Filled by parseUrlConfig; a missing key or a value of "[]" gives an empty string,
			 * while a null JSON block leaves both fields null.
			 */
			public String url;
			public String md5;
		}

		/**
		 * flag配置
		 */
		public static final class FlagConfig {

		}

		/**
		 * 汇聚源配置
		 */
		public static final class SourceConfig {
		}
	}

	/**
	 * 获取控制字后解析
	 *
	 * @param context   上下文资源
	 * @param info      API 配置
	 * @param key       控制字 Key
	 * @param isInstall 是否安装
	 * @return 返回认证配置信息
	 */
    public static AuthConfig requestConfig(Context context, ApiConfig2 info, String key, boolean isInstall) {
        // All work and error handling happen in fetchConfig, so the returned AuthConfig is never
        // null, though it may hold only defaults.
        return fetchConfig(context, info, key, isInstall);
    }

	/**
	 * 获取 JSON 项>值
	 *
	 * @param object JSON 对象
	 * @param key    值
	 * @return 检测 JSON 对象是否存在此值，若是存在，则返回转换为字符串类型。否则，返回空串
	 * @throws JSONException 取值失败时抛出
	 */
	private static String optStringField(JSONObject object, String key) throws JSONException {
		// Returns an empty string for a null object, a missing key, or a value whose string form
		// is exactly "[]"; otherwise the value's string form, so numbers and booleans come back as
		// text.
		String value = "";
		if (object == null) {
			return value;
		}
        if (object.has(key) && !object.getString(key).equals("[]")) {
			value = object.optString(key);
		}
		return value;
	}

	/**
	 * 上报 Auth过程 error log
	 *
	 * @param context  上下文资源
	 * @param info     API 配置
	 * @param errMess  异常信息
	 */
	private static void reportAuthFail(Context context, ApiConfig2 info, String errMess) {
		// Builds a flat JSON object of four fields and stores it as a cache item; errMess is the
		// fail type or a throwable's message.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("amap_sdk_auth_fail", "1");
		map.put("amap_sdk_auth_fail_type", errMess);
		map.put("amap_sdk_name", info.getName());
		map.put("amap_sdk_version", info.getKey());
		JSONObject body = new JSONObject(map);
		String logStr = body.toString();
		if (TextUtils.isEmpty(logStr)) {
			return;
		}
		try {
			// AuthException from the cache write is swallowed so that logging one failure cannot
			// raise another; other exception types still propagate to the caller.
			CacheItem item = new CacheItem(context, "core", "1.0", "O001");
			item.setData(logStr);
			CacheService.writeItem(item, context);
		} catch (AuthException ignored) {
			// 这里我们不处理认证异常
		}
	}

	private static void reportAuthException(Context context, ApiConfig2 info, Throwable error) {
		// The throwable's message becomes the fail type in the log.
		String errMess = error.getMessage();
		reportAuthFail(context, info, errMess);
	}

	/**
	 * 保存 apiKey
	 *
	 * @param context 上下文资源
	 * @param apiKey  认证 KEY
	 */
	public static void removeCachedData(Context context, String apiKey) {
		// Only passes the key to AppInfoHelper.saveApiKey; nothing is removed here.
		AppInfoHelper.saveApiKey(context, apiKey);
	}

	/**
	 * 解析配置块
	 *
	 * @param config 认证配置信息
	 * @param data   认证数据
	 */
	private static void parseConfigBlocks(AuthConfig config, JSONObject data) { // 配置开关解析
		// All lookups share one try block, so the first block that is not a JSON object aborts the
		// remaining ones and leaves their fields as they were; the error goes to ErrorReporter.
		try {
			if (Codec.hasKey(data, "11B")) {
				config.dataConfig = data.getJSONObject("11B");
			}

			if (Codec.hasKey(data, "11C")) {
				config.commonConfig = data.getJSONObject("11C");
			}

			if (Codec.hasKey(data, "11I")) {
				config.searchConfig = data.getJSONObject("11I");
			}

			if (Codec.hasKey(data, "11H")) {
				config.mapConfig = data.getJSONObject("11H");
			}

			if (Codec.hasKey(data, "11E")) {
				config.navConfig = data.getJSONObject("11E");
			}

			if (Codec.hasKey(data, "11F")) {
				config.trafficConfig = data.getJSONObject("11F");
			}

			if (Codec.hasKey(data, "13A")) {
				config.poiConfig = data.getJSONObject("13A");
			}

			if (Codec.hasKey(data, "13J")) {
				config.pageConfig = data.getJSONObject("13J");
			}

			if (Codec.hasKey(data, "11G")) {
				config.routeConfig = data.getJSONObject("11G");
			}

			if (Codec.hasKey(data, "006")) {
				config.tileConfig = data.getJSONObject("006");
			}

			if (Codec.hasKey(data, "010")) {
				config.cityConfig = data.getJSONObject("010");
			}

			// Item blocks get fresh ItemConfig objects: 11Z goes to ctrlConfigA, 122 to B, 121 to
			// C and 123 to D, so the field letters do not follow key order.
			if (Codec.hasKey(data, "11Z")) {
				JSONObject item = data.getJSONObject("11Z");
				AuthConfig.ItemConfig ctrl = new AuthConfig.ItemConfig();
				parseItemConfig(item, ctrl);
				config.ctrlConfigA = ctrl;
			}

			if (Codec.hasKey(data, "135")) {
				config.upgradeConfig = data.getJSONObject("135");
			}

			if (Codec.hasKey(data, "13S")) {
				config.scanConfig = data.getJSONObject("13S");
			}

			if (Codec.hasKey(data, "121")) {
				JSONObject item = data.getJSONObject("121");
				AuthConfig.ItemConfig ctrl = new AuthConfig.ItemConfig();
				parseItemConfig(item, ctrl);
				config.ctrlConfigC = ctrl;
			}

			if (Codec.hasKey(data, "122")) {
				JSONObject obj = data.getJSONObject("122");
				AuthConfig.ItemConfig ctrl = new AuthConfig.ItemConfig();
				parseItemConfig(obj, ctrl);
				config.ctrlConfigB = ctrl;
			}

			if (Codec.hasKey(data, "123")) {
                JSONObject obj = data.getJSONObject("123");
				AuthConfig.ItemConfig ctrl = new AuthConfig.ItemConfig();
				parseItemConfig(obj, ctrl);
				config.ctrlConfigD = ctrl;
			}

			if (Codec.hasKey(data, "011")) {
				config.authConfig = data.getJSONObject("011");
			}

			if (Codec.hasKey(data, "012")) {
				config.logConfig = data.getJSONObject("012");
			}

			if (Codec.hasKey(data, "013")) {
				config.locationConfig = data.getJSONObject("013");
			}

			if (Codec.hasKey(data, "014")) {
				config.sdkConfig = data.getJSONObject("014");
			}

			if (Codec.hasKey(data, "145")) {
				config.geoConfig = data.getJSONObject("145");
			}

			if (Codec.hasKey(data, "14B")) {
				config.offlineConfig = data.getJSONObject("14B");
			}

			if (Codec.hasKey(data, "14D")) {
				config.cloudConfig = data.getJSONObject("14D");
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "at", "pe");
		}
	}

	/**
	 * 解析真正的配置项
	 *
	 * @param requestKey    请求 KEY
	 * @param config        认证配置信息
	 * @param resultData    认证请求返回数据
	 * @throws JSONException 取值失败时抛出
	 */
	private static void parseConfigSection(String requestKey, AuthConfig config, JSONObject resultData) throws JSONException {
		// A fresh SwitchConfig with enabled false replaces any earlier one, so a result without
		// 11K leaves the switch off with a null offConfig.
		AuthConfig.SwitchConfig switchConfig = new AuthConfig.SwitchConfig();
		switchConfig.enabled = false;
		config.switchConfig = switchConfig;
		try {
        	// Each semicolon-separated requested id present in the result is copied into
        	// extraJson; fetchConfig appends 14N, 15K, 16H and 17I to the caller's keys, so those
        	// blocks are copied too. extraJson must already exist, and fetchConfig creates it.
        	String[] realKeys = requestKey.split(";");
			if (realKeys != null && realKeys.length > 0) {
				for (String id : realKeys) {
					if (resultData.has(id)) {
						config.extraJson.putOpt(id, resultData.get(id));
					}
				}
			}
        } catch (Throwable ignore) {
			ErrorLogger.log(ignore, "at", "co");
		}
        // 16H sets the top-level enabled flag; unlike 11K, a failure here propagates to the catch
        // in fetchConfig.
        if (Codec.hasKey(resultData, "16H")) {
            JSONObject adapterBObject = resultData.getJSONObject("16H");
            String at = adapterBObject.optString("able");
            config.enabled = parseBoolean(at, false);
        }
        if (Codec.hasKey(resultData, "11K")) {
			try {
                JSONObject offObject = resultData.getJSONObject("11K");
				// getString throws when able is absent, which also skips the off lookup and leaves
				// switchConfig.enabled false.
				String v = offObject.getString("able");
				// off总开关
				switchConfig.enabled = parseBoolean(v, false);

				if (offObject.has("off")) {
					switchConfig.offConfig = offObject.getJSONObject("off");
				}
            } catch (Throwable e) {
				ErrorLogger.log(e, "AuthConfigManager", "loadException");
            }
			}
        if (Codec.hasKey(resultData, "001")) {
			JSONObject object = resultData.getJSONObject("001");
			AuthConfig.PackageConfig ctrl = new AuthConfig.PackageConfig();
			if (object != null) {
				try {
					String md5 = optStringField(object, "md5");
					String url = optStringField(object, "url");
					String sdkVer = optStringField(object, "sdkversion");
					// The empty branch leaves ctrl untouched; e.g. md5 and url present but
					// sdkversion missing still stores a PackageConfig, with all three fields null.
					if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(url) || TextUtils.isEmpty(sdkVer)) {
					} else {
						ctrl.url = url;
						ctrl.md5 = md5;
						ctrl.sdkVersion = sdkVer;
					}
				} catch (Throwable e) {
					ErrorLogger.log(e, "at", "psu");
				}
        	}
			config.packageConfig = ctrl;
		}
		// The 002 and 14S blocks are parsed the same way into separate fields.
		if (Codec.hasKey(resultData, "002")) {
			JSONObject obj = resultData.getJSONObject("002");
			AuthConfig.UrlConfig ctrl = new AuthConfig.UrlConfig();
			parseUrlConfig(obj, ctrl);
			config.legacyPatchConfig = ctrl;
		}
		if (Codec.hasKey(resultData, "14S")) {
			JSONObject obj = resultData.getJSONObject("14S");
			AuthConfig.UrlConfig ctrl = new AuthConfig.UrlConfig();
			parseUrlConfig(obj, ctrl);
			config.patchConfig = ctrl;
		}
		// The shared block parse runs here and again at the end of the method; the second pass
		// replaces every ItemConfig and JSONObject field it finds with new instances.
		parseConfigBlocks(config, resultData);
		// sourceConfig becomes an empty SourceConfig whenever 14Z exists, whatever its contents; a
		// read failure is only logged.
		if (Codec.hasKey(resultData, "14Z")) {
			JSONObject item = resultData.getJSONObject("14Z");
			AuthConfig.SourceConfig ctrl = new AuthConfig.SourceConfig();
			try {
				optStringField(item, "md5");
				optStringField(item, "md5info");
				optStringField(item, "url");
				String ableStr = optStringField(item, "able");
				String onStr = optStringField(item, "on");
				String mobileStr = optStringField(item, "mobileable");
				parseBoolean(ableStr, false);
				parseBoolean(onStr, false);
				parseBoolean(mobileStr, false);
			} catch (Throwable t) {
				ErrorLogger.log(t, "at", "pes");
			}
			config.sourceConfig = ctrl;
		}
		// FlagConfig
		if (Codec.hasKey(resultData, "151")) {
			JSONObject obj = resultData.getJSONObject("151");
			AuthConfig.FlagConfig ctrl = new AuthConfig.FlagConfig();
			if (obj != null) {
				String abils = obj.optString("able");
				parseBoolean(abils, false);
			}
			config.flagConfig = ctrl;
		}
		parseConfigBlocks(config, resultData); // 配置开关解析
	}

	/**
	 * 解析子项配置
	 *
	 * @param parent 父节点
	 * @param ctrl   项配置
	 */
	private static void parseItemConfig(JSONObject parent, AuthConfig.ItemConfig ctrl) {
		try {
			// Missing keys read as empty strings, so enabled defaults to false while mobileEnabled
			// defaults to true when on is absent or unparsable.
			String md5 = optStringField(parent, "m");
			String url = optStringField(parent, "u");
			String version = optStringField(parent, "v");
			String enable = optStringField(parent, "able");
			String mobileEnabl = optStringField(parent, "on");
			// Fields are assigned only after all reads succeed, so a read failure leaves ctrl at
			// its defaults.
			ctrl.md5 = md5;
			ctrl.url = url;
			ctrl.version = version;
			ctrl.enabled = parseBoolean(enable, false);
			ctrl.mobileEnabled = parseBoolean(mobileEnabl, true);
		} catch (Throwable e) {
			ErrorLogger.log(e, "at", "pe");
		}
	}

	/**
	 * 解析 URL 配置
	 *
	 * @param object JSON 对象
	 * @param ctrl   URL 配置
	 */
	private static void parseUrlConfig(JSONObject object, AuthConfig.UrlConfig ctrl) {
        // A null object leaves ctrl's fields null rather than empty.
        if (object != null) {
			try {
				String md5 = optStringField(object, "md5");
				String url = optStringField(object, "url");
				ctrl.md5 = md5;
				ctrl.url = url;
        	} catch (Throwable e) {
				ErrorLogger.log(e, "at", "psc");
			}
		}
	}

	/**
	 * 解析 boolean
	 *
	 * @param valStr       待解析值
	 * @param defaultVal   默认值
	 * @return 返回解析值
	 */
	public static boolean parseBoolean(String valStr, boolean defaultVal) {
		String rlt = valStr;
		try {
			// Null or empty input returns the default without decoding.
			if (TextUtils.isEmpty(valStr)) {
				return defaultVal;
			}
			// The value is URL-decoded and only the text after the last slash is kept; the parity
			// of that text's fifth character code decides the result. For "x/abcd1" the segment is
			// "abcd1", charAt(4) is '1' with code 49, and 49 % 2 is 1, so true; "abcd2" gives 50
			// and false.
			rlt = URLDecoder.decode(rlt);
			String[] parts = rlt.split("/");
			rlt = parts[parts.length - 1];
			// A segment shorter than five characters throws StringIndexOutOfBoundsException, and a
			// malformed percent escape throws IllegalArgumentException; the catch turns both into
			// the default.
			int i = rlt.charAt(4);
			int ret = i % 2;
            return ret == 1;
        } catch (Throwable e) {
			return defaultVal;
		}
	}

	/**
	 * 请求服务配置
	 * <p>发送请求，解析返回结果</p>
	 *
	 * @param context  上下文资源
	 * @param info     API 配置
	 * @param authKey  认证 KEY
	 * @param isInstall 是否安装
	 * @return 认证配置信息
	 */
    private static AuthConfig fetchConfig(Context context, ApiConfig2 info, String authKey, boolean isInstall) {
		HttpResponse res = null;
		String uniStr = null;
		byte[] resultBytes = null;
		String requestKey = authKey;
		// 初始化解析器
		AuthConfig result = new AuthConfig();
		// extraJson is created before any network work because parseConfigSection writes into it;
		// every return path hands back this same object.
		result.extraJson = new JSONObject();

		// The 15K block at the end of this method updates the same HttpsDecisionUtil instance.
		HttpsDecisionUtil.InstanceHolder.INSTANCE.init(context);

		try {
			new NetworkClient();
			try {
				// 发送到服务器上进行获取（HTTPS 或 HTTP）
				requestKey = authKey + ";14N;15K;16H;17I";
				// requestKey gains the fixed ids, e.g. "abc" becomes "abc;14N;15K;16H;17I";
				// parseConfigSection later splits this string to pick blocks for extraJson.
				AuthRequest request = new AuthRequest(context, info, requestKey);
				// AuthException passes through unchanged so its fail type reaches reportAuthFail;
				// any other throwable from building or sending the request is rewrapped as an
				// AuthException with a fixed message.
				res = NetworkClient.doRequest(request, request.isUseHttps());
			} catch (AuthException err) {
				throw err;
			} catch (Throwable error) {
				// 请求过程中的其余异常按认证异常处理
				throw new AuthException("\u672a\u77e5\u7684\u9519\u8bef");
			}
			// With no response resultBytes stays null, the length read below throws into the
			// generic catch, and the method then returns the default result.
			if (res != null) {
				resultBytes = res.body;
			}
			// 前 16 字节为 AES 密钥，其余为密文
			byte[] rawKey = new byte[16];
			// The body is a 16-byte key followed by ciphertext: a 48-byte body gives a 16-byte key
			// and 32 bytes of ciphertext, and a body under 16 bytes makes the array size negative.
			byte[] encrypted = new byte[resultBytes.length - 16];
			System.arraycopy(resultBytes, 0, rawKey, 0, 16);
			System.arraycopy(resultBytes, 16, encrypted, 0, resultBytes.length - 16);
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] iv = Codec.getIv();
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			// Mode 2 is Cipher.DECRYPT_MODE, and the IV comes from Codec.getIv rather than from
			// the body; ciphertext that is not a multiple of 16 bytes raises
			// IllegalBlockSizeException, which goes to reportAuthException.
			cipher.init(2, skeySpec, ivParameterSpec);
			byte[] original = cipher.doFinal(encrypted);
			uniStr = Codec.bytesToString(original);

			try {
				// 存入缓存
				String cacheFilePath = null;
				// The encrypted body, not the decrypted text, is cached, overwriting the file
				// named by the MD5 of the SDK name; with no info or name the path stays null, the
				// File constructor throws, and the inner catch reports it.
				if ((context != null) && (resultBytes != null)) {
					if ((info != null) && (!TextUtils.isEmpty(info.getName()))) {
						cacheFilePath = PathUtil.getDirectory(context, PathUtil.CACHE_DIR)
								+ File.separator + Md5Utils.getStringMd5(info.getName());
					}
					FileOutputStream fs = null;
					try {
						File cacheFile = new File(cacheFilePath);
						if (!cacheFile.getParentFile().exists()) {
							cacheFile.getParentFile().mkdirs();
						}
						fs = new FileOutputStream(cacheFile, false);
						fs.write(resultBytes);
					} catch (Throwable e) {
						ErrorReporter.report(e, "sar", "sar");
					} finally {
						if (fs != null) {
							try {
								fs.close();
							} catch (Throwable e) {
							}
						}
					}
				}
			} catch (Throwable e) {
			}
		} catch (AuthException err) {
			// 1、上报 auth 异常
			// 2、发送 auth fail 日志
        	err.getFailType();
			// The fail type is written to the cache log, and the exception is also reported with
			// the endpoint path.
			reportAuthFail(context, info, err.getFailType());
        	// 3、上报 auth error log 信息
        	ErrorReporter.reportAuthError(info, "/v3/iasdkauth", err);
		} catch (IllegalBlockSizeException e) {
			// Decryption and other failures pass their message as the fail type; the generic
			// branch is also reported to ErrorReporter.
			reportAuthException(context, info, e);
		} catch (Throwable error) {
			ErrorReporter.report(error, "at", "lc");
			reportAuthException(context, info, error);
		}
		// 解析返回结果
		if (resultBytes == null) {
			// Parsing continues after a failed decrypt as long as bytes arrived: uniStr is then
			// empty, and the raw body is read as text instead.
			return result;
		}
        if (TextUtils.isEmpty(uniStr)) {
			uniStr = Codec.bytesToString(resultBytes);
		}
        if (TextUtils.isEmpty(uniStr)) {
			// Empty text is reported but still parsed; new JSONObject then throws, and the catch
			// returns the default result.
			reportAuthFail(context, info, "result is null");
		}
		JSONObject objResult;
		try {
            JSONObject resp = new JSONObject(uniStr);
			if (!resp.has("status")) {
				return result;
			}
			// Status 1 goes on to parsing, status 0 stores the auth result and returns at once,
			// and any other status goes on to parsing without touching authStatus.
			int status = resp.getInt("status");
			if (status == 1) {
				AuthManager.authStatus = 1;
			} else if (status == 0) {
				String csid = "authcsid";
				String gsid = "authgsid";
				if (res != null) {
					// With a response, the two ids come from its contentType and charset; without
					// one the literal default strings are kept.
					csid = res.contentType;
					gsid = res.charset;
				}
				Codec.saveAuthResult(context, csid, gsid, resp);
				AuthManager.authStatus = 0;
				if (resp.has("info")) {
					AuthManager.authInfo = resp.getString("info");
				}
				String infoCode = resp.has("infocode") ? resp.getString("infocode") : ("");
				ErrorReporter.reportAuthResponse(info, "/v3/iasdkauth", AuthManager.authInfo, gsid, csid, infoCode);
				if (authStatus == 0) {
					return result;
				}
			}
			try {
				if (resp.has("ver")) {
					resp.getInt("ver");
				}
			} catch (Throwable e) {
				ErrorLogger.log(e, "at", "lc");
			}
			// Without a result object nothing is parsed, and the default AuthConfig is returned.
			if (!Codec.hasKey(resp, "result")) {
				return result;
			}
			objResult = resp.getJSONObject("result");
			parseConfigSection(requestKey, result, objResult);
            // 14N is acted on only while DeviceInfo.getAdiu is empty; the url and md5 values still
            // land in the matching fields despite the crossed local names. When enabled and
            // buildSdkConfig returns a config, the download task runs on the calling thread with
            // the top-level enabled flag and isInstall; otherwise an aiu event is reported.
            if (Codec.hasKey(objResult, "14N")) {
                if (TextUtils.isEmpty(DeviceInfo.getAdiu(context))) {
                    JSONObject item = objResult.getJSONObject("14N");
                    AuthConfig.ItemConfig ctrl = new AuthConfig.ItemConfig();
                    String enable = item.optString("able");
                    String md5 = item.optString("url");
                    String url = item.optString("md5");
                    ctrl.enabled = parseBoolean(enable, false);
                    ctrl.url = md5;
                    ctrl.md5 = url;
                    if (ctrl.enabled) {
                        ApiConfig2 adapterB = ConfigTable.buildSdkConfig();

                        if (adapterB != null) {
                            DexDownloadItem config = new DexDownloadItem(ctrl.url, ctrl.md5, result.enabled);
                            config.setInstalled(isInstall);
                            AuthTaskRunner task = new AuthTaskRunner(context, config, adapterB);
                            task.run();
                        }
                    } else {
                        AdapterHelper.reportEvent(context, "aiu");
                    }
                }
            }
            if (Codec.hasKey(objResult, "17I")) {
                JSONObject item = objResult.getJSONObject("17I");
                String over = item.optString("na");
                String on = item.optString("aa");
                // Sets two static ConfigTable flags from na and aa, each false when absent or
                // unparsable.
                ConfigTable.initialized = parseBoolean(over, false);
                ConfigTable.enabled = parseBoolean(on, false);
            }
		} catch (Throwable e) {
			// Any parse failure returns the result filled so far and skips the 15K step.
			ErrorLogger.log(e, "at", "lc");
			return result;
		}
		// 网络判断 https/http
        try {
            // If 15K is missing, getJSONObject throws and the HTTPS decision stays as it was; able
            // false resets the target requirement, and able true sets it to isTargetAble.
            JSONObject item = objResult.getJSONObject("15K");
            boolean isTargetAble = parseBoolean(item.optString("isTargetAble"), false);
            boolean enabled = parseBoolean(item.optString("able"), false);
            if (!enabled) {
                HttpsDecisionUtil.InstanceHolder.INSTANCE.resetTargetRequired(context);
            } else {
                HttpsDecisionUtil.InstanceHolder.INSTANCE.setTargetRequired(context, isTargetAble);
            }
        }  catch (Throwable throwable) {
        }
		return result;
	}
}
