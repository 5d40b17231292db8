/*
 * Declares the home page logic service as an abstract MicroService. Implementations receive the
 * home activity, keep event handlers keyed by a type string and run named logic blocks with an
 * optional Bundle. They also let observers watch a block's data, with or without a LifecycleOwner.
 */
package com.tuya.smart.homepage.api

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.tuya.smart.api.service.MicroService

abstract class AbsHomeCommonLogicService : MicroService() {

    abstract fun onHomeActivityCreated(activity: FragmentActivity)

    abstract fun addEventHandler(type: String, handler: EventHandler)

    abstract fun removeEventHandler(type: String, handler: EventHandler)

    /**
     * 开始一个自动启动的任务，当network状态可用时执行；
     * 移除任务需要手动执行 removeAutoStart
     */
    abstract fun addAutoStart(vararg name: String)

    abstract fun removeAutoStart(vararg name: String)

    /**
     * bundle defaults to null, so a block can be run by name alone.
     */
    abstract fun executeBlock(blockName: String, bundle: Bundle? = null)

    abstract fun addLogic(logic: BaseLogicBlock)

    abstract fun <T> addDataObserver(blockName: String, observer: Observer<T>)

    abstract fun <T> removeDataObserver(blockName: String, observer: Observer<T>)

    abstract fun <T> addDataObserver(blockName: String, observer: Observer<T>, lifecycleOwner: LifecycleOwner)
}
