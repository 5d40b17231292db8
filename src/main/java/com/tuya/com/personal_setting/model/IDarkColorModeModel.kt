package com.tuya.com.personal_setting.model

/** The app's colour mode: 1 dark, 2 light, 3 following the system. */
interface IDarkColorModeModel {
    fun getAppUiMode(): Int
    fun disableFollowSystem()
    fun enableNormalMode()
    fun enableDarkMode()
    fun enableFollowSystem()
}
