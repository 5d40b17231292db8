/*
 * Wipes app storage by emptying the cache, external cache, shared preferences, databases and files
 * directories, plus any paths the caller gives. Everything goes through one helper that deletes a
 * directory's direct entries.
 */
package com.tuya.smart.crashcaught.tuya.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 清除app缓存
 */
fun clearAllCache(context: Context) {
    clearInternalCache(context)
    clearExternalCache(context)
}

/**
 * 清除app缓存及数据
 * @param context
 */
fun clearAllData(context: Context, customFilePath: ArrayList<String>? = null) {
    clearInternalCache(context)
    clearExternalCache(context)
    clearSharedPreference(context)
    clearDatabases(context)
    clearFiles(context)
    // A null list skips custom paths. Each entry is treated as a directory and is ignored if it is
    // not one.
    customFilePath?.let {
        for (item in customFilePath) {
            clearCustomCache(item)
        }
    }
}

private fun clearCustomCache(filePath: String) {
    deleteFilesByDirectory(File(filePath))
}

/**
 * * 清除/data/data/com.xxx.xxx/databases下的内容
 * @param context
 */
private fun clearDatabases(context: Context) {
    // The databases and shared_prefs paths are built as siblings of filesDir, so they resolve
    // under the app's data directory.
    val filePath = context.filesDir.parent + File.separator + "databases"
    deleteFilesByDirectory(File(filePath))
}

/**
 * 清除外部存储cache下的内容
 * @param context
 */
private fun clearExternalCache(context: Context) {
    // Skipped unless storage reports mounted. The helper also accepts a null externalCacheDir
    // without error.
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        deleteFilesByDirectory(context.externalCacheDir)
    }
}

/**
 * * 清除/data/data/com.xxx.xxx/files下的内容
 * @param context
 */
private fun clearFiles(context: Context) {
    deleteFilesByDirectory(context.filesDir)
}

/**
 * 清除/data/data/com.xxx.xxx/cache下的内容
 * @param context
 */
private fun clearInternalCache(context: Context) {
    deleteFilesByDirectory(context.cacheDir)
}

/**
 * * 清除/data/data/com.xxx.xxx/shared_prefs下的内容
 * @param context
 */
private fun clearSharedPreference(context: Context) {
    val filePath = context.filesDir.parent + File.separator + "shared_prefs"
    deleteFilesByDirectory(File(filePath))
}

/**
 * 删除方法 这里只会删除某个文件夹下的文件，如果传入的directory是个文件，将不做处理
 * @param directory
 */
private fun deleteFilesByDirectory(directory: File?) {
    if (directory != null && directory.exists() && directory.isDirectory) {
        val files = directory.listFiles()
        if (files != null) {
            for (item in files) {
                // The result of delete is ignored. A subdirectory that still has contents is not
                // removed, so nested folders survive.
                item.delete()
            }
        }
    }
}
