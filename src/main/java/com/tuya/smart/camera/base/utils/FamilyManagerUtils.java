package com.tuya.smart.camera.base.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The family the app shows now, as the family service tells it (0 when there is none).
 */
public final class FamilyManagerUtils {

    private FamilyManagerUtils() {
    }

    public static long getCurrentHomeId() {
        AbsFamilyService familyService = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        return familyService == null ? 0 : familyService.getCurrentHomeId();
    }
}
