/*
 * Builds a binary request body made of a fixed header, a three-section payload (device info,
 * version string, platform parameters), an optional section from getEncryptedData and an optional
 * compressed section from getRawData. Subclasses supply the two abstract byte arrays and may
 * override getVersion, isNavi, hasDeviceInfo and getPlatformParams. Each builder writes into its
 * own ByteArrayOutputStream and logs failures through ErrorLogger instead of throwing. getParams
 * separately produces a timestamp, key and signature for the query string.
 */
package com.brivono;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Request with a custom binary packet body: "PANDORA$" magic header,
 * device info section and payload sections (raw + compressed data).
 *
 */
public abstract class BinaryPayloadRequest extends Request2 {

	protected Context context;
	protected ApiConfig2 info;


	public BinaryPayloadRequest(Context context,
                                   ApiConfig2 config) {
		if(context != null) {
			// Keeps the application context, not the given one; a null context leaves the field
			// null.
			this.context = context.getApplicationContext();
		}
		info = config;
	}


	/**
	 * 2-byte length prefix for a payload section
	 */
	protected static byte[] encodeLength(byte[] data) {
		int len = data.length;
		// Big-endian two-byte length, for example a length of 300 gives bytes 1 and 44.
		return new byte[] { (byte) (len / 256), (byte) (len % 256) };
	}

	private byte[] buildPayload() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The count of 3 matches the three sections below; each is written even when empty, as
			// a two-byte zero length, so the count stays true.
			baos.write(new byte[] { 0x03 }); // Contains 3 sections

			// Device info section
			if(this.hasDeviceInfo()) {
				boolean isCreate = false;
				if(info != null){
					String productName =info.getName();
					// Only an exact name of "navi" sets the flag; a null config or null name
					// leaves it false.
					if(productName != null && "navi".equals(productName)){
						isCreate = true;
					}
				}
				byte[] deviceInfo = DeviceInfoEncoder.buildDeviceInfo(context, isNavi(), isCreate);
				baos.write(encodeLength(deviceInfo));
				baos.write(deviceInfo);
			}else{
				baos.write(new byte[] { 0, 0 });
			}

			// Version section
			byte[] version = Codec.encode(getVersion());
			if(version != null && version.length > 0) {
				baos.write(encodeLength(version));
				baos.write(version);
			}else {
				baos.write(new byte[] { 0, 0 });
			}

			// Platform params section
			byte[] platformParams = Codec.encode(getPlatformParams());
			if(platformParams != null && platformParams.length > 0) {
				baos.write(encodeLength(platformParams));
				baos.write(platformParams);
			}else {
				baos.write(new byte[] { 0, 0 });
			}
			result = baos.toByteArray();
		} catch (Throwable t) {
			ErrorLogger.log(t, "bre", "gpd");
			// Any failure replaces the whole payload with a single zero byte, dropping sections
			// already written.
			result = new byte[] { 0 };
		}
		finally {
			try {
				if (baos != null) {
					baos.close();
					baos = null;
				}
			} catch (Throwable t) {
				ErrorLogger.log(t,"bre", "gred");
			}
		}
		return result;
	}

	private static byte[] buildHeader() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The header is the encoded magic string followed by bytes 1 and 0.
			baos.write(Codec.encode("PANDORA$"));
			baos.write(new byte[] { 1 });
			baos.write(new byte[] { 0 });

			result = baos.toByteArray();
		} catch (Throwable t) {
			// There is no fallback here, so the result stays null and the write of it in getBody
			// fails, making getBody return null.
			ErrorLogger.log(t,"bre", "gbh");
		}
		finally {
			try {
				if (baos != null) {
					baos.close();
					baos = null;
				}
			} catch (Throwable t) {
				ErrorLogger.log(t,"bre", "gbh");
			}
		}

		return result;
	}

	private byte[] buildEncryptedSection() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] encryptedData = getEncryptedData();
			if (encryptedData == null || encryptedData.length == 0) {
				// Flag byte 0 means absent and nothing follows; flag 1 is followed by a length
				// prefix and the data.
				baos.write(new byte[] { 0 });
			}
			else {
				baos.write(new byte[] { 1 });
				baos.write(encodeLength(encryptedData));
				baos.write(encryptedData);
			}
			result = baos.toByteArray();
		} catch (Throwable t) {
			ErrorLogger.log(t,"bre", "grrd");
			result = new byte[] { 0 };
		}
		finally {
			try {
				if (baos != null) {
					baos.close();
					baos = null;
				}
			} catch (Throwable t) {
				ErrorLogger.log(t,"bre", "grrd");
			}
		}

		return result;
	}

	private byte[] buildCompressedSection() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			byte[] rawData = getRawData();
			if (rawData == null || rawData.length == 0) {
				baos.write(new byte[] { 0 });
			}
			else {
				baos.write(new byte[] { 1 });
				byte[] dataZip = Compressor.compress(rawData);
				// The length prefix counts the compressed bytes, not the raw ones.
				baos.write(encodeLength(dataZip));
				baos.write(dataZip);
			}

			result = baos.toByteArray();
		} catch (Throwable t) {
			ErrorLogger.log(t,"bre", "gred");
			result = new byte[] { 0 };
		}
		finally {
			try {
				if (baos != null) {
					baos.close();
					baos = null;
				}
			} catch (Throwable t) {
				ErrorLogger.log(t,"bre", "gred");
			}
		}

		return result;
	}

	protected String getVersion() {
		return "2.1";
	}

	@Override
	public Map<String, String> getParams() {
		String nativekey = AppInfoHelper.getApiKeyLogged(context);
		// The same timestamp string feeds the signature and is sent as ts, so both agree.
		String isstr = DeviceInfoEncoder.buildTimestamp();
		String scode = DeviceInfoEncoder.buildSignature(
				context,
                isstr,
                "key=" + nativekey
		);
		Map<String, String> map = new HashMap<String, String>();
		map.put("ts", isstr);
		map.put("key", nativekey);
		map.put("scode", scode);
		return map;
	}

	@Override
	public final byte[] getBody() {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The section order is fixed, and getBody is final, so subclasses can change section
			// contents but not the layout.
			byte[] header = buildHeader();
			baos.write(header);
			byte[] payload = buildPayload();
			baos.write(payload);
			byte[] encryptedData = buildEncryptedSection();
			baos.write(encryptedData);
			byte[] compressedData = buildCompressedSection();
			baos.write(compressedData);

			result = baos.toByteArray();
		} catch (Throwable t) {
			ErrorLogger.log(t,"bre", "geb");
		}
		finally{
			try{
				if(baos != null){
					baos.close();
					baos = null;
				}
			}catch(Throwable e){
				ErrorLogger.log(e,"bre", "geb");
			}
		}

		return result;
	}

	protected boolean isNavi() {
		return false;
	}

	/**
	 * Return byte array to be compressed
	 *
	 * @return
	 */
	public abstract byte[] getRawData();

	/**
	 * Return byte array written as-is into the payload.
	 *
	 * @return
	 */
	public abstract byte[] getEncryptedData();

	public boolean hasDeviceInfo() {
		return true;
	}

	public String getPlatformParams() {
		// Requires a non-null config; inside buildPayload a null one ends in the one-byte fallback
		// payload.
		return String.format("platform=Android&sdkversion=%s&product=%s", info.getKey(), info.getName());
	}
}
