/*
 * Hosts the bind-success screen. The activity inflates its layout and tints the system bar, then
 * hands all event handling to a single TyBindSuccessFragment that is tagged with its simple class
 * name. In onCreate, the toolbar-state listener and the complete-button click are wired before
 * initContainer adds the fragment. Both therefore reach the same instance: the tagged fragment
 * restored after recreation, or else the lazily created one that initContainer then adds. Through
 * IToolbarStateListener, the fragment switches the tvComplete button between a done state and a
 * skip state.
 */
package com.tuya.smart.activator.result.success.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.tuya.smart.activator.reslut.R
import com.tuya.smart.activator.result.api.interfaces.IToolbarStateListener
import com.tuya.smart.activator.result.success.fragment.TyBindSuccessFragment
import com.tuya.smart.utils.CommonUtil
import com.syteno.stencil.base.activity.BaseActivity
import com.syteno.stencil.utils.BaseActivityUtils

class BindSuccessActivity : BaseActivity() {

    /**
     * Used only when no tagged fragment exists; getBindSuccessFragment and initContainer both fall
     * back to this same instance.
     */
    private val tyBindSuccessFragment: TyBindSuccessFragment by lazy {
        TyBindSuccessFragment()
    }

    /**
     * 检查页面是否已经保存了当前页面的 Fragment，并获取.
     */
    private fun checkHasStoreFragment(): TyBindSuccessFragment? {
        // Returns null on first creation; after the activity is recreated, the fragment manager
        // restores the tagged fragment, and this lookup finds it.
        return supportFragmentManager.findFragmentByTag(TyBindSuccessFragment::class.java.simpleName) as TyBindSuccessFragment?
    }

    /**
     * 判断保存的 Fragment 存在直接使用已保存的，不存在则创建.
     */
    private fun getBindSuccessFragment(): TyBindSuccessFragment {
        val temp = checkHasStoreFragment()
        return temp ?: tyBindSuccessFragment
    }

    /**
     * 初始化默认的容器信息.
     */
    private fun initContainer() {
        val fragment = checkHasStoreFragment()
        if (fragment == null) {
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the risk of the transaction not being kept.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, tyBindSuccessFragment, TyBindSuccessFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * 初始化监听事件，事件的消耗和相应全部交给 Fragment 去处理，Activity 主要用来显示状态.
     */
    private fun initListener() {
        getBindSuccessFragment()
            .setToolBarStateListener(object : IToolbarStateListener {
                override fun showCompleteTitle() {
                    showActivityCompleteTitle()
                }

                override fun showSkipTitle() {
                    showActivitySkipTitle()
                }
            })

        // The fragment is looked up on each click, so a restored fragment gets the click rather
        // than an unattached lazy instance.
        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            getBindSuccessFragment().clickComplete()
        }
    }

    /**
     * 初始化页面主题信息，如状态栏等.
     */
    private fun initPageToolbar() {
        CommonUtil.initSystemBarColor(this, 0)
    }

    /**
     * 显示【完成】按钮.
     */
    private fun showActivityCompleteTitle() {
        // The listener can fire from the fragment at any time, so the view is looked up and checked
        // before use.
        if (findViewById<TextView>(R.id.tvComplete) != null) {
            // Uses the theme color and the done string, the state the fragment requests through
            // showCompleteTitle.
            findViewById<TextView>(R.id.tvComplete).setTextColor(resources.getColor(R.color.ty_theme_color_m1))
            findViewById<TextView>(R.id.tvComplete).text = getString(R.string.done)
        }
    }

    /**
     * 显示【跳过】按钮.
     */
    private fun showActivitySkipTitle() {
        if (findViewById<TextView>(R.id.tvComplete) != null) {
            // Switches to the muted color and the skip text, the state the fragment requests
            // through showSkipTitle.
            findViewById<TextView>(R.id.tvComplete).setTextColor(resources.getColor(R.color.ty_theme_color_b2_n1))
            findViewById<TextView>(R.id.tvComplete).text = getString(R.string.ty_splash_skip_ad)
        }
    }

    override fun getPageName(): String {
        return BindSuccessActivity::class.java.simpleName
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BindSuccessActivity::class.java))
        }

        /**
         * Passes direction and finishLastActivity through to BaseActivityUtils.startActivity; the
         * Context overload starts the page with no such options.
         */
        fun actionStart(context: Activity, direction: Int, finishLastActivity: Boolean) {
            BaseActivityUtils.startActivity(
                context, Intent(context, BindSuccessActivity::class.java), direction,
                finishLastActivity
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initListener looks up tvComplete and before initContainer
        // places the fragment in R.id.container.
        setContentView(R.layout.config_activity_bind_success)
        initPageToolbar()
        initListener()
        initContainer()

    }


    override fun onBackPressed() {
        // Back navigation is disabled on this page.
    }
}
