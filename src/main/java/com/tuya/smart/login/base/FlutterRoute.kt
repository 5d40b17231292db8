/*
 * Opens the login, registration, account-completion and verification pages through UrlRouter. Each
 * method fills a Bundle with FlutterParams keys and a viewType number, then executes the route at
 * once.
 */
package com.tuya.smart.login.base

import android.content.Context
import android.os.Bundle
import com.tuya.smart.api.router.UrlRouter

class FlutterRoute {
	companion object{
		const val ROUTE_LOGIN = "login"
		const val ROUTE_REGISTER = "registernew"
		const val ROUTE_COMPLETE_INFO = "completeInformation"
		const val ROUTE_VERIFY_CODE = "modifyPasswordVerify"
		/**
		 * Same string as ROUTE_COMPLETE_INFO. Completing info (viewType 1), binding (3) and the
		 * VAS bind (7) therefore open one route and differ only in viewType.
		 */
		const val ACTIVITY_BIND_PHONE_OR_EMAIL = "completeInformation"

		fun loginRoute(context: Context){
			UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTE_LOGIN))
		}

		fun registerRoute(context: Context){
			UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTE_REGISTER));
		}

		fun completeInfoRoute(context: Context){
			val bundle = Bundle()
			bundle.putInt(FlutterParams.VIEW_TYPE, 1 )
			UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTE_COMPLETE_INFO, bundle));
		}

		/**
		 * isMobile picks which key carries phoneOrEmail, and the other key is left absent. A null
		 * value is stored as it is.
		 */
		fun bindRoute(context: Context, isMobile: Boolean, phoneOrEmail: String?){
			val bundle = Bundle()
			if(isMobile){
				bundle.putString(FlutterParams.MOBILE, phoneOrEmail);
			}else{
				bundle.putString(FlutterParams.EMAIL,phoneOrEmail);
			}
			bundle.putInt(FlutterParams.VIEW_TYPE, 3 )

			UrlRouter.execute(UrlRouter.makeBuilder(context, ACTIVITY_BIND_PHONE_OR_EMAIL, bundle));
		}

		fun bindForVasRoute(context: Context){
			val bundle = Bundle()
			bundle.putString(FlutterParams.MOBILE, "");
			bundle.putInt(FlutterParams.VIEW_TYPE, 7 )
			UrlRouter.execute(UrlRouter.makeBuilder(context, ACTIVITY_BIND_PHONE_OR_EMAIL, bundle));
		}

		/**
		 * viewType comes from the caller here, while the other methods fix it themselves.
		 */
		fun validateCode(context: Context, countryCode: String?, account: String?, viewType: Int){
			val bundle = Bundle()
			bundle.putString(FlutterParams.COUNTRY_CODE, countryCode);
			bundle.putString(FlutterParams.ACCOUNT, account);
			bundle.putInt(FlutterParams.VIEW_TYPE, viewType);
			UrlRouter.execute(UrlRouter.makeBuilder(context,
				ROUTE_VERIFY_CODE, bundle));
		}
		
	}
}
