/*
 * Turns a phone number into a contact display name when READ_CONTACTS is granted, and otherwise
 * returns the number unchanged. getPhoneName checks the permission and then looks the number up
 * through the contacts PhoneLookup filter URI.
 */
package com.tuya.smart.messagepush.utils

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.tuya.smart.api.MicroContext

object PhoneUtils {
    /**
     * 查询系统电话本里是否有该电话记录
     */
    private fun getContactNameFromPhoneBook(phoneNum: String?): String? {
        // Null or empty input returns null without running a query.
        if (TextUtils.isEmpty(phoneNum)) {
            return null
        }
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER)
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum))
        // The !! throws a NullPointerException if the context, the resolver or the query result is
        // null.
        val cursor = MicroContext.getApplication().applicationContext?.contentResolver?.query(uri, projection, null, null, null)!!
        // Uses the first matching row's display name. If nothing matches, the number itself is
        // returned, so any non-empty number passes getPhoneName's emptiness check.
        if (cursor.moveToFirst()) {
            val nameIndex: Int = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
            val name = cursor.getString(nameIndex)
            cursor.close()
            return name
        }
        cursor.close()
        return phoneNum
    }

    /**
     * 如果有手机通讯录权限，就取通讯录名称；
     * 否则返回原号码
     */
    fun getPhoneName(phoneNumber: String?): String? {
        // The lookup runs twice, once to test for a non-empty result and once to return it.
        return if (isPermissionCheckContract() == PackageManager.PERMISSION_GRANTED
            && !TextUtils.isEmpty(getContactNameFromPhoneBook(phoneNumber))
        ) {
            getContactNameFromPhoneBook(phoneNumber)
        } else {
            phoneNumber
        }
    }

    /**
     * Returns the raw PackageManager code (PERMISSION_GRANTED or PERMISSION_DENIED), not a
     * Boolean.
     */
    fun isPermissionCheckContract(): Int {
        return ContextCompat.checkSelfPermission(
            MicroContext.getApplication().applicationContext,
            Manifest.permission.READ_CONTACTS
        )
    }
}
