/*
 * Supplies Room with SQLCipher-backed open helpers. The passphrase is derived once from the given
 * string, and each created helper receives it together with a hook that runs after keying.
 */
package com.tuya.smart.encrypteddb

import androidx.sqlite.db.SupportSQLiteOpenHelper

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

internal class TYRoomEncryptFactory(private val encrypt: String) : SupportSQLiteOpenHelper.Factory {

    private val passphrase = SQLiteDatabase.getBytes(encrypt.toCharArray())

    private val hook = object : SQLiteDatabaseHook {
        override fun preKey(database: SQLiteDatabase?) {
        }

        override fun postKey(database: SQLiteDatabase?) {
            // Runs after the key is applied and turns on SQLCipher's memory security for this
            // database.
            database!!.rawExecSQL("PRAGMA cipher_memory_security = ON")
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return TYSupportOpenHelper(configuration, passphrase, hook, true)
    }
}
