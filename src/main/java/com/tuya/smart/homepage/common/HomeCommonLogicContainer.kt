/*
 * Drives the home page logic manager from the activity lifecycle. When built, it attaches itself
 * to the manager, observes the activity and registers on the SDK event bus. On each start it fires
 * every auto-start type, and while started it fires them again when the network becomes available.
 * On the first resume it schedules a home_data fire two seconds later, which a fragment resume
 * reported by the trigger service cancels. Destroy undoes every registration and destroys the
 * manager.
 */
package com.tuya.smart.homepage.common

import android.app.Activity
import android.os.Handler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.android.base.event.NetWorkStatusEventModel
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.simple.SimpleLifecycleWrapper
import com.tuya.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.tuya.smart.homepage.trigger.api.impl.DefaultLifecycleListener
import com.tuya.smart.sdk.TuyaSdk

/**
 * 这里主要负责绑定页面lifecycle的懒加载/数据刷新等Task
 * EventManager负责处理Task，Container在固定时间/时点发出event
 */
internal class HomeCommonLogicContainer(private val activity: FragmentActivity,
                                        private val eventManager: HomePageLogicManager)
    : SimpleLifecycleWrapper(), LogicContainer {

    private val TAG = this::class.java.simpleName

    /**
     * Because this is a list, a type added twice fires twice per start, and removeFromAutoStart
     * drops only one occurrence.
     */
    private val autoStartLogic: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    private val handler: Handler by lazy {
        Handler()
    }

    /**
     * Set in onCreate and cleared after its first run in onResume, so the delayed home_data fire
     * is scheduled only once per container.
     */
    private var resumeTask: Runnable? = null

    private val homeDataRunner: Runnable by lazy {
        object : Runnable {
            override fun run() {
                eventManager.fire("home_data")
            }
        }
    }

    /**
     * True only between onStart and onStop, so network events that arrive while stopped fire
     * nothing.
     */
    private var started = false

    private val listener by lazy {
        object : DefaultLifecycleListener() {
            override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
                log(TAG, "remove home_data auto start runner")
                handler.removeCallbacks(homeDataRunner)
            }
        }
    }

    init {
        eventManager.attachContainer(this)
        activity.lifecycle.addObserver(this)
        TuyaSdk.getEventBus().register(this)
    }

    override fun addAutoStart(type: String) {
        autoStartLogic.add(type)
    }

    override fun onCreate(owner: LifecycleOwner) {
        HomePageCommonLogicRegistry(activity, this) // 注册所有Task
        resumeTask = object : Runnable {
            override fun run() {
                handler.postDelayed(homeDataRunner, 2000)
            }
        }
        MicroContext.findServiceByInterface<AbsHomepageTriggerService>(AbsHomepageTriggerService::class.java.name)
                ?.registerLifecycleListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The pending runner is cancelled first so it cannot fire into a manager that is detached
        // and destroyed below.
        handler.removeCallbacks(homeDataRunner)
        eventManager.detachContainer()
        eventManager.destroy()
        activity.lifecycle.removeObserver(this)
        TuyaSdk.getEventBus().unregister(this)
        MicroContext.findServiceByInterface<AbsHomepageTriggerService>(AbsHomepageTriggerService::class.java.name)
                ?.unregisterLifecycleListener(listener)
    }

    fun onEvent(event: NetWorkStatusEventModel) {
        // Both conditions are needed, so a lost connection or a stopped page leaves the list
        // unfired until the next start or restore.
        if (event.isAvailable && started) {
            log(TAG, "network restored, start remain tasks")
            autoStartLogic.forEach {
                eventManager.fire(it)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        eventManager.resume()
        resumeTask?.run()
        resumeTask = null
    }

    override fun onStart(owner: LifecycleOwner) {
        autoStartLogic.forEach {
            log(TAG, "start task => $it")
            eventManager.fire(it)
        }
        started = true
    }


    override fun onStop(owner: LifecycleOwner) {
        started = false
    }


    override fun removeFromAutoStart(type: String) {
        log(TAG, "removeFromAutoStart => $type")
        autoStartLogic.remove(type)
    }

}
