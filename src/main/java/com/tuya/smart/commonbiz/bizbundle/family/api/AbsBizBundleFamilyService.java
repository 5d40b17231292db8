/*
 * Base micro-service for the current family: subclasses supply the current home id, and switching
 * family is forwarded to the relation service.
 */
package com.tuya.smart.commonbiz.bizbundle.family.api;

import androidx.annotation.CallSuper;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.commonbiz.relation.api.AbsRelationService;
import com.tuya.smart.commonbiz.relation.api.IRelationService;

public abstract class AbsBizBundleFamilyService extends MicroService {
    public abstract long getCurrentHomeId();

    /**
     * Overrides must call super so the relation service still gets the switch; without a
     * registered relation service the switch is silently skipped.
     */
    @CallSuper
    public void shiftCurrentFamily(long homeId,String bgImgUrl){
        IRelationService iRelationService = (AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        if (iRelationService != null) {
            iRelationService.shiftCurrentRelation(homeId,bgImgUrl);
        }
    }
}
