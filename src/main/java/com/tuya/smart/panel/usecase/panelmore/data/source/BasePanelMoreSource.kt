/*
 * Builds the rows of a device or group "more" menu as IMenuBean entries and hands them to a
 * subclass for display. Builder methods append rows to a caller-supplied list, each gated by the
 * admin flag, the shared flag, device attribute bits or a server check made through
 * PanelMoreApiModel. handleDataList sorts the list by order, keeps it as mMenuList and passes the
 * converted items to callbackData. The admin flag is read from a base-info service during
 * construction and may be replaced by setBaseData, which also sets mDevId, so it must run before
 * any builder that reads either value. Callback-based builders append to the same list and call
 * handleDataList again, so the menu can be delivered several times; the offline and third-control
 * helpers later edit rows already held in mMenuList.
 */
package com.tuya.smart.panel.usecase.panelmore.data.source

import android.content.Context
import android.text.TextUtils
import com.tuya.device.base.info.api.AbsDevBaseInfoService
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.TuyaUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.businessinject.BusinessInjectManager
import com.tuya.smart.commonbiz.api.AbsDeviceService
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.interior.api.ITuyaUserPlugin
import com.tuya.smart.panel.base.bean.ThirdControlBean
import com.tuya.smart.panel.usecase.R
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean
import com.tuya.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean
import com.tuya.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean
import com.tuya.smart.panel.usecase.panelmore.bean.RecommendGoodsBean
import com.tuya.smart.panel.usecase.panelmore.bean.RemoveEnum
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag
import com.tuya.smart.panel.usecase.panelmore.interactor.OffLineInteractor
import com.tuya.smart.panel.usecase.panelmore.model.PanelMoreApiModel
import com.tuya.smart.panel.usecase.panelmore.service.PanelMoreUseCaseService
import com.tuya.smart.panel.usecase.panelmore.utils.DataTransferUtil
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.sim.api.AbsIotCardFlowService
import com.tuya.smart.tuyapackconfig.PackConfig
import com.tuya.smart.uispec.list.bean.IUIItemBean

abstract class BasePanelMoreSource(ctx: Context) : IPanelMoreSource {

    /**
     * Log tag used only when getGroupInfo fails to parse the id.
     */
    private var TAG = "BasePanelMoreSource"

    /**
     * Minimum cadv version that a Zigbee sub-device's parent must report before getCreateGroup
     * offers group creation; subclasses can change it by overriding getVERSION_1_0_2.
     */
    private val VERSION_1_0_2 = "1.0.2"

    //传递的dev_id
    protected var mDevId: String = ""

    /**
     * Position text shown in the header row built by getBaseInfo(menuBeanList, ...); set by
     * setBaseData.
     */
    protected var position: String? = ""

    //是否是管理员
    private var isAdmin = false

    protected var mPanelName: String? = ""

    /**
     * Default is true; this class only stores the flag through its getter and setter and never
     * reads it itself.
     */
    private var isThirdControlSupport:Boolean = true

    /**
     * OTA state from setBaseData: 1 makes otaUpgrading true and 0 makes otaHasNewVersion true; the
     * default -1 makes both false.
     */
    protected var mOtaStatus = -1

    /**
     * Holds the last list passed to handleDataList, so later status updates change the rows that
     * are on screen; builders do not touch it directly.
     */
    protected var mMenuList = ArrayList<IMenuBean>()

    protected var mContext: Context = ctx

    /**
     * Nullable, and every use goes through ?., so with a null model all server-backed rows
     * (offline, evaluation, migration, goods, third control) are silently left out.
     */
    protected var mPanelMoreApiModel: PanelMoreApiModel? = PanelMoreApiModel()

    /**
     * getBaseInfo is open and runs from the constructor, so a subclass override executes before
     * that subclass's own property initializers.
     */
    init {
        getBaseInfo()
    }

    /**
     * @param result 更新第三方控制数据
     */
    protected fun addThirdControlData(result: List<ThirdControlBean>) {
        // Sets data on every row tagged TAG_THIRD_CONTROL, which includes both the subheading and
        // the content row added by addThirdControlData, because both carry that tag.
        mMenuList.forEach { it.takeIf { it.tag == PanelMoreConfigTag.TAG_THIRD_CONTROL }?.data = result }
    }

    open fun getAccessoriesManager(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float){
        // With no meta map, or an empty one, the accessories row is never added.
        if (mDeviceBean.meta==null || mDeviceBean.meta.isEmpty()){
            return
        }
        // Only a real Boolean counts: a missing key, or a value of another type such as the string
        // "true", gives false.
        val enableFittings = if ((mDeviceBean.meta?.get("enableFittings") as? Boolean)!=null)(mDeviceBean.meta?.get("enableFittings") as Boolean) else false
        if (!enableFittings) return
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.panel_accessories_manager),
                "1",
                R.id.action_accessories_manager.toString(),
                order,
                PanelMoreConfigTag.TAG_ACCESSORIES_MANAGER
            )
        )
    }

    /**
     * Fills isAdmin from the device base-info service; if that service is not registered, isAdmin
     * keeps its previous value, which is false on first construction.
     */
    open fun getBaseInfo() {
        val microServiceManager = MicroServiceManager.getInstance()
        val service = microServiceManager.findServiceByInterface<AbsDevBaseInfoService>(AbsDevBaseInfoService::class.java.name)
        service?.let {
            isAdmin = service.isAdmin
        }
    }

    open fun getControlShow(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) return
        // The remote-control display row applies only to devices flagged isInfraredWifi.
        val mIsOpenInfraredSub = mDeviceBean.isInfraredWifi
        if (!mIsOpenInfraredSub) return
        // Without a family service the home id falls back to 0, and the next line then drops the
        // row.
        val homeId = MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)?.currentHomeId ?: 0L
        if (homeId == 0L) return
        if (TextUtils.isEmpty(mDevId)) return
        val absDeviceService = MicroContext.findServiceByInterface<AbsDeviceService>(AbsDeviceService::class.java.name) ?: return
        // The stored display setting, keyed by home id and device id, chooses the "open" or
        // "close" subtitle on the next line.
        val isInfraredSubDevDisplay = absDeviceService.infraredSubDevShownManager.getInfraredSubDevDisplaySettings(homeId, mDevId)
        val mSubTip = if (isInfraredSubDevDisplay) mContext.getString(R.string.ty_device_detail_open) else mContext.getString(R.string.ty_device_detail_close)
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.ty_device_detail_display_remote_control),
                mSubTip,
                "1",
                R.id.action_show_control.toString(),
                order,
                PanelMoreConfigTag.TAG_SHOW_CONTROL,
                false
            )
        )
    }

    protected fun getCreateGroup(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (!mDeviceBean.isSupportGroup) {
            return
        }
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        // A device that is both BLE mesh and BLE mesh Wi-Fi does not count as mesh here.
        val isBleMesh = mDeviceBean.isBleMesh && !mDeviceBean.isBleMeshWifi
        val isBeacon = mDeviceBean.isBeacon
        // Virtual devices of the Zigbee sub-device, plain BLE mesh or beacon kinds get no group
        // row; other virtual devices continue.
        if ((mDeviceBean.isVirtual()) && (mDeviceBean.isZigBeeSubDev || isBleMesh || isBeacon)) {
            return
        }
        if (!mDeviceBean.isZigBeeSubDev) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.group_create),
                    "1",
                    R.id.action_add_group.toString(),
                    order,
                    PanelMoreConfigTag.TAG_GROUP_CREATE
                )
            )
        } else {
            // A Zigbee sub-device is allowed group creation only through the device whose id is
            // its mesh id; with no mesh id, or no such cached device, no row is added.
            val meshId = mDeviceBean.getMeshId() ?: return
            val deviceBean = BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(meshId)
            if (deviceBean != null) {
                // Row added when compareVersion ranks the cadv at or above "1.0.2": a cadv of
                // "1.0.3" or "1.0.2" adds it, and "1.0.1" does not.
                if (TuyaUtil.compareVersion(deviceBean.getCadv(), getVERSION_1_0_2()) >= 0) {
                    menuBeanList.add(
                        IMenuBean(
                            mContext.getString(R.string.group_create),
                            "1",
                            R.id.action_add_group.toString(),
                            order,
                            PanelMoreConfigTag.TAG_GROUP_CREATE
                        )
                    )
                }
            }
        }
    }

    open fun getDevFrom(menuBeanList: MutableList<IMenuBean>, devFrom: String?, isShare: Boolean, order: Float) {
        // Only shared devices show where they came from; devFrom is the row's subtitle and may be
        // null.
        if (isShare) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_share_beshared),
                    devFrom,
                    "0",
                    R.id.action_dev_from.toString(),
                    order,
                    PanelMoreConfigTag.TAG_DEV_FROM
                )
            )
        }
    }

    open fun getDevInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.ty_equipment_information),
                "1",
                R.id.action_dev_info.toString(),
                order,
                PanelMoreConfigTag.TAG_DEV_INFO
            )
        )
    }

    open fun getDevLink(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        if (mDeviceBean.isInfraredWifi) {
            return
        }
        if (mDeviceBean.isZigBeeWifi) {
            return
        }
        if (mDeviceBean.is433Wifi) {
            return
        }
        // Link row requires this bit of attribute: for example, an attribute of 0x20000001 has it
        // set and adds the row, while 0x1 does not.
        if ((mDeviceBean.attribute and 0x20000000L) != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.menu_title_link),
                    "1",
                    R.id.action_link.toString(),
                    order,
                    PanelMoreConfigTag.TAG_DEV_LINK
                )
            )
        }
    }

    open fun getDevShare(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.menu_title_share),
                "1",
                R.id.action_share.toString(),
                order,
                PanelMoreConfigTag.TAG_SHARE
            )
        )
    }

    /**
     * Accepts a null device, in which case nothing is added; otherwise the row depends only on
     * this attribute bit and ignores admin and shared state.
     */
    open fun getDevSync(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean?, order: Float) {
        if (mDeviceBean != null) {
            if ((mDeviceBean.attribute and 0x1000000000L) != 0L){
                menuBeanList.add(
                    IMenuBean(
                        mContext.getString(R.string.ty_sync_control_item),
                        "1",
                        R.id.action_sync_control.toString(),
                        order,
                        PanelMoreConfigTag.TAG_SYNC_CONTROL
                    )
                )
            }
        }
    }

    open fun getDeviceInfo(devId: String?): DeviceBean? {
        return BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(devId)
    }

    /**
     * Spacer row with no title or target; value is stored on the row as given, for example 16 in
     * getSupportRecommendGoods.
     */
    open fun getEmptyArea(menuBeanList: MutableList<IMenuBean>, value: Int?, order: Float) {
        menuBeanList.add(IMenuBean("", "0", "", order, PanelMoreConfigTag.TAG_EMPTY, value))
    }

    open fun getFeedBack(menuBeanList: MutableList<IMenuBean>, order: Float) {
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.help_and_feedback),
                "1",
                R.id.action_feedback.toString(),
                order,
                PanelMoreConfigTag.TAG_FEEDBACK
            )
        )
    }

    open fun getGroupDeviceManage(menuBeanList: MutableList<IMenuBean>, groupBean: GroupBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(groupBean)) {
            return
        }
        // Subtitle is the member count as text: three devices give "3", and a null device list
        // gives "0".
        val deviceCount = if (groupBean.getDeviceBeans() != null) groupBean.getDeviceBeans().size else 0
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.group_edit_devices),
                "" + deviceCount,
                "1",
                R.id.action_edit_group.toString(),
                order,
                PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV
            )
        )
    }

    /**
     * Group ids are numeric, so a device id that cannot be parsed as a Long makes toLong throw,
     * and the catch logs it and returns null.
     */
    open fun getGroupInfo(devId: String): GroupBean? {
        return try {
            BusinessInjectManager.getInstance().deviceCoreCache.getGroupBean(devId.toLong())
        } catch (e: Exception) {
            //不是group
            L.d(TAG, "not a group")
            null
        } finally {
            null
        }
    }

    /**
     * Gated only by the is_scene_support resource, with no admin or shared check, unlike the
     * device version getSceneSupport.
     */
    open fun getGroupSceneAuto(menuBeanList: MutableList<IMenuBean>, order: Float) {
        //群组场景
        if (mContext.getResources().getBoolean(R.bool.is_scene_support)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_scene_and_automation),
                    "1",
                    R.id.action_smart_and_auto.toString(),
                    order,
                    PanelMoreConfigTag.TAG_SCENE_AUTO
                )
            )
        }
    }

    open fun getGroupShare(menuBeanList: MutableList<IMenuBean>, groupBean: GroupBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(groupBean)) {
            return
        }
        // Only groups whose type is 0 can be shared; any other type gets no share row.
        if (groupBean.type == 0) {
            menuBeanList.add(
                IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_panel_share_group),
                    "1",
                    R.id.action_share.toString(),
                    order,
                    PanelMoreConfigTag.TAG_SHARE
                )
            )
        }
    }

    open fun getIotCardSupport(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        // Without the IoT card service the recharge row is silently skipped; with it, the card
        // logic decides for mDevId, so setBaseData must have set the id first.
        val cellularManageLogicService = MicroContext.findServiceByInterface<AbsIotCardFlowService>(AbsIotCardFlowService::class.java.name)
        if (cellularManageLogicService != null) {
            val iotLogic = cellularManageLogicService.obtainLogic(mContext)
            if (!iotLogic.supportDataRecharge(mDevId)) {
                return
            }
            menuBeanList.add(IMenuBean(mContext.getString(R.string.ty_device_detail_iot_card_recharge), "1", R.id.action_cellular_manage.toString(), order, PanelMoreConfigTag.TAG_CELLULAR_MANAGE))
        }
    }

    open fun getIsAdmin(): Boolean {
        return isAdmin
    }

    open fun getMultiControl(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        // Multi-control row requires this attribute bit, and only admins of non-shared devices get
        // it.
        if ((mDeviceBean.attribute and 0x100000000L) != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_device_bind_multi_control_link),
                    "1",
                    R.id.action_mutil_switch_link.toString(),
                    order,
                    PanelMoreConfigTag.TAG_MULTI_CONTROL
                )
            )
        }
    }

    open fun getNetworkCheck(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        // Kotlin ranks infix and above !=, so this tests (baseAttribute and 1024) != 0, meaning
        // bit 10 of baseAttribute.
        if ((mDeviceBean.baseAttribute and (0x1L shl 10) != 0L)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_device_network_status_init),
                    mContext.getString(R.string.ty_device_network_check_immediately),
                    "1",
                    R.id.action_dev_network_check.toString(),
                    order,
                    PanelMoreConfigTag.TAG_NETWORK_CHECK
                )
            )
        }
    }

    open fun getOTA(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        //判断是否支持OTA
        if (mDeviceBean.otaUpgradeModes == null) {
            return
        }
        val otaUpgradeModes = mDeviceBean.otaUpgradeModes
        if (otaUpgradeModes.isEmpty()) {
            return
        }
        // While upgrading (status 1) the subtitle is empty, otherwise it shows the no-update text;
        // the last argument is true only when status is 0.
        menuBeanList.add(
            IMenuBean(
                mContext.getString(R.string.check_firmware_update),
                if (otaUpgrading()) "" else mContext.getString(R.string.firmware_no_update_title),
                "1",
                R.id.action_check_update.toString(),
                order,
                PanelMoreConfigTag.TAG_OTA,
                otaHasNewVersion()
            )
        )
    }

    /**
     * Refreshes the switch state of every offline-remind row in mMenuList (1 when offline, 0 when
     * not) and re-emits the whole list.
     */
    open fun getOfflineItemStatus() {
        mPanelMoreApiModel?.getOffLineStatus(mDevId, object : OffLineInteractor.OffLineStatusCallback {
            override fun offLineStatus(isOffLine: Boolean) {
                mMenuList.forEach {
                    if (it.tag == PanelMoreConfigTag.TAG_OFFLINE_REMIND) {
                        if (isOffLine) {
                            it.switchMode = 1
                        } else {
                            it.switchMode = 0
                        }
                    }
                }
                handleDataList(mMenuList)
            }
        })
    }

    /**
     * The offline rows are added only from the callback, after support is confirmed and the status
     * has been fetched by updateOfflineItem.
     */
    open fun getOfflineSupport(menuBeanList: MutableList<IMenuBean>, devId: String, order: Float) {
        mPanelMoreApiModel?.getIsSupportOffLine(devId, object : OffLineInteractor.IsSupportOffLineCallback {
            override fun isSupportOffLine(isSupport: Boolean) {
                updateOfflineItem(menuBeanList, isSupport, order)
            }
        })
    }

    open fun getRemoveItem(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        // Shared devices get a "remove share" row tagged REMOVE_SHARE; owners who are admins get a
        // disconnect row tagged REMOVE_DEVICE; non-admin owners get no remove row.
        if (isSharedDevice(mDeviceBean)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_share_delete),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    PanelMoreConfigTag.TAG_REMOVE,
                    RemoveEnum.REMOVE_SHARE
                )
            )
        } else if (isAdmin) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.cancel_connect),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    PanelMoreConfigTag.TAG_REMOVE,
                    RemoveEnum.REMOVE_DEVICE
                )
            )
        }
    }

    open fun getSceneSupport(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        // Needs the scene resource flag and excludes devices flagged as BLE mesh Wi-Fi, 433 Wi-Fi,
        // Zigbee Wi-Fi or infrared Wi-Fi.
        if (mContext.getResources().getBoolean(R.bool.is_scene_support) &&
            !mDeviceBean.isBleMeshWifi &&
            !mDeviceBean.is433Wifi &&
            !mDeviceBean.isZigBeeWifi && !mDeviceBean.isInfraredWifi
        ) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_scene_and_automation),
                    "1",
                    R.id.action_smart_and_auto.toString(),
                    order,
                    PanelMoreConfigTag.TAG_SCENE_AUTO
                )
            )
        }
    }

    open fun getSectionOther(menuBeanList: MutableList<IMenuBean>, order: Float) {
        addSubHeadingItem(menuBeanList, mContext.getString(R.string.ty_device_detail_section_other), order, PanelMoreConfigTag.TAG_OTHER_SECTION)
    }

    open fun getSupportConnectCloudActivation(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) {
            return
        }
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        // Uses isOnline, which treats Bluetooth devices without Wi-Fi as online, so only Wi-Fi
        // capable devices can be filtered out as offline here.
        if (!isOnline(mDeviceBean)) {
            return
        }
        // Only a wifiEnableState of exactly 1 adds the cloud activation row.
        if (mDeviceBean.wifiEnableState == 1) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_device_connect_cloud_activation),
                    mContext.getString(R.string.ty_device_connect_cloud_activation_tip),
                    "1",
                    R.id.action_connect_cloud_activation.toString(),
                    order,
                    PanelMoreConfigTag.TAG_CONNECT_CLOUD_ACTIVATION,
                    false
                )
            )
        }
    }

    open fun getSupportRecommendGoods(menuBeanList: ArrayList<IMenuBean>, deviceBean: DeviceBean?, order: Float) {
        deviceBean?.apply {
            //先查询账号的国家代码
            val user = PluginManager.service<ITuyaUserPlugin>(ITuyaUserPlugin::class.java)?.userInstance?.user
            val countryCode = user?.phoneCode
            countryCode?.apply {
                mPanelMoreApiModel?.querySupportRecommendGoods(countryCode, deviceBean.productId, object : ITuyaResultCallback<RecommendGoodsBean?> {
                    override fun onSuccess(deviceStatsBean: RecommendGoodsBean?) {
                        deviceStatsBean?.apply {
                            // A null or false access flag, or an empty jump URL, adds nothing and
                            // skips re-emitting.
                            if (access == null || access == false || TextUtils.isEmpty(jumpUrl)) {
                                return
                            }
                            // Spacer and goods row share the same order; the stable sort in
                            // sortMenu keeps the spacer in front because it was added first.
                            menuBeanList.add(IMenuBean("", "0", "", order, PanelMoreConfigTag.TAG_EMPTY, 16))
                            menuBeanList.add(
                                IMenuBean(
                                    mContext.getString(R.string.ty_device_detail_iot_card_tm),
                                    "1",
                                    R.id.action_recommend_goods.toString(),
                                    order,
                                    PanelMoreConfigTag.TAG_RECOMMEND_PRODUCTS,
                                    deviceStatsBean
                                )
                            )
                            handleDataList(menuBeanList)
                        }
                    }

                    // Errors are ignored, so on failure the menu is simply delivered without the
                    // goods row.
                    override fun onError(errorCode: String?, errorMessage: String?) {
                    }
                })
            }
        }
    }

    open fun getSupportThirdControlList(menuBeanList: ArrayList<IMenuBean>, devId: String, order: Float) {
        mPanelMoreApiModel?.updateThirdControl(devId, object : ITuyaResultCallback<List<ThirdControlBean>?> {
            override fun onSuccess(result: List<ThirdControlBean>?) {
                result?.apply {
                    // An empty or null result adds neither the section heading nor the control row
                    // and does not re-emit.
                    if (isNotEmpty()){
                        addThirdControlData(menuBeanList, result, order)
                        handleDataList(menuBeanList)
                    }
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                //获取失败，不提示
            }
        })
    }

    open fun getVERSION_1_0_2(): String {
        return VERSION_1_0_2
    }

    /**
     * Title, order and URL come from the config entry as given, with no check for empty values.
     */
    open fun gotoWeb(menuBeanList: MutableList<IMenuBean>, panelMoreConfigBean: PanelMoreConfigBean) {
        menuBeanList.add(
            IMenuBean(
                panelMoreConfigBean.title,
                "1",
                R.id.action_goto_web.toString(),
                panelMoreConfigBean.order,
                PanelMoreConfigTag.TAG_H5,
                panelMoreConfigBean.url
            )
        )
    }


    /**
     * Every builder that completes in a callback ends here: the list is sorted in place, becomes
     * mMenuList, and the converted items are passed to callbackData.
     */
    open fun handleDataList(menuBeanList: ArrayList<IMenuBean>) {
        sortMenu(menuBeanList)
        mMenuList = menuBeanList
        callbackData(DataTransferUtil.menu2IUIItemBean(menuBeanList))
    }

    protected fun isAdmin(): Boolean {
        return isAdmin
    }

    private fun isOnline(data: DeviceBean): Boolean {
        var isOnline: Boolean
        // Bluetooth, BLE mesh and beacon devices count as online unless their product has Wi-Fi;
        // with Wi-Fi, mesh Wi-Fi devices use the cloud online flag and the rest use isOnline.
        isOnline = if (data.isBluetooth || data.isBleMesh || data.isBeacon) {
            if (data.productBean.hasWifi()) {
                if (data.isBlueMeshWifi) {
                    data.isCloudOnline
                } else {
                    data.isOnline
                }
            } else {
                true
            }
        } else {
            data.isOnline
        }
        return isOnline
    }

    /**
     * 判断是否是低功耗设备
     */
    private fun isLowPowerDevice(data: DeviceBean): Boolean {
        return if (data.productBean != null) {
            data.productBean.attribute and (0x1L shl 12) != 0L
        } else {
            false
        }
    }

    /**
     * Open so subclasses can change what counts as shared; every gate in this class goes through
     * these two overloads.
     */
    open fun isSharedDevice(mDeviceBean: DeviceBean): Boolean {
        return mDeviceBean.isShare
    }

    open fun isSharedDevice(mGroupBean: GroupBean): Boolean {
        return mGroupBean.isShare
    }

    open fun isSupportDeviceInfo(menuBeanList: ArrayList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        if (!isAdmin) return
        // Requires admin rights and bit 0x1000 of devAttribute; the pack config key
        // open_device_network then decides, defaulting to true when it is not set.
        val isDevNetWorkConfigOpen = deviceBean.devAttribute and 0x1000L != 0L
        if (!isDevNetWorkConfigOpen) return

        if (PackConfig.getBoolean("open_device_network", true)) {
            menuBeanList.add(IMenuBean(mContext.getString(R.string.ty_net_pool_set_device_net), "1", R.id.action_device_net_info.toString(), order, PanelMoreConfigTag.TAG_DEVICE_NET_INFO))
            // Unlike most builders, this one re-emits immediately, so calling it while building
            // the initial list sends an early, partial menu.
            handleDataList(menuBeanList)
        }
    }

    open fun isSupportEvaluate(menuBeanList: ArrayList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        // Virtual devices are never asked about evaluation; otherwise the row appears only when
        // the server returns isSupportEvaluate equal to 1.
        if (deviceBean.isVirtual) {
            return
        }
        mPanelMoreApiModel?.checkSupportEvaluate(
            deviceBean,
            object : ITuyaResultCallback<IsSupportEvaluateBean?> {
                override fun onSuccess(result: IsSupportEvaluateBean?) {
                    if (null != result && result.isSupportEvaluate == 1) {
                        menuBeanList.add(
                            IMenuBean(
                                mContext.getString(R.string.ty_device_detail_evaluation_entry_title),
                                "1",
                                R.id.action_evaluate.toString(),
                                order,
                                PanelMoreConfigTag.TAG_DEVICE_EVALUATION
                            )
                        )
                        handleDataList(menuBeanList)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                }

            })
    }

    open fun isSupportMigration(menuBeanList: ArrayList<IMenuBean>, order: Float) {
        mPanelMoreApiModel?.checkSupportMigration(
            mDevId,
            object : ITuyaResultCallback<Boolean?> {
                // Uses mDevId rather than a parameter, so setBaseData must run before this.
                override fun onSuccess(result: Boolean?) {
                    // A null result is treated like false, so no migration row is added.
                    if (result != true) {
                        return
                    }
                    menuBeanList.add(
                        IMenuBean(
                            mContext.getString(R.string.ty_migration_toolbar_title),
                            "1",
                            R.id.action_migration.toString(),
                            order,
                            PanelMoreConfigTag.TAG_SUB_DEVICE_MIGRATE
                        )
                    )
                    handleDataList(menuBeanList)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                }

            })
    }

    protected fun isThirdControlSupport(): Boolean {
        return isThirdControlSupport
    }

    protected fun setThirdControlSupport(isThirdControlSupport: Boolean) {
        this.isThirdControlSupport = isThirdControlSupport
    }

    open fun onDestroy() {
        mPanelMoreApiModel?.onDestroy()
    }

    /**
     * Stores the panel arguments, then, if PanelMoreUseCaseService is registered, replaces the
     * admin flag from construction with its per-device answer.
     */
    override fun setBaseData(devId: String, panelName: String?, panelPosition: String?, otaStatus: Int) {
        position = panelPosition
        mPanelName = panelName
        mDevId = devId
        mOtaStatus = otaStatus
        val service = MicroContext.findServiceByInterface<PanelMoreUseCaseService>(PanelMoreUseCaseService::class.java.name)
        service?.apply {
            // Inside apply, isAdmin(devId) resolves to the service's method, while the assignment
            // target is this class's private field.
            isAdmin = isAdmin(devId)
        }
    }

    /**
     * @param mMenuBeanList 排序函数
     */
    open fun sortMenu(mMenuBeanList: ArrayList<IMenuBean>) {
        // Lists of zero or one element are already ordered.
        if (mMenuBeanList.size <= 1) return
        // sortWith on a MutableList is stable, so rows with equal order keep their insertion
        // order; for example, a spacer and a row both at 12.0 stay in the order they were added.
        mMenuBeanList.sortWith(Comparator { o1, o2 -> compareValues(o1.order, o2.order) })
    }

    /**
     * Receives the menu rows converted by DataTransferUtil; it may be called several times as
     * callback-based rows arrive or offline rows change.
     */
    protected abstract fun callbackData(data: List<IUIItemBean>)

    /**
     * Headings come with an explicit order; callers pass the item's order minus 0.1, so for an
     * item at 5.0 the heading at 4.9 sorts directly above it.
     */
    protected fun addSubHeadingItem(menuBeanList: MutableList<IMenuBean>, title: String, order: Float, tag: String?) {
        val menuTitle = IMenuBean(title, "0", "", order, tag)
        menuTitle.menuTypeEnum = IMenuBean.MenuTypeEnum.SUBHEADING
        menuBeanList.add(menuTitle)
    }

    private fun otaUpgrading(): Boolean {
        return mOtaStatus == 1
    }

    private fun otaHasNewVersion(): Boolean {
        return mOtaStatus == 0
    }

    /**
     * Nothing happens unless the device supports offline reminders; the heading and the switch row
     * are both added only once the current status is known.
     */
    protected fun updateOfflineItem(menuBeanList: MutableList<IMenuBean>, isSupport: Boolean, order: Float) {
        if (!isSupport) {
            return
        }

        mPanelMoreApiModel?.getOffLineStatus(mDevId, object : OffLineInteractor.OffLineStatusCallback {
            override fun offLineStatus(isOffLine: Boolean) {
                // The heading sits 0.1 below the switch row's order, so after sorting it lands
                // just above it.
                val offLineOrder = order - 0.1F
                val iMenu = IMenuBean(mContext.getString(R.string.ty_activator_off_line_warn), "1", "", order, PanelMoreConfigTag.TAG_OFFLINE_REMIND, true)
                // Switch mode mirrors the status: 1 when the device is offline, 0 otherwise, as in
                // getOfflineItemStatus.
                iMenu.switchMode = if (isOffLine) {
                    1
                } else {
                    0
                }
                addSubHeadingItem(
                    menuBeanList, mContext.getString(R.string.ty_activator_dev_off_line_warn),
                    offLineOrder, PanelMoreConfigTag.TAG_OFFLINE_REMIND
                )
                menuBeanList.add(iMenu)

                handleDataList(mMenuList)
            }
        })
    }

    /**
     * Called with a fresh support answer for rows already shown: if supported, each offline row's
     * data becomes true and its status is refreshed; if not, each offline row is removed and the
     * shortened list is emitted.
     */
    protected fun updateOfflineItem(isSupport: Boolean) {
        val iterator = mMenuList.iterator()
        while (iterator.hasNext()) {
            val tempBean = iterator.next()
            if (tempBean.tag == PanelMoreConfigTag.TAG_OFFLINE_REMIND) {
                if (isSupport) {
                    tempBean.data = isSupport
                    // Rows whose order equals TYPE_DEVICE_OFFLINE_REMIND_SECTION do not trigger a
                    // status fetch; every other offline-remind row does.
                    if (tempBean.order != PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND_SECTION) {
                        getOfflineItemStatus()
                    }
                } else {
                    // Rows are removed through the iterator, since removing from mMenuList
                    // directly during iteration would make the iterator throw.
                    iterator.remove()
                    callbackData(DataTransferUtil.menu2IUIItemBean(mMenuList))
                }
            }
        }
    }

    /**
     * @param menuBeanList 添加更多里面的数据
     */

    open fun getBaseInfo(menuBeanList: MutableList<IMenuBean>, mIconUrl: String?, mName: String?) {
        // Only admins get a clickable header, marked "1"; everyone else gets "0".
        val click = if (isAdmin) {
            "1"
        } else {
            "0"
        }

        // The header row carries its icon URL, name and position as a string map in data rather
        // than as title and subtitle.
        val iMenuBean = IMenuBean().apply {
            data = HashMap<String, String?>().apply {
                //设备图片的路径
                put("iconUrl", mIconUrl)
                //设备名字
                put("devName", mName)
                put("devPosition", position)
            }
            this.click = click
            // Header order comes from the fixed TYPE_DEVICE_IMG constant, not a parameter, so its
            // place in the sorted menu is set by that constant.
            order = PanelMoreConfigTag.TYPE_DEVICE_IMG
            target = R.id.action_show_dev_img.toString()
            tag = PanelMoreConfigTag.TAG_HEADER
        }
        menuBeanList.add(iMenuBean)
    }

    open fun getRemoveItem(menuBeanList: ArrayList<IMenuBean>, mGroupBean: GroupBean, order: Float) {
        // Group counterpart of getRemoveItem: shared groups get "remove share", while admins of
        // owned groups get a dismiss row tagged REMOVE_GROUP.
        if (isSharedDevice(mGroupBean)) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_share_delete),
                    "1",
                    R.id.action_unconnect.toString(),
                    order,
                    PanelMoreConfigTag.TAG_REMOVE,
                    RemoveEnum.REMOVE_SHARE
                )
            )
        } else if (isAdmin) {
            menuBeanList.add(IMenuBean(mContext.getString(R.string.group_dismiss), "1", R.id.action_unconnect.toString(), order, PanelMoreConfigTag.TAG_REMOVE, RemoveEnum.REMOVE_GROUP))
        }
    }

    protected fun addThirdControlData(menuBeanList: MutableList<IMenuBean>, result: List<ThirdControlBean>, order: Float) {
        // Heading and content both carry TAG_THIRD_CONTROL, so addThirdControlData(result) and
        // removeThirdControlData act on both rows.
        addSubHeadingItem(menuBeanList, mContext.getString(R.string.ty_device_detail_section_control), order - 0.1F, PanelMoreConfigTag.TAG_THIRD_CONTROL)
        // The third-control rows travel as this row's data, with an empty title and no target.
        menuBeanList.add(IMenuBean("", "0", "", order, PanelMoreConfigTag.TAG_THIRD_CONTROL, result))
    }

    /**
     * 可在此加入桌面小组件
     *
     */
    open fun addToDeskTop(menuBeanList: MutableList<IMenuBean>, devId: String, order: Float) {

    }

    /**
     * Removes third-control rows from mMenuList in place without calling callbackData, so the
     * caller has to emit the updated list itself.
     */
    protected fun removeThirdControlData(){
        val iterator = mMenuList.iterator()
        while (iterator.hasNext()) {
            val menuItem = iterator.next()
            if (menuItem.tag == PanelMoreConfigTag.TAG_THIRD_CONTROL || menuItem.tag == PanelMoreConfigTag.TAG_THIRD_CONTROL_SECTION) {
                iterator.remove()
            }
        }
    }

    /**
     * Lets subclasses set the admin flag directly, overriding both getBaseInfo and setBaseData.
     */
    protected fun setAdmin(isAdmin: Boolean) {
        this.isAdmin = isAdmin
    }

}
