/*
 * Builds MQTT publish payload beans for a plain format and for protocol versions 2.1, 2.2 and 2.3,
 * and encrypts or decrypts payloads with a local key. Versioned beans are serialized to JSON with
 * fastjson first. They are then encrypted with AESUtil set to "AES" (as Base64 text or raw bytes),
 * or, for 2.3, with AesGcmUtil and a caller-supplied nonce. The usual order is to call a create
 * method and then the matching encrypt method. The decrypt methods take received ciphertext back
 * to a string. Every crypto helper returns null, or an unchanged bean, when the key is empty or
 * the crypto call throws; the exception is only printed, so callers must handle the null result.
 */
package com.tuya.sdk.mqtt;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.sdk.mqttprotocol.bean.PublishBean;
import com.tuya.sdk.mqttprotocol.bean.PublishBean2_1;
import com.tuya.sdk.mqttprotocol.bean.PublishBean2_2;
import com.tuya.sdk.mqttprotocol.bean.PublishBean2_3;
import com.tuya.smart.android.common.utils.AESUtil;
import com.tuya.smart.android.common.utils.AesGcmUtil;

import java.nio.charset.StandardCharsets;

public class MqttPublishUtil {

    /**
     * Data is a String here rather than an Object as in the versioned beans, because
     * encryptPublishBean later encrypts it directly as text.
     */
    public static PublishBean createPublishBean(String gwId, long t, String pv, int protocolTeam, String data) {
        PublishBean publishBean = new PublishBean();
        publishBean.setPv(pv);
        publishBean.setT(t);
        publishBean.setGwId(gwId);
        publishBean.setProtocol(protocolTeam);
        publishBean.setData(data);
        return publishBean;
    }

    /**
     * 2.1 协议
     */
    public static String encryptPublishBean2_1WithBase64(PublishBean2_1 publishBean2_1, String localKey) {
        // WriteMapNullValue keeps null properties as JSON nulls instead of dropping them, so a
        // bean with no data still serializes with "data":null and every field reaches the
        // ciphertext.
        String string = JSON.toJSONString(publishBean2_1, SerializerFeature.WriteMapNullValue);
        String encryptStr = null;
        // A null or empty key skips encryption and returns null; the plaintext JSON is never
        // returned in its place.
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil mEncryptor = new AESUtil();
            mEncryptor.setALGO("AES");
            // The key string's bytes are used directly as the AES key, with no derivation step.
            byte[] keyValue = localKey.getBytes();
            mEncryptor.setKeyValue(keyValue);
            try {
                // If encryption throws, the exception is printed and swallowed, and encryptStr
                // stays null.
                encryptStr = mEncryptor.encryptWithBase64(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return encryptStr;
    }

    /**
     * 2.1 协议
     */
    public static PublishBean2_1 createPublishBean2_1(long t, int protocol, int s, Object data) {
        // s is set only on the 2.1 bean; the 2.2 and 2.3 builders take just t, protocol and data.
        PublishBean2_1 publishBean = new PublishBean2_1();
        publishBean.setData(data);
        publishBean.setProtocol(protocol);
        publishBean.setT(t);
        publishBean.setS(s);
        return publishBean;
    }

    /**
     * 2.3 协议，不需要gwId
     */
    public static PublishBean2_3 createPublishBean2_3(long t, int protocol, Object data) {
        PublishBean2_3 publishBean = new PublishBean2_3();
        publishBean.setData(data);
        publishBean.setProtocol(protocol);
        publishBean.setT(t);
        return publishBean;
    }

    /**
     * 2.2 协议
     */
    public static PublishBean2_2 createPublishBean2_2(long t, int protocol, Object data) {
        PublishBean2_2 publishBean = new PublishBean2_2();
        publishBean.setData(data);
        publishBean.setProtocol(protocol);
        publishBean.setT(t);
        return publishBean;
    }

    /**
     * 2.2 协议加密成byte 数据
     */
    public static byte[] encryptPublishBean2_2ToBytes(PublishBean2_2 publishBean2_2, String localKey) {
        // The JSON step matches the 2.1 path, but encryptWithBytes returns raw ciphertext bytes
        // with no Base64 text encoding.
        String string = JSON.toJSONString(publishBean2_2, SerializerFeature.WriteMapNullValue);
        byte[] encryptBytes = null;
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil mEncryptor = new AESUtil();
            mEncryptor.setALGO("AES");
            byte[] keyValue = localKey.getBytes();
            mEncryptor.setKeyValue(keyValue);
            try {
                encryptBytes = mEncryptor.encryptWithBytes(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return encryptBytes;
    }

    /**
     * 2.3 协议使用GCM AES加密
     */
    public static byte[] encryptPublishBean2_3Gcm(PublishBean2_3 publishBean2_3, String localKey, byte[] nonce) {
        String string = JSON.toJSONString(publishBean2_3, SerializerFeature.WriteMapNullValue);
        byte[] encryptBytes = null;
        if (!TextUtils.isEmpty(localKey)) {
            try {
                // This bypasses AESUtil and encrypts the JSON bytes with AES-GCM under the
                // caller's nonce; decryptBytesGcm is the counterpart and needs the same key and
                // nonce.
                encryptBytes = AesGcmUtil.encryptBytes2BytesAppendNonce(localKey.getBytes(), string.getBytes(), nonce);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptBytes;
    }


    public static String decryptBytesGcm(byte[] data, String localKey, byte[] nonce) {
        String decryptStr = null;
        if (!TextUtils.isEmpty(localKey)) {
            try {
                // The plaintext is decoded as UTF-8. Any failure, such as a mismatched key, nonce
                // or tampered data, yields null rather than partial text.
                decryptStr = new String(AesGcmUtil.decryptBytesAppendedNonce2Bytes(localKey.getBytes(), data, nonce), StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decryptStr;
    }

    /**
     * The ciphertext arrives as a String here, while decryptBytes takes a byte[]; both use the
     * same AESUtil setup and differ only in the decrypt overload they call.
     */
    public static String decryptString(String bytes, String localKey) {
        String decryptStr = null;
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil mEncryptor = new AESUtil();
            mEncryptor.setALGO("AES");
            byte[] keyValue = localKey.getBytes();
            mEncryptor.setKeyValue(keyValue);
            try {
                decryptStr = mEncryptor.decrypt(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return decryptStr;
    }

    /**
     * Reverses encryptPublishBean2_1WithBase64, with the same empty-key and exception handling,
     * both of which give null.
     */
    public static String decryptStringWithBase64(String data, String localKey) {
        String decryptStr = null;
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil mEncryptor = new AESUtil();
            mEncryptor.setALGO("AES");
            byte[] keyValue = localKey.getBytes();
            mEncryptor.setKeyValue(keyValue);
            try {
                decryptStr = mEncryptor.decryptWithBase64(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return decryptStr;
    }


    public static String decryptBytes(byte[] bytes, String localKey) {
        String decryptStr = null;
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil mEncryptor = new AESUtil();
            mEncryptor.setALGO("AES");
            byte[] keyValue = localKey.getBytes();
            mEncryptor.setKeyValue(keyValue);
            try {
                decryptStr = mEncryptor.decrypt(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return decryptStr;
    }


    /**
     * Mutates and returns the same bean: only data is replaced with ciphertext, while pv, t, gwId
     * and protocol stay readable. With an empty key or a failed encryption, the bean comes back
     * holding its original plaintext data.
     */
    public static PublishBean encryptPublishBean(PublishBean PublishBean, String localKey) {

        String originData = PublishBean.getData();
        if (!TextUtils.isEmpty(localKey)) {

            AESUtil mEncryptor = new AESUtil();
            mEncryptor.setALGO("AES");
            byte[] keyValue = localKey.getBytes();
            mEncryptor.setKeyValue(keyValue);
            try {
                String data = mEncryptor.encrypt(originData);
                PublishBean.setData(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PublishBean;
    }


}
