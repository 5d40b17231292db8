/*
 * Builds the entries of a device or group "more" menu from a JSON config bundled in the app's
 * assets. At construction readJsonConfig loads the deviceDetail array of configList.json into
 * mJsonConfigList and numbers each entry in file order. getMenuList stores the result callback and
 * calls loadCloudConfig, which chooses the group or device path, drops config entries that do not
 * apply to that path, and walks the rest to fill one IMenuBean list through the base-class
 * builders. Extension services may add items later through async callbacks, and each such callback
 * runs handleDataList again on that same list.
 */
package com.tuya.smart.panel.usecase.panelmore.data.source

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONReader
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean
import com.tuya.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_ACCESSORIES_MANAGER
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_ADD_TO_DESKTOP
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_CELLULAR_MANAGE
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_CONNECT_CLOUD_ACTIVATION
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEVICE_EVALUATION
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEVICE_NET_INFO
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEV_FROM
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEV_INFO
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_DEV_LINK
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_EMPTY
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_FEEDBACK
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_GROUP_CREATE
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_HEADER
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_MODIFY_GROUP_DEV
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_MULTI_CONTROL
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_NETWORK_CHECK
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_OFFLINE_REMIND
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_OTA
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_OTHER_SECTION
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_RECOMMEND_PRODUCTS
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_REMOVE
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SCENE_AUTO
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SHARE
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SHOW_CONTROL
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SUB_DEVICE_MIGRATE
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_SYNC_CONTROL
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag.Companion.TAG_THIRD_CONTROL
import com.tuya.smart.panel.usecase.panelmore.service.AbsPanelMoreExpandService
import com.tuya.smart.panel.usecase.panelmore.service.IMenuItemCallback
import com.tuya.smart.panel.usecase.panelmore.service.panelitemmanager.PanelItemManager
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.uispec.list.bean.IUIItemBean
import java.io.InputStreamReader

/**
 * Menu source driven by the asset config; getCloudDevList and getCloudGroupList are open so a
 * subclass can change how config entries become menu items.
 */
open class PanelMoreCloudSource(ctx: Context) : BasePanelMoreSource(ctx) {
    companion object {
        private const val TAG = "PanelMoreCloudSource"
        private const val JSON_FILE = "configList.json"
        private const val JSON_LOCATION = "deviceDetail"


        /**
         * Prunes entry types that are only built for devices, so they are gone from the config
         * before the group path walks it.
         */
        private fun removeDevConfig(list: ArrayList<PanelMoreConfigBean>) {
            // Matches are collected first and removed afterwards, because removing from the list
            // inside forEach would throw ConcurrentModificationException.
            val needRemove = ArrayList<PanelMoreConfigBean>()
            list.forEach { backDevConfigBean ->
                if (backDevConfigBean.type.equals(TAG_DEV_INFO)
                        || backDevConfigBean.type.equals(TAG_OFFLINE_REMIND)
                        || backDevConfigBean.type.equals(TAG_SYNC_CONTROL)
                        || backDevConfigBean.type.equals(TAG_MULTI_CONTROL)
                        || backDevConfigBean.type.equals(TAG_DEV_LINK)
                        || backDevConfigBean.type.equals(TAG_OTA)
                        || backDevConfigBean.type.equals(TAG_GROUP_CREATE)
                        || backDevConfigBean.type.equals(TAG_NETWORK_CHECK)) {
                    needRemove.add(backDevConfigBean)
                }
            }
            list.removeAll(needRemove)
        }

        /**
         * Device-path counterpart of removeDevConfig: drops the one entry type that is only built
         * for groups.
         */
        private fun removeGroupConfig(list: ArrayList<PanelMoreConfigBean>) {
            val needRemove = ArrayList<PanelMoreConfigBean>()
            list.forEach { backDevConfigBean ->
                if (backDevConfigBean.type.equals(TAG_MODIFY_GROUP_DEV)) {
                    needRemove.add(backDevConfigBean)
                }
            }
            list.removeAll(needRemove)
        }

    }

    /**
     * Set by getMenuList and read by callbackData; it stays null until getMenuList has been
     * called, and then callbackData does nothing.
     */
    protected var callback: ITuyaResultCallback<List<IUIItemBean>>? = null

    /**
     * Shared by both builders and changed in place by the remove helpers, so an entry pruned by
     * one loadCloudConfig call stays gone for later calls on this instance.
     */
    protected var mJsonConfigList: ArrayList<PanelMoreConfigBean>? = ArrayList<PanelMoreConfigBean>()

    /**
     * Runs after callback and mJsonConfigList are initialised, since Kotlin runs property
     * initialisers and init blocks in declaration order; the config is therefore read once per
     * instance.
     */
    init {
        readJsonConfig()
    }

    /**
     * Forwards the finished item list to whatever callback getMenuList last stored.
     */
    override fun callbackData(data: List<IUIItemBean>) {
        this.callback?.onSuccess(data)
    }

    /**
     * Appends one or more items per config entry in config order, choosing a builder by the
     * entry's type; several builders also get the entry's order value. Returns the same list
     * object it was given.
     */
    open fun getCloudDevList(menuBeanList: ArrayList<IMenuBean>): List<IMenuBean> {
        // With no device info for mDevId, the list comes back as it was given, with nothing
        // appended.
        var devBean = getDeviceInfo(mDevId) ?: return menuBeanList
        val iterator = mJsonConfigList!!.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next();
            when (item.type) {
                // Shared devices get no header, and no scene, automation or device-net-info
                // entries either (see below).
                TAG_HEADER -> {
//                    info
                    if (!devBean.isShare) {
                        getBaseInfo(menuBeanList, devBean.iconUrl, devBean.name)
                    }
                }
                TAG_DEV_INFO -> {
//                    部分设备信息
                    getDevInfo(menuBeanList, devBean, item.order)
                }
                TAG_NETWORK_CHECK->{
                    getNetworkCheck(menuBeanList,devBean,item.order)
                }
//                子设备信息
                TAG_ACCESSORIES_MANAGER -> {
                    getAccessoriesManager(menuBeanList, devBean, item.order)
                }
//                自动化/场景
                TAG_SCENE_AUTO -> {
                    if (!devBean.isShare) {
                        getSceneSupport(menuBeanList, devBean, item.order)
                    }
                }
//                    云卡管理
                TAG_CELLULAR_MANAGE -> {
                    getIotCardSupport(menuBeanList, devBean, item.order)
                }
//                三方设备管理
                TAG_THIRD_CONTROL -> {
                    getSupportThirdControlList(menuBeanList, mDevId, item.order)
                }
//                三方商品推荐
                TAG_RECOMMEND_PRODUCTS -> {
                    getSupportRecommendGoods(menuBeanList, devBean, item.order)
                }
//                    是否支持子设备迁移
                TAG_SUB_DEVICE_MIGRATE -> {
                    isSupportMigration(menuBeanList, item.order)
                }
                TAG_DEVICE_EVALUATION -> {
                    isSupportEvaluate(menuBeanList, devBean, item.order)
                }
                TAG_DEVICE_NET_INFO -> {
                    if (!devBean.isShare) {
                        isSupportDeviceInfo(menuBeanList, devBean, item.order)
                    }
                }
                TAG_DEV_FROM -> {
                    // Unlike most device entries, this one is built from the panel name and the
                    // share flag rather than from the device bean.
                    getDevFrom(menuBeanList, mPanelName, devBean.isShare, item.order)
                }
                TAG_OFFLINE_REMIND -> {
                    getOfflineSupport(menuBeanList, mDevId, item!!.order)
                }
                TAG_OTHER_SECTION -> {
                    getSectionOther(menuBeanList, item.order)
                }
                TAG_DEV_LINK -> {
                    getDevLink(menuBeanList, devBean, item.order)
                }
                TAG_SYNC_CONTROL -> {
                    getDevSync(menuBeanList, devBean, item!!.order)
                }
                TAG_SHARE -> {
                    getDevShare(menuBeanList, devBean, item.order)
                }
                TAG_MULTI_CONTROL -> {
                    getMultiControl(menuBeanList, devBean, item.order)
                }
                TAG_ADD_TO_DESKTOP -> {
                    addToDeskTop(menuBeanList, mDevId, item.order)
                }
                TAG_OTA -> {
                    getOTA(menuBeanList, devBean, item.order)
                }
                TAG_GROUP_CREATE -> {
                    getCreateGroup(menuBeanList, devBean!!, item.order)
                }
                TAG_FEEDBACK -> {
                    getFeedBack(menuBeanList, item.order)
                }
                TAG_EMPTY -> {
                    getEmptyArea(menuBeanList, item.height, item.order)
                }
                TAG_REMOVE -> {
                    getRemoveItem(menuBeanList, devBean, item.order)
                }
                TAG_SHOW_CONTROL -> {
                    getControlShow(menuBeanList, devBean, item.order)
                }
                TAG_CONNECT_CLOUD_ACTIVATION -> {
                    getSupportConnectCloudActivation(menuBeanList, devBean, item.order)
                }
                else -> {
                    // A non-empty url takes precedence over the type, so an unknown entry with a
                    // url always becomes a web item.
                    if (!TextUtils.isEmpty(item.url)) {
                        gotoWeb(menuBeanList, item)
                    } else if (!TextUtils.isEmpty(item.type)) {
                        item.type?.let {
                            // Only types with the c_ prefix reach the extension lookup; other
                            // unknown types without a url add nothing.
                            if (it.startsWith("c_")){
                                //二次开发对外扩展接口
                                val service = MicroContext.findServiceByInterface<AbsPanelMoreExpandService>(AbsPanelMoreExpandService::class.java.name)
                                ((service) as AbsPanelMoreExpandService?)?.run {
                                    // The synchronous item, if any, is appended now; the async
                                    // call may add another later.
                                    insertDevMenuItem(mContext, item.type, isAdmin(), devBean, item.order)?.let {
                                        menuBeanList.add(it)
                                    }
                                    insertDevMenuItemAsync(mContext, item.type, isAdmin(), devBean, item.order, object : IMenuItemCallback {
                                        override fun setMenuItem(bean: IMenuBean?) {
                                            bean?.run {
                                                menuBeanList.add(this)
                                                // The async item arrives after loadCloudConfig has
                                                // already called handleDataList, so the list is
                                                // handled again to include it.
                                                handleDataList(menuBeanList)
                                            }
                                        }
                                    })
                                } ?: kotlin.run {
                                    //二次开发对内扩展接口
                                    if (PanelItemManager.getInstance().getPanelItem() != null) {
                                        PanelItemManager.getInstance().getPanelItem().run {
                                            insertDevMenuItem(mContext, item.type, isAdmin(), devBean, item.order)?.let {
                                                menuBeanList.add(it)
                                            }
                                            insertDevMenuItemAsync(mContext, item.type, isAdmin(), devBean, item.order, object : IMenuItemCallback {
                                                override fun setMenuItem(bean: IMenuBean?) {
                                                    bean?.run {
                                                        menuBeanList.add(this)
                                                        handleDataList(menuBeanList)
                                                    }
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return menuBeanList
    }

    /**
     * Group counterpart of getCloudDevList. A null group logs an error and returns the given list
     * with nothing appended.
     */
    open fun getCloudGroupList(menuBeanList: ArrayList<IMenuBean>, mGroupBean: GroupBean?): List<IMenuBean> {
        mGroupBean?.let {
            val iterator = mJsonConfigList!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next();
                when (item.type) {
                    TAG_MODIFY_GROUP_DEV -> {
                        // Group device management is built only here; the device path removes this
                        // type before walking the config.
                        getGroupDeviceManage(menuBeanList, mGroupBean, item.order)
                    }
                    TAG_SCENE_AUTO -> {
                        if (!mGroupBean.isShare) {
                            getGroupSceneAuto(menuBeanList, item.order)
                        }
                    }
                    TAG_OTHER_SECTION -> {
                        getSectionOther(menuBeanList, item.order)
                    }
                    TAG_FEEDBACK -> {
                    }
                    TAG_SHARE -> {
                        getGroupShare(menuBeanList, mGroupBean, item.order)
                    }
                    TAG_DEV_FROM -> {
                        getDevFrom(menuBeanList, mPanelName, mGroupBean.isShare, item.order)
                    }
                    TAG_HEADER -> {
                        if (!mGroupBean.isShare) {
                            getBaseInfo(menuBeanList, mGroupBean.iconUrl, mGroupBean.name)
                        }
                    }
                    TAG_REMOVE -> {
                        getRemoveItem(menuBeanList, mGroupBean, item.order)
                    }
                    TAG_EMPTY -> {
                        getEmptyArea(menuBeanList, item.height, item.order)
                    }
                    else -> {
                        // As on the device path, a url wins over the type.
                        if (!TextUtils.isEmpty(item.url)) {
                            gotoWeb(menuBeanList, item)
                        } else if (!TextUtils.isEmpty(item.type)) {
                            // Unlike the device path, any non-empty unknown type is passed to the
                            // extension services, with no c_ prefix check.
                            val service = MicroContext.findServiceByInterface<AbsPanelMoreExpandService>(AbsPanelMoreExpandService::class.java.name)
                            (service as AbsPanelMoreExpandService?)?.run {
                                insertGroupMenuItem(mContext, item.type, isAdmin(), mGroupBean, item.order)?.let {
                                    menuBeanList.add(it)
                                }
                                insertGroupMenuItemAsync(mContext, item.type, isAdmin(), mGroupBean, item.order, object : IMenuItemCallback {
                                    override fun setMenuItem(bean: IMenuBean?) {
                                        bean?.run {
                                            menuBeanList.add(this)
                                            handleDataList(menuBeanList)
                                        }
                                    }
                                })
                            } ?: kotlin.run {
                                //二次开发对内扩展接口
                                if (PanelItemManager.getInstance().getPanelItem() != null) {
                                    // The null check above already holds, so the safe call only
                                    // guards against the manager returning a different value the
                                    // second time.
                                    PanelItemManager.getInstance().getPanelItem()?.run {
                                        insertGroupMenuItem(mContext, item.type, isAdmin(), mGroupBean, item.order)?.let {
                                            menuBeanList.add(it)
                                        }
                                        insertGroupMenuItemAsync(mContext, item.type, isAdmin(), mGroupBean, item.order, object : IMenuItemCallback {
                                            override fun setMenuItem(bean: IMenuBean?) {
                                                bean?.run {
                                                    menuBeanList.add(this)
                                                    handleDataList(menuBeanList)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: L.e(TAG, "getCloudGroupList mGroupBean is null")
        return menuBeanList
    }

    /**
     * Entry point: remembers the callback for callbackData and builds the menu at once.
     */
    override fun getMenuList(callback: ITuyaResultCallback<List<IUIItemBean>>?) {
        this.callback = callback
        loadCloudConfig()
    }

    protected fun loadCloudConfig() {
        // One list is shared by the synchronous build and every later async extension item.
        var menuBeanList = ArrayList<IMenuBean>()
        // The group lookup comes first, so an id that resolves to both a group and a device is
        // built as a group menu.
        val groupBean = getGroupInfo(mDevId)
        val devBean: DeviceBean? = getDeviceInfo(mDevId)
        if (groupBean == null) {
            if (devBean != null) {
                // Prunes the shared config permanently before building the device menu.
                removeGroupConfig(mJsonConfigList!!)
                getCloudDevList(menuBeanList)
            } else {
                // With neither group nor device found, only an error is logged and an empty list
                // is handed to handleDataList.
                L.e(TAG, "devicebean is null")
            }
        } else {
            removeDevConfig(mJsonConfigList!!)
            getCloudGroupList(menuBeanList, groupBean)
        }
        // Called on every path, including the empty-list one, with items in the order the builders
        // appended them.
        handleDataList(menuBeanList)
    }


    /**
     * Open and called from init, so a subclass override runs before that subclass's own fields are
     * initialised.
     */
    open fun readJsonConfig() {
        try {
            // The asset is decoded as UTF-8; a missing file throws and is caught below.
            val mInputStreamReader = InputStreamReader(mContext.assets.open(JSON_FILE), "utf-8")
            // Reads the whole stream as a single JSON string before parsing.
            var json: String? = JSONReader(mInputStreamReader).readString()
            val jsonObject = JSON.parseObject(json)
            // Only the array under the deviceDetail key is used; each element becomes a
            // PanelMoreConfigBean.
            val ary = JSON.parseArray(jsonObject.getString(JSON_LOCATION), PanelMoreConfigBean::class.java)
            // Orders are floats counted from zero in file order: for three entries, the first gets
            // 0.0, the second 1.0 and the third 2.0, overwriting any order given in the JSON.
            var i = 0f;
            ary.forEach {
                it.order = i++
                mJsonConfigList?.add(it)
            }
        } catch (e: Exception) {
            // On any failure the error is logged, no exception escapes the constructor, and
            // mJsonConfigList keeps whatever entries were added before the error, possibly none.
            e.printStackTrace()
            L.e(TAG, "parse json error")
        }

    }
}
