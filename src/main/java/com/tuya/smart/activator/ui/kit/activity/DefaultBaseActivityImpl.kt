/*
 * Base activity that fixes the order of setup steps in onCreate. Only initBeforeLayout runs before
 * the content view is set, so the later hooks can use the inflated views. Subclasses supply the
 * layout id and override only the hooks they need.
 */
package com.tuya.smart.activator.ui.kit.activity

import android.os.Bundle

import com.syteno.stencil.base.activity.BaseActivity

abstract class DefaultBaseActivityImpl : BaseActivity() {

    abstract fun getLayoutId(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBeforeLayout()
        setContentView(getLayoutId())
        initPresenter()
        initToolbar()
        initTitle()
        initData()
        initView()
        initEvent()
    }

    override fun getPageName(): String {
        // Uses the runtime subclass's simple name, not this base class's.
        return this.javaClass.simpleName
    }

    protected open fun initBeforeLayout(){}


    protected open fun initPresenter(){}

    protected open fun initTitle() {}

    protected open fun initData() {}

    protected open fun initView() {}

    protected open fun initEvent(){}



}
