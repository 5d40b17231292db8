package com.tuya.smart.country.select.api.callback;

/** Handed to the country list page when it is opened; no caller reads a result from it. */
public interface IGotoCountryListCallback {
}
