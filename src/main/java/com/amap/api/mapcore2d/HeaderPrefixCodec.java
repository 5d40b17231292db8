/*
 * A chain stage that prefixes the data with a text header made of a local timestamp and a random
 * UUID, each followed by a space.
 */
package com.amap.api.mapcore2d;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class HeaderPrefixCodec extends ChainedProcessor {
	public HeaderPrefixCodec(ChainedProcessor chainedProcessor) {
		super(chainedProcessor);
	}

	@Override
	protected byte[] transform(byte[] bArrayBlockInfo) {
		StringBuffer localStringBuffer = new StringBuffer();
		String packetString = new SimpleDateFormat("yyyyMMdd HHmmss").format(new java.util.Date());
		localStringBuffer.append(packetString);
		localStringBuffer.append(" ");
		localStringBuffer.append(UUID.randomUUID().toString());
		localStringBuffer.append(" ");
		// 15 timestamp characters, 1 space, 36 UUID characters and 1 space make 53. Any other
		// length yields an empty array instead of a prefixed one.
		if(localStringBuffer.length() != 53){
			return new byte[0];
		}
		byte[] stringArray = CodecUtil.toBytes(localStringBuffer.toString());
		byte[] result = new byte[stringArray.length + bArrayBlockInfo.length];
		System.arraycopy(stringArray, 0, result, 0, stringArray.length);
		System.arraycopy(bArrayBlockInfo, 0, result, stringArray.length, bArrayBlockInfo.length);
		return result;
	}

}
