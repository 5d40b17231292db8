/*
 * Declares a service that gives a HomePageMenuApi for either a Context or a Fragment.
 */
package com.tuya.smart.homepage.security.api

import android.content.Context

import androidx.fragment.app.Fragment

import com.tuya.smart.homepage.menu.api.HomePageMenuApi

interface IHomePageMenuService {

    fun obtain(context: Context): HomePageMenuApi

    fun obtain(fragment: Fragment): HomePageMenuApi
}
