/*
 * Holds one process-wide flag for whether the country code is shown; it starts as false.
 */
package com.tuya.smart.country.select

object CountrySelectManager {

    private var iCountryCodeShow = false

    @JvmStatic
    var countryCodeShow: Boolean
        get() = iCountryCodeShow
        set(value) {
            iCountryCodeShow = value
        }
}
