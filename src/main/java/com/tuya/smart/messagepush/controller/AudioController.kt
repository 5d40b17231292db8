/*
 * Controls media playback and music-stream volume by sending simulated media key presses and
 * volume changes through AudioManager. One shared instance is created lazily under
 * synchronization. Play and play/pause also try to wake a music player. If nothing is playing
 * after a delay, a background thread launches the last recorded music app or the first app that
 * handles audio, waits again, then sends play/pause. isOpenMusicApp and mWakeupThread keep more
 * than one such attempt from starting at once.
 */
package com.tuya.smart.messagepush.controller

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.messagepush.utils.NotifyUtils
import java.io.File
import kotlin.LazyThreadSafetyMode

class AudioController {
    private val mContext = MicroContext.getApplication()

    private val mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val mPackageManager = mContext.packageManager

    private var mWakeupThread: Thread? = null
    /**
     * Set before the wakeup thread starts and cleared on each of its return paths, so later play
     * requests can try again.
     */
    private var isOpenMusicApp = false

    /**
     * Does a linear scan of installed packages for an exact package-name match. A null or empty
     * name returns false without querying.
     */
    private fun isInstallApp(musicAppName: String?): Boolean {
        if (TextUtils.isEmpty(musicAppName)) return false
        val installedPackages = mPackageManager.getInstalledPackages(0)
        if (installedPackages.isEmpty()) return false
        var i = 0
        val size = installedPackages.size
        while (i < size) {
            if (musicAppName == installedPackages[i].packageName) {
                L.d(TAG,"isInstallApp: $musicAppName")
                return true
            }
            i++
        }
        return false
    }

    private fun wakeupMusicApp() {
        // Skips if audio is already playing, or if an attempt is still pending or its thread is
        // alive.
        if (mAudioManager.isMusicActive || isOpenMusicApp) return
        if (mWakeupThread != null && mWakeupThread!!.isAlive) return
        isOpenMusicApp = true
        // The first 3000 ms wait gives the media key already sent a chance to start a player; if
        // music is active by then, nothing more is done.
        mWakeupThread = Thread {
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            if (mAudioManager.isMusicActive) {
                isOpenMusicApp = false
                return@Thread
            }
            // Launches nothing unless NotifyUtils reports the notification listener as enabled.
            if (!NotifyUtils.isNotificationListenerEnabled()) {
                isOpenMusicApp = false
                return@Thread
            }
            // Prefers the package stored under this preference key, if it is still installed.
            val musicLastAppName =
                PreferencesUtil.getString("music_last_app_name")
            if (!TextUtils.isEmpty(musicLastAppName) && isInstallApp(musicLastAppName)) {
                try {
                    mContext.startActivity(
                        mPackageManager.getLaunchIntentForPackage(
                            musicLastAppName
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(Uri.fromFile(File("")), "audio/*")
                val resInfo =
                    mPackageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                if (resInfo.size > 0) {
                    try {
                        mContext.startActivity(mPackageManager.getLaunchIntentForPackage(resInfo[0].activityInfo.packageName))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The second 3000 ms wait lets the launched app come up before it gets play/pause, so
            // the whole attempt takes about six seconds.
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            isOpenMusicApp = false
        }
        mWakeupThread!!.start()
    }

    /**
     * currentVolume runs from 0 up to maxVolume on the music stream.
     */
    val currentVolume: Int
        get() = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    val maxVolume: Int
        get() = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    val isMusicActive: Boolean
        get() = mAudioManager.isMusicActive

    /**
     * Next, previous and stop only send the key; they never try to launch a player.
     */
    fun musicNext() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    /**
     * If the key starts no playback, wakeupMusicApp falls back to launching a player.
     */
    fun musicPlay() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY)
        wakeupMusicApp()
    }

    fun musicPlayPause() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        wakeupMusicApp()
    }

    fun musicPrevious() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    fun musicStop() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_STOP)
    }

    /**
     * Lowers the music stream by one step and shows the system volume UI; volumeUp does the same
     * upward.
     */
    fun volumeDown() {
        mAudioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI
        )
    }

    fun volumeUp() {
        mAudioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
            AudioManager.FLAG_SHOW_UI
        )
    }

    companion object {
        private const val TAG = "MessagePush"
        /**
         * SYNCHRONIZED lazy init gives every thread the same AudioController.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioController() }

        /**
         * 通过AudioManager中的dispatchMediaKeyEvent()发送按下和抬起的按键事件
         *
         * @param audioManager
         * @param keyCode      KeyEvent.KEYCODE_MEDIA_PLAY
         */
        private fun sendKeyEvent(audioManager: AudioManager, keyCode: Int) {
            // Sends a down event and then an up event, so the receiver sees one complete press.
            audioManager.dispatchMediaKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    keyCode
                )
            )
            audioManager.dispatchMediaKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_UP,
                    keyCode
                )
            )
        }
    }
}
