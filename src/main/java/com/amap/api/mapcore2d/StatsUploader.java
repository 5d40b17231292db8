/*
 * Caches statistics packets in the DIR_E directory and uploads them in the background.
 * uploadPacket builds a packet and stores it under the class lock. configure sets up the chain and
 * limiter for that directory, then uploads what is cached. Both share one weakly referenced record
 * and report any Throwable to ErrorReporter.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Random;

public class StatsUploader {

	private static WeakReference<RecordInfo> instanceRef;

	/**
	 * Both methods fill the record with the same directory defaults, so the stored files and the
	 * uploader agree on location.
	 */
	private static void saveRecord(Context context, byte[] data) throws IOException {
		RecordInfo info = CacheEntryReader.resolveRecord(instanceRef);
		CacheEntryReader.fillRecord(context, info, CacheManager.DIR_E, 1000, 307200, "2");
		if (info.encryptor == null) {
			info.encryptor = new BaseEncoder();
		}

		// A random number from 0 to 99 followed by nanoTime forms the key, e.g. "42" + "123456789"
		// gives "42123456789".
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(Integer.toString(new Random().nextInt(100)));
		keyBuilder.append(Long.toString(System.nanoTime()));
		try {
			DiskCacheUtil.saveToCache(keyBuilder.toString(), data, info);
		} catch (Throwable th) {
			ErrorReporter.report(th, "stm", "wts");
		}

	}

	/**
	 * The packet is built on the executor thread, so the builder must not change after this call.
	 */
	public synchronized static void uploadPacket(final PacketBuilder packetBuilder, final Context context) {
		ErrorReporter.getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (StatsUploader.class) {
						saveRecord(context, packetBuilder.buildPacket());
					}
				} catch (Throwable th) {
					ErrorReporter.report(th, "stm", "as");
				}
			}
		});
	}

	public static void configure(final Context context) {
		ErrorReporter.getExecutor().submit(new Runnable() {
			@Override
			public void run(){
				 try {
					 RecordInfo recordInfo = CacheEntryReader.resolveRecord(instanceRef); 
					 CacheEntryReader.fillRecord(context, recordInfo, CacheManager.DIR_E, 1000, 307200, "2");
					 // The chain is built once. It nests ByteBufferProcessor,
					 // DeviceInfoCollector2, DecryptCodec, HeaderPrefixCodec and PlainCodec, from
					 // outermost to innermost.
					 if (recordInfo.next == null) {
						 recordInfo.next = new ByteBufferProcessor(new DeviceInfoCollector2(context,
								new DecryptCodec(new HeaderPrefixCodec(new PlainCodec()))));
					 }
					 // 3,600,000 ms is one hour, and the interval condition below reads it. The
					 // file-count limit here is 30.
					 recordInfo.priority = 3600000;
					 if (TextUtils.isEmpty(recordInfo.subject)) {
						 recordInfo.subject = "cKey";
					 }
					 if (recordInfo.limiter == null) {
						 recordInfo.limiter = new TimeIntervalCondition(context, recordInfo.priority, recordInfo.subject,
									new FileCountLimiter(30, recordInfo.name, new NetworkCondition(context, false)));
					 }
					 DiskCacheUtil.uploadCachedFiles(recordInfo);
				 } catch (Throwable th) {
					 ErrorReporter.report(th, "stm", "usd");
				 }
			}
		});
	}
}
