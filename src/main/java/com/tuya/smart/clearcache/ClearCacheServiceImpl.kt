/*
 * Clears the app's cache and reports its size, both working from the same fixed list of five
 * paths. The list holds the h5 and i18n folders under the Tuya cache directory, the deletable
 * cache directory, splash under internal cache, and Camera/Cache on external storage. clearCache
 * deletes each path on an IO thread, while getCacheSize measures the same paths on the calling
 * thread.
 */
package com.tuya.smart.clearcache

import android.content.Context
import android.os.Environment

import com.tuya.smart.android.common.utils.FileUtil
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.clearcache.api.ClearCacheService
import com.syteno.stencil.utils.StorageUtil

import java.io.File

public class ClearCacheServiceImpl : ClearCacheService() {

    // 删除缓存数据
    private fun doClearCache(mContext: Context) {
        val dirs = getCacheDir(mContext)
        dirs.forEach {
            FileUtil.delete(File(it))
        }
    }

    // 缓存路径数据
    private fun getCacheDir(mContext: Context): MutableList<String> {
        val dirs = ArrayList<String>()
        val uieditor = StorageUtil.getTuyaCacheDirectory() + "/h5"
        dirs.add(uieditor)

        val i18n = StorageUtil.getTuyaCacheDirectory() + "/i18n"
        dirs.add(i18n)

        val secret = StorageUtil.getTuyaDeletableCacheDirectory()
        dirs.add(secret)

        val file = StorageUtil.getInternalCacheDirectory(mContext, null).absolutePath + "/splash"
        dirs.add(file)

        val file2 = Environment.getExternalStorageDirectory().absolutePath + "/Camera/Cache/"
        dirs.add(file2)
        return dirs
    }

    override fun clearCache(mContext: Context?) {
        // A null context throws IllegalArgumentException before any deletion is queued.
        requireNotNull(mContext) { "Context must be a non-null value!!" }
        // clearCache returns before the files are gone, so calling getCacheSize right away may
        // still count them.
        ThreadEnv.io().execute {
            doClearCache(mContext)
        }
    }

    override fun getCacheSize(mContext: Context): String {
        return StorageUtil.getStorageSizeForM(getCacheDir(mContext))
    }
}
