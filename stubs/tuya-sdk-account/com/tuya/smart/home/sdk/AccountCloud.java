// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the account bundles' calls, on LocalCloud's accounts and homes.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import com.tuya.smart.android.common.utils.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

final class AccountCloud {
    /** Feedback about a device (hdId: its id) or about the app itself (hdId "app"). */
    static final int HD_TYPE_APP = 1;
    static final int HD_TYPE_DEVICE = 2;

    private AccountCloud() {}

    /**
     * The login screens' calls: a sign-in token with an RSA key for the password, then signing in by
     * e-mail or phone with the password's digest sent under that key (or plain, ifencrypt 0).
     */
    static void register(LocalCloud cloud) {
        Map<String, KeyPair> keys = new HashMap<>();
        LocalCloud.Api token = (data, gid) -> {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                KeyPair pair = generator.generateKeyPair();
                String id = "token" + Long.toHexString(System.nanoTime()) + keys.size();
                keys.put(id, pair);
                RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
                Map<String, Object> out = new HashMap<>();
                out.put("token", id);
                out.put("publicKey", pub.getModulus().toString());
                out.put("exponent", pub.getPublicExponent().toString());
                return out;
            } catch (java.security.GeneralSecurityException e) {
                throw new LocalCloud.CloudException("TOKEN_FAILED", e.getMessage());
            }
        };
        cloud.registerApi("tuya.m.user.username.token.get", token);
        cloud.registerApi("tuya.m.user.email.password.login", (data, gid) ->
                cloud.loginWithDigest(String.valueOf(data.get("countryCode")), String.valueOf(data.get("email")), digest(keys, data)));
        cloud.registerApi("tuya.m.user.mobile.passwd.login", (data, gid) ->
                cloud.loginWithDigest(String.valueOf(data.get("countryCode")), String.valueOf(data.get("mobile")), digest(keys, data)));
        // the signed-in user's password, checked before the account is deleted
        cloud.registerApi("tuya.m.user.password.check.token.create", (data, gid) -> {
            cloud.session();
            return token.call(data, gid);
        });
        cloud.registerApi("tuya.m.user.password.check", (data, gid) -> {
            com.tuya.smart.android.user.bean.User u = cloud.session();
            cloud.checkDigest(u.getPhoneCode(), u.getUsername(), digest(keys, data));
            return Boolean.TRUE;
        });
    }

    /** The password's digest a call sends under its token's key (or plain, ifencrypt 0); the token is used up. */
    private static String digest(Map<String, KeyPair> keys, Map<String, Object> data) throws LocalCloud.CloudException {
        KeyPair pair = keys.remove(String.valueOf(data.get("token")));
        if (pair == null) throw new LocalCloud.CloudException("TOKEN_INVALID", "sign-in token is not valid");
        String passwd = String.valueOf(data.get("passwd"));
        String digest = passwd;
        if ("1".equals(String.valueOf(data.get("ifencrypt")))) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
                digest = new String(cipher.doFinal(HexUtil.hexStringToBytes(passwd)), StandardCharsets.UTF_8);
            } catch (java.security.GeneralSecurityException e) {
                throw new LocalCloud.CloudException("USER_PASSWD_WRONG", "wrong password");
            }
        }
        return digest;
    }

    /** What feedback may be about: the devices of the user's homes, then the app. */
    static List<FeedbackTypeRespBean> feedbackTypes(LocalCloud cloud) throws LocalCloud.CloudException {
        List<FeedbackTypeRespBean> out = new ArrayList<>();
        FeedbackTypeRespBean devices = new FeedbackTypeRespBean();
        devices.setType("Devices");
        for (HomeBean h : cloud.homes())
            for (DeviceBean d : h.getDeviceList()) devices.getList().add(type(d.getDevId(), HD_TYPE_DEVICE, d.getName()));
        if (!devices.getList().isEmpty()) out.add(devices);
        FeedbackTypeRespBean other = new FeedbackTypeRespBean();
        other.setType("Other");
        other.getList().add(type("app", HD_TYPE_APP, "App"));
        out.add(other);
        return out;
    }

    private static FeedbackTypeBean type(String hdId, int hdType, String content) {
        FeedbackTypeBean t = new FeedbackTypeBean();
        t.setHdId(hdId);
        t.setHdType(hdType);
        t.setContent(content);
        return t;
    }
}
