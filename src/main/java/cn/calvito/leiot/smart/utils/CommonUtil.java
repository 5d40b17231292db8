/*
 * Runs the SDK's start-up authorization and holds key material that other classes read.
 * doWithAuthBase chooses a path by activeType. Type 1 reuses an access token cached in the SDK
 * key-value store until its expiry passes, and otherwise asks for a new one through getToken.
 * Types -1 and 0 compare the app's package name and signing-certificate SHA-1 (and, for 0, an
 * encrypted check value) with values saved on an earlier run; when any comparison fails they call
 * reportPackageInfo and, for type 0, getToken. Results go to StatusCallback as onStart on success
 * or onProgress with a negative code on failure. The init methods decrypt embedded data with a
 * caller-supplied password, and they must run before keyV1, keyV2 or pids is read.
 */
package cn.calvito.leiot.smart.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import cn.calvito.leiot.sdk.core.StatusCallback;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.sdk.utils.MD5Util;
import cn.calvito.leiot.sdk.utils.PhoneMacUtils;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.api.SdkApi;
import cn.calvito.leiot.smart.bean.SdkAuthBean;
import cn.calvito.leiot.smart.bean.SdkConfigInfo;
import cn.calvito.leiot.smart.bean.SdkInfoBean;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonUtil {
    /**
     * Only initPids fills this list, so it is null until initPids runs; every entry it adds holds
     * exactly 8 bytes.
     */
    public static ArrayList<Byte[]> pids;

    /**
     * SDK_TOKEN names the cached access token string. SDK_TOKEN_OUT names its expiry, which is
     * compared with System.currentTimeMillis() and so is in epoch milliseconds.
     */
    public static final String SDK_TOKEN = "SDK_TOKEN";
    public static final String SDK_TOKEN_OUT = "SDK_TOKEN_OUT";

    /**
     * Returns straight away, and the outcome arrives later through statusCallback, which may be
     * null because every use is guarded. An activeType other than 1, 0 or -1 matches no branch, so
     * nothing is sent and the callback is never invoked.
     */
    public static void doWithAuthBase(Application application, SdkConfigInfo sdkConfigInfo, StatusCallback statusCallback) {
        int sdkConfigInfoActiveType = sdkConfigInfo.activeType;

        if (sdkConfigInfoActiveType == 1) {
            // Both keys must be present, because a token can't be trusted without its expiry.
            if (LeIoTSdk.getInstance().getSdkKV().contains(SDK_TOKEN) && LeIoTSdk.getInstance().getSdkKV().contains(SDK_TOKEN_OUT)) {
                long tokeno = LeIoTSdk.getInstance().getSdkKV().getLong(SDK_TOKEN_OUT, 0);
                // With a stored expiry of 1000 and a current time of 999 the cache is used; at a
                // current time of 1000 the code falls through to a fresh request. An empty stored
                // token also falls through.
                if (System.currentTimeMillis() < tokeno) {
                    String tokentmp;
                    if (!TextUtils.isEmpty(tokentmp = LeIoTSdk.getInstance().getSdkKV().getString(SDK_TOKEN, ""))) {
                        LeIoTSdk.getInstance().setToken(tokentmp);
                        // The token is set before startCheckToken runs, and the network branch
                        // keeps the same order.
                        LeIoTSdk.getInstance().startCheckToken();
                        if (statusCallback != null) {
                            statusCallback.onStart();
                        }
                        System.out.println("leiot sdk init success by cache");
                        return;
                    }
                }
            }

            // Reached when the cache is missing or expired or holds an empty token.
            getToken(application, sdkConfigInfo.appid, sdkConfigInfo.mac, sdkConfigInfo.secret, sdkConfigInfo.sdkVer, new Callback<SdkAuthBean>() {
                @Override
                public void onResponse(Call<SdkAuthBean> call, Response<SdkAuthBean> response) {
                    try {
                        // When the body is null, nothing is reported to statusCallback.
                        if (response.body() != null) {
                            if (response.body().isSuccess() && response.body().getData() != null) {
                                LeIoTSdk.getInstance().setToken(response.body().getData().getAccess_token());
                                String dateformat = "yyyy-MM-dd HH:mm";
                                SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
                                // dt is used only in the log line. It is formatted in the default
                                // locale and time zone.
                                String dt = sdf.format(new Date(response.body().getData().getExpire_at()));
                                // Saving both the expiry and the token lets the next start take
                                // the cache branch until that time passes.
                                LeIoTSdk.getInstance().getSdkKV().putLong(SDK_TOKEN_OUT, response.body().getData().getExpire_at());
                                LeIoTSdk.getInstance().getSdkKV().putString(SDK_TOKEN, response.body().getData().getAccess_token());
                                LeIoTSdk.getInstance().startCheckToken();
                                if (statusCallback != null) {
                                    statusCallback.onStart();
                                }
                                System.out.println("leiot sdk init success " + dt);
                            } else {
                                // Code -2 means the server answered but reported no success or
                                // returned no data.
                                System.out.println("leiot sdk init fail un auth");
                                if (statusCallback != null) {
                                    statusCallback.onProgress(-2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while the response is handled, including one from
                        // the store writes or startCheckToken, is reported as -3, the same code
                        // used for a transport failure.
                        System.out.println("Exception leiot sdk init fail： " + e.getMessage());

                        if (statusCallback != null) {
                            statusCallback.onProgress(-3);
                        }
                    }

                }

                @Override
                public void onFailure(Call<SdkAuthBean> call, Throwable t) {
                    System.out.println("onFailure leiot sdk init： " + t.getMessage());
                    if (statusCallback != null) {
                        statusCallback.onProgress(-3);
                    }
                }
            });
        } else if (sdkConfigInfoActiveType == -1 || sdkConfigInfoActiveType == 0) {
            // The current package name and signing SHA-1 are compared with the values
            // reportPackageInfo saved on an earlier run.
            String pm = application.getPackageName();
            String sha1 = getSignatureSHA1(application);
            String pmsave = LeIoTSdk.getInstance().getSdkKV().getString("SAVE_OTHER:pm", "");
            String sha1save = LeIoTSdk.getInstance().getSdkKV().getString("SAVE_OTHER:sha1", "");
            // The saved type defaults to 1, which matches neither -1 nor 0, so before any server
            // answer has been stored the code always goes to the network.
            int type = LeIoTSdk.getInstance().getSdkKV().getInt("SAVE_OTHER", 1);
            if (pm.equals(pmsave) && sha1.equals(sha1save)) {
                int activeType = sdkConfigInfo.activeType;

                // For type -1 a matching package, signature and stored server type are enough, and
                // no token is needed.
                if (activeType == -1 && type == -1) {
                    if (statusCallback != null) {
                        statusCallback.onStart();
                    }

                    return;
                } else if (activeType == 0 && type == 0) {
                    // Type 0 also needs the check value. The MD5 of the stored token is the AES
                    // password, and decrypting the check must yield appid + mac + secret, so
                    // changing any of those config values forces a network round trip. This
                    // mirrors the write in the getToken callback below.
                    String token = LeIoTSdk.getInstance().getSdkKV().getString("SAVE_OTHER" + ":" + "token", "");
                    String checki = LeIoTSdk.getInstance().getSdkKV().getString("SAVE_OTHER" + ":" + "check", "");
                    String md5token = MD5Util.getMD5(token);
                    String tmp = AesCipher.decrypt(checki, md5token);
                    String tokencheck = sdkConfigInfo.appid + sdkConfigInfo.mac + sdkConfigInfo.secret;
                    if (tokencheck.equals(tmp)) {
                        if (statusCallback != null) {
                            statusCallback.onStart();
                        }

                        return;
                    }
                }
            }

            // Reached when a cached comparison fails or activeType and the stored server type
            // differ.
            CommonUtil.reportPackageInfo(application, new Callback<SdkInfoBean>() {
                @Override
                public void onResponse(Call<SdkInfoBean> call, Response<SdkInfoBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Only the first entry of the returned list is used; an empty list is
                            // reported as -5.
                            if (response.body().getData().size() >= 1) {
                                SdkInfoBean.DataBean dataBean = response.body().getData().get(0);
                                // The server's type is saved before the comparison, so a mismatch
                                // still updates the stored type for the next start.
                                LeIoTSdk.getInstance().getSdkKV().putInt("SAVE_OTHER", dataBean.getType());

                                int sdkConfigInfoActiveType = sdkConfigInfo.activeType;
                                // Code -6 means the server's type differs from the configured
                                // activeType.
                                if (dataBean.getType() != sdkConfigInfoActiveType) {
                                    System.out.println("leiot sdk init fail type error");
                                    if (statusCallback != null) {
                                        statusCallback.onProgress(-6);
                                    }
                                    return;
                                }

                                // A server type of -1 succeeds without requesting a token.
                                if (dataBean.getType() == -1) {
                                    if (statusCallback != null) {
                                        statusCallback.onStart();
                                    }

                                } else if (dataBean.getType() == 0) {
                                    // The token received here is not passed to LeIoTSdk.setToken,
                                    // and startCheckToken is not called. It is only stored so the
                                    // check value can be rebuilt on later starts.
                                    CommonUtil.getToken(application, sdkConfigInfo.appid, sdkConfigInfo.mac, sdkConfigInfo.secret, sdkConfigInfo.sdkVer, new Callback<SdkAuthBean>() {
                                        @Override
                                        public void onResponse(Call<SdkAuthBean> call, Response<SdkAuthBean> response) {
                                            if (response.body() != null) {
                                                if (response.body().isSuccess()) {
                                                    String token = response.body().getData().getAccess_token();
                                                    LeIoTSdk.getInstance().getSdkKV().putString("SAVE_OTHER" + ":" + "token", token);
                                                    String md5token = MD5Util.getMD5(token);
                                                    String tokencheck = sdkConfigInfo.appid + sdkConfigInfo.mac + sdkConfigInfo.secret;
                                                    // The concatenated config values are encrypted with
                                                    // the token's MD5 as the password, which is the
                                                    // exact inverse of the decrypt used in the cached
                                                    // type-0 comparison.
                                                    String deTokencheck = AesCipher.encrypt(tokencheck, md5token);
                                                    LeIoTSdk.getInstance().getSdkKV().putString("SAVE_OTHER" + ":" + "check", deTokencheck);
                                                    if (statusCallback != null) {
                                                        statusCallback.onStart();
                                                    }

                                                } else {
                                                    // Only code 406 is reported, as -7; any other
                                                    // failure code leaves the callback silent.
                                                    if (response.body().getCode() == 406) {
                                                        System.out.println("leiot offline sdk init fail aleady auth");
                                                        if (statusCallback != null) {
                                                            statusCallback.onProgress(-7);
                                                        }
                                                    }
                                                }
                                            } else {
                                                System.out.println("leiot offline sdk init fail by get token");
                                                if (statusCallback != null) {
                                                    statusCallback.onProgress(-3);
                                                }
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<SdkAuthBean> call, Throwable t) {
                                            System.out.println("leiot offline sdk init fail by get token");
                                            if (statusCallback != null) {
                                                statusCallback.onProgress(-3);
                                            }
                                        }
                                    });

                                }

                            } else {
                                // Code -5 means the request succeeded but returned an empty list.
                                System.out.println("leiot sdk init fail get no pm info ");
                                if (statusCallback != null) {
                                    statusCallback.onProgress(-5);
                                }
                            }

                        } else {
                            // Code -4 covers both an unsuccessful body here and a null body below.
                            System.out.println("leiot sdk init fail get no pm info ");
                            if (statusCallback != null) {
                                statusCallback.onProgress(-4);
                            }
                        }
                    } else {
                        System.out.println("leiot sdk init fail no pm info");
                        if (statusCallback != null) {
                            statusCallback.onProgress(-4);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SdkInfoBean> call, Throwable t) {
                    // A transport failure of the package-info request is reported as -3.
                    System.out.println("onFailure leiot sdk init： " + t.getMessage());
                    if (statusCallback != null) {
                        statusCallback.onProgress(-3);
                    }
                }
            });
        }
    }

    /**
     * The package name and SHA-1 are saved before the request is sent, so the next start compares
     * against them whatever the response turns out to be. The request carries a timestamp in
     * seconds and the MD5 of that timestamp joined with a fixed suffix.
     */
    private static void reportPackageInfo(Application application, Callback<SdkInfoBean> callback) {
        String pm = application.getPackageName();
        String sha1 = getSignatureSHA1(application);

        System.out.println("pm:" + pm);
        System.out.println("sha1:" + sha1);
        LeIoTSdk.getInstance().getSdkKV().putString("SAVE_OTHER:pm", pm);
        LeIoTSdk.getInstance().getSdkKV().putString("SAVE_OTHER:sha1", sha1);

        SdkApi sdkApi = NetWorkManager.getInstance().getRetrofit().create(SdkApi.class);
        // The value is divided by 1000, so the timestamp is in seconds, unlike the millisecond
        // expiry used for type 1.
        long nowtime = System.currentTimeMillis() / 1000;
        String nowUid = nowtime + "leshiuuid";
        nowUid = MD5Util.getMD5(nowUid);
        sdkApi.getSdkInfoList(nowtime, nowUid, pm, sha1).enqueue(callback);
    }

    /**
     * Takes the first 8 characters of the MD5 of the package name plus a fixed suffix, so the
     * value stays the same across runs of the same app.
     */
    public static String getKVname(Context context) {
        String name = MD5Util.getMD5(context.getPackageName() + "leiotsdk");
        return name.substring(0, 8);
    }

    /**
     * Hashes the first signing certificate with SHA-1 and writes each byte as two uppercase hex
     * digits separated by colons; bytes 0x0A and 0xFF become "0A:FF". Returns null when the
     * package lookup throws NameNotFoundException.
     */
    public static String getSignatureSHA1(Context context) {
        PackageInfo packageInfo;
        String sign = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sigs[] = packageInfo.signatures;
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("SHA1");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            byte[] publicKey = digest.digest(sigs[0].toByteArray());
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte -1 into 255, so it prints as "FF" rather
                // than "FFFFFFFF".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit values, so 0x0A gives "0A" and not "A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so a 20-byte SHA-1 digest gives a 59-character string.
            sign = result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sign;
    }

    // 12 random hex characters
    private static String randomMac() {
        // Math.random() * 65535 yields 0 to 65534, so "ffff" never appears in a group. %04x pads
        // and lowercases, so 10 becomes "000a".
        String random = String.format("%04x", (int) (Math.random() * 65535));
        random += String.format("%04x", (int) (Math.random() * 65535));
        random += String.format("%04x", (int) (Math.random() * 65535));
        return random;
    }

    /**
     * Builds a JSON login body and sends it asynchronously. wifimac and blemac are random values
     * persisted in the store, so later calls reuse them, and sn is the MD5 of PhoneMacUtils'
     * pseudo ID. The device map is serialized first and then placed in the outer map as a string,
     * so devJson reaches the server as an escaped JSON string rather than a nested object.
     */
    public static void getToken(Application application, String appid, String mac, String secret, String sdkVer, Callback<SdkAuthBean> callback) {
        String wmac;
        String bmac;
        HashMap<String, String> devmap = new HashMap<>();
        HashMap<String, String> authap = new HashMap<>();
        // When the key is missing, a new value is generated, stored and used, so the first login
        // creates the persisted value.
        if (LeIoTSdk.getInstance().getSdkKV().contains("WIFI_MAC")) {
            wmac = LeIoTSdk.getInstance().getSdkKV().getString("WIFI_MAC", "");
            if (TextUtils.isEmpty(wmac)) {
                String newWmac = randomMac();
                LeIoTSdk.getInstance().getSdkKV().putString("WIFI_MAC", newWmac);
            }
        } else {
            wmac = randomMac();
            LeIoTSdk.getInstance().getSdkKV().putString("WIFI_MAC", wmac);
        }
        devmap.put("wifimac", wmac);

        if (LeIoTSdk.getInstance().getSdkKV().contains("BLE_MAC")) {
            bmac = LeIoTSdk.getInstance().getSdkKV().getString("BLE_MAC", "");
            if (TextUtils.isEmpty(bmac)) {
                String newBmac = randomMac();
                LeIoTSdk.getInstance().getSdkKV().putString("BLE_MAC", newBmac);
            }
        } else {
            bmac = randomMac();
            LeIoTSdk.getInstance().getSdkKV().putString("BLE_MAC", bmac);
        }
        devmap.put("blemac", bmac);

        devmap.put("sn", MD5Util.getMD5(PhoneMacUtils.getUniquePsuedoID(application)));
        String devjson = new Gson().toJson(devmap);

        authap.put("appid", appid);
        authap.put("mac", mac);
        authap.put("secret", secret);
        authap.put("sdkVer", sdkVer);
        authap.put("devJson", devjson);
        String jsonStr = new Gson().toJson(authap);

        SdkApi sdkApi = NetWorkManager.getInstance().getRetrofit().create(SdkApi.class);
        // devjson is stored on the SDK instance before the request is queued, whatever the
        // response turns out to be.
        LeIoTSdk.getInstance().setDevJson(devjson);
        sdkApi.login(RequestBody.create(MediaType.parse("application/json"), jsonStr)).enqueue(callback);
    }

    public static byte[] keyDw = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Both stay null until their init method decrypts successfully, and a later failed decrypt
     * leaves the previous value in place.
     */
    public static byte[] keyV1;
    public static byte[] keyV2;

    /**
     * Decrypts the embedded ciphertext with password and converts the resulting hex string to
     * bytes; when decrypt returns null, keyV1 is left unchanged.
     */
    public static void initKeyV1(String password) {
        String keyv1 = AesCipher.decrypt("WmoCWGYsjo9Vvp+1DnjhDBBQHU/CMBwov/0VZCDQAZsyQESPgr7MPDkLUE1qwZ35", password);
        if (keyv1 != null)
            keyV1 = Arrays.hexToBytes(keyv1);
    }

    public static void initKeyV2(String password) {
        String keyv2 = AesCipher.decrypt("4c6onQqrbNmAwoOmd2Gps5sZOtEUMjyoJy2AmbePcneQvk2y0df2i8Gwvcv4aEkDqnHpykaqiPVxtNSYUl6hQwEGb3B2ck23MxDa69oQDMmTZrbLOsblqHRYedV01DXpbRntNEG8f1WWXljIQYxL5vpBvaBUpm2W0+8v2eS3c50oaP8+XQlVitHKtmes3Ctcqq9Ylz5BHQG1hn1/WYr2l+3Liavi1feBev5SyMTvi1cr1+Cq5frLrnhD1MUGSqmmiqJMbnDTb8aJkKuBVD6JzQTdtubqn+SZ+TmUkhopxde8wwSBspNqeFC2du6ZQdMPnWBiKOI0ep2NgUFYZRtIgBlOlGp4DQ9Ru2ngxW75VfF=", password);
        if (keyv2 != null) {
            keyV2 = Arrays.hexToBytes(keyv2);
        }
    }

    /**
     * Replaces pids with a new empty list before decrypting, so a wrong password leaves an empty
     * list rather than null or old entries.
     */
    public static void initPids(String password) {
        pids = new ArrayList<>();
        String p = AesCipher.decrypt("uhsX7gl4gxmtL1erQgjzhuvSaV8TJ4KPJvc8oYtRl1jfPR4kYhHBgYkPkTFu+uVRVU5TyIJt+eD8iU3U2lDNaAyLhhz5aoXunbW2HgUfhpKIolikiw40W3IeidHdXKXKgkqAwLv6lFfFV1qsd/TOHLYGYldhYSdl1rUxCUs7QpxCSClPZrgu1VoCgf14LW1Sw1z5Xjcf7muTkgZfzL8pFUy+otV1NnRHxleMU5PP/4udjMP/D5Ong+qCMKqff2h8uBDXwmRmqyr2EWswPCKtqDWQYzLhhtNNefwfCelxVBRhAHM/wSphhBcJJwgnG1/MxyDgmcYa6A9ku76O2DIO9VGjCKdTNa3Ab7JWpFr59kj+ZCniPvHgvXc5al/ClWW/GZ3hSZL6eQbKE26XMQshVHyRz3d236iatMUlCO2yNObGHtwPUGJ3DU9XxbewGRovtgYTJe+Yu+iJSKqwJY0QL1/5742a+Js9NjdyhraNEPVh5ROnTuf1A9PWACdmCHxTTJyaw86wjmkfZ4w50/ztSP6ega9rgp3x0mXoMUpnlKMmXiNtmWuNbr/S9+wrz8oiMB8aOmcIIpYLqnHJr7QSGizJi4/GEfPEVyBdKLDMRMxY/g7DcNnH2tLcT5Mw2atWgP2ODLX9Gax7w/PJH+9+Q+IlujFRHL4s/7CUNdgJgBLi9esRntZfSyWyaSYJ/OeET3XJBVRKjQOmuvKdtMlcQBzPl73swBTzU3c9aOdiFb5IEil5nKAiIB9+d9V8zUu7VUKeqdt5oBBAt6ntxjFlgs/NSXBY82Dp0Od33r52zT0m7XpX5Hy4bRFQku8W6V6+XB0m/qAkFtpStpOtqXBchbyCmLtb0JQ2B5fQR1qT3RDBsM3/FylcxP/JpvdqM2gRjJlvQIaan6Dd+sHQ1hYT/g/COS5CMpowsUYzSyq4l02MIDz6T9ohPImX1tuNabUk2/IP1wLaSofeV2lK7AY9PjPzBwmpUvP0PbB8CuANocH/7nbglCclmEfx9PhlIjIO6VSEIf3X7gCTJqmPeVfsLff/mDcjb425RRaqDsvIMNNzcXSpqNDX4cc3mlDyFl1ONgzYVQI2NTdMsS09MBhPz6S/uBkERPH9kJVoU0gOlbGQQy0KpUu4E8L7sanfXI5AljkCuiusBaBIFmaMu+HiXZ4FAG3wZnjnnxqUdn5UVd/KcpJ52Srj5tRg0ruKXH2dacQoQ6p1v1Y7Z7MGwkfeZHYbBi0RJ62+g7SwVpXRaJsCe1h2TaJ/JJ8OxWH2YWiL+0JA0/Z684q/fS/7H8+l43VowPYeNlMs47YerLV2NJt3wCmvJQWfq/HRHYECeSj5+nMvfFmTCQAfUYaqDz27+NgdwYqGGLqbIYj/VdBe1jrQ4HINDkqEZ+BshNwXJox/fuP9X+g86EWp+UmdGVscGesPL8Nfq6j3t/yKrrMhKjppP5vROufKRQkmbEyXQhie3/RdDJenR4Xlp49pJcFL8D13QQJzdnCJ2WamQZ0VjBh8XitjSZE0xucVYxoRadYALRQ7Uj0Gp48sseoSEeYOyeP4SxLxfd0tQIb4Qom9oKZE2e7TQ08wxSSllytbIw5WIm0QhUIxsy+MrP8RxqUOdjt1iO0akp6PAw14DaqQ52XGIH4OqKyuD8g7+Q9vPV5/5TW1xIzwzF5EmgUsO0YKTl0QYDoRkGTI3OI5aUqQDjDJCpBFNIhUVBgIzBFLM1nWExqLo/VtiIO4+/a5fq83IUoEJxWIP/MchPs+6oCObmN2vT8P7OwNhXOxiQ45jD0WLPxved8egJZZzeTmH+et2sTeRTFdSPfAH9lY4VSC67Pl8qK4ttoI/Km5q62jb3ro38eaODR2zZlb+TE4BUcp+0j6gvenrDnFAdBinn6pPma+sDvIDiWjcVc2fl3Weh+xqr9wT4iSoTuZevFqsJosbgW73raRs2e3fvdrpnZC/XrcbE9iYvc/og4pKnlUHprEUfRgRQ9t+nUgpYlxc7OWXTf63eUTy2OnvOV6nPN4r2CPicE658D6OzBAlc2KqbOMLlfBlkw0aMQgP3ch50mB7lCaNmF/qkirY6gP7QMymnvNl/5Zl6oj912fSgJNSQ9LABoJfaYJzgbKHVdcqMSJjBwCCLERxupjzU1DkNenYIAhbmLvavsLjjfh6jWtmtAvaV3iMiXZQlVtORAO4KM/7rCJesH7iMIne9r4Z67413Rv7AsY0dJ/j9/IRvPM6FZ/D1oGeinvTJKfQ5KUIZxxFt3jyu8/ab7mwIbWkrygwJ5B9GT4Q5eJSVpvcujQC5U6CjmKe7TymTiPt85S08a+mj0etgBAIoizAknU0OFmSTgyQkcCHF7p/mqGnsK9N7trsBaqc3yUC5Hs7NOQSV0aLBtSsjFMzdcB50sgBs7+vJk/MFkOzJwgnTljqPNpAWBIxjEdC+u7Lv2CKU4M/Pw70bkJHHkQ/HqdZm64Ty9qpBcy+kARVevb7PMqR17Lmun6vaicu5iGPddYSqWCZs23yLBJUIcdTB5Cphb84xvaoMeOzLGjm5CA2iwa2wWyq6xq0/i8pURLVByz79rl3e50Y08P774UFmgu9O6oUhU5XOkDuDxF+7v1H/r7iK2gQYjf6iHwkWykqMZ6ZupKfqqBWZYY4mOl/wShwVfs9YRomMUzKr4jplfN6/Aq2ipg+XbJLHvicSBUlvxt1vZfsKkJVEsL2zufN+u4U8G81T4MTAwOTQuxVSm7OBmrWNby5VVAdkrWd4qjtacEFUUuJWvVxjgc/vqbUG1KRKmrSF29M1jBFgkM1jJbwYciXXTOKps5yGIHuduxeKqq6pKANyxFqvlutdPDig0VHrswWTV5matli2jOA+2qYi0zupdRBJOzvmQtpEPqSpLPkp5bH7o60E9CgSQtAPRp7aQnfQF9V8NUqTQhF1VzprLT0j89pWG/r5Dw78Lql1deaWEaCJyjlkdUojEj+y7WjaHFovF3hEoYjmWkQTEjTD5LlwF5BX8D7DFYJ9FaDU/CNo8YtoChUSDrmF/suL/3ivutJTRzX/9NHd3AjdKGlSUQAyn+SnQ+cDERuRvu0rvVSuuOoKuLRbvHJP07yvYyMzlQmSJ9sWIL8tTypnjPmv19i0Dtt9j+OHCRjz0d3SDm2jSFnQzKaea5ofFgBRkcfcruN+kK0B3E6Mkc+3ZBssJ67LU6RTjF6mlO7OkJUyVB7Y4vv0MR/h+xGIo/5VfJYoEdILqBCBRjvEIal78TcQ4r2C/6QwmeQ1ArqiUIX1/UUu2JB2lBL49ISvr23EwRY/za1Bit3H8jPnWYEQZ4KFx6u1GLVbYiETRDNnUrjTT6U/Fb0venaMen5E/wGBdLFzhPD0mywPZtNt94GPyhc9WsSWLkI728bRalAIynQ9BiADSnWtg8VhcBsUemA6ggxyVBI+3Wsh4Hyb+q69N1DCOfmsZF1uMayHy/bhWD3AD1Vq0GGB0V1qRMYmx68ESBnsoB9BAQ0/Fx17/7FdRdiWZrN3DGEoVL0t4lWdDZk7ijeBVRA/iltb83uY1CeVGpLmXYTucuAQ73GWKU5mYehR31KXbK0uTkPt1uSE4v+pS2hVP+yeRu6joV87U/pi7W9cfIwL8swMojEqMSdpC9MOThdaovhHRSTCLvs+Li9/QKUwV7TkQ0uJ6lLybOV4ZuOXVRn01kFY7+W9t41tuEpP4l/h6A8aiMajyW/PSfrduGlMEsRFd/ZUVYqsWP+my3BLFEsX2pU9A5+zutAK+yztjHdrRsEo8zmfainCfqrsxpsk8AA5Y7SHfwRDOVTZ+GDAgSYYpFiGc+6OlAC0VG8Ch/LglfsemwrqJwPkg9fg/fKOha8Ua/8wKYxaD9BmeCj70nG1unnFRg208UXu1o6wV8x9/OQQ1ZiuqKiqS5TAUquUQFz02TqsgJ/SLwvvK17RcKQwGsWfjz5pUX7UvDVrShrXYyq7sAtp1rXOcsUwYIeOi/TER9ZagYq7p09UuAoouA8qXrwPDKFOTbk5uC5ecDdCPFeioGOPwD4miZJC4IDCaJy+9zxyg7NBxrr82mCRWZyiKD957SCPkMx5KyYzN8jatv/sWprqrCeNd/Voai/zmrWn+YbmAA+XL8Vt2ZO7d8DqTXxynPxl8PMW4wsyMyaVLqKBVSs9KAa6fM/khqFuajccQwvQvi/kXZqUuq0G1wGJsXkDMVJLycBEftbS9SitPb3S/vYRKJxHfE6dSY/JeLR/FJMvlkmEa552o0yoLSkjzXH8L4Wv8GuBGZo2LDm7+7+0xn+ZgjGEE806poZ5PR/E/8hLIDkIFGz+G5nC/eBP4MMr+w7nBqhWTUuGo3Khpc5JPQLZr/yIqxqu8Z6tAmS/fMoOTWQAy+keAIPmaHFcu6b4a0rn6yGFF0q8P9r3D17rYojSJcgr+9NoNgFc7m43o92G1LsjtFOnGGL7HpPs3eV4xNBJY4AVUCqQR+cWOCu81BceziHuwczKz/gwycB74jR9Gg0o6uusU7eBDpMlxfaVM720btF/pUUoZMhnGo7wOvxZPema3l1CXeA89u2DUOVoEiN0JuBXyUnNg0+Qr2gwK0G1K7vwbcGSWOLCbzZaJjUobHnyX283f8eHFr8NvW5yeIaIcyL1HaH+yspBlt/3OVvxe9GxLJPLLgftS1bLhaQTSlgKWmTe5p9AXoCiNR9r/Fppkq3hEuumAEjTBlh+NpadCffEalswydUmVnZ8RqGDmmal9J+Or25bVToJehAtPM9IzK2CE1nISlipEEwdNQgb8Hf9ZZo1llCfa9psmlwBptVIb3cxISaumu4iFFTxhoTrIF02+Pyn77hpVSy814d9JMCphwLoH58HEPz4NM4XPqzfxXghQQLFY2AuuoEjnJZAv88eJbS1Pb4VOZbt4o8tECeK8A23gxDtLB4hZrDRyD4mzkcah2S1hCLFkSUToCDfYpjgydYFWosl0zdhIhgUcN0r9h8ppJb03GhaqRgBlWTOMPMrTJMBHFzuqjtBZUwnNtJEO9eyoeDwltnMnMRhF1LCJFYrNgyLikMgRgqlLsfTgbR8OSCA412bSbNGGsq9XOCVZsmGAGr+f7F1GSmtNXd8NDOGKu1HRX//PJt967FdVDqsXPn8ojqce5OEz1JTNUCZWmgBBRVxtocNsVnqOtAOtirMhj3oaw0TnpFMQfPStLq6RHvdRMeF1Wb0Xyzfb6XXDnrYG320uNrFhqiwFBqi+HFjDwB2OTLh7UUIxtFxfu9JDR0MbzpLtfnMJUas2tQc8tiq1MdBL54ca5VTJYCiM4j4dCT8rWgUqnR+QXFFYa+94758+Xntv5e8Jdq/VyvfEg3uSjzEmBLB9DHI2MD3Jsi9KVp0QqYNlVwlmwz7d/Pfa+Qq8nYe7EY7qOnYtgiu03549VH3BbFFaljJX+iiwucPHlfFpu8Sr61Je7LpIoGL3cxKcKkI9AWAkRVBn60y2siK6gmflEFJn=", password);
        if (p != null) {
            byte[] bytes = Arrays.hexToBytes(p);
            // Integer division drops any trailing partial group: 20 decoded bytes give 2 entries,
            // bytes 0 to 7 and 8 to 15, and the last 4 bytes are ignored.
            int length = bytes.length / 8;
            for (int i = 0; i < length; i++) {
                // The boxed Byte[] lets each 8-byte group be stored in the ArrayList, and each
                // element is autoboxed from the primitive array.
                Byte[] ps = new Byte[8];
                ps[0] = bytes[i * 8 + 0];
                ps[1] = bytes[i * 8 + 1];
                ps[2] = bytes[i * 8 + 2];
                ps[3] = bytes[i * 8 + 3];
                ps[4] = bytes[i * 8 + 4];
                ps[5] = bytes[i * 8 + 5];
                ps[6] = bytes[i * 8 + 6];
                ps[7] = bytes[i * 8 + 7];
                pids.add(ps);
            }
        }
    }
}
