/*
 * Holds one API configuration record persisted through the DbTable/DbField annotations. Only the
 * encrypted copies of name, key, scheme and package list, plus the enabled flag, are mapped to
 * columns; the plain values live in unmapped fields. The Builder collects the inputs, and its
 * build() requires a package list. The private constructor copies those inputs and encrypts the
 * mapped fields. Getters decrypt lazily and cache the plain value, so an instance whose plain
 * fields are empty but whose encrypted fields are set still returns readable values.
 */
package com.brivono;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/*
 * api配置信息
 */
@DbTable(name = "a")
public class ApiConfig2 {

    /*
     * 业务的名称
     */
    private String name;
    /*
     * 业务提供商的key
     */
    private String plainKey;
    /**
     * Kept as an array in memory; its stored form is the ';'-joined, encrypted string in
     * encryptedSdkPackages.
     */
    private String sdkPackages[] = null;

    private String key;
    /*
     * 是否生效，1为生效
     */
    @DbField(name = "a6", type = 2)
    private int enabled = 1;

    /*
     * 构造函数
     */
    private ApiConfig2() {
    }

    /**
     * 构造方法
     *
     * @param builder builder
     */
    private ApiConfig2(Builder builder) {
        // Builder fields map crosswise: Builder.key becomes plainKey, appKey becomes key, appId
        // becomes name, and Builder.name becomes extra.
        plainKey = builder.key;
        key = builder.appKey;
        name = builder.appId;
        extra = builder.name;
        enabled = builder.enabled ? 1 : 0;
        scheme = builder.scheme;
        sdkPackages = builder.sdkPackages;
        // 加密固化字段
        encryptedPlainKey = Codec.encrypt(key);
        // encryptedPlainKey above is derived from key (the Builder's appKey), not from plainKey,
        // and getKey() is what decrypts it back.
        encryptedName = Codec.encrypt(name);
        Codec.encrypt(extra);
        // The array is joined into a form like "a;b;" before encryption, and getSdkPackages
        // reverses this through str2packages.
        encryptedSdkPackages = Codec.encrypt(packages2str(sdkPackages));
        encryptedScheme = Codec.encrypt(scheme);
    }

    public final void setEnabled(boolean flag) {
        // Stored as 1 or 0 so that getDefaultQuery's "a6=1" filter selects enabled records.
        enabled = (flag ? 1 : 0);
    }

    public final String getName() {
        // Decrypts only when the plain value is empty and an encrypted copy exists, then caches
        // the result so later calls skip Codec.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(encryptedName)) {
            name = Codec.decrypt(encryptedName);
        }
        return name;
    }

    public final String getPlainKey() {
        return plainKey;
    }

    public final boolean isEnabledForSdk() {
        return enabled == 1;
    }

    public final String getKey() {
        if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(encryptedPlainKey)) {
            key = Codec.decrypt(encryptedPlainKey);
        }
        return key;
    }

    public final String getScheme() {
        if (TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(encryptedScheme)) {
            scheme = Codec.decrypt(encryptedScheme);
        }
        // Falls back to "standard", the same default the Builder uses, when neither a plain nor a
        // decrypted value is present, and caches that default.
        if (TextUtils.isEmpty(scheme)) {
            scheme = "standard";
        }
        return scheme;
    }

    public final String[] getSdkPackages() {
        // An empty array counts as absent, so decryption is attempted again.
        if (sdkPackages == null || sdkPackages.length == 0) {
            if (!TextUtils.isEmpty(encryptedSdkPackages)) {
                sdkPackages = str2packages(Codec.decrypt(encryptedSdkPackages));
            }
        }
        // Returns a copy so callers cannot change the stored array.
        return sdkPackages.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // compares equal.
        Class<?> cls = other.getClass();
        if (ApiConfig2.class != cls) {
            return false;
        }
        ApiConfig2 other2 = (ApiConfig2) other;
        // Compares only the four plain fields currently held, ignoring enabled, scheme and the
        // encrypted columns; hashCode hashes the same four fields, so equal objects get equal
        // hashes.
        return TextUtils.equals(name, other2.name)
                && TextUtils.equals(plainKey, other2.plainKey)
                && TextUtils.equals(key, other2.key)
                && Arrays.equals(sdkPackages, other2.sdkPackages);
    }

    @Override
    public int hashCode() {
        HashBuilder builder = new HashBuilder();
        builder.append(name);
        builder.append(plainKey);
        builder.append(key);
        builder.append(sdkPackages);
        return builder.toHashCode();
    }

    /**
     * 构造按加密后的名称(a1)查询的条件
     *
     * @param param param
     * @return 查询条件
     */
    public static String encodeParams(String param) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // Encrypts the name with the same Codec.encrypt call that fills encryptedName, then builds
        // a condition on its column a1.
        paramMap.put("a1", Codec.encrypt(param));
        return AnnotationDao.buildWhereClause(paramMap);
    }

    /*
     * 获取到作为数据库column的查询语句
     */
    public static String getDefaultQuery() {
        // a6 is the column mapped to enabled, so this condition selects only enabled records.
        return "a6=1";
    }

    private String extra;
    @DbField(name = "a5", type = 6)
    private String encryptedScheme;
    private String scheme;
    @DbField(name = "a2", type = 6)
    private String encryptedPlainKey;
    @DbField(name = "a1", type = 6)
    private String encryptedName;
    @DbField(name = "a4", type = 6)
    private String encryptedSdkPackages;

    /**
     * api配置参数构造器
     */
    public final static class Builder {
        private String appKey;
        private String key;
        private String name;
        private String appId;
        private boolean enabled = true;
        private String scheme = "standard";
        private String[] sdkPackages = null;

        public Builder(String appid, String key, String appName) {
            // key and appKey both start as the same value, and setKey later overrides only appKey.
            this.key = key;
            this.appKey = key;
            this.name = appName;
            this.appId = appid;
        }

        /**
         * 设置key
         *
         * @param appkey apikey
         * @return obj 对象
         */
        public final Builder setKey(String appkey) {
            this.appKey = appkey;
            return this;
        }

        /**
         * 设置sdk的包名
         *
         * @param pkgs pkgs
         * @return obj Builder对象
         */
        public final Builder setSdkPackages(String[] pkgs) {
            if (pkgs != null) {
                // Cloning keeps later edits to the caller's array out of the config; a null
                // argument is ignored, so the field stays null and build() throws.
                sdkPackages = pkgs.clone();
            }

            return this;
        }

        /**
         * build接口
         *
         * @return obj ApiConfig2对象
         */
        public final ApiConfig2 build() throws AuthException {
            // A package list is mandatory, although an empty array passes this check.
            if (sdkPackages == null) {
                throw new AuthException("sdk packages is null");
            }

            return new ApiConfig2(this);
        }
    }

    /**
     * 扩展方法，包名组装
     *
     * @param packages packages
     * @return pkgs
     */
    private static String packages2str(String[] packages) {
        if (packages == null) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            for (String pkg : packages) {
                // Each entry gets a trailing ';', so {"a","b"} becomes "a;b;".
                builder.append(pkg).append(";");
            }
            return builder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 扩展方法，包名拆分
     *
     * @param string string
     * @return pkgs
     */
    private static String[] str2packages(String string) {
        try {
            // split drops trailing empty strings, so "a;b;" gives {"a","b"}; a null input throws
            // inside the try and the method returns null.
            return string.split(";");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
