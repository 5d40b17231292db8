/*
 * Sets up the guide mask feature. The constructor wraps the fragment in a ViewDecorator if the
 * fragment implements the view contract. It then builds a GuidePresenter around that decorator,
 * and the presenter registers itself on it. GuideApi calls are just passed on to the presenter.
 */
package com.tuya.smart.homepage.mask.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.arch.clean.UseCaseThreadPoolScheduler
import com.tuya.smart.homepage.mask.api.GuideApi
import com.tuya.smart.homepage.mask.api.MaskContract

class GuidePlugin(context: Context, fragment: Fragment?): GuideApi {
    companion object {
        private val TAG = GuidePlugin::class.java.simpleName
    }
    private var mPresenter: MaskContract.Presenter? = null

    init {
        L.d(TAG, "Construct GuidePlugin.")
        // The as? cast gives null when the fragment is null or lacks the contract. The decorator
        // then returns nulls and an empty anchor map, so requests stop early.
        val viewDecorator = ViewDecorator(context, fragment as? MaskContract.View<MaskContract.Presenter>)
        // GuidePresenter构造函数中，
        // ViewDecorator通过MaskContract.View<MaskContract.Presenter>的setPresenter(presenter: MaskContract.Presenter)；
        // 调用ViewDecorator的方法时，都可以拿到presenter。
        mPresenter = GuidePresenter(UseCaseHandler.get(UseCaseThreadPoolScheduler()), viewDecorator)
    }

    override fun requestShowGuideMaskLayer() {
        L.v(TAG, "requestShowGuideMaskLayer.")
        mPresenter?.requestShowGuideMaskLayer()
    }

}
