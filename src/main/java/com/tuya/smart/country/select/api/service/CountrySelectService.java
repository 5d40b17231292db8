package com.tuya.smart.country.select.api.service;

import com.tuya.smart.api.service.MicroService;

/** The country choice as a service of the service table. */
public abstract class CountrySelectService extends MicroService implements ICountrySelectService {
}
