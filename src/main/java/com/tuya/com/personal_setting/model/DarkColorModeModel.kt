package com.tuya.com.personal_setting.model

import android.app.Activity
import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.util.NightModeUtil

/**
 * Keeps the app's colour mode (the theme's night mode): a change is stored and applied, and the screen that asked
 * for it is drawn again in the new colours.
 */
class DarkColorModeModel(context: Context, handler: SafeHandler) : BaseModel(context, handler), IDarkColorModeModel {

    companion object {
        const val MENU_TAG_TYPE_EMPTY = "empty"
        const val MENU_TAG_TYPE_DARK_MODE_SWITCH = "darkModeSwitch"
        const val MENU_TAG_TYPE_DARK_MODE = "darkMode"
    }

    private val screen: Context? = context

    override fun getAppUiMode(): Int = TyTheme.getAppUiMode()

    /** Leaving "follow the system" keeps the colours the system shows now. */
    override fun disableFollowSystem() {
        NightModeUtil.setAppNightMode(if (NightModeUtil.isSystemNightYesMode()) 1 else 2)
    }

    override fun enableNormalMode() = apply(2)

    override fun enableDarkMode() = apply(1)

    override fun enableFollowSystem() = apply(3)

    private fun apply(mode: Int) {
        NightModeUtil.setAppNightMode(mode)
        (screen as? Activity)?.recreate()
    }

    override fun onDestroy() {
    }
}
