/*
 * Shows a screen of two device lists for a group, one for devices already added and one for
 * devices that can still be added. The user moves online devices between them by tapping. A
 * presenter, picked from the launch target string, fills both lists through updateAddDeviceList,
 * reads the user's choice back through the two getters, and handles Save. Separately, a guide URL
 * is fetched from a config request and cached in global preferences. The cache is refreshed when
 * the app language changes or no URL is stored.
 */
package com.tuya.smart.group.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.TuyaUtil
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.group.R
import com.tuya.smart.group.action.RouterUtils
import com.tuya.smart.group.adapter.StandardMiveRenAdapter
import com.tuya.smart.group.business.ConfigBusiness
import com.tuya.smart.group.mode.ConfigBean
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter
import com.tuya.smart.group.mvp.contract.view.IGroupListView
import com.tuya.smart.group.mvp.presenter.PresenterFactory
import com.tuya.smart.group.utils.DialogUtils
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.DrawableUtils
import com.tuya.smart.utils.CommonUtil
import com.syteno.stencil.base.activity.BaseActivity
import com.syteno.stencil.utils.PreferencesGlobalUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class GroupListActivity : BaseActivity(), IGroupListView {
    companion object {
        private val TAG = "GroupDeviceListActivity"
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_DEV_ID = "devId"
        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_MESH_ID = "meshId"
        const val EXTRA_VENDOR_ID = "extra_vendor_id"
        const val EXTRA_PRODUCT_ID = "extra_product_id"
        const val EXTRA_TARGET = "target"
        const val GROUP_GUIDE_URL = "group_guide_url"
        const val LANG = "lang"
        @JvmStatic
        fun launcher(context: Context, target: String?, bundle: Bundle?, requestCode: Int) {
            val intent = Intent(context, GroupListActivity::class.java)
            intent.putExtra(EXTRA_TARGET, target)
            intent.putExtras(bundle)
            val isActivity: Boolean = context is Activity
            if (!isActivity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (isActivity && requestCode > 0) {
                (context as Activity).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * This is set by initPresenter at the end of onCreate. Save clicks use a safe call, so they do
     * nothing while it is null.
     */
    var mGroupDeviceListPresenter: IGroupListPresenter? = null
    /**
     * These lazy views are looked up on first access, so they must not be touched before
     * setContentView in onCreate.
     */
    private val swipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tvCancel) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tvSave) }
    private val tvTipDesc by lazy { findViewById<TextView>(R.id.tvTipDesc) }
    private val rvAddedView by lazy { findViewById<RecyclerView>(R.id.rvAddedView) }
    private val rvNotAddView by lazy { findViewById<RecyclerView>(R.id.rvNotAddView) }
    /**
     * This is created only when getConfig runs; onDestroy releases it only if it exists.
     */
    private var configBusiness: ConfigBusiness? = null
    /**
     * Both adapters start empty. Their data is what the presenter reads back as the user's current
     * selection.
     */
    private val mAddedAdapter: StandardMiveRenAdapter by lazy {
        val devList: ArrayList<GroupDeviceDetailBean> = arrayListOf()
        StandardMiveRenAdapter(this, devList)
    }
    private val mNotAddAdapter: StandardMiveRenAdapter by lazy {
        val devList: ArrayList<GroupDeviceDetailBean> = arrayListOf()
        StandardMiveRenAdapter(this, devList)
    }

    private fun getConfig() {
        configBusiness = ConfigBusiness()
        // A failure is ignored and the previous cached URL stays. A later open refetches only if
        // no URL is cached, because the language was already saved before the request.
        configBusiness?.getConfig(object : Business.ResultListener<ConfigBean> {
            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ConfigBean?,
                apiName: String?
            ) {
                PreferencesGlobalUtil.set(GROUP_GUIDE_URL, bizResult?.deviceGroupGuideUrl)
            }

            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ConfigBean?,
                apiName: String?
            ) {
            }
        })
    }

    override fun getPageName(): String? {
        return TAG
    }

    override fun getAddedDeviceList(): MutableList<GroupDeviceDetailBean> {
        return mAddedAdapter.data
    }

    override fun getBeAddedDeviceList(): MutableList<GroupDeviceDetailBean> {
        return mNotAddAdapter.data
    }

    /**
     * This is open so a subclass can supply its own presenter. The factory receives the target,
     * all launch extras, and this activity in both trailing arguments.
     */
    protected open fun initPresenter() {
        val target = intent.getStringExtra(EXTRA_TARGET)
        mGroupDeviceListPresenter = PresenterFactory.generatePresenter(
            target,
            intent.extras,
            this, this
        )
    }

    override fun loadFinish() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun loadStart() {
        swipeRefreshLayout.isRefreshing = true
    }

    /**
     * The layout must be set before the toolbar and view setup touch the lazy views. The presenter
     * is created last, so the adapters are already wired when it delivers lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standard_sig_mesh)
        initPageToolbar()
        initView()
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter and config request are released after the base teardown.
        mGroupDeviceListPresenter?.onDestroy()
        configBusiness?.onDestroy();
    }

    override fun setGroupTitle(title: String?) {
        findViewById<TextView>(R.id.tvGroupTitle)?.text = title
    }

    override fun updateAddDeviceList(
        addBeanList: List<GroupDeviceDetailBean>,
        foundBeanList: List<GroupDeviceDetailBean>
    ) {
        // Both lists are replaced together, then the Save state is recomputed from the new added
        // list.
        mAddedAdapter.setDataList(addBeanList)
        mNotAddAdapter.setDataList(foundBeanList)
        updateRightButton()
    }

    // Save stays enabled for remote-controller targets even with no devices added
    protected open fun updateRightButton() {
        val target = intent.extras?.getString(EXTRA_TARGET)
        // For example, with zero added devices and target "zigbee_pair", Save is enabled and
        // coloured m1. With zero added and any other target, Save is disabled and coloured m1_1.
        if (mAddedAdapter.data.size > 0 || isRemoteController(target)) {
            findViewById<TextView>(R.id.tvSave)?.isEnabled = true
            findViewById<TextView>(R.id.tvSave)?.setTextColor(resources.getColor(R.color.ty_theme_color_m1))
        } else {
            findViewById<TextView>(R.id.tvSave)?.isEnabled = false
            findViewById<TextView>(R.id.tvSave)?.setTextColor(resources.getColor(R.color.ty_theme_color_m1_1))
        }
    }

    private fun initPageToolbar() {
        super.initToolbar()
        CommonUtil.initSystemBarColor(this, 0)
        // Cancel closes the page, while Save hands confirmation to the presenter; with no
        // presenter the tap has no effect.
        tvCancel.setOnClickListener {
            finishActivity()
        }
        tvSave.setOnClickListener {
            mGroupDeviceListPresenter?.doConfirm()
        }
    }

    private fun initRecyclerView() {
        rvAddedView.layoutManager = LinearLayoutManager(this)
        rvAddedView.adapter = mAddedAdapter
        // Tapping an offline device only shows the mesh help dialog and leaves both lists
        // unchanged. An online device moves to the other list and its isChecked flag flips, so
        // moving it back restores the flag. Save is re-evaluated after every move.
        mAddedAdapter.setOnItemClickListener { bean ->
            if (!bean.isOnline) {
                DialogUtils.showMeshHelpPageDialog(this)
                return@setOnItemClickListener
            }
            mAddedAdapter.removeData(bean)
            bean.isChecked = !bean.isChecked
            mNotAddAdapter.addData(bean)
            updateRightButton()
        }

        rvNotAddView.layoutManager = LinearLayoutManager(this)
        rvNotAddView.adapter = mNotAddAdapter
        mNotAddAdapter.setOnItemClickListener { bean ->
            if (!bean.isOnline) {
                DialogUtils.showMeshHelpPageDialog(this)
                return@setOnItemClickListener
            }
            mNotAddAdapter.removeData(bean)
            bean.isChecked = !bean.isChecked
            mAddedAdapter.addData(bean)
            updateRightButton()
        }
    }

    private fun initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.ty_theme_color_m1)
        // Pull-to-refresh is disabled, so the spinner shows only through loadStart and loadFinish.
        swipeRefreshLayout.isEnabled = false
    }

    private fun initTips() {
        val icon = DrawableUtils.tintDrawable(
            resources.getDrawable(R.drawable.group_icon_tip),
            TyTheme.B1().n4
        )
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first.
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        tvTipDesc.setCompoundDrawables(icon, null, null, null)
        tvTipDesc.setOnClickListener {
            RouterUtils.gotoGroupIntroductionPage()
        }
        val target = intent.extras?.getString(EXTRA_TARGET)
        // Remote-controller targets get the pairing tip; every other target gets the group-control
        // tip.
        tvTipDesc.text = getString(
            if (isRemoteController(target)) {
                R.string.ty_zigbee_pair_top_tip
            } else {
                R.string.group_create_control_tip
            })
    }

    // Refetch the guide URL when the app language changed or no URL is cached
    private fun initUrl() {
        try {
            val langs = TuyaUtil.getLang(this)
            val configlong = PreferencesGlobalUtil.getString(LANG)
            // The comparison ignores case, so a stored "EN" and a current "en" count as the same
            // language and no request is sent. The new language is stored before the fetch.
            if (langs.compareTo(configlong, true) != 0) {
                PreferencesGlobalUtil.set(LANG, langs)
                getConfig()
            } else {
                val guideUrl = PreferencesGlobalUtil.getString(GROUP_GUIDE_URL);
                if (guideUrl.isNullOrEmpty()) {
                    getConfig()
                }
            }
        } catch (e: Exception) {
            L.e(TAG, e.message)
            e.printStackTrace()
        }
    }

    private fun initView() {
        initTips()
        initSwipeRefreshLayout()
        initRecyclerView()
        initUrl()
    }

    private fun isRemoteController(target: String?): Boolean {
        // Only these two targets count as remote controllers, and a null target does not. The
        // result drives both the tip text and whether Save is enabled with no devices added.
        return target in mutableListOf<String?>("zigbee_pair", "meshLocalGroup")
    }
}
