/*
 * Gzips a string's bytes in the given charset into memory, using UTF-8 by default.
 */
package com.tuya.smart.crashcaught.report.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

object GzipCompressor {
    fun compress(str: String?): ByteArray? {
        return compressWithCharset(str, "UTF-8")
    }

    fun compressWithCharset(str: String?, charset: String): ByteArray? {
        // Null or empty input gives null rather than an empty gzip stream.
        if (str == null || str.length == 0) {
            return null
        }
        val out = ByteArrayOutputStream()
        var gunzip: GZIPOutputStream
        try {
            gunzip = GZIPOutputStream(out)
            gunzip.write(str.toByteArray(Charset.forName(charset)))
            // close writes the gzip trailer. An IOException is swallowed, and whatever bytes were
            // written so far are returned.
            gunzip.close()

        } catch (e: IOException) {
        }

        return out.toByteArray()
    }
}
