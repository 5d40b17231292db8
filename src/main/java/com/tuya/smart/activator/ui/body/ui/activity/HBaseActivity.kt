/*
 * Base activity that fixes a setup order for screens with an optional presenter. onCreate
 * registers the activity with AppManager, prepares the window, inflates the subclass layout, reads
 * intent extras, builds widgets and finally creates the presenter. onDestroy reverses this by
 * unregistering and destroying the presenter. Subclasses change behaviour through the open hooks
 * rather than overriding onCreate.
 */
package com.tuya.smart.activator.ui.body.ui.activity

import android.os.Bundle

import com.tuya.smart.activator.ui.body.manager.AppManager
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.utils.CommonUtil
import com.syteno.stencil.base.activity.BaseActivity

abstract class HBaseActivity<T : BasePresenter?> : BaseActivity() {

    var mPresenter: T? = null
    private val defaultSystemBarColor = TyTheme.B1

    abstract fun getLayoutResId():Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any hook runs, so AppManager tracks the activity even if a later setup
        // step throws.
        AppManager.getInst().pushActivity(this)
        // Runs before setContentView, because window feature requests must precede setting
        // content.
        initWindow()
        setContentView(getLayoutResId())
        // Extras may be null when the intent carried none.
        initBundle(intent.extras)
        initWidget()
        initData()
    }

    open fun providePresenter(): T? {
        return null
    }

    open fun initWindow() {
    }

    open fun initBundle(bundle: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInst().popActivity(this)
        // Safe call, because mPresenter stays null when providePresenter is not overridden or when
        // initData was overridden without calling super.
        mPresenter?.onDestroy()
    }

    /**
     * Subclasses that override this must call super, or the presenter is never created.
     */
    open fun initData() {
        mPresenter = providePresenter()
    }

    override fun initSystemBarColor() {
        if (needImmerseSystemBar()) {
            // The last argument tells CommonUtil whether the bar color is light, which it uses to
            // pick the status bar content style.
            CommonUtil.initSystemBarColor(this, systemBarColor(), true,  TyTheme.isLightColor(systemBarColor()))
        } else {
            super.initSystemBarColor()
        }
    }

    open fun initWidget() {
        initToolbar()
    }

    protected override fun getPageName(): String {
        return this.javaClass.simpleName
    }

    open fun needImmerseSystemBar(): Boolean {
        return false
    }

    open fun systemBarColor(): Int {
        return defaultSystemBarColor
    }
}
