/*
 * Holds the Bundle key names used for routed page arguments. It also defines a serializable
 * country record whose fields are nullable and start null.
 */
package com.tuya.smart.login.base

import java.io.Serializable

class FlutterParams {
	companion object {
		const val MOBILE = "mobile"
		const val COUNTRY_CODE = "countryCode"
		const val ACCOUNT = "account"
		const val VIEW_TYPE = "viewType"
		const val PASSWORD = "password"
		const val COUNTRY_MODEL = "countryModel"
		const val CHANGE_TYPE = "changeType"
		const val EMAIL = "email"
	}

	/**
	 * Serializable, so it can be carried as a single Bundle or Intent extra.
	 */
	class CountryModel : Serializable {
		var countryName: String? = null
		var countryCode: String? = null
		var countryAbb: String? = null
		var firstLetter: String? = null
	}
}
