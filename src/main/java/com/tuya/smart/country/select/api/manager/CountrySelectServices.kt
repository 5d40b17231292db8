package com.tuya.smart.country.select.api.manager

import com.tuya.smart.api.MicroContext
import com.tuya.smart.country.select.api.service.CountrySelectService

/** The country choice service of the service table. */
internal fun createCountrySelectService(): CountrySelectService =
    MicroContext.getServiceManager().findServiceByInterface(CountrySelectService::class.java.name)
