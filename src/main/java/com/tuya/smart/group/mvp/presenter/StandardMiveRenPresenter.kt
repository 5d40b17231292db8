/*
 * Presenter for a device-grouping screen of type STANDARD_MIVEREN. On construction it reads group,
 * device, product, mesh and category values from the activity's intent extras, builds a
 * GroupBuilder and group model from them, and asks the model for devices, which it splits into
 * selected and unselected lists for the view. On confirm, the builder receives the view's added
 * devices: create mode checks the network and asks for a name before createGroup, and edit mode
 * calls saveGroup. Both operations go through operateGroup, which shows a progress dialog and
 * returns the callback that updates it and reports the outcome. onDestroy releases the model and
 * drops the activity and view references, which silences any later UI callbacks.
 */
package com.tuya.smart.group.mvp.presenter

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.widget.TextView
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.GroupCoreManager
import com.tuya.group_usecase_api.core.GroupType
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.group_usecase_api.core.model.IProxyGroupModel
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.MeshGroupResult
import com.tuya.group_usecase_api.core.result.ProcessGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.android.common.utils.NetworkUtil
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.group.R
import com.tuya.smart.group.action.GroupServiceManager
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter
import com.tuya.smart.group.mvp.contract.view.IGroupListView
import com.tuya.smart.group.utils.DialogUtils
import com.tuya.smart.group.utils.GroupEnum
import com.tuya.smart.group.utils.ParseMeshUtils
import com.tuya.smart.network.error.api.NetworkErrorHandler
import com.tuya.smart.panel.base.event.GroupDataChangeEventModel
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil
import com.syteno.stencil.event.EventSender

/**
 * 标准sigmesh分组presenter
 *
 */
class StandardMiveRenPresenter(mActivity: Activity?, mView: IGroupListView?) : BasePresenter(),
    IGroupListPresenter {

    /**
     * Created in initData from mGroupBuilder; saveGroup casts it to IProxyGroupModel.
     */
    private var mGroupModel: IGroupModel? = null
    /**
     * Becomes EDIT or CREATE only when the activity, intent and extras all exist; otherwise it
     * stays NONE and operateGroupSuccess does nothing.
     */
    private var mMode = GroupEnum.NONE
    var mGroupBuilder: GroupBuilder? = null
    private var inputNameDialog: Dialog? = null
    var mActivity: Activity? = mActivity
    private var mView: IGroupListView? = mView

    /**
     * mActivity and mView are declared above this block, so they are already assigned when it
     * runs; initData must come first because the query reads mMode, mGroupModel and the builder's
     * devId.
     */
    init {
        initData()
        queryGroupListData()
    }

    //已添加的设备列表
    private val addedDevices: ArrayList<DeviceBean>
        get() {
            // Rebuilt on every read from the view's current list, so doConfirm sees the selection
            // as it is at confirm time.
            val beans = ArrayList<DeviceBean>()
            mView?.addedDeviceList?.forEach {
                beans.add(it.deviceBean)
            }
            return beans
        }

    //初始化数据
    private fun initData() {
        // -1 means no group; it reaches the builder unchanged when extras are missing and selects
        // CREATE mode.
        var groupId: Long = -1
        var devId: String? = null
        var productId: String? = null
        var vendorId = ""
        var meshId: String? = null
        val intent = mActivity?.intent
        val bundle = intent?.extras
        if (mActivity != null && intent != null && bundle != null) {
            groupId = bundle.getLong("extra_group_id", -1)
            if (groupId == -1L) {
                // The "groupId" key is tried only when "extra_group_id" is absent or -1.
                groupId = bundle.getLong("groupId", -1)
            }
            // Stored group values win; extras fill productId, meshId and category only when the
            // stored value is null or empty, e.g. a stored group with an empty meshId takes the
            // "meshId" extra.
            val tyGroupBean = TyGroupCoreKit.getGroupBean(groupId)
            productId = tyGroupBean?.productId
            if (null == productId || productId.isEmpty()) {
                productId = bundle.getString("productId")
            }
            meshId = tyGroupBean?.meshId
            if (null == meshId || meshId.isEmpty()) {
                meshId = bundle.getString("meshId")
            }
            var category: String? = tyGroupBean?.category
            if (null == category || category.isEmpty()) {
                category = bundle.getString("vendorId")
            }
            vendorId = ParseMeshUtils.getDeviceMainVenderId(category)
            devId = bundle.getString("devId")
            when {
                groupId != -1L -> {
                    mMode = GroupEnum.EDIT
                    mView?.setGroupTitle(mActivity?.getString(R.string.group_edit_title))
                }
                else -> {
                    mMode = GroupEnum.CREATE
                    mView?.setGroupTitle(mActivity?.getString(R.string.group_create))
                }
            }
        }
        // Built even when no extras were read, in which case every id is null and groupId is -1.
        mGroupBuilder = GroupBuilder.Builder().setDevId(devId).setProductId(productId)
            .setGroupId(groupId).setVendorId(vendorId).setMeshId(meshId).build()
        mGroupModel =
            GroupCoreManager.newGroupInstance(GroupType.STANDARD_MIVEREN, mGroupBuilder!!)
    }

    private fun operateGroup(): ITuyaDataCallback<IGroupResult>? {
        val progressDialog = Dialog(mActivity!!, com.tuya.smart.base.R.style.TY_Progress_Dialog)
        // Returning null makes createGroup and saveGroup skip the model call entirely.
        if (progressDialog.window == null) {
            return null
        }
        progressDialog.setContentView(R.layout.bluemesh_dialog_progress)
        val tvProgressTitle = progressDialog.findViewById<TextView>(R.id.tvProgressTitle)
        // Shows "0/0" until the first ProcessGroupResult arrives.
        var progress = String.format("%s/%s", 0, 0)
        tvProgressTitle.text = progress
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        return object : ITuyaDataCallback<IGroupResult> {
            override fun onSuccess(result: IGroupResult?) {
                // Results are posted to the UI thread; once onDestroy clears mActivity, nothing
                // here runs and the dialog is left as is.
                mActivity?.runOnUiThread {
                    when (result) {
                        is ProcessGroupResult -> {
                            // For example process 3 of size 5 shows "3/5".
                            progress = String.format("%s/%s", result.process, result.size)
                            tvProgressTitle.text = progress
                        }
                        is MeshGroupResult -> {
                            progressDialog.dismiss()
                            // The failure dialog gets the total number of devices touched, e.g. 2
                            // added plus 1 removed gives 3, and its choice decides whether the
                            // group panel opens.
                            if (result.meshGroupFailList != null && result.meshGroupFailList?.isNotEmpty() == true) {
                                DialogUtils.operateGroupFail(
                                    mActivity!!,
                                    result.meshGroupFailList!!,
                                    mGroupBuilder!!.addBeans.size
                                            + mGroupBuilder!!.removeBeans.size
                                ) { isOpenPanel -> operateGroupSuccess(isOpenPanel) }
                            } else {
                                // The dialog is dismissed only on a MeshGroupResult or an error;
                                // any other result type is ignored.
                                operateGroupSuccess(true)
                            }
                        }
                    }
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                mActivity?.runOnUiThread {
                    progressDialog.dismiss()
                    showGroupDataFail(errorCode?:"", errorMessage?:"")
                }
            }
        }
    }

    //操作请看结果成功
    internal fun operateGroupSuccess(openPanel: Boolean) {
        when (mMode) {
            GroupEnum.CREATE -> {
                // Falls back to -1 when the builder is null.
                val groupId = mGroupBuilder?.groupId?:-1L
                //通知有新的设备分组已被添加
                GroupServiceManager.onGroupAdd(groupId)
                // Finishes this screen and the one before it, then optionally jumps to the new
                // group's page with a success toast.
                mView?.finishActivity()
                EventSender.closeBeforeActivity()
                //是否打开分组面板
                if (openPanel) {
                    EventSender.sendJumpToGroupPage(groupId)
                    ToastUtil.showToast(mActivity!!, mActivity!!.getString(R.string.success))
                }

            }

            GroupEnum.EDIT -> {
                // Edit mode posts a change event for other listeners and ignores openPanel.
                TuyaSmartSdk.getEventBus().post(GroupDataChangeEventModel())
                mView?.finishActivity()
            }
            else -> {}
        }
    }

    //查询分组列表数据
    private fun queryGroupListData() {
        mView?.loadStart()
        mGroupModel?.queryDevices(object : ITuyaDataCallback<List<GroupDeviceDetailBean>> {
            override fun onSuccess(resultList: List<GroupDeviceDetailBean>?) {
                //区分已选和未选数据
                val unSelectedDeviceList = ArrayList<GroupDeviceDetailBean>()
                val selectedDeviceList = ArrayList<GroupDeviceDetailBean>()
                resultList?.forEach {
                    // In create mode only the intent's device, and only if it is online, starts
                    // checked; every other device goes to the unselected list whatever its
                    // isChecked says.
                    if (mMode == GroupEnum.CREATE) {
                        if (it.deviceBean.devId == mGroupBuilder?.devId && it.isOnline) {
                            it.isChecked = true
                            selectedDeviceList.add(it)
                        } else {
                            unSelectedDeviceList.add(it)
                        }
                    } else {
                        // In edit mode the model's isChecked flag decides membership.
                        if (it.isChecked) {
                            selectedDeviceList.add(it)
                        } else {
                            unSelectedDeviceList.add(it)
                        }
                    }
                }
                // loadFinish follows the update; on error showGroupDataFail calls loadFinish
                // instead.
                mView?.updateAddDeviceList(selectedDeviceList, unSelectedDeviceList)
                mView?.loadFinish()
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                showGroupDataFail(errorCode ?: "", errorMessage ?: "")
            }
        })
    }

    //加载分组数据失败
    internal fun showGroupDataFail(errorCode: String, errorMsg: String) {
        // After onDestroy both are null, so no tip is shown and loadFinish is not called.
        if (mActivity != null && mView != null) {
            NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg)
            mView?.loadFinish()
        }
    }

    private fun showInputNameDialog() {
        // Prevents a second name dialog while one is showing.
        if (inputNameDialog != null && inputNameDialog?.isShowing!!) {
            return
        }
        // The first added device's name is stored in the builder and used in the hint; a confirmed
        // input replaces it.
        val name = mView?.addedDeviceList?.get(0)?.deviceBean?.name ?: ""
        mGroupBuilder?.setGroupName(name)
        val title = mActivity?.getString(com.syteno.stencil.R.string.group_rename_dialog_title)
        val hint =
            mActivity?.getString(com.syteno.stencil.R.string.group_add_default_name, name)
        val content = mActivity?.getString(R.string.save)
        val cancel = mActivity?.getString(R.string.cancel)
        inputNameDialog =
            FamilyDialogUtils.showInputNotEmptyDialog(
                mActivity,
                title,
                "",
                "",
                hint,
                content,
                cancel,
                object : FamilyDialogUtils.SaveListener {
                    // Empty input shows a toast and returns true; non-empty input sets the name,
                    // starts creation and returns false.
                    override fun onConfirm(inputText: String?): Boolean {
                        if (TextUtils.isEmpty(inputText)) {
                            ToastUtil.shortToast(
                                mActivity,
                                R.string.group_add_name_empty
                            )
                            return true
                        }
                        mGroupBuilder?.setGroupName(inputText)
                        createGroup()
                        return false
                    }

                    override fun onCancel() {}
                })
    }

    //创建分组
    fun createGroup() {
        // Creation starts only if the progress dialog could be set up.
        operateGroup()?.let {
            mGroupModel?.createGroup(it)
        }
    }

    override fun doConfirm() {
        // The builder receives the current selection before either path, so create and save both
        // work from it.
        mGroupBuilder?.setAllSelectedBeans(addedDevices)
        if (mMode == GroupEnum.CREATE) {
            // The network check happens only in create mode; edit goes straight to saveGroup.
            if (!NetworkUtil.networkAvailable(mActivity)) {
                NetworkErrorHandler.showErrorTip(mActivity, "103")
            } else {
                showInputNameDialog()
            }
        } else {
            saveGroup()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model is released before the references are cleared, so its own cleanup runs first.
        mGroupModel?.onDestroy()
        mHandler.destroy()
        mActivity = null
        mView = null
    }

    //保存分组操作
    fun saveGroup() {
        // When the model reports isDataEmpty, the screen closes without any group request or
        // progress dialog.
        if ((mGroupModel as IProxyGroupModel).isDataEmpty()) {
            mView?.finishActivity()
        } else {
            operateGroup()?.let {
                mGroupModel?.saveGroup(it)
            }
        }
    }

    companion object {
        const val TAG = "StandardMiveRenPresenter"
    }

}
