/*
 * Static checks over firmware upgrade info. Each single-bean predicate maps a bean's raw upgrade
 * status or type code through an enum's to() and compares the result with one constant; it returns
 * false for a null bean. The HardwareUpgradeBean methods apply these checks to its dev and gw
 * parts. The list methods loop over entries, and most return true on the first match. Status
 * checks use UpgradeStatusEnum, except the dev and gw new-version checks, which use
 * RomUpgradeStatusEnum.NEW_VERSION.
 */
package com.tuya.smart.panel.firmware.utils;

import com.tuya.sdk.device.enums.RomUpgradeStatusEnum;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.newota.contants.UpgradeStatusEnum;
import com.tuya.smart.panel.newota.contants.UpgradeTypeEnum;
import com.tuya.smart.upgrade.bean.UpgradeInfoWrapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 硬件升级帮助类
 */
public final class FirmwareUtils {

    /**
     * The private constructor keeps the class from being instantiated; all members are static.
     */
    private FirmwareUtils() {
    }

    /**
     * 返回正在升级的设备
     *
     * @param hardwareUpgradeBean
     * @return 可能返回null
     */
    public static UpgradeInfoBean getUpgradingDevice(HardwareUpgradeBean hardwareUpgradeBean) {
        // Expects a non-null argument. The dev part is tested before the gw part, so when both are
        // upgrading the dev bean is returned; null means neither part is UPGRADING.
        UpgradeInfoBean devBean = hardwareUpgradeBean.getDev();
        if (isHardwareUpdating(devBean)) {
            return devBean;
        }
        UpgradeInfoBean gwBean = hardwareUpgradeBean.getGw();
        if (isHardwareUpdating(gwBean)) {
            return gwBean;
        }
        return null;
    }

    /**
     * 当前设备硬件是否有新版本
     *
     * @param bean
     * @return
     */
    public static boolean hasDeviceHardwareUpdate(HardwareUpgradeBean bean) {
        UpgradeInfoBean upgradeInfoBean = bean.getDev();
        if (upgradeInfoBean != null) {
            // A missing dev part gives false. The raw status is read through RomUpgradeStatusEnum
            // here, not through the UpgradeStatusEnum used by the single-bean hasHardwareUpdate
            // overload.
            if (RomUpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == RomUpgradeStatusEnum.NEW_VERSION) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前设备硬件是否有新版本,并且不是检测类型的
     *
     * @param bean
     * @return
     */
    public static boolean hasDeviceHardwareUpdateWithoutCheck(HardwareUpgradeBean bean) {
        // Both halves read bean.getDev(), so a dev entry whose type is check is excluded even when
        // it reports NEW_VERSION.
        return hasDeviceHardwareUpdate(bean) && !isHardwareCheck(bean.getDev());
    }

    /**
     * 当前网关硬件是否有新版本
     *
     * @param bean
     * @return
     */
    public static boolean hasGWHardwareUpdate(HardwareUpgradeBean bean) {
        UpgradeInfoBean upgradeInfoBean = bean.getGw();
        if (upgradeInfoBean != null) {
            if (RomUpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == RomUpgradeStatusEnum.NEW_VERSION) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前网关硬件是否有新版本,并且不是检测类型的
     *
     * @param bean
     * @return
     */
    public static boolean hasGWHardwareUpdateWithoutCheck(HardwareUpgradeBean bean) {
        // Same rule as the dev variant, applied to the gw part; the bean itself must be non-null.
        return hasGWHardwareUpdate(bean) && !isHardwareCheck(bean.getGw());
    }

    /**
     * 设备是升级中
     *
     * @param infoBean
     * @return
     */
    public static boolean isHardwareUpdating(UpgradeInfoBean infoBean) {
        if (infoBean != null) {
            if (UpgradeStatusEnum.to(infoBean.getUpgradeStatus()) == UpgradeStatusEnum.UPGRADING) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备或网关是否升级中
     *
     * @param hardwareUpgradeBean
     * @return
     */
    public static boolean isHardwareUpdating(HardwareUpgradeBean hardwareUpgradeBean) {
        // A null-safe wrapper: a null bean, or null dev and gw parts, all count as not upgrading
        // through the single-bean overload.
        if (hardwareUpgradeBean != null) {
            if (isHardwareUpdating(hardwareUpgradeBean.getDev()) || isHardwareUpdating(hardwareUpgradeBean.getGw())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取硬件升级，NB设备是否有等待唤醒的状态
     *
     * @param infoBeans
     * @return
     */
    public static boolean hasHardwareWaitForWaking(List<UpgradeInfoBean> infoBeans) {
        // A null or empty list gives false; otherwise the loop stops at the first entry whose
        // status maps to HAS_SEND_COMMAND_FOR_NB_DEVICE.
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                if (isHardwareToWake(bean)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设备有强制性的版本要升级
     *
     * @param infoBeans
     * @return
     */
    public static boolean isHardwareForceByList(List<UpgradeInfoBean> infoBeans) {
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                if (isHardwareForced(bean)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 至少有其中之一升级中
     *
     * @param infoBeans
     * @return
     */
    public static boolean isHardwareUpdatingByList(List<UpgradeInfoBean> infoBeans) {
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                if (isHardwareUpdating(bean)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否网关和设备都没新版本
     *
     * @param infoBeans
     * @return
     */
    public static boolean isNoNewVersionByList(List<UpgradeInfoBean> infoBeans) {
        // Unlike the other list checks, this is an all-match test. A null or empty list returns
        // false rather than true, and a null entry fails the test. Example: for [NO_UPGRADE,
        // NEW_UPDATE], the loop stops at the second entry and returns false.
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                if (!isNoNewVersion(bean)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 设备升级有提醒性质的升级
     *
     * @param infoBeans
     * @return
     */
    public static boolean isHardwareRemindByList(List<UpgradeInfoBean> infoBeans) {
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                // The raw status is read before isHardwareRemind's own null check, so entries must
                // be non-null here. Entries whose raw status is 0 are skipped even when their type
                // is remind.
                if (bean.getUpgradeStatus() != 0 && isHardwareRemind(bean)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 设备有检测版本的升级
     *
     * @param infoBeans
     * @return
     */
    public static boolean isHardwareCheckByList(List<UpgradeInfoBean> infoBeans) {
         // The list must be non-null because it is iterated directly; an empty list returns false.
         for (UpgradeInfoBean infoBean : infoBeans) {
            if (isHardwareCheck(infoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 硬件有新版本需要更新，不管是什么类型的
     *
     * @param hardwareUpgradeBean
     * @return
     */
    public static boolean hasHardwareUpdate(HardwareUpgradeBean hardwareUpgradeBean) {
        // The gateway is tested first. Either part reporting RomUpgradeStatusEnum.NEW_VERSION
        // makes this true, whatever its upgrade type; the argument must be non-null.
        return hasGWHardwareUpdate(hardwareUpgradeBean) || hasDeviceHardwareUpdate(hardwareUpgradeBean);
    }

    /**
     * 判断设备列表是否有升级
     *
     * @param infoBeans
     * @return
     */
    public static boolean hasHardwareUpdateByList(List<UpgradeInfoBean> infoBeans) {
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                // Calls the UpgradeInfoBean overload, which compares against
                // UpgradeStatusEnum.NEW_UPDATE, not the HardwareUpgradeBean overload's
                // RomUpgradeStatusEnum.NEW_VERSION.
                if (hasHardwareUpdate(bean)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * 硬件有新版本并且不是检测类型的
     *
     * @param hardwareUpgradeBean
     * @return
     */
    public static boolean hasHardwareUpdateWithoutCheck(HardwareUpgradeBean hardwareUpgradeBean) {
        // Example: gw has a new version of check type and dev has a new version of remind type.
        // The gw test fails, the dev test passes, and the result is true.
        return hasGWHardwareUpdateWithoutCheck(hardwareUpgradeBean) || hasDeviceHardwareUpdateWithoutCheck(hardwareUpgradeBean);
    }

    /**
     * 硬件升级类型是提醒性质
     *
     * @param infoBean
     * @return
     */
    public static boolean isHardwareRemind(UpgradeInfoBean infoBean) {
        if (infoBean != null) {
            if (UpgradeTypeEnum.to(infoBean.getUpgradeType()) == UpgradeTypeEnum.HAS_REMIND_UPGRADE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 硬件升级类型是强制性质
     *
     * @param infoBean
     * @return
     */
    public static boolean isHardwareForced(UpgradeInfoBean infoBean) {
        if (infoBean != null) {
            if (UpgradeTypeEnum.to(infoBean.getUpgradeType()) == UpgradeTypeEnum.HAS_FORCE_UPGRADE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 硬件升级类型是检测性质
     *
     * @param infoBean
     * @return
     */
    public static boolean isHardwareCheck(UpgradeInfoBean infoBean) {
        if (infoBean != null) {
            // Only the type code is compared; the upgrade status does not matter, so a check-type
            // entry with no new version still returns true.
            if (UpgradeTypeEnum.to(infoBean.getUpgradeType()) == UpgradeTypeEnum.HAS_CHECK_UPGRADE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 升级信息是否需要针对NB设备，先唤醒
     *
     * @param upgradeInfoBean
     * @return
     */
    public static boolean isHardwareToWake(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null) {
            if (UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.HAS_SEND_COMMAND_FOR_NB_DEVICE) {
                return true;
            }
        }
        return false;
    }
    /**
     * 升级信息是否需要针对NB设备，先唤醒
     *
     * @param upgradeInfoBean
     * @return
     */
    @Deprecated
    public static boolean isNBDeviceState(UpgradeInfoBean upgradeInfoBean) {
        // Performs exactly the same status comparison as isHardwareToWake.
        if (upgradeInfoBean != null) {
            if (UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.HAS_SEND_COMMAND_FOR_NB_DEVICE) {
                return true;
            }
        }
        return false;
    }


    @Deprecated
    public static boolean isNBDeviceStateByList(List<UpgradeInfoBean> infoBeans) {
        // The same null-safe, first-match loop as hasHardwareWaitForWaking, run through the
        // deprecated single-bean check.
        if (infoBeans != null && infoBeans.size() != 0) {
            for (UpgradeInfoBean bean : infoBeans) {
                if (isNBDeviceState(bean)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 升级信息是否有新版本
     *
     * @param infoBean
     * @return
     */
    public static boolean hasHardwareUpdate(UpgradeInfoBean infoBean) {
        if (infoBean != null) {
            // Tests UpgradeStatusEnum.NEW_UPDATE, while the HardwareUpgradeBean overloads test
            // RomUpgradeStatusEnum.NEW_VERSION; callers pick the overload by argument type.
            if (UpgradeStatusEnum.to(infoBean.getUpgradeStatus()) == UpgradeStatusEnum.NEW_UPDATE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 硬件升级状态是否是没有升级
     *
     * @param infoBean
     * @return
     */
    public static boolean isNoNewVersion(UpgradeInfoBean infoBean) {
        if (infoBean != null) {
            if (UpgradeStatusEnum.to(infoBean.getUpgradeStatus()) == UpgradeStatusEnum.NO_UPGRADE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有强制性升级需要升级
     *
     * @param upgradeInfoWrapperBeans
     * @return
     */
    public static boolean hasHardwareUpgradeForced(ArrayList<UpgradeInfoWrapperBean> upgradeInfoWrapperBeans) {
        // Reads each wrapper's upgradeInfo field directly, so the list and every wrapper must be
        // non-null. A null upgradeInfo counts as not forced, and an empty list returns false.
        for (UpgradeInfoWrapperBean bean : upgradeInfoWrapperBeans) {
            if (isHardwareForced(bean.upgradeInfo)) {
                return true;
            }
        }
        return false;
    }
}
