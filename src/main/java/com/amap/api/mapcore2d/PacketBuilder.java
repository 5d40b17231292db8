/*
 * Builds a binary statistics packet from an app key, SDK version, module name, current network
 * type, timestamp and a text payload. Construct it, call setPayload, then call buildPacket.
 * Invalid arguments throw AMapException2 up front, while failures during building are reported and
 * yield an empty array.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class PacketBuilder {
	private Context context;
	private String appKey;
	private String sdkVersion;
	private String moduleName;
	private String payload;

	/**
	 * The module name must be 1 to 256 characters. Only the application context is kept.
	 */
	public PacketBuilder(Context context, String ak, String sdkVersion, String moduleName) throws AMapException2 {
		//moduleName is a required param
		if(TextUtils.isEmpty(moduleName)||moduleName.length()>256){
			throw new AMapException2("无效的参数 - IllegalArgumentException");
		}
		this.context = context.getApplicationContext();
		this.appKey = ak;
		this.sdkVersion = sdkVersion;
		this.moduleName = moduleName;
	}

	/**
	 * The payload must be 1 to 65 536 chars and at most 65 535 bytes encoded (the 2-byte length
	 * field), or an exception is thrown and the previous payload is kept.
	 */
	public void setPayload(String payload) throws com.amap.api.mapcore2d.AMapException2 {
		if(TextUtils.isEmpty(payload)||payload.length()>65536||CodecUtil.toBytes(payload).length>0xFFFF){
			throw new AMapException2("无效的参数 - IllegalArgumentException");
		}
		this.payload = payload;
	}
	
	/**
	 * Returns a two-byte big-endian length, e.g. 300 bytes gives {1, 44}. The bytes counted are
	 * those of the stored payload. An empty argument or a null encoding gives {0, 0}.
	 */
	public byte[] buildPayloadLength(String string){
		if(TextUtils.isEmpty(string)){
			return new byte[]{0,0};
		}
		byte[] bs = CodecUtil.toBytes(payload);
		if(bs == null){
			return new byte[]{0,0};
		}
		int len = bs.length;
		return new byte[]{ (byte)(len/256),(byte)(len%256)};
	}

	/**
	 * The layout is appKey, sdkVersion, moduleName, network type, a 4-byte seconds timestamp, a
	 * 2-byte payload length, then the payload bytes.
	 */
	public byte[] buildPacket() {
		byte[] result = new byte[0];
		ByteArrayOutputStream byteStream = null;
		try {
			byteStream = new ByteArrayOutputStream();
			CodecUtil.writeField(byteStream, appKey);
			CodecUtil.writeField(byteStream, sdkVersion);
			CodecUtil.writeField(byteStream, moduleName);
			CodecUtil.writeField(byteStream, String.valueOf(DeviceInfoCollector.getNetworkTypeQuiet(context)));
			int time = 0;
			try {
				// Seconds since the epoch are cast to int, which keeps the value within the four
				// bytes written next.
				time = (int) (System.currentTimeMillis() / 1000);
			} catch (Throwable th) {
			}
			byteStream.write(intToBytes(time));
			byteStream.write(buildPayloadLength(payload));
			byteStream.write(CodecUtil.toBytes(payload));
			result = byteStream.toByteArray();
		} catch (Throwable th) {
			ErrorReporter.report(th, "se", "tds");
		} finally {
			if (byteStream != null) {
				try {
					byteStream.close();
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Big-endian split, e.g. 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
	 */
	public byte[] intToBytes(int value) {
		byte[] src = new byte[4];
		src[0] = (byte) ((value >> 24) & 0xFF);
		src[1] = (byte) ((value >> 16) & 0xFF);
		src[2] = (byte) ((value >> 8) & 0xFF);
		src[3] = (byte) (value & 0xFF);
		return src;
	}

}
