/*
 * Presenter for the Wi-Fi choose screen. It hands token requests to a lazily built model and
 * passes each success or failure straight to the view. It also opens an explanation web page
 * through the router once the model supplies a non-empty URL.
 */
package com.tuya.smart.activator.ui.body.ui.contract.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.contract.BaseWifiChooseContract
import com.tuya.smart.activator.ui.body.ui.contract.model.WifiChooseModel
import com.tuya.smart.activator.ui.kit.extension.res2String
import com.tuya.smart.api.router.UrlRouter

class BaseWifiChoosePresenter(
    private val mContext: Context,
    private val mView: BaseWifiChooseContract.View
) : BaseWifiChooseContract.Presenter() {

    /**
     * Built on first use by any of the three presenter methods, then shared by all of them.
     */
    private val mModel: WifiChooseModel by lazy {
        WifiChooseModel()
    }

    override fun openExplainPage() {
        mModel.getExplainUrl { url ->
            if (!TextUtils.isEmpty(url)) {
                val bundle = Bundle().apply {
                    putString(URI, url)
                    putString(TYPE_KEY, TYPE_VALUE)
                    // The title is read from resources through mContext at the moment the page
                    // opens.
                    putString(TITLE, res2String(R.string.feedback_faq, mContext))
                    putInt(LEFT_MENU_ID, R.string.complete_submit)
                    putBoolean(ENABLE_LEFT_AREA, false)
                }
                UrlRouter.execute(UrlRouter.makeBuilder(mContext, WEB_ROUTE, bundle))
            }
        }
    }

    /**
     * Both token requests report to the same view callbacks, so the view cannot tell which request
     * a result came from.
     */
    override fun requestToken() {
        mModel.getDevConfigToken({ token ->
            mView.onGetTokenSuccess(token)
        }, { fail ->
            mView.onGetTokenFail(fail)
        })
    }

    override fun requestTokenByPid(pid: String) {
        mModel.getDevConfigTokenByPid(pid, { token ->
            mView.onGetTokenSuccess(token)
        }, { fail ->
            mView.onGetTokenFail(fail)
        })
    }

    /**
     * Bundle keys and the route name, passed to the router exactly as written.
     */
    companion object {
        const val URI = "Uri"
        const val TITLE = "Title"
        const val LEFT_MENU_ID = "leftMenuId"
        const val ENABLE_LEFT_AREA = "enableLeftArea"
        const val TYPE_KEY = "transition_type"
        const val TYPE_VALUE = "bottom_to_top"
        const val WEB_ROUTE = "tuyaweb"
    }
}
