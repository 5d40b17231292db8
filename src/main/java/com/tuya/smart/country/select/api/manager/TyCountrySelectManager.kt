/*
 * Singleton facade that implements ICountrySelectService by passing each call straight to a
 * CountrySelectService. Arguments and results go through unchanged and it keeps no state of its
 * own. The underlying service is built only when a method is first called, so loading this object
 * does not create it.
 */
package com.tuya.smart.country.select.api.manager

import android.content.Context

import com.tuya.smart.android.base.bean.CountryBean
import com.tuya.smart.country.select.api.bean.CountryData
import com.tuya.smart.country.select.api.callback.IGotoCountryListCallback
import com.tuya.smart.country.select.api.service.CountrySelectService
import com.tuya.smart.country.select.api.service.ICountrySelectService

object TyCountrySelectManager : ICountrySelectService {

    /**
     * Kotlin's default lazy is synchronized, so the service is created only once even if several
     * threads first reach it together. If createCountrySelectService throws, nothing is stored and
     * the next call tries again.
     */
    private val service: CountrySelectService by lazy {
        createCountrySelectService()
    }

    override fun getCountryName(countryCode: String): String {
        return service.getCountryName(countryCode)
    }

    override fun isChina(context: Context): Boolean {
        return service.isChina(context)
    }

    override fun getCountryData(context: Context): CountryData {
        return service.getCountryData(context)
    }

    override fun getConfigCountry(context: Context): String {
        return service.getConfigCountry(context)
    }

    override fun getCountryKey(context: Context): String {
        return service.getCountryKey(context)
    }

    override fun getCountryTitle(key: String): String {
        return service.getCountryTitle(key)
    }

    override fun getCountryNum(key: String): String {
        return service.getCountryNum(key)
    }

    override fun getCountryBeans(): ArrayList<CountryBean> {
        return service.getCountryBeans()
    }

    override fun getCountryConfig(context: Context): String {
        return service.getCountryConfig(context)
    }

    override fun getCountryDefault(context: Context): String {
        return service.getCountryDefault(context)
    }

    /**
     * This overload sends no needFilter value, so what happens there is decided by the service.
     */
    override fun gotoCountryListPage(context: Context, countryCode: String, callback: IGotoCountryListCallback) {
        service.gotoCountryListPage(context, countryCode, callback)
    }

    override fun gotoCountryListPage(context: Context, needFilter: Boolean, countryCode: String, callback: IGotoCountryListCallback) {
        service.gotoCountryListPage(context, needFilter, countryCode, callback)
    }

    override fun setCountryCodeShow(show: Boolean) {
        service.setCountryCodeShow(show)
    }
}
