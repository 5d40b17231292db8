/*
 * Builds the list of share channels offered to the user and forwards share actions to the
 * AbsShareManager service found through MicroContext's service manager. Each public method looks
 * that service up again, and when the lookup returns null it does nothing or leaves out the
 * entries that depend on the service. The WeChat entry and the WeChat setup both depend on
 * showTencentShare. That check combines the service's wxAppId, the account check from TuyaBaseSdk
 * and the region string in the app's manifest meta-data.
 */
package com.tuya.smart.sharemanager.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.sdk.TuyaBaseSdk
import com.tuya.smart.sharemanager.api.AbsShareManager
import com.tuya.smart.sharemanager.bean.ShareItemBean
import com.tuya.smart.sharemanager.constant.ShareType

object ShareToolHelper {

    private const val TAG = "ShareToolHelper"

    /**
     * Compared against the manifest region; a match hides WeChat sharing.
     */
    const val FLAVOR_INTERNATIONAL = "international"

    /**
     * 读取应用 meta-data 中配置的区域，找不到包信息时返回空字符串
     */
    private fun getRegion(): String {
        // Stays empty when the package lookup throws NameNotFoundException, so a package that
        // cannot be resolved counts as not international.
        var region = ""
        try {
            val appInfo = MicroContext.getApplication().packageManager.getApplicationInfo(
                MicroContext.getApplication().packageName,
                PackageManager.GET_META_DATA
            )
            /**
             * 这里的region是在Manifest的Android:MetaData里配置的
             */
            region = appInfo.metaData.getString("region")!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return region
    }

    /**
     * 规则：非国际版本、非海外账号，且微信appId不为空，才展示微信
     */
    private fun showTencentShare(): Boolean {
        var service =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        // The checks short-circuit left to right, so the account check and getRegion run only once
        // a service with a non-empty wxAppId has been found.
        return null != service && !TextUtils.isEmpty(service.wxAppId) && !TuyaBaseSdk.isForeignAccount()
                && FLAVOR_INTERNATIONAL != getRegion()
    }

    /**
     * 短信、复制、更多三个图标始终展示，其余按条件展示
     */
    fun getShareTypeItems(reInvite: Boolean): ArrayList<ShareItemBean> {
        // The order of additions is the display order: WeChat, app account, SMS, email, copy,
        // more.
        val shareTypeItems = ArrayList<ShareItemBean>(8)
        val shareService =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        if (showTencentShare()) {
            // WeChat also needs the app to be installed, and that is checked only after the
            // visibility rule passes.
            if (null != shareService && shareService.isWxInstalled) {
                shareTypeItems.add(
                    ShareItemBean(
                        R.string.ty_login_wechat,
                        R.drawable.ic_family_share_wechat,
                        ShareType.TYPE_WX
                    )
                )
            }
        }
        // A re-invite drops the in-app account entry, while ShareUIManager's default overloads
        // pass false and so include it.
        if (!reInvite) {
            shareTypeItems.add(
                ShareItemBean(
                    R.string.family_share_app_account,
                    R.mipmap.ic_launcher,
                    ShareType.TYPE_APP
                )
            )
        }
        shareTypeItems.add(
            ShareItemBean(
                R.string.ty_sms,
                R.drawable.ic_family_share_sms,
                ShareType.TYPE_SMS
            )
        )
        // Email appears only when the service reports that its own configured email package is
        // present.
        if (null != shareService && shareService.checkEmailApkExist(shareService.emailPackage)) {
            shareTypeItems.add(
                ShareItemBean(
                    R.string.login_email,
                    R.drawable.ic_family_share_email,
                    ShareType.TYPE_EMAIL
                )
            )
        }

        // Only copy and more set isFollowByTheme; the other entries leave it unset.
        shareTypeItems.add(
            ShareItemBean(
                R.string.ty_copy,
                R.drawable.ic_family_share_copy,
                ShareType.TYPE_COPY
            ).apply { isFollowByTheme = true }
        )

        shareTypeItems.add(
            ShareItemBean(
                R.string.action_more,
                R.drawable.ic_family_share_more,
                ShareType.TYPE_MORE
            ).apply { isFollowByTheme = true }
        )
        return shareTypeItems
    }

    /**
     * Registers the service's wxAppId through initWxShare, under the same rule that makes the
     * WeChat entry visible.
     */
    fun initTencentShareComponent() {
        if (!showTencentShare()) {
            return
        }
        var service =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        if (null != service) {
            service.initWxShare(service.wxAppId)
        }
    }

    fun launchSharePlatform(context: Activity, selectType: ShareType, shareContent: String) {
        val service =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        if (null != service) {
            // Hands the chosen type and text to the service; with no service registered, the call
            // does nothing.
            return service.launchSharePlatform(context, selectType, shareContent)
        }
    }
}
