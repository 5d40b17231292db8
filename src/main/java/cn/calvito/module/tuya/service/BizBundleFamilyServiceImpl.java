/*
 * Keeps the current home id for the family service base class. shiftCurrentFamily calls the base
 * method and then records the id, which getCurrentHomeId logs and returns. Until the first shift,
 * it returns 0.
 */
package cn.calvito.module.tuya.service;

import logging.core.Logger2;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {
    private long homeId;
    @Override
    public long getCurrentHomeId() {
        Logger2.log("getCurrentHomeId:"+homeId);
        return homeId;
    }

    @Override
    public void shiftCurrentFamily(long homeId, String name) {
        super.shiftCurrentFamily(homeId, name);
        this.homeId = homeId;
    }
}
