/*
 * Process-wide singleton that caches BLE data-transfer listeners by devId and provides a key
 * derivation and hex helpers. getEncryptLocalKeyWithDevId looks up both devices in the device
 * cache and takes the first six characters of each localKey. It extends each to 16 bytes by
 * appending ten zero bytes, then encrypts the second block with AES/CBC/NoPadding, using the first
 * block as the key and a zero IV. It passes the hex string of the result to the callback. Every
 * failure path hands the callback an empty string instead of raising an error. The listener map is
 * a plain HashMap with no locking.
 */
package com.tuya.smart.rnplugin.tyrctblemanager;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.ble.api.OnBleDataTransferListener;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RCTBleHelper {
  /**
   * Holds one listener per devId; caching again under the same id replaces the earlier listener.
   */
  private final HashMap<String, OnBleDataTransferListener> transferListenerHashMap = new HashMap<>();
  private static final RCTBleHelper mInstance = new RCTBleHelper();

  public static RCTBleHelper getInstance() {
    return mInstance;
  }

  /**
   * 缓存蓝牙数据传输通道监听器
   */
  public void cacheDevDataTransferListener(String devId, OnBleDataTransferListener listener) {
    transferListenerHashMap.put(devId, listener);
  }

  /**
   * 获取缓存的蓝牙数据传输通道监听器
   */
  public OnBleDataTransferListener getDevDataTransferListener(String devId) {
    // Returns null both for an unknown id and for an id that was cached with a null listener.
    if (transferListenerHashMap.containsKey(devId)) {
      return transferListenerHashMap.get(devId);
    } else {
      return null;
    }
  }

  public void removeCacheDevDataTransferListener(String DevId) {
    transferListenerHashMap.remove(DevId);
  }


  //用第一个设备 localKey 前6位加密第二个设备 localKey 前6位，回调十六进制结果
  public void getEncryptLocalKeyWithDevId(String stethoscopeDevId,String headSetDevId, Callback callback) {
    // With no callback there is nowhere to report, so no lookup is done.
    if (null == callback) {
      return;
    }
    DeviceBean stethoscopeDeviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(stethoscopeDevId);
    if (null == stethoscopeDeviceBean) {
      callback.invoke("");
      return;
    }
    DeviceBean headSetDeviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(headSetDevId);
    if (null == headSetDeviceBean) {
      callback.invoke("");
      return;
    }
    String stethoscopeLocalKey = stethoscopeDeviceBean.getLocalKey();
    String headsetLocalKey = headSetDeviceBean.getLocalKey();
    // Both keys need at least six characters because the substring(0, 6) calls below would throw
    // on shorter ones.
    if (TextUtils.isEmpty(stethoscopeLocalKey) || TextUtils.isEmpty(headsetLocalKey) || stethoscopeLocalKey.length() < 6 || headsetLocalKey.length() < 6) {
      callback.invoke("");
      return;
    }
    // Six UTF-8 bytes plus these ten zeros make 16 bytes, which is both the AES-128 key length and
    // the block size that NoPadding requires. If the first six characters include multi-byte ones,
    // the arrays are longer, the cipher throws, and the callback gets "".
    byte[] encodeAesKey = new byte[10];
    Arrays.fill(encodeAesKey, (byte) 0x00);
    byte[] aesKey = mergeBytes(stringToByte(stethoscopeLocalKey.substring(0, 6)), encodeAesKey);
    byte[] iv = new byte[16];
    Arrays.fill(iv, (byte) 0x00);
    byte[] deviceId = mergeBytes(stringToByte(headsetLocalKey.substring(0, 6)), encodeAesKey);
    // One 16-byte block in gives 16 bytes out, so a successful call reports 32 hex characters.
    byte[] encryptLocalKey = encryptAESCBCNoPadding(aesKey, iv, deviceId);
    callback.invoke(encryptLocalKey != null ? bytesToHexString(encryptLocalKey) : "");
  }

  private byte[] mergeBytes(byte[] prefix, byte[] suffix) {
    final byte[] result = new byte[prefix.length + suffix.length];

    System.arraycopy(prefix, 0, result, 0, prefix.length);
    System.arraycopy(suffix, 0, result, prefix.length, suffix.length);

    return result;
  }

  private byte[] stringToByte(String value) {
    return value.getBytes(Charset.forName("UTF-8"));
  }

  /**
   * Returns null on any cipher failure, such as a key that is not a valid AES length or data that
   * is not a multiple of 16 bytes.
   */
  private byte[] encryptAESCBCNoPadding(byte[] codeAesKey, byte[] ivBytes, byte[] data) {
    try {
      IvParameterSpec iv = new IvParameterSpec(ivBytes);
      SecretKeySpec skeySpec = new SecretKeySpec(codeAesKey, "AES");

      Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
      byte[] encrypted = cipher.doFinal(data);

      return encrypted;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public String bytesToHexString(byte[] bytes) {
    StringBuilder stringBuilder = new StringBuilder("");
    if (bytes == null || bytes.length <= 0) {
      return null;
    }
    for (int i = 0; i < bytes.length; i++) {
      // The 0xFF mask maps negative bytes into 0..255, so (byte) -1 becomes 255 and prints as
      // "ff". 0x0A prints as "a" and is padded to "0a".
      int intV = bytes[i] & 0xFF;
      String hexValue = Integer.toHexString(intV);
      if (hexValue.length() < 2) {
        stringBuilder.append(0);
      }
      stringBuilder.append(hexValue);
    }
    return stringBuilder.toString();
  }

  public byte[] hexStringToBytes(String hexString) {
    if (hexString == null || hexString.equals("")) {
      return null;
    }
    // Uppercasing lets lowercase digits match charToByte's uppercase table.
    hexString = hexString.toUpperCase();
    // Each byte takes two characters, so "0aFF" becomes {0x0A, 0xFF}; a trailing odd character is
    // ignored.
    int length = hexString.length() / 2;
    char[] hexChars = hexString.toCharArray();
    byte[] d = new byte[length];
    for (int i = 0; i < length; i++) {
      int pos = i * 2;
      d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
    }
    return d;
  }

  private byte charToByte(char c) {
    return (byte) ("0123456789ABCDEF".indexOf(c));
  }
}
