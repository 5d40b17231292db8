/*
 * Sends an authorization request for an API key, decrypts the reply and turns it into an
 * AuthConfig, while also switching tracking on or off and possibly starting a module download.
 * requestAuth builds an AuthRequest and hands it to HttpExecutor; buildParams gathers the device
 * and product fields that getEncryptedData encodes and encrypts. The reply body is split into a
 * 16-byte AES key and a ciphertext, decrypted and parsed as JSON. Each coded section under
 * "result" then goes to a parse helper or is stored as a raw JSONObject. The static authStatus and
 * authInfo fields keep the outcome of the latest parsed status across calls, and parseFlag turns
 * every "able"-style string into a boolean.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthConfigLoader {
    /**
     * Stays -1 until a reply with status 1 or 0 has been parsed, and any other status leaves it
     * unchanged; it is shared by all callers and overwritten on each such reply.
     */
    public static int authStatus = -1;
    /**
     * Holds the "info" text of the latest status 0 reply; it keeps an earlier call's text when a
     * later status 0 reply has no "info" key.
     */
    public static String authInfo = "";

    // The fifth character of the last path segment decides the flag: an odd char code means true.
    public static boolean parseFlag(String value, boolean defaultValue) {
        try {
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            String decoded = URLDecoder.decode(value);
            String[] parts = decoded.split("/");
            // Example: "x/abcd5" decodes unchanged, so the last segment is "abcd5" and charAt(4)
            // is '5' with code 53, and 53 % 2 == 1 gives true. A segment shorter than five
            // characters throws StringIndexOutOfBoundsException, and an empty or null value skips
            // decoding; both yield defaultValue.
            int digit = parts[parts.length - 1].charAt(4);
            return digit % 2 == 1;
        } catch (Throwable t) {
            // fall back to the default value
        }
        return defaultValue;
    }

    /**
     * Request for the auth endpoint; only the encrypted parameter body carries data, since
     * getHeaders and getRawData return null.
     */
    static class AuthRequest extends RequestBase {
        private Map<String, String> extraParams;
        private String authKey;
        private boolean useHttps;

        AuthRequest(Context context, AuthCallback callback, String key, Map<String, String> extras) {
            super(context, callback);
            // key is the extended requestKey built in requestAuth and is sent as the "authkey"
            // parameter.
            this.authKey = key;
            this.extraParams = extras;
            // Always true from this constructor, so getUrl picks the https address and isHttps
            // tells the executor to use it.
            this.useHttps = true;
        }

        @Override
        public byte[] getEncryptedData() {
            // Parameters are gathered fresh on each call, serialized by CodecUtil.encodeParams and
            // then encrypted by CodecUtil.encrypt.
            Map<String, String> params = buildParams();
            return CodecUtil.encrypt(CodecUtil.encodeParams(params));
        }

        @Override
        public Map<String, String> getHeaders() {
            return null;
        }

        @Override
        public byte[] getRawData() {
            return null;
        }

        @Override
        public String getUrl() {
            return useHttps
                    ? "https://restapi.amap.com/v3/iasdkauth"
                    : "http://restapi.amap.com/v3/iasdkauth";
        }

        @Override
        protected String getApiVersion() {
            return "3.0";
        }

        public boolean isHttps() {
            return this.useHttps;
        }

        private Map<String, String> buildParams() {
            String deviceId = DeviceInfoCollector.getDeviceId(appContext);
            // The device id falls back to the serial number when empty. A non-empty value is
            // reversed and then hashed, so "abc" becomes "cba" before getMd5Hex; when both sources
            // are empty, the empty value is put in as-is.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceInfoCollector.getSerialNumber(appContext);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                deviceId = new StringBuilder(deviceId).reverse().toString();
                deviceId = Md5Util.getMd5Hex(deviceId);
            }
            Map<String, String> params = new HashMap<>();
            params.put("authkey", this.authKey);
            params.put("plattype", "android");
            params.put("product", ProductInfo.getProduct());
            params.put("version", ProductInfo.getVersion());
            params.put("output", "json");
            params.put("androidversion", "" + Build.VERSION.SDK_INT);
            params.put("deviceId", deviceId);
            params.put("manufacture", Build.MANUFACTURER);
            // Extras are merged after the fixed keys, so an extra with the same name replaces
            // authkey, product or the others. abitype and ext are put afterwards and so always
            // win.
            if (this.extraParams != null && !this.extraParams.isEmpty()) {
                params.putAll(this.extraParams);
            }
            params.put("abitype", CodecUtil.getAbiType(this.appContext));
            params.put("ext", ProductInfo.getExt());
            return params;
        }
    }

    /**
     * Same as the five-argument form with forceLoad false.
     */
    public static AuthConfig requestAuth(Context context, AuthCallback callback, String key, Map<String, String> extras) {
        return requestAuth(context, callback, key, extras, false);
    }

    /**
     * Never returns null and lets no exception out: a failed request, an empty reply or
     * unparseable JSON yields an AuthConfig holding only an empty authParams and possibly a
     * message. forceLoad is passed on to the module download started for the "14N" section.
     */
    public static AuthConfig requestAuth(Context context, AuthCallback callback, String key, Map<String, String> extras, boolean forceLoad) {
        String decryptedText = null;
        byte[] responseBody = null;
        ResponseData2 response = null;
        String requestKey = key;

        AuthConfig config = new AuthConfig();
        config.authParams = new JSONObject();
        // init runs on every call, before applyTrackingConfig near the end enables or disables the
        // same manager.
        TrackingManager.getInstance().init(context);

        try {
            HttpExecutor executor = new HttpExecutor();
            try {
                // The key gets three section codes appended with ';', so key "k1" becomes
                // "k1;14N;15K;16H". The same string is split later to pick those sections into
                // authParams.
                requestKey = new StringBuilder().append(key).append(";14N;").append("15K").append(";")
                        .append("16H").toString();
                AuthRequest request = new AuthRequest(context, callback, requestKey, extras);
                response = executor.executeRequest(request, request.isHttps());
            } catch (AMapException2 e) {
                // An AMapException2 is rethrown unchanged while any other failure is wrapped in
                // one with a fixed message, so the outer handler can always store an error message
                // in config.message and report it.
                throw e;
            } catch (Throwable t) {
                throw new AMapException2("未知的错误");
            }

            if (response != null) {
                responseBody = response.body;
            }

            // The first 16 bytes of the response are the AES key, the rest is the encrypted payload.
            byte[] keyBytes = new byte[16];
            // A body shorter than 16 bytes gives a negative array size; the final Throwable catch
            // takes that, decryptedText stays null and the raw body text is parsed instead.
            // Without a response, responseBody is null and the method returns the bare config
            // below.
            byte[] dataBytes = new byte[responseBody.length - 16];
            System.arraycopy(responseBody, 0, keyBytes, 0, 16);
            System.arraycopy(responseBody, 16, dataBytes, 0, responseBody.length - 16);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key comes from the reply but the IV from CodecUtil.getIv, and CBC decryption
            // needs the same IV that encrypted the data.
            IvParameterSpec ivSpec = new IvParameterSpec(CodecUtil.getIv());
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, ivSpec);

            byte[] decrypted = cipher.doFinal(dataBytes);
            decryptedText = CodecUtil.bytesToString(decrypted);
        } catch (AMapException2 e) {
            config.message = e.getErrorMessage();
            ErrorReporter.reportRequestError(callback, "/v3/iasdkauth", e);
        } catch (IllegalBlockSizeException e) {
            // the raw response body is used instead
        } catch (Throwable t) {
            // Other failures, such as a BadPaddingException from doFinal, are reported;
            // responseBody is already set, so parsing continues with the raw body text.
            ErrorReporter.reportException(t, "at", "lc");
        }

        if (responseBody == null) {
            return config;
        }

        // An empty decryption result also falls back to the body bytes; either way the text must
        // be JSON with a "status" key, or the config returns unfilled.
        String raw = TextUtils.isEmpty(decryptedText)
            ? CodecUtil.bytesToString(responseBody)
            : decryptedText;

        JSONObject root = null;

        try {
            root = new JSONObject(raw);
            if (!root.has("status")) {
                return config;
            }
            int status = root.getInt("status");
            // Status 1 goes on to read "result". Status 0 stores ids and info, reports, and
            // returns with the info text as message. Any other value goes on to "result" with
            // authStatus unchanged.
            if (status == 1) {
                authStatus = 1;
            } else if (status == 0) {
                String csid = "authcsid";
                String gsid = "authgsid";
                if (response != null) {
                    csid = response.csid;
                    gsid = response.gsid;
                }

                CodecUtil.saveAuthIds(context, csid, gsid, root);
                authStatus = 0;

                if (root.has("info")) {
                    authInfo = root.getString("info");
                }

                String infoCode = "";
                if (root.has("infocode")) {
                    infoCode = root.getString("infocode");
                }

                // gsid and the infocode, empty when absent, go to the report together with the
                // info text.
                ErrorReporter.reportResult(callback, "/v3/iasdkauth", authInfo, gsid, infoCode);

                if (authStatus == 0) {
                    config.message = authInfo;
                    return config;
                }
            }

            try {
                if (root.has("ver")) {
                    root.getInt("ver");
                }
            } catch (Throwable t) {
                ErrorLogger3.logException(t, "at", "lc");
            }

            // Without a "result" object, the config keeps only authParams, which is still empty at
            // this point.
            if (!CodecUtil.hasKey(root, "result")) {
                return config;
            }

            // The toggle starts disabled and is attached before parsing, so it stays present and
            // false when "11K" is missing or malformed.
            AuthConfig.ToggleConfig toggle = new AuthConfig.ToggleConfig();
            toggle.enabled = false;
            config.toggle = toggle;
            JSONObject result = root.getJSONObject("result");

            try {
                // Splitting requestKey yields the key itself plus "14N", "15K" and "16H". Each of
                // these that "result" holds is copied into authParams, so a key containing ';'
                // adds more names to look up.
                String[] keys = requestKey.split(";");
                if (keys != null && keys.length > 0) {
                    for (String field : keys) {
                        if (result.has(field)) {
                            config.authParams.putOpt(field, result.get(field));
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorLogger3.logException(t, "at", "co");
            }

            // "16H" is read before "14N", so config.enabled already holds its flag when it is
            // passed to the download item below.
            if (CodecUtil.hasKey(result, "16H")) {
                JSONObject loginSection = result.getJSONObject("16H");
                String ableVal = loginSection.optString("able");
                config.enabled = parseFlag(ableVal, false);
            }

            if (CodecUtil.hasKey(result, "11K")) {
                try {
                    JSONObject trackCfg = result.getJSONObject("11K");
                    String ableText = trackCfg.getString("able");
                    boolean trackAble = parseFlag(ableText, false);
                    toggle.enabled = trackAble;
                    if (trackCfg.has("off")) {
                        trackCfg.getJSONObject("off");
                    }
                } catch (Throwable t) {
                    ErrorLogger3.logException(t, "AuthConfigManager", "loadException");
                }
            }

            if (CodecUtil.hasKey(result, "001")) {
                JSONObject pkgSection = result.getJSONObject("001");
                // The object is attached even when parsePackageConfig leaves its fields null
                // because md5, url or sdkversion was empty.
                AuthConfig.SdkPackageConfig pkg = new AuthConfig.SdkPackageConfig();
                parsePackageConfig(pkgSection, pkg);
                config.sdkPackage = pkg;
            }

            if (CodecUtil.hasKey(result, "002")) {
                JSONObject scriptSection = result.getJSONObject("002");
                AuthConfig.ScriptConfig script = new AuthConfig.ScriptConfig();
                parseScriptConfig(scriptSection, script);
                config.scriptConfig = script;
            }

            if (CodecUtil.hasKey(result, "14S")) {
                parseScriptConfig(result.getJSONObject("14S"), new AuthConfig.ScriptConfig());
            }

            parseConfigSections(config, result);

            if (CodecUtil.hasKey(result, "14Z")) {
                parseUpdateConfig(result.getJSONObject("14Z"), new AuthConfig.UpdateConfig());
            }

            if (CodecUtil.hasKey(result, "151")) {
                parseSwitchConfig(result.getJSONObject("151"), new AuthConfig.SwitchConfig());
            }

            parseConfigSections(config, result);

            if (CodecUtil.hasKey(result, "14N")) {
                JSONObject dexSection = result.getJSONObject("14N");
                AuthConfig.FeatureConfig dex = new AuthConfig.FeatureConfig();
                // The "md5" text is stored in the module field and passed as the second download
                // argument.
                String ableVal = dexSection.optString("able");
                dex.enabled = parseFlag(ableVal, false);
                dex.url = dexSection.optString("url");
                dex.module = dexSection.optString("md5");

                if (dex.enabled) {
                    // The download starts only when the flag is true and ListenerProvider supplies
                    // a callback. With the flag false the "aiu" event is recorded instead, and a
                    // missing callback does nothing.
                    AuthCallback authCallback = ListenerProvider.getCallback();
                    if (authCallback != null) {
                        DexDownloadItem downloadItem = new DexDownloadItem(
                            dex.url, dex.module, "", config.enabled);
                        // forceLoad from the caller sets the item's forced state.
                        downloadItem.setForced(forceLoad);
                        ResourceDownloader downloader = new ResourceDownloader(
                            context, downloadItem, authCallback);
                        downloader.start();
                    }
                } else {
                    StatsRecorder.record(context, "aiu");
                }
            }

            // Tracking is switched last, after all sections are parsed, and only when no earlier
            // step in this try threw.
            applyTrackingConfig(context, result);
            return config;
        } catch (Throwable t) {
            // Any JSON error ends parsing here, keeping whatever fields were already filled in
            // config.
            ErrorLogger3.logException(t, "at", "lc");
            return config;
        }
    }

    /**
     * A missing "15K" section makes getJSONObject throw; the stack trace is printed and tracking
     * is left as init set it.
     */
    private static void applyTrackingConfig(Context context, JSONObject result) {
        try {
            JSONObject track = result.getJSONObject("15K");
            String targetAble = track.optString("isTargetAble");
            boolean targetEnabled = parseFlag(targetAble, false);
            String able = track.optString("able");
            boolean ableEnabled = parseFlag(able, false);
            // able false disables tracking whatever isTargetAble says; able true enables it and
            // passes isTargetAble as the second argument.
            if (!ableEnabled) {
                TrackingManager.getInstance().disable(context);
            } else {
                TrackingManager.getInstance().enable(context, targetEnabled);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns "" for a null object, a missing key or a value whose text is "[]", so an empty JSON
     * array reads as an unset string; otherwise optString gives the value as text.
     */
    public static String optStringField(JSONObject obj, String key) throws JSONException {
        if (obj == null) {
            return "";
        }
        if (obj.has(key)) {
            String val = obj.getString(key);
            return val.equals("[]") ? "" : obj.optString(key);
        }
        return "";
    }

    private static void parseFeatureConfig(JSONObject obj, AuthConfig.FeatureConfig config) {
        if (config == null) {
            return;
        }

        try {
            // Keys "m", "u" and "v" fill module, url and version.
            String module = optStringField(obj, "m");
            String url = optStringField(obj, "u");
            String version = optStringField(obj, "v");
            String ableStr = optStringField(obj, "able");
            String onStr = optStringField(obj, "on");

            config.module = module;
            config.url = url;
            config.version = version;
            config.enabled = parseFlag(ableStr, false);
            // onDemand defaults to true when "on" is missing or unparseable, unlike enabled, which
            // defaults to false.
            config.onDemand = parseFlag(onStr, true);
        } catch (Throwable t) {
            ErrorLogger3.logException(t, "at", "pe");
        }
    }

    private static void parseUpdateConfig(JSONObject obj, AuthConfig.UpdateConfig config) {
        if (config == null) {
            return;
        }
        try {
            String md5 = optStringField(obj, "md5");
            String md5info = optStringField(obj, "md5info");
            String url = optStringField(obj, "url");
            String ableStr = optStringField(obj, "able");
            String onStr = optStringField(obj, "on");
            String mobileStr = optStringField(obj, "mobileable");

            config.md5 = md5;
            config.md5Info = md5info;
            config.url = url;
            // All three flags here default to false.
            config.enabled = parseFlag(ableStr, false);
            config.onDemand = parseFlag(onStr, false);
            config.mobileEnabled = parseFlag(mobileStr, false);
        } catch (Throwable t) {
            ErrorLogger3.logException(t, "at", "pes");
        }
    }

    private static void parseScriptConfig(JSONObject obj, AuthConfig.ScriptConfig config) {
        if (obj == null) {
            return;
        }
        try {
            // Missing keys leave md5 and url as empty strings, not null.
            String md5 = optStringField(obj, "md5");
            String url = optStringField(obj, "url");
            config.md5 = md5;
            config.url = url;
        } catch (Throwable t) {
            ErrorLogger3.logException(t, "at", "psc");
        }
    }

    private static void parsePackageConfig(JSONObject obj, AuthConfig.SdkPackageConfig config) {
        if (obj == null) {
            return;
        }
        try {
            String md5 = optStringField(obj, "md5");
            String url = optStringField(obj, "url");
            String sdkversion = optStringField(obj, "sdkversion");
            // All three values must be non-empty; otherwise none is written, so the fields are
            // never partly set.
            if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(sdkversion)) {
                config.url = url;
                config.md5 = md5;
                config.sdkVersion = sdkversion;
            }
        } catch (Throwable t) {
            ErrorLogger3.logException(t, "at", "psu");
        }
    }

    private static void parseSwitchConfig(JSONObject obj, AuthConfig.SwitchConfig config) {
        if (config == null) {
            return;
        }
        // A null obj leaves config unchanged, and a missing "able" reads as false.
        if (obj != null) {
            String ableStr = obj.optString("able");
            config.enabled = parseFlag(ableStr, false);
        }
    }

    private static void parseConfigSections(AuthConfig config, JSONObject obj) {
        // Most sections are kept as raw JSONObjects, while "11Z", "121", "122" and "123" are
        // parsed into FeatureConfig. A throw stops at that key, so earlier sections are kept and
        // later ones are not read, and the error is reported rather than passed up.
        try {
            if (CodecUtil.hasKey(obj, "11B")) {
                config.bootstrapConfig = obj.getJSONObject("11B");
            }
            if (CodecUtil.hasKey(obj, "11C")) {
                config.loginConfig = obj.getJSONObject("11C");
            }
            if (CodecUtil.hasKey(obj, "11I")) {
                config.logoutConfig = obj.getJSONObject("11I");
            }
            if (CodecUtil.hasKey(obj, "11H")) {
                config.trackConfig = obj.getJSONObject("11H");
            }
            if (CodecUtil.hasKey(obj, "11E")) {
                config.reportConfig = obj.getJSONObject("11E");
            }
            if (CodecUtil.hasKey(obj, "11F")) {
                config.uploadConfig = obj.getJSONObject("11F");
            }
            if (CodecUtil.hasKey(obj, "13A")) {
                config.exposureConfig = obj.getJSONObject("13A");
            }
            if (CodecUtil.hasKey(obj, "13J")) {
                config.crashConfig = obj.getJSONObject("13J");
            }
            if (CodecUtil.hasKey(obj, "11G")) {
                config.adConfig = obj.getJSONObject("11G");
            }
            if (CodecUtil.hasKey(obj, "006")) {
                config.deviceConfig = obj.getJSONObject("006");
            }
            if (CodecUtil.hasKey(obj, "010")) {
                config.sceneConfig = obj.getJSONObject("010");
            }

            if (CodecUtil.hasKey(obj, "11Z")) {
                JSONObject section = obj.getJSONObject("11Z");
                AuthConfig.FeatureConfig fc = new AuthConfig.FeatureConfig();
                parseFeatureConfig(section, fc);
                config.featureConfig = fc;
            }

            if (CodecUtil.hasKey(obj, "135")) {
                config.dialogConfig = obj.getJSONObject("135");
            }
            if (CodecUtil.hasKey(obj, "13S")) {
                config.vibrateConfig = obj.getJSONObject("13S");
            }

            if (CodecUtil.hasKey(obj, "121")) {
                JSONObject section = obj.getJSONObject("121");
                AuthConfig.FeatureConfig fc = new AuthConfig.FeatureConfig();
                parseFeatureConfig(section, fc);
                config.actionConfig = fc;
            }

            if (CodecUtil.hasKey(obj, "122")) {
                JSONObject section = obj.getJSONObject("122");
                AuthConfig.FeatureConfig fc = new AuthConfig.FeatureConfig();
                parseFeatureConfig(section, fc);
                config.pluginConfig = fc;
            }

            if (CodecUtil.hasKey(obj, "123")) {
                JSONObject section = obj.getJSONObject("123");
                AuthConfig.FeatureConfig fc = new AuthConfig.FeatureConfig();
                parseFeatureConfig(section, fc);
                config.resourceConfig = fc;
            }

            if (CodecUtil.hasKey(obj, "011")) {
                config.cacheConfig = obj.getJSONObject("011");
            }
            if (CodecUtil.hasKey(obj, "012")) {
                config.networkConfig = obj.getJSONObject("012");
            }
            if (CodecUtil.hasKey(obj, "013")) {
                config.pushConfig = obj.getJSONObject("013");
            }
            if (CodecUtil.hasKey(obj, "014")) {
                config.imageConfig = obj.getJSONObject("014");
            }
            if (CodecUtil.hasKey(obj, "145")) {
                config.menuConfig = obj.getJSONObject("145");
            }
            if (CodecUtil.hasKey(obj, "14B")) {
                config.dataConfig = obj.getJSONObject("14B");
            }
            if (CodecUtil.hasKey(obj, "14D")) {
                config.sessionConfig = obj.getJSONObject("14D");
            }
        } catch (Throwable t) {
            ErrorReporter.reportException(t, "at", "pe");
        }
    }

    /**
     * requestAuth always creates authParams; the other fields stay null or false unless their
     * section or an error filled them.
     */
    public static class AuthConfig {
        /**
         * Set from the "16H" section's able flag and read through isEnabled.
         */
        private boolean enabled = false;
        public ToggleConfig toggle;
        public String message;
        @Deprecated
        public JSONObject bootstrapConfig;
        @Deprecated
        public JSONObject loginConfig;
        @Deprecated
        public JSONObject logoutConfig;
        @Deprecated
        public JSONObject trackConfig;
        @Deprecated
        public JSONObject reportConfig;
        @Deprecated
        public JSONObject uploadConfig;
        @Deprecated
        public JSONObject exposureConfig;
        @Deprecated
        public JSONObject crashConfig;
        @Deprecated
        public JSONObject cacheConfig;
        @Deprecated
        public JSONObject networkConfig;
        @Deprecated
        public JSONObject dataConfig;
        @Deprecated
        public JSONObject pushConfig;
        @Deprecated
        public JSONObject imageConfig;
        @Deprecated
        public JSONObject adConfig;
        @Deprecated
        public JSONObject sessionConfig;
        @Deprecated
        public JSONObject sceneConfig;
        @Deprecated
        public JSONObject deviceConfig;
        @Deprecated
        public JSONObject menuConfig;
        public SdkPackageConfig sdkPackage;
        @Deprecated
        public JSONObject vibrateConfig;
        @Deprecated
        public JSONObject dialogConfig;
        /**
         * Holds the entries of "result" whose names come from splitting requestKey.
         */
        public JSONObject authParams;
        @Deprecated
        public ScriptConfig scriptConfig;
        public FeatureConfig actionConfig;
        public FeatureConfig pluginConfig;
        public FeatureConfig featureConfig;
        public FeatureConfig resourceConfig;

        public boolean isEnabled() {
            return this.enabled;
        }

        public static class SdkPackageConfig {
            public String url;
            public String md5;
            public String sdkVersion;
        }

        /**
         * Filled by parseFeatureConfig from keys m, u, v, able and on, or directly in requestAuth
         * for "14N", where module holds the md5 text.
         */
        public static class FeatureConfig {
            public boolean enabled;
            public boolean onDemand;
            public String url;
            public String module;
            public String version;
        }

        public static class ScriptConfig {
            public String url;
            public String md5;
        }

        public static class UpdateConfig {
            public boolean enabled;
            public boolean onDemand;
            public boolean mobileEnabled;
            public String url;
            public String md5;
            public String md5Info;
        }

        public static class ToggleConfig {
            public boolean enabled;
        }

        public static class SwitchConfig {
            public boolean enabled;
        }
    }
}
