/*
 * Shows the result page after device pairing: a list of configured devices with rename, room and
 * feedback actions, plus a finish button. Device lists arrive through a DeviceManager listener and
 * go to BindSuccessPresenter, which fills the adapter through onUpdateDevList and
 * onUpdateRoomList. Finishing either pushes pending room assignments through the presenter, with
 * finishConfigDevsToRoom as the follow-up, or finishes at once. Both routes reach
 * finishAndBackActivity, which may wait three seconds for a single mesh device before
 * operateFinish closes the page. The isSkip flag decides whether the panel opens and whether the
 * temporary-user prompt runs.
 */
package com.tuya.smart.activator.result.success.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.reslut.R
import com.tuya.smart.activator.result.DeviceManager
import com.tuya.smart.activator.result.api.TyBaseBindSuccessFragment
import com.tuya.smart.activator.result.api.interfaces.IToolbarStateListener
import com.tuya.smart.activator.result.success.adapter.DevConfigSuccessNewStyleAdapter
import com.tuya.smart.activator.result.success.adapter.decoration.SpaceItemDecoration
import com.tuya.smart.activator.result.success.bean.DevConfigFacadeBean
import com.tuya.smart.activator.result.success.bean.DeviceBaseBean
import com.tuya.smart.activator.result.success.bean.RoomBaseBean
import com.tuya.smart.activator.result.success.interfaces.IDeviceResultListener
import com.tuya.smart.activator.result.success.interfaces.ISuccessCallback
import com.tuya.smart.activator.result.success.mvp.contract.BindSuccessContract
import com.tuya.smart.activator.result.success.mvp.present.BindSuccessPresenter
import com.tuya.smart.activator.ui.kit.TuyaDataTrackManager
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.eventbus.sender.TuyaConfigEventSender
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil
import com.syteno.stencil.utils.BaseActivityUtils

/**
 * 配网成功页面
 */
class TyBindSuccessFragment : TyBaseBindSuccessFragment(), BindSuccessContract.View {

    /**
     * Stays null until the host calls setToolBarStateListener. While it is null, the title
     * switches in onUpdateDevList do nothing.
     */
    private var toolbarListener: IToolbarStateListener? = null

    /**
     * Built on first access, which happens in initView after the view exists, so the adapter gets
     * the attached context.
     */
    private val mAdapter: DevConfigSuccessNewStyleAdapter by lazy {
        DevConfigSuccessNewStyleAdapter(context, ArrayList(), ArrayList())
    }

    private var presenter: BindSuccessPresenter? = null
    /**
     * Created only when a delayed finish is needed. onDestroy clears its queue, so a pending
     * finish never runs after destruction.
     */
    private var dismissHandler: Handler? = null

    /**
     * Set only on the single-device finish path. It is never reset, so it keeps its earlier value
     * when the device is neither type.
     */
    protected var hasReconnectOnline = false
    /**
     * Looked up on every access. requireView throws if the view has not been created yet or is
     * already destroyed.
     */
    private val rvContent: RecyclerView get() = requireView().findViewById(R.id.rvContent)
    private val tvFinishButton: LoadingButton get() = requireView().findViewById(R.id.tvFinishButton)
    /**
     * Set to true whenever a non-empty device list arrives. The finish button sets it back to
     * false.
     */
    private var isSkip = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.config_fragment_bind_success, container, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DeviceManager state is restored before anything reads it.
        DeviceManager.onRestoreInstance(savedInstanceState)
        trackData()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before the listener is registered, or onDeviceList would drop
        // lists because presenter is null.
        initPresenter()
        initView()
        initDeviceResultListener()
    }

    @SuppressLint("JavaChineseString")
    private fun initDeviceResultListener() {
        DeviceManager.setDeviceResultListener(object : IDeviceResultListener {
            override fun onDeviceList(
                deviceList: List<DeviceBean>,
                failureList: List<TyDeviceActiveLimitBean>
            ) {
                // Lists that arrive while presenter is null are dropped.
                presenter?.setDeviceList(deviceList, failureList)
            }
        })
    }

    private fun initPresenter() {
        // With no attached context the presenter stays null, and every presenter?. call later in
        // this file does nothing.
        context?.let {
            presenter = BindSuccessPresenter(it, this)
        }
    }

    private fun initView() {
        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.addItemDecoration(
            SpaceItemDecoration(17)
        )
        rvContent.adapter = mAdapter
        mAdapter.setmOnItemClickListener(object :
            DevConfigSuccessNewStyleAdapter.OnItemRenameOnClickLisenter {
            override fun onItemClick(view: TextView?, bean: DevConfigFacadeBean?) {
                // Throws if the adapter hands back a null bean.
                val devId: String = bean!!.devId
                val name: String = bean.name
                showRenameDialog(devId, name, object : ISuccessCallback {
                    override fun onSuccess(name: String?) {
                        // The row is renamed in place only after the presenter reports success,
                        // then the whole list is redrawn.
                        bean.name = name
                        mAdapter.notifyDataSetChanged()
                    }

                })
            }

        })
        mAdapter.setmOnConfigRoomClickListener(object :
            DevConfigSuccessNewStyleAdapter.OnConfigRoomOnClickLisenter {
            override fun onItemConfigRoomClick(bean: DeviceBaseBean?) {
                presenter?.updateRoomData(bean!!)
            }
        })
        mAdapter.setGotoFeedBackListener(
            DevConfigSuccessNewStyleAdapter.GotoFeedBackListener { devId: String?,
                                                                   devUUID: String?,
                                                                   devName: String? ->
                goToFeedBackActivity(
                    devId,
                    devUUID,
                    devName
                )
            })
        tvFinishButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Clearing the flag makes isPanelOpen depend only on the presenter and lets
                // checkTemporaryUserLogic run.
                isSkip = false
                clickComplete()
            }
        })
    }

    @SuppressLint("HandlerCheck")
    private fun finishAndBackActivity() {
        // For example, a list with one id takes the mesh check below. An empty list, or one with
        // two or more ids, finishes at once.
        val successDevId: ArrayList<String> = presenter?.successDevId ?: ArrayList()
        if (successDevId.size == 1) {
            val devBean = TyActivatorDeviceCoreKit.getDataInstance().getDev(successDevId[0])
            if (devBean != null) {
                // isMiveRen is checked first, so its online flag wins if both types match.
                when {
                    devBean.isMiveRen -> {
                        hasReconnectOnline = presenter?.hasMiveRenOnline ?: false
                    }
                    devBean.isBlueMesh -> {
                        hasReconnectOnline = presenter?.hasBlueMeshOnline ?: false
                    }
                }
                // Only isBleMesh triggers the wait. The flags used above decide only whether that
                // wait is skipped.
                if (devBean.isBleMesh) {
                    if (hasReconnectOnline) {
                        operateFinish()
                    } else {
                        val loading = ProgressUtils.showLoadingDialog(activity)
                        if (dismissHandler == null) {
                            dismissHandler = Handler(Looper.getMainLooper())
                        }
                        // After 3000 ms the dialog is dismissed only if it has a window and the
                        // activity is not finishing. operateFinish runs in every case.
                        dismissHandler?.postDelayed({
                            if (loading != null && loading.window != null) {
                                if (activity == null || !activity!!.isFinishing) {
                                    loading.dismiss()
                                }
                            }
                            operateFinish()
                        }, 3000)
                    }
                } else {
                    operateFinish()
                }
            } else {
                operateFinish()
            }
        } else {
            operateFinish()
        }
    }

    /**
     * 跳转到意见反馈界面
     */
    private fun goToFeedBackActivity(
        devId: String?,
        devUUID: String?,
        devName: String?
    ) {
        // Without a device id the user sees a toast and nothing opens.
        if (devId == null) {
            ToastUtil.shortToast(context, R.string.ty_config_id_not_found)
        } else {
            // These keys form the extras read by the "add_feedback" route.
            val data = Bundle()
            data.putString("hdId", devId)
            data.putString("extra_from", "choose_feedback")
            data.putInt("hdType", 8)
            data.putString("uuid", devUUID)
            data.putString("deviceName", devName)
            data.putString("region", TuyaSmartNetWork.getRegion())
            UrlRouter.execute(UrlRouter.makeBuilder(context, "add_feedback").putExtras(data))
        }
    }

    override fun actionFinish() {
        // If rooms are pending, finishing is deferred to finishConfigDevsToRoom. Otherwise the
        // page finishes now without refreshing rooms.
        if (presenter != null && !presenter!!.isRoomMapEmpty) {
            presenter?.updateDeviceToRoom()
        } else {
            finishAndBackActivity()
            // Runs after finishAndBackActivity returns. On the delayed path it therefore fires
            // before the page actually closes.
            notifyRefresh(false)
        }
    }

    private fun notifyRefresh(isUpdateRoom: Boolean) {
        val successDevId = presenter?.successDevId
        // A null or empty list skips both the success notice and the room refresh.
        if (!successDevId.isNullOrEmpty()) {
            TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(successDevId)
            if (isUpdateRoom) {
                TuyaDeviceActivatorImpl.getInstance().refreshRoomData()
            }
        }
    }

    override fun finishConfigDevsToRoom() {
        finishAndBackActivity()
        notifyRefresh(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.onDestroy()
        dismissHandler?.removeCallbacksAndMessages(null)
        dismissHandler = null
        presenter?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DeviceManager.onSaveInstanceState(outState)
    }

    private fun operateFinish(){
        // When set, every activator page is asked to close, not just this one.
        if (DeviceManager.isFinishDeviceList) {
            TuyaConfigEventSender.sentCloseAllPageEvent("close_all")
        }
        // A registered result listener receives the outcome instead of the presenter opening the
        // panel.
        if (DeviceManager.iResultListener != null){
            DeviceManager.notifyResultListener(isPanelOpen(),presenter?.failDevList?: ArrayList())
        }else{
            presenter?.openPanelLogic()
        }
        checkTemporaryUserLogic()
        // The temporary-user route is started before this page goes back.
        activity?.let { BaseActivityUtils.back(it) }
    }

    private fun isPanelOpen():Boolean{
        // For example, notSupportStrongBind true with isSkip false gives false. A null presenter
        // compares null to false, which gives false, so isSkip alone decides.
        return presenter?.notSupportStrongBind == false || isSkip
    }

    //重命名设备
    private fun showRenameDialog(devId: String, devName: String, callback: ISuccessCallback) {
        FamilyDialogUtils.simpleInputDialog(
            requireActivity(), getString(R.string.rename), "", devName,
            getString(R.string.ty_cancel), getString(R.string.save),
            object :FamilyDialogUtils.InputDialogListener{
                // A null or empty name shows a toast, returns false and never reaches the
                // presenter. Otherwise the rename is handed to the presenter with the caller's
                // callback.
                override fun onConfirm(titleName: String?): Boolean {
                    return if (titleName.isNullOrEmpty()) {
                        ToastUtil.shortToast(
                            requireContext(),
                            R.string.device_name_is_null
                        )
                        false
                    } else {
                        presenter?.renameTitle(devId, titleName, callback)
                        true
                    }
                }

                override fun onCancel() {
                }

            }
        )
    }

    private fun trackData() {
        val trackMap = ActivatorContext.trackMap
        // The map is uploaded once and then cleared, so a later onCreate does not send it again.
        if (trackMap.isNullOrEmpty()) {
            return
        }
        TuyaDataTrackManager.uploadTrackData(trackMap)
        ActivatorContext.trackMap = null
    }

    override fun clickComplete() {
        actionFinish()
    }

    override fun setToolBarStateListener(listener: IToolbarStateListener) {
        toolbarListener = listener
    }

    override fun onUpdateDevList(
        roomList: List<RoomBaseBean>,
        devConfigList: java.util.ArrayList<DevConfigFacadeBean>
    ) {
        // An empty list changes nothing, including isSkip and the toolbar.
        if (devConfigList.isNotEmpty()) {
            val item = devConfigList[0]
            // The success header is inserted into the caller's list only when the first item has
            // no error code.
            if (TextUtils.isEmpty(item.errorCode)) {
                val bean = DevConfigFacadeBean()
                bean.type = DevConfigSuccessNewStyleAdapter.ITEM_SUCCESS_TEXT
                devConfigList.add(0, bean)
            }
            //游客且不支持强绑定时，提示完善用户信息
            val isConflict = presenter?.notSupportStrongBind ?: false
            // Both branches set isSkip. Only a tourist without strong-bind support sees the button
            // with the complete-info text.
            if (TyActivatorRelationKit.getRelation().isTourist && isConflict) {
                isSkip = true
                tvFinishButton?.visibility = View.VISIBLE
                tvFinishButton?.text = getString(R.string.ty_config_complete_info)
                toolbarListener?.showSkipTitle()
            } else {
                isSkip = true
                toolbarListener?.showCompleteTitle()
            }
            // Rooms are set before the rows so that the room choices are ready when the rows draw.
            mAdapter.updateRoomData(roomList)
            mAdapter.setData(devConfigList)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onUpdateRoomList(roomList: List<RoomBaseBean>) {
        mAdapter.updateRoomData(roomList)
        mAdapter.notifyDataSetChanged()
    }

    override fun showButtonLoading(isShow: Boolean) {
        // The safe call adds no protection, because the getter throws once the view is gone.
        tvFinishButton?.setLoading(isShow)
    }

    private fun checkTemporaryUserLogic() {
        // Returns early after any non-empty device list unless the finish button cleared the flag.
        if (isSkip) {
            return
        }
        // Only a tourist whose presenter reports notSupportStrongBind true is sent to complete
        // their user information.
        if (TyActivatorRelationKit.getRelation().isTourist && presenter?.notSupportStrongBind == true) {
            UrlRouter.execute(
                UrlRouter.makeBuilder(
                    activity,
                    "complete_user_information"
                )
            )
        }
    }

}
