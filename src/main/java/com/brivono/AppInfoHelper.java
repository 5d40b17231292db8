package com.brivono;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class AppInfoHelper {
	private static String  appLabel = "";
	private static String customPackageName = "";
	private static String versionName = "";
	private static String apiKey = "";
	static boolean packageValid = false;
	static String cachedSignatureSha1 = null;
	public AppInfoHelper() {
	}

	public static String getApiKey(final Context context) {
		try {
			return loadApiKey(context);
		} catch (Throwable e) {
			e.printStackTrace();
			return apiKey;
		}
	}

	static void saveApiKey(final Context context, final String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		apiKey = key;
		if (context != null) {
			ErrorReporter.getExecutor().submit(new Runnable() {
				@Override
				public final void run() {
					FileOutputStream fileInputStream = null;
					try {
						final String keyPath = PathUtil.getFilePath(context, "k.store");
						final File keyFile = new File(keyPath);
						File parentFile = keyFile.getParentFile();
						if (!parentFile.exists()) {
							parentFile.mkdirs();
						}
						fileInputStream = new FileOutputStream(keyFile);
						fileInputStream.write(Codec.stringToBytes(key));
					} catch (Throwable e) {
						ErrorLogger.log(e, "AI", "stf");
					} finally {
						if (fileInputStream != null)
							try {
								fileInputStream.close();
							} catch (Throwable e) {
								e.printStackTrace();
							}
					}
				}
			});
		}
	}

	public final static void setCustomPackageName(final String pkgName) {
		customPackageName = pkgName;
	}

	static boolean isPackageValid() {
		try {
			if (!packageValid) {
				if (!isValidPackageName(cachedSignatureSha1)) {
					if (!TextUtils.isEmpty(cachedSignatureSha1)) {
						packageValid = false;
						cachedSignatureSha1 = null;
						return false;
					}
					if (!isValidPackageName(customPackageName)) {
						if (!TextUtils.isEmpty(customPackageName)) {
							packageValid = false;
							customPackageName = null;
							return false;
						}
						return true;
					}
				} else {
					packageValid = true;
					return true;
				}
				packageValid = true;
				return true;
			}
		} catch (Throwable ignore) {

		}
		return true;
	}

	public final static String getAppName(Context context) {
		try {
			if (!"".equals(appLabel)) {
				return appLabel;
			}
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context
					.getPackageName(), 0);
			appLabel = (String) packageManager.getApplicationLabel(applicationInfo);
		} catch (Throwable e) {
			ErrorLogger.log(e, "AI", "gAN");
		}
		return appLabel;
	}

	private static boolean isValidPackageName(String name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		name.toCharArray();
		char[] charArray = name.toCharArray();
		int length = charArray.length;
		char ch;
		for (int i = 0; i < length; i++) {
			ch = charArray[i];
			if ((('A' > ch || ch > 'z') && (('0' > ch || ch > ':') && ch != '.'))) {

				try {
					ErrorReporter.report(Codec.getContext(), name, "errorPackage");
				} catch (Throwable ignore) {

				}
				return false;
			}
		}
		return true;
	}

	public final static String getPackageName(Context context) {
		try {
			if (customPackageName != null && !"".equals(customPackageName)) {
				return customPackageName;
			}
			customPackageName = context.getPackageName();
			if (!isValidPackageName(customPackageName)) {
				customPackageName = context.getPackageName();
			}
		} catch (Throwable e) {
			ErrorLogger.log(e, "AI", "gpck");
		}
		return customPackageName;
	}

	public final static String getVersionName(Context context) {
		try {
			if (!"".equals(versionName)) {
				return versionName;
			}
			PackageManager packageManager = context.getPackageManager();
			versionName = packageManager.getPackageInfo(context
					.getPackageName(), 0).versionName;
		} catch (Throwable e) {
			ErrorLogger.log(e, "AI", "gAV");
		}
		if(versionName==null){
			return "";
		}
		return versionName;
	}

	public final static String getApiKeyLogged(Context context) {
		try {
			return loadApiKey(context);
		} catch (Throwable e) {
			ErrorLogger.log(e, "AI", "gKy");
			return apiKey;
		}
	}

	public final static String getSignatureSha1(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			byte[] cert = packageInfo.signatures[0].toByteArray();
			MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
			byte[] publicKey = messageDigest.digest(cert);
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < publicKey.length; i++) {
				String item = Integer.toHexString(publicKey[i] & 0xFF).toUpperCase(Locale.US);
				if (item.length() == 1)
					hexString.append("0");
				hexString.append(item);
				hexString.append(":");
			}
			String packageName=packageInfo.packageName;
			if(!isValidPackageName(packageName)){
				packageName=packageInfo.packageName;
			}
			if (!TextUtils.isEmpty(customPackageName)) {
				packageName = getPackageName(context);
			}
			cachedSignatureSha1 = hexString.append(packageName).toString();
			return cachedSignatureSha1;
		} catch (Throwable e) {
			ErrorLogger.log(e, "AI", "gsp");
		}
		return cachedSignatureSha1;
	}

	private static String readApiKeyFromStore(final Context context) {
		String result = "";
		FileInputStream fileInputStream = null;
		try {
			final String keyPath = PathUtil.getFilePath(context, "k.store");
			File keyFile = new File(keyPath);
			if (!keyFile.exists()) {
				return "";
			}
			try {
				fileInputStream = new FileInputStream(keyFile);
				final byte[] data = new byte[fileInputStream.available()];
				fileInputStream.read(data);
				String decoded = Codec.bytesToString(data);
				// a stored key is only accepted with 32 characters
				if (decoded.length() == 32) {
					result = decoded;
				}
				return result;
			} catch (Throwable e) {
				ErrorLogger.log(e, "AI", "gKe");
				try {
					if (keyFile.exists()) {
						keyFile.delete();
					}
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
			}
			return "";
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static String loadApiKey(Context context) throws PackageManager.NameNotFoundException {
		if (apiKey == null || apiKey.equals("")) {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
			if (info == null) {
				return apiKey;
			}
			Bundle metaData = info.metaData;
			if (metaData == null) {
				return apiKey;
			}
			apiKey = metaData.getString("com.amap.api.v2.apikey");
			if (apiKey == null ) {
				apiKey = readApiKeyFromStore(context);
			}
		}
		return apiKey;
	}
}
