package com.brivono;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;

public final class DeviceInfoEncoder {

	// the second-to-last digit of the current time is replaced by the package validity flag
	public static String buildTimestamp() {
		String timestamp = null;
		try {
			long currentTimeMillis = System.currentTimeMillis();
			timestamp = String.valueOf(currentTimeMillis);
			String flag = AppInfoHelper.isPackageValid() ? "1" : "0";
			int length = timestamp.length();
			timestamp = timestamp.substring(0, length - 2) + flag + timestamp.substring(length - 1);
		} catch (Throwable e) {
			ErrorLogger.log(e, "CI", "TS");
		}
		return timestamp;
	}

	public static String buildSignature(Context context, String timestampWithFlag, String randomSuffix) {
		String stringMd5 = null;
		try {
			stringMd5 = Md5Utils.getStringMd5(AppInfoHelper.getSignatureSha1(context) + ":" + timestampWithFlag.substring(0, timestampWithFlag.length() - 3) + ":" + randomSuffix);
		} catch (Throwable e) {
			ErrorLogger.log(e, "CI", "Sco");
		}
		return stringMd5;
	}
	private static void writeString(ByteArrayOutputStream byteArrayOutputStream, String value) {
		if (!TextUtils.isEmpty(value)) {
			Codec.writeField(byteArrayOutputStream, value.getBytes().length > 255 ? (byte) -1 : (byte) value.getBytes().length, Codec.stringToBytes(value));
		} else {
			Codec.writeField(byteArrayOutputStream, (byte) 0, new byte[0]);
		}
	}

	private static byte[] encryptDeviceInfo(DeviceFields deviceInfo) {
		byte[] encrypted = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			writeString(byteArrayOutputStream, deviceInfo.deviceId);
			writeString(byteArrayOutputStream, deviceInfo.wifiMac);
			writeString(byteArrayOutputStream, deviceInfo.utdid);
			writeString(byteArrayOutputStream, deviceInfo.packageName);
			writeString(byteArrayOutputStream, deviceInfo.model);
			writeString(byteArrayOutputStream, deviceInfo.manufacturer);
			writeString(byteArrayOutputStream, deviceInfo.device);
			writeString(byteArrayOutputStream, deviceInfo.appName);
			writeString(byteArrayOutputStream, deviceInfo.versionName);
			writeString(byteArrayOutputStream, deviceInfo.sdkVersion);
			writeString(byteArrayOutputStream, deviceInfo.wlanMac);
			writeString(byteArrayOutputStream, deviceInfo.screenResolution);
			writeString(byteArrayOutputStream, deviceInfo.activeNetworkType);
			writeString(byteArrayOutputStream, deviceInfo.phoneNetworkType);
			writeString(byteArrayOutputStream, deviceInfo.operatorName);
			writeString(byteArrayOutputStream, deviceInfo.mnc);
			writeString(byteArrayOutputStream, deviceInfo.wifiBssidList);
			writeString(byteArrayOutputStream, deviceInfo.wifiBssid);
			writeString(byteArrayOutputStream, deviceInfo.cellLac);
			writeString(byteArrayOutputStream, deviceInfo.cellCid);
			writeString(byteArrayOutputStream, deviceInfo.simCount);
			writeString(byteArrayOutputStream, deviceInfo.oaid);
			writeString(byteArrayOutputStream, deviceInfo.externalId);
			writeString(byteArrayOutputStream, deviceInfo.adiu);
			writeString(byteArrayOutputStream, deviceInfo.info);
			byte[] encoded = Codec.encodeBytes(byteArrayOutputStream.toByteArray());
			PublicKey publicKey = Codec.getPublicKey();
			// only the first 117 bytes are RSA-encrypted, the rest is appended unchanged
			if (encoded.length > 117) {
				byte[] headBytes = new byte[117];
				System.arraycopy(encoded, 0, headBytes, 0, 117);
				byte[] signed = RsaUtil.encrypt(headBytes, publicKey);
				byte[] combined = new byte[(encoded.length + 128) - 117];
				System.arraycopy(signed, 0, combined, 0, 128);
				System.arraycopy(encoded, 117, combined, 128, encoded.length - 117);
				encrypted = combined;
			} else {
				encrypted = RsaUtil.encrypt(encoded, publicKey);
			}
		} catch (Throwable e) {
			ErrorLogger.log(e, "CI", "gzx");
		} finally {
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return encrypted;
	}

	public static byte[] buildDeviceInfo(Context context, boolean skipMobileInfo, boolean collectOaid) {
		try {
			DeviceFields deviceInfo = new DeviceFields();
			deviceInfo.deviceId = DeviceInfo.getDeviceId(context);
			deviceInfo.wifiMac = DeviceInfo.getWifiMacAddress(context);
			String utdid = DeviceInfo.getUtdid(context);
			deviceInfo.utdid = utdid == null ? "" : utdid;
			deviceInfo.packageName = AppInfoHelper.getPackageName(context);
			deviceInfo.model = android.os.Build.MODEL;
			deviceInfo.manufacturer = android.os.Build.MANUFACTURER;
			deviceInfo.device = android.os.Build.DEVICE;
			deviceInfo.appName = AppInfoHelper.getAppName(context);
			deviceInfo.versionName = AppInfoHelper.getVersionName(context);
			deviceInfo.sdkVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
			deviceInfo.wlanMac = DeviceInfo.getWlanMacSafe(context);
			deviceInfo.screenResolution = DeviceInfo.getScreenResolution(context);
			deviceInfo.activeNetworkType = "" + DeviceInfo.getActiveNetworkTypeSafe(context);
			deviceInfo.phoneNetworkType = "" + DeviceInfo.getPhoneNetworkTypeSafe(context);
			deviceInfo.operatorName = DeviceInfo.getOperatorName(context);
			deviceInfo.mnc = DeviceInfo.getMnc(context);
			if (skipMobileInfo) {
				deviceInfo.wifiBssidList = "";
			} else {
				deviceInfo.wifiBssidList = DeviceInfo.getWifiBssidList(context);
			}
			if (skipMobileInfo) {
				deviceInfo.wifiBssid = "";
			} else {
				deviceInfo.wifiBssid = DeviceInfo.getWifiBssid(context);
			}
			if (skipMobileInfo) {
				deviceInfo.cellLac = "";
				deviceInfo.cellCid = "";
			} else {
				String[] cellLocationInfo = DeviceInfo.getCellLocationInfo(context);
				deviceInfo.cellLac = cellLocationInfo[0];
				deviceInfo.cellCid = cellLocationInfo[1];
			}
			deviceInfo.externalId = DeviceInfo.getExternalId();
			String adiu = DeviceInfo.getAdiu(context);
			if (!TextUtils.isEmpty(adiu)) {
				deviceInfo.adiu = adiu;
			} else {
				deviceInfo.adiu = "";
			}
			deviceInfo.info = "aid=" + DeviceInfo.getAndroidId(context);
			if ((collectOaid && ConfigTable.initialized) || ConfigTable.enabled) {
				String oaid = DeviceInfo.fetchOaid(context);
				if (!TextUtils.isEmpty(oaid)) {
					deviceInfo.info = deviceInfo.info + "|oaid=" + oaid;
				}
			}
			String multiImeis = DeviceInfo.joinImeis(context, ",");
			if (!TextUtils.isEmpty(multiImeis)) {
				deviceInfo.info = deviceInfo.info + "|multiImeis=" + multiImeis;
			}
			String meid = DeviceInfo.getMeid(context);
			if (!TextUtils.isEmpty(meid)) {
				deviceInfo.info = deviceInfo.info + "|meid=" + meid;
			}
			deviceInfo.info = deviceInfo.info + "|serial=" + DeviceInfo.getSerial(context);
			String adiuExtras = DeviceInfo.getAdiuExtras(context);
			if (!TextUtils.isEmpty(adiuExtras)) {
				deviceInfo.info = deviceInfo.info + "|adiuExtras=" + adiuExtras;
			}
			deviceInfo.info = deviceInfo.info + "|storage=" + DeviceInfo.getDiskSizeMb() + "|ram=" + DeviceInfo.getTotalMemoryMb(context) + "|arch=" + DeviceInfo.getOsArch();
			return encryptDeviceInfo(deviceInfo);
		} catch (Throwable e) {
			ErrorLogger.log(e, "CI", "gz");
			return null;
		}
	}

	private static final class DeviceFields {
		String packageName;
		String model;
		String manufacturer;
		String device;
		String appName;
		String screenResolution;
		String phoneNetworkType;
		String wifiBssid;
		String cellCid;
		String sdkVersion;
		String deviceId;
		String versionName;
		String wlanMac;
		String operatorName;
		String wifiBssidList;
		String adiu;
		String mnc;
		String oaid;
		String cellLac;
		String activeNetworkType;
		String info;
		String externalId;
		String simCount;
		String utdid;
		String wifiMac;

		private DeviceFields() {

		}
	}
}
