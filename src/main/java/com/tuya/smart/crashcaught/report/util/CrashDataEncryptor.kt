/*
 * Encrypts crash data with AES in CBC mode, taking either a JSON-serialised object or raw bytes.
 * The key is derived from the app id and the version name. Both encrypt methods share generateKey,
 * whose result stays cached in this object for the rest of the process. Both throw
 * RuntimeException when no app id is set.
 */
package com.tuya.smart.crashcaught.report.util

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.crashcaught.report.CrashReportInit
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CrashDataEncryptor {
    private var cachedKey: ByteArray? = null

    fun encryptObject(context: Context, obj: Any): ByteArray {
        val json = JSON.toJSONString(obj)
        val content = json.toByteArray(Charset.forName("UTF-8"))

        val key = generateKey(context) ?: throw RuntimeException("generateKey error")
        // The IV is the first 16 bytes of the 32-byte key, so every message under that key uses
        // the same IV.
        val iv = key.copyOfRange(0, 16)

        val secretKey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        val encryptedContent = cipher.doFinal(content)

        return encryptedContent
    }

    fun encryptBytes(context: Context, bytes: ByteArray): ByteArray {
        val key = generateKey(context) ?: throw RuntimeException("generateKey error")
        val iv = key.copyOfRange(0, 16)

        val secretKey = SecretKeySpec(key, "AES")
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        val encryptedContent = cipher.doFinal(bytes)

        return encryptedContent
    }

    private fun generateKey(context: Context): ByteArray? {
        var content = ""
        // This check runs before the cache is read, so an empty app id fails even after a key has
        // been cached.
        if (TextUtils.isEmpty(CrashReportInit.appId)) {
            return null
        }
        if (cachedKey != null) {
            return cachedKey
        }

        try {
            content =
                CrashReportInit.appId + AppVersionInfo.getVersionName(context) + "SALT_PLACEHOLDER"

            //md5Hex
            val md5 = MessageDigest.getInstance("MD5")
            val md5Hex = md5.digest(content.toByteArray(charset("UTF-8")))
            val encodedHexString = StringBuilder()
            for (aMd5Hex in md5Hex!!) {
                // Masking with 0xFF maps a negative byte into 0..255, and the padding keeps two
                // digits. For example, byte 0x0A gives "a" and then "0a", and the 16 digest bytes
                // become 32 hex characters.
                var hex = Integer.toHexString(0xFF and aMd5Hex.toInt())
                while (hex.length < 2) {
                    hex = "0$hex"
                }
                encodedHexString.append(hex)
            }

            content = encodedHexString.toString()
            // The key is the hex text itself: 32 ASCII bytes, which AES takes as a 256-bit key. A
            // later change of version name is not picked up once the key is cached.
            cachedKey = content.toByteArray(charset("UTF-8"))
            return cachedKey
        } catch (e: NoSuchAlgorithmException) {
            return null
        }

    }
}
