/*
 * Reads boolean and string values under the "oem:config" path of the Tangram API service. It falls
 * back to the caller's default when a resource flag turns dynamic OEM config off or when no
 * service is registered. The service is looked up through MicroContext and cached in an
 * AtomicReference once found.
 */
package com.tuya.smart.tuyapackconfig;

import android.app.Application;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.tuyatangramapi.TangramApiService;

import java.util.concurrent.atomic.AtomicReference;

public final class PackConfig {
    private static AtomicReference<TangramApiService> serviceRef = new AtomicReference<>();

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (!isCloseOEMDynamic()) {
            TangramApiService service = getService();
            if (null != service) {
                // Calls getService again, but by now the reference is set, so this returns the
                // cached service.
                return getService().path("oem:config").valueBoolean(key, defaultValue);
            }
        }
        return defaultValue;
    }

    public static TangramApiService getService() {
        // Until a service is found, the lookup is retried on every call. compareAndSet keeps the
        // first instance stored if two threads race, and both then return that stored one.
        if (null == serviceRef.get()) {

            TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(
                    TangramApiService.class.getName());
            if (null != service) {
                serviceRef.compareAndSet(null, service);
            }
        }

        return serviceRef.get() ;
    }

    public static String getString(String key, String defaultValue) {
        if (!isCloseOEMDynamic()) {
            TangramApiService service = getService();
            if (null != service) {
                return getService().path("oem:config").valueString(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Returns true only when the close_oem_config_dynamic_update resource is true. With no
     * application, or if reading the resource throws (the exception is printed), it returns false
     * and dynamic values stay enabled.
     */
    private static boolean isCloseOEMDynamic() {
        Application context = MicroContext.getApplication();
        if (context != null) {
            try {
                return context.getResources().getBoolean(R.bool.close_oem_config_dynamic_update);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
