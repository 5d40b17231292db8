/*
 * Chooses which group-list presenter a GroupListActivity gets, from a target string and the launch
 * Bundle. PresenterFactory reads ids from the bundle using the key constants declared here and
 * looks up a device, group or mesh record through TyGroupCoreKit. It then picks a presenter from
 * the target and, for some targets, the record's beacon flag, group type or standard flag. A null
 * target or bundle, or an unrecognised target, yields CommonGroupListPresenter.
 */
package com.tuya.smart.group.mvp.presenter

import android.os.Bundle
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.group.activity.GroupListActivity
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter
import com.tuya.smart.group.mvp.contract.view.IGroupListView

const val EXTRA_GROUP_ID = "extra_group_id"
const val EXTRA_HOME_ID = "extra_home_id"
const val EXTRA_DEV_ID = "extra_dev_id"
const val DEV_ID = "devId"
const val MESH_ID = "meshId"
const val GROUP_ID = "groupId"
const val CATEGORY_CODE = "categoryCode"
const val PRODUCT_ID = "productId"
const val LOCAL_ID = "localId"
const val VENDOR_ID = "vendorId"
const val VENDOR_IDS = "vendorIds"
const val PCCS = "pccs"
const val EXTRA_PRODUCT_ID = "extra_product_id"
/**
 * Fallback passed to getString when a device id key is absent, so the lookup receives this value
 * instead of null.
 */
const val DEFAULT_ID = "-1"
const val CODES = "codes"
const val TYPE = "type"

object PresenterFactory {

    fun generatePresenter(target: String?, bundle: Bundle?, activity: GroupListActivity, iView: IGroupListView): IGroupListPresenter {
        // Both null checks run before the when, so every branch below can read the bundle without
        // null handling.
        if (target == null || bundle == null) return CommonGroupListPresenter(activity, iView)
        return when (target) {
            "add_wifi_standard_group", "edit_wifi_standard_group" -> {
                return StandardWifiListPresenter(activity, iView)
            }
            "add_general_group" -> {
                // This branch reads a device id, not a group id; a device whose isBeacon is true
                // gets the beacon presenter.
                val groupBean = TyGroupCoreKit.getDeviceBean(bundle.getString(EXTRA_DEV_ID, DEFAULT_ID))
                if (groupBean != null) {
                    return if (groupBean.isBeacon) BeaconGroupListPresenter(activity, iView) else CommonGroupListPresenter(activity, iView)
                }
                return CommonGroupListPresenter(activity, iView)
            }
            "edit_general_group" -> {
                // getLong returns 0 when EXTRA_GROUP_ID is missing, and that 0 is passed to
                // getGroupBean unchanged.
                val beanGroup = TyGroupCoreKit.getGroupBean(bundle.getLong(EXTRA_GROUP_ID))
                if (beanGroup != null) {
                    // group type 4: beacon group
                    return if (beanGroup.groupType == 4) BeaconGroupListPresenter(activity, iView) else CommonGroupListPresenter(activity, iView)
                }
                return CommonGroupListPresenter(activity, iView)
            }
            "group", "zigbee_pair" -> {
                val groupBean = TyGroupCoreKit.getGroupBean(bundle.getLong(EXTRA_GROUP_ID))
                if (groupBean != null) {
                    // group types: 0 wifi, 1 mesh, 3 sig mesh, 4 beacon
                    return when (groupBean.groupType) {
                        4 -> BeaconGroupListPresenter(activity, iView)
                        1 -> MeshGroupListPresenter(activity, iView)
                        3 -> {
                            if (groupBean.isStandard()) {
                                StandardMiveRenPresenter(activity, iView)
                            } else {
                                MiveRenGroupListPresenter(activity, iView)
                            }
                        }
                        0 -> {
                            if (groupBean.isStandard()) StandardWifiListPresenter(activity, iView) else CommonGroupListPresenter(activity, iView)
                        }
                        else -> {
                            // This and the fallback below are the only places the two targets
                            // differ: "zigbee_pair" gets ZigbeeControllerGroupPresenter for
                            // unmatched types and for a missing group.
                            if (target == "group") CommonGroupListPresenter(activity, iView) else ZigbeeControllerGroupPresenter(activity, iView)
                        }
                    }
                }
                return if (target == "group") CommonGroupListPresenter(activity, iView) else ZigbeeControllerGroupPresenter(activity, iView)
            }
            "add_miveren_standard", "edit_miveren_standard" -> {
                return StandardMiveRenPresenter(activity, iView)
            }
            "meshLocalGroup" -> {
                val groupBean = TyGroupCoreKit.getDeviceBean(bundle.getString(DEV_ID, DEFAULT_ID))
                if (groupBean != null) {
                    // Only the device's existence is checked; none of its fields affect the
                    // choice.
                    return MeshLocalGroupListPresenter(activity, iView)
                }
                return CommonGroupListPresenter(activity, iView)
            }
            "meshGroupAdd", "meshGroupEdit" -> {
                val miveRenManager = TyGroupCoreKit.getMiveRenInstance()
                // If getMiveRenInstance returns null, the safe call leaves miveRenBean null, so
                // MeshGroupListPresenter is chosen rather than the common one.
                val miveRenBean = miveRenManager?.getMiveRenBean(bundle.getString(MESH_ID))

                if (miveRenBean != null) {
                    return MiveRenGroupListPresenter(activity, iView)
                }
                return MeshGroupListPresenter(activity, iView)
            }
            else -> {
                CommonGroupListPresenter(activity, iView)
            }
        }
    }
}
