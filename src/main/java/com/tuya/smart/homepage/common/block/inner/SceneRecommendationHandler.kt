/*
 * Acts as a logic block run with a bundle carrying _gwId_. It records that id as lastDeviceId,
 * starts scene matching and notifies deviceAdd, which SceneRecommendManager sets to itself. Later
 * the manager calls showDeviceSceneRecommendation, which loads recommendation data for the stored
 * id and then clears it. A home_device_click event also clears the id, so a manual device tap
 * cancels a pending recommendation.
 */
package com.tuya.smart.homepage.common.block.inner

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.api.VisibleContainer
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.presenter.IDeviceAdd
import com.tuya.smart.scene.recommend.api.ILoadDataListener
import com.tuya.smart.scene.recommend.api.SceneRecommendService

class SceneRecommendationHandler(
    private val activity: Activity,
    private val fragment: Fragment,
    private val visibleContainer: VisibleContainer
): BaseLogicBlock(fragment, "DevControlPanelEventModel")  {

    private val tag = SceneRecommendationHandler::class.java.simpleName
    var lastDeviceId: String? = null
    /**
     * The init block forces creation of this instance by adding it as a fragment lifecycle
     * observer. The manager's own init then registers the activity callback and sets deviceAdd.
     */
    private val manager: SceneRecommendManager by lazy {
        SceneRecommendManager(visibleContainer, fragment, this)
    }
    var deviceAdd: IDeviceAdd? = null

    init {
        fragment.lifecycle.addObserver(manager)
        val commonLogicService = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?
        commonLogicService?.addDataObserver("home_device_click", object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                log(tag, "manual click, clear device id")
                lastDeviceId = null
            }
        }, fragment)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(manager)
    }

    private val sceneService: SceneRecommendService? by lazy {
        MicroServiceManager.getInstance().findServiceByInterface(SceneRecommendService::class.java.name) as SceneRecommendService?
    }

    override fun priority(): Int = 0

    override fun run(bundle: Bundle?) {
        log(tag, "matchScene:${bundle?.getString("_gwId_")}")
        sceneService?.matchScene(activity)
        lastDeviceId = bundle?.getString("_gwId_")
        // deviceAdd is null until the manager's init runs, and again after the manager's
        // onDestroy.
        deviceAdd?.onDeviceAdd(lastDeviceId)
    }

    fun showDeviceSceneRecommendation(iLoadDataListener: ILoadDataListener) {
        // A null id, left by a manual click or an earlier show, loads nothing. Clearing the id
        // afterwards means each recorded id is requested at most once.
        lastDeviceId?.let {
            log(tag, "showDeviceSceneRecommendation:$it")
            sceneService?.loadRecommendData(activity, it, iLoadDataListener)
        }
        lastDeviceId = null
    }

}
