package com.tuya.smart.encrypteddb

import androidx.sqlite.db.SupportSQLiteOpenHelper
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory

/** Room's open helper on an SQLCipher database: SQLCipher's own support helper, made by its factory. */
internal class TYSupportOpenHelper(
    configuration: SupportSQLiteOpenHelper.Configuration,
    passphrase: ByteArray,
    hook: SQLiteDatabaseHook,
    clearPassphrase: Boolean
) : SupportSQLiteOpenHelper by SupportFactory(passphrase, hook, clearPassphrase).create(configuration)
