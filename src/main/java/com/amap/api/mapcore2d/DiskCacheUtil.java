/*
 * Stores byte payloads encrypted in a disk LRU cache whose directory comes from RecordInfo, and
 * later uploads the stored entries together in one request. saveToCache writes one entry per url
 * and skips urls already on disk. uploadCachedFiles reads entries back through collectCachedBytes,
 * posts them, and removes what was sent once the server reports success. Each public call opens
 * its own cache instance instead of keeping one open, and reports or prints its own cleanup
 * failures.
 */
package com.amap.api.mapcore2d;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class DiskCacheUtil {
	public static void saveToCache(String url, byte[] bfile, RecordInfo recordInfo)
			throws IOException, CertificateException,
			NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
		DiskLruCache mDiskLruCache = null;
		OutputStream outputStream = null;
		try {
			// The existence check looks for the file url + ".0", the same naming that
			// collectCachedBytes splits on, so a url already cached is never encrypted or written
			// again.
			if (cacheExists(recordInfo.name, url)) {
				return;
			}
			File directory = new File(recordInfo.name);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			// The cache is opened with version 1 and one value per entry, and recordInfo.timestamp
			// is passed through unchanged.
			mDiskLruCache = DiskLruCache.open(directory, 1, 1,recordInfo.timestamp);
			mDiskLruCache.setRetryCount(recordInfo.retryCount);
			// Only the encrypted bytes reach disk, and CacheEntryReader reads them back during
			// upload.
			byte[] encrypted = recordInfo.encryptor.encrypt(bfile);
			DiskLruCache.Editor editor = mDiskLruCache.edit(url);
			outputStream = editor.newOutputStream(0);
			outputStream.write(encrypted);
			// The entry is committed and flushed before the finally block closes the stream and
			// the cache; exceptions still reach the caller after that cleanup.
			editor.commit();
			mDiskLruCache.flush();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (mDiskLruCache != null) {
				try {
					mDiskLruCache.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * All failures are caught and reported, so callers never see an exception, and nothing is sent
	 * when the limiter refuses.
	 */
	public static void uploadCachedFiles(RecordInfo recordInfo) {
		DiskLruCache mDiskLruCache = null;

		try {
			if (!recordInfo.limiter.canUpload()) {
				return;
			}
			recordInfo.limiter.setUploading(true);
			mDiskLruCache = DiskLruCache.open(new File(recordInfo.name), 1, 1,recordInfo.timestamp);
			List<String> hostedList = new ArrayList<String>();
			byte[] byteArrayData = collectCachedBytes(mDiskLruCache, recordInfo, hostedList);
			if (byteArrayData != null && byteArrayData.length != 0) {
				ZipUploadRequest request = new ZipUploadRequest(byteArrayData,recordInfo.content);
				byte[] buffers = HttpExecutor.getInstance().fetchBytes(request);
				JSONObject jsonObject = new JSONObject(new String(buffers));
				// A response counts as success only when its JSON has code equal to 1; any other
				// reply leaves every entry on disk, and the finally block closes the cache.
				if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
					if (recordInfo.limiter != null && byteArrayData != null) {
						recordInfo.limiter.addUploadedSize(byteArrayData.length);
					}
					// With a limit of Integer.MAX_VALUE an int total can never exceed it, so every
					// entry was collected and the whole cache is deleted; otherwise only the keys
					// listed in hostedList are removed.
					if (recordInfo.limiter.getSizeLimit() < Integer.MAX_VALUE) {
						deleteCachedEntries(mDiskLruCache, hostedList);
					} else {
						deleteCache(mDiskLruCache);
					}
					// the delete helpers are responsible for the cache from here on
					mDiskLruCache = null;
				}
			}
		} catch (Throwable e) {
			ErrorReporter.reportError(e, "leg", "uts");
		} finally {
			if (mDiskLruCache != null) {
				try {
					mDiskLruCache.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Fills hostedList with the keys it includes and returns the bytes accumulated in
	 * recordInfo.next, or an empty array when the directory is missing or reading fails.
	 */
	private static byte[] collectCachedBytes(DiskLruCache cache,
			RecordInfo recordInfo, List<String> hostedList) {
		try {
			File cacheDir = cache.getDirectory();

			if (cacheDir != null && cacheDir.exists()) {
				String[] cacheFiles = cacheDir.list();
				int totalSize = 0;
				for (String cacheFile : cacheFiles) {
					if (cacheFile.contains(".0")) {
						// A file named abc.0 yields the key abc, the part before the first dot.
						String cacheKey = cacheFile.split("\\.")[0];
						byte[] buffer = CacheEntryReader.read(cache, cacheKey,false);
						// With a limit of 100 and entries of 40, 50 and 30 bytes, the totals run
						// 40, 90 and 120, so the first two keys and their 90 bytes are included.
						totalSize += buffer.length;
						// The entry that crosses the limit is neither appended nor recorded, so it
						// stays on disk for the next upload.
						if (totalSize > recordInfo.limiter.getSizeLimit()) {
							break;
						}
						hostedList.add(cacheKey);
						recordInfo.next.append(buffer);
					}
				}
				return recordInfo.next.toByteArray();
			} else {
				return new byte[0];
			}

		} catch (Throwable e) {
			ErrorReporter.reportError(e, "leg", "gCo");
			return new byte[0];
		}
	}

	private static void deleteCache(DiskLruCache cache) {
		try {
			if (cache != null) {
				cache.delete();
			}
		} catch (Throwable e) {
			ErrorReporter.reportError(e, "ofm", "dlo");
		}
	}

	private static void deleteCachedEntries(DiskLruCache cache,List<String> hostedList) {
		try {
			if (cache != null) {
				for (String cacheKey : hostedList) {
					cache.remove(cacheKey);
				}
				cache.close();
			}
		} catch (Throwable e) {
			ErrorReporter.reportError(e, "ofm", "dlo");
		}
	}

	/**
	 * Returning false on error lets saveToCache go ahead and write the entry.
	 */
	private static boolean cacheExists(String directory, String url) {
		try {
			File mCacheFile = new File(directory, url + ".0");
			return mCacheFile.exists();
		} catch (Throwable e) {
			ErrorReporter.reportError(e, "leg", "fet");
			return false;
		}
	}
}
