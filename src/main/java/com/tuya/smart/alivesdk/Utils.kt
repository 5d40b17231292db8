/*
 * Keeps a local copy of the algorithm model files in sync with the native library. The model
 * directory under the app's files directory is rebuilt from the bundled `alg_models.zip` asset
 * whenever it is missing or the version stored in shared preferences differs from the native
 * version, and the stored version is then refreshed.
 */
package com.tuya.smart.alivesdk

import android.content.Context
import android.content.SharedPreferences

import java.io.File

internal class Utils {
    companion object {
        private const val TAG = "Utils"
        fun PrepareAlgModelPath(ctx: Context): String {
            val modelPath = ctx.filesDir.absolutePath + "/alg_models"
            val modelDir = File(modelPath)
            val sharedPrefs = ctx.getSharedPreferences("alg_model_version", Context.MODE_PRIVATE)
            val algVersion = BridgeNative.get_alg_version()
            // Before any version has been saved this returns "0.0.0", so a first run extracts
            // unless the native version equals that string.
            val localVersion = sharedPrefs.getString("alg_version", "0.0.0")
            val isSameVersion = localVersion == algVersion

            // If directory doesn't exist or version has changed,
            // recreate directory and extract model files from assets
            if (!modelDir.exists() || !isSameVersion) {
                if (modelDir.exists()) {
                    modelDir.deleteRecursively()
                }
                // Extract algorithm model files from assets to local directory
                Decompress.unzipFromAssets(ctx, "alg_models.zip", modelPath)
            }

            // The version is written after any extraction, so the next call skips unzipping; it
            // reads the native version again instead of reusing algVersion.
            sharedPrefs.edit().putString("alg_version", BridgeNative.get_alg_version())
                .apply()

            return modelPath
        }

        /**
         * Deletes only when the path is an existing directory; a plain file or missing path is
         * left untouched.
         */
        fun clearDir(dir: File) {
            if (dir.isDirectory && dir.exists()) {
                dir.deleteRecursively()
            }
        }
    }
}
