/*
 * Builds the list of "more" menu items for a device or group panel from local configuration.
 * getMenuList stores the callback and then calls loadLocalConfig, which resolves mDevId to a group
 * or a device, fills one list through collectGroupMenu or collectDeviceMenu, and passes it to
 * handleDataList. Each helper appends to the shared list, so the order of calls is the order of
 * the items. Shared devices and groups get a shorter share menu, and entries reserved for admins
 * are skipped unless isAdmin() is true.
 */
package com.tuya.smart.panel.usecase.panelmore.data.source

import android.content.Context
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.uispec.list.bean.IUIItemBean

/**
 * <p>
 *    本地配置数据加载 Source
 * </p>
 * */
open class PanelMoreLocalSource(ctx: Context) : BasePanelMoreSource(ctx) {
    /**
     * Stays null until getMenuList runs, so callbackData drops any data that arrives before that.
     */
    protected var callback: ITuyaResultCallback<List<IUIItemBean?>?>? = null
    private var TAG: String = "PanelMoreLocalSource"

    /**
     * Forwards the list to whichever callback getMenuList stored last, and does nothing when that
     * callback is null.
     */
    override fun callbackData(data: List<IUIItemBean>) {
        callback?.onSuccess(data) //回调给前端
    }

    /**
     * A shared device gets only the share menu before the common tail. An owned device gets base
     * info, multi-control, admin, other, third-party and later items first. The evaluate item is
     * device-only and sits ahead of the tail in both cases.
     */
    open fun collectDeviceMenu(menuBeanList: ArrayList<IMenuBean>, mDeviceBean: DeviceBean, panelName: String?) {
        val isShare = mDeviceBean.isShare
        if (isShare) {
            getShareMenu(menuBeanList, mDeviceBean, panelName)
        } else {
            //1.基础信息
            getBaseInfo(menuBeanList, mDeviceBean.iconUrl, mDeviceBean.name)
            //多联信息
            getMultiControlInfo(menuBeanList, mDeviceBean)
            //管理员功能：共享、升级、创建群组
            getAdminDeviceInfo(menuBeanList, mDeviceBean)
            //2.其他信息
            getOtherDeviceInfo(menuBeanList, mDeviceBean)
            //第三方控制、好物推荐
            getSupportThirdControlList(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_THIRD_CONTROL)
            getSupportRecommendGoods(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_RECOMMEND_GOODS)
            //离线提醒
            getOfflineSupport(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND)
            //迁移
            isSupportMigration(menuBeanList, PanelMoreConfigTag.TYPE_GATEWAY_MIGRATION)
            //设备网络信息
            isSupportDeviceInfo(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_NET_INFO)
            //云激活连接
            getSupportConnectCloudActivation(menuBeanList, mDeviceBean,  PanelMoreConfigTag.TYPE_CONNECT_CLOUD_ACTIVATION)
            //展示控制项
            isShowControl(menuBeanList, mDeviceBean)
        }

        //其他区域
        isSupportEvaluate(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_EVALUATION)
        // The section header, the spacer and the remove item follow both branches, so the remove
        // item is always last.
        getSectionOther(menuBeanList, PanelMoreConfigTag.TYPE_SUBTITLE_OTHER) //section 区域2

        // 40 is passed as the height of the spacer entry.
        getEmptyArea(menuBeanList, 40, PanelMoreConfigTag.TYPE_EMPTY)//空白高度

        getRemoveItem(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_REMOVE)//删除按钮
    }

    /**
     * Mirrors collectDeviceMenu but adds no evaluate item. Shared groups pass a null device bean
     * into getShareMenu.
     */
    open fun collectGroupMenu(menuBeanList: ArrayList<IMenuBean>, mGroupBean: GroupBean, panelName: String?) {
        if (mGroupBean.isShare) { //分享群组显示分享菜单
            getShareMenu(menuBeanList, null, panelName)
        } else {
            //1.添加基础信息布局
            getBaseInfo(menuBeanList, mGroupBean.iconUrl, mGroupBean.name)
            getGroupItem(menuBeanList, mGroupBean)
        }
        getSectionOther(menuBeanList, PanelMoreConfigTag.TYPE_SUBTITLE_OTHER) //section 区域2

        getEmptyArea(menuBeanList, 40, PanelMoreConfigTag.TYPE_EMPTY)//空白高度

        getRemoveItem(menuBeanList, mGroupBean, PanelMoreConfigTag.TYPE_REMOVE)//删除按钮
    }

    /**
     * Share, OTA and create-group items are appended only when isAdmin() is true; otherwise nothing
     * is added.
     */
    open fun getAdminDeviceInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean) {
        if (!isAdmin()) return
        getDevShare(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SHARE)
        getOTA(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_OTA)
        getCreateGroup(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_CREATE_GROUP)
    }

    /**
     * Appends manage-devices, then share, then scene-automation, in that order.
     */
    open fun getGroupItem(menuBeanList: MutableList<IMenuBean>, groupBean: GroupBean) {
        getGroupDeviceManage(menuBeanList, groupBean, PanelMoreConfigTag.TYPE_GROUP_MANAGE_DEVICE)
        getGroupShare(menuBeanList, groupBean, PanelMoreConfigTag.TYPE_GROUP_SHARE)
        getGroupSceneAuto(menuBeanList, PanelMoreConfigTag.TYPE_GROUP_SCENE_AUTO)
    }

    /**
     * The callback must be stored before loadLocalConfig runs, because results reach the caller
     * only through callbackData reading this field.
     */
    override fun getMenuList(callback: ITuyaResultCallback<List<IUIItemBean?>?>?) {
        this.callback = callback
        loadLocalConfig()
    }

    /**
     * The sync-control item is added for every user; multi-control and link items are added only
     * when isAdmin() is true.
     */
    open fun getMultiControlInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean) {
        getDevSync(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SYNC_CONTROL)
        if (!isAdmin()) return
        getMultiControl(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_MULTI_CONTROL)
        getDevLink(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_LINK)
    }

    /**
     * These helpers run for every user, with no isAdmin() check, and append in the order written.
     */
    open fun getOtherDeviceInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean) {
        getDevInfo(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_INFO)
        getIotCardSupport(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_CELLULAR_MANAGE)
        getSceneSupport(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SCENE_AUTO)
        getFeedBack(menuBeanList, PanelMoreConfigTag.TYPE_FEEDBACK)
        addToDeskTop(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_ADD_TO_DESKTOP)
        getNetworkCheck(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_NETWORK_CHECK) //网络诊断
        getAccessoriesManager(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_ACCESSORIES_CHECK) //配件管理
    }

    /**
     * devFrom receives the panel name from both callers. mDeviceBean is null when the caller is
     * collectGroupMenu.
     */
    open fun getShareMenu(menuBeanList: ArrayList<IMenuBean>, mDeviceBean: DeviceBean?, devFrom: String?) {
        //设备来源，同步控制权，好物推荐，第三方控制权限，离线提醒
        getDevFrom(menuBeanList, devFrom, true, PanelMoreConfigTag.TYPE_SHARE_DEVICE_FROM)
        getDevSync(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SYNC_CONTROL)
        getSupportRecommendGoods(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_RECOMMEND_GOODS)
        getSupportThirdControlList(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_THIRD_CONTROL)
        getOfflineSupport(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND)
    }

    open fun isShowControl(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean) {
        // Repeats the shared check through isSharedDevice, even though collectDeviceMenu already
        // reaches this method only for devices that are not shared.
        if (isSharedDevice(mDeviceBean)) return
        getControlShow(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_SHOW_CONTROL)
    }

    open fun loadLocalConfig() {
        val menuBeanList = ArrayList<IMenuBean>()
        // The group lookup wins. If mDevId resolves to both a group and a device, only the group
        // menu is built and the device result goes unused.
        val groupBean = getGroupInfo(mDevId) //判断是否存在，存在就显示group对应的UI
        val mDeviceBean: DeviceBean? = getDeviceInfo(mDevId)  //获取单独的设备信息
        if (groupBean != null) {
            collectGroupMenu(menuBeanList, groupBean, mPanelName)
        } else {
            if (mDeviceBean != null) {
                collectDeviceMenu(menuBeanList, mDeviceBean, mPanelName)
            } else {
                // When neither lookup finds anything, only this log is written and the list stays
                // empty.
                L.e(TAG, "devicebean is null")
            }
        }
        // Runs on every path, including the one with an empty list.
        handleDataList(menuBeanList)
    }
}
