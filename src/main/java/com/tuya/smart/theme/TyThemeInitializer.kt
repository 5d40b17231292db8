/*
 * Sets up the app theme at startup. init copies the theme JSON from assets to the theme config
 * path and loads it, or a built-in light template, through ThemeConfig in light or dark form,
 * based on the app's night-mode setting. It then records that mode. When dark mode is supported,
 * it also registers activity, configuration and theme-service listeners, so later system or app
 * mode changes reapply the theme. These registrations are unguarded, so each call to init adds
 * another set.
 */
package com.tuya.smart.theme

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.api.MicroContext
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.theme.api.AbsThemeService
import com.tuya.smart.theme.api.ThemeCallback
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.core.TyThemeTool
import com.tuya.smart.theme.util.AppUtil
import com.tuya.smart.theme.util.NightModeUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object TyThemeInitializer {

    /**
     * Looked up once, when this object is first used; when it is null, every theme-service step
     * below is skipped.
     */
    val themeService: AbsThemeService? = MicroContext.findServiceByInterface(AbsThemeService::class.java.name)

    private fun callUiModeChanged() {
        val callbacks = themeService?.getThemeCallbacks()
        if (callbacks.isNullOrEmpty()) {
            return
        }
        // System night mode is read once, so every callback receives the same value.
        val isDark = NightModeUtil.isSystemNightYesMode()
        callbacks.map {
            it.onUiModeChanged(isDark)
        }
    }

    /**
     * 创建配置文件
     */
    private fun createConfigFile(context: Context): File {
        val rootFile = File(context.filesDir, "tyTheme")
        if (!rootFile.exists()) {
            rootFile.mkdirs()
        }
        // If creating the file throws, the error is only printed and the File is still returned,
        // so the caller cannot assume the file exists.
        val file = File(rootFile, "ui_theme_config.json")
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * 监听 Activity 级别变化的 UI 模式变化
     */
    private fun registerActivityLifecycleCallbacks() {
        MicroContext.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities are adjusted before their views update only when the app follows the
                // system mode.
                if (!NightModeUtil.isAppFollowSystemMode()) {
                    return
                }
                val callbacks = themeService?.getThemeCallbacks()
                val currSystemNightYesMode = NightModeUtil.isSystemNightYesMode()
                callbacks?.map {
                    it.beforeViewUpdated(activity, currSystemNightYesMode)
                }
                // The per-activity callback, keyed by the activity's class name, runs after all
                // global callbacks.
                themeService?.getActivityThemeCallbacks()?.get(activity::class.java.name)?.beforeViewUpdated(activity, currSystemNightYesMode)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Application 监听系统模式变化
     */
    private fun registerComponentCallbacks() {
        MicroContext.getApplication().registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                //夜间模式发生变化时
                val isNightModeChanged = NightModeUtil.onConfigurationChanged(newConfig)
                //当前是跟随系统模式
                if (isNightModeChanged && NightModeUtil.isAppFollowSystemMode()) {
                    callUiModeChanged()
                }
            }

            override fun onLowMemory() {
            }
        })
    }

    /**
     * 注册主题变化回调监听
     */
    private fun registerThemeCallback() {
        themeService?.registerThemeCallback(object : ThemeCallback {
            override fun onUiModeChanged(isDark: Boolean) {
                // The argument to setTheme is true for the light theme, matching its use in init.
                // For example, when following the system with isDark true, the call is
                // setTheme(false).
                NightModeUtil.updateNightMode(isDark)
                if (NightModeUtil.isAppNightYesMode()) {
                    ThemeConfig.setTheme(false)
                } else if (NightModeUtil.isAppFollowSystemMode()) {
                    ThemeConfig.setTheme(!isDark)
                } else { //应用 日常模式
                    ThemeConfig.setTheme(true)
                }
            }
        })
    }

    fun init(context: Context?) {
        if (context == null) {
            return
        }
        NightModeUtil.initialGlobalConf()
        val ss: String? = try {
            // If destFile is not an existing regular file, ss becomes null and the built-in
            // template is used instead.
            val destFile = File(TyThemeTool.getThemeConfigPath(context))
            createConfigFile(context)
            //传入一个由开发自定义主题配置assets下文件;
            var configFile = context.assets.open("tyTheme/ui_theme_config.json").readBytes()
            if (destFile.isFile) {
                // The asset bytes overwrite the stored file, which is then read back, so the
                // loaded text is always what was just written.
                destFile.writeBytes(configFile)
                configFile = destFile.readBytes()
                String(configFile, Charset.forName("UTF-8"))
            } else {
                null
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // A null or empty result falls back to the internal light template, serialized to JSON.
        val internalTemplateLightTheme = if (TextUtils.isEmpty(ss)) {
            JSON.toJSONString(ThemeConfig.getInternalTemplateLightTheme())
        } else {
            ss
        }

        //是否支持动态变换主题
        if (TyTheme.isSupportDarkMode()) {
            // Each branch loads the theme and stores a mode code: 1 in the night branch, 3 when
            // following the system, and 2 in the daily branch. For example, following a system
            // that is in night mode loads the theme with false, which is the dark form.
            if (NightModeUtil.isAppNightYesMode()) { //应用夜间主题
                ThemeConfig.loadTheme(internalTemplateLightTheme, false)
                NightModeUtil.setAppNightMode(1)
            } else if (NightModeUtil.isAppFollowSystemMode()) { //跟随系统主题
                ThemeConfig.loadTheme(internalTemplateLightTheme, !NightModeUtil.isSystemNightYesMode())
                NightModeUtil.setAppNightMode(3)
            } else { //应用 日常模式
                ThemeConfig.loadTheme(internalTemplateLightTheme, true)
                NightModeUtil.setAppNightMode(2)
            }
            // Listeners are registered only after the first theme load, so later changes start
            // from a loaded theme.
            registerActivityLifecycleCallbacks()//监听 Activity 级别变化的 UI 模式变化
            registerComponentCallbacks() //Application 监听系统模式变化
            registerThemeCallback() //主题配置变化订阅主题变化广播
        } else {
            // Without dark-mode support the theme is always light, the mode code is 2, and no
            // listeners are registered, so later mode changes are not handled here.
            ThemeConfig.loadTheme(internalTemplateLightTheme, true)
            NightModeUtil.setAppNightMode(2)
        }

        // A missing or unreadable size config becomes null instead of throwing, and use closes the
        // stream.
        val sizeConfig = kotlin.runCatching { context.assets.open("tyTheme/size_config.json").use { String(it.readBytes(), StandardCharsets.UTF_8) } }.getOrNull()
        ThemeConfig.setPad(AppUtil.isPad())
        // Size configuration is applied on an IO thread, so it may finish after init returns.
        ThreadEnv.io().execute(ThemeInitTask(sizeConfig))
    }
}
