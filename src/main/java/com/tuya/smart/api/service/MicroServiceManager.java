package com.tuya.smart.api.service;

import com.tuya.smart.api.logger.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service registry: maps a service interface's class name to its implementation. The service
 * table (res/raw/bundles_services.json, loaded at start) names implementation classes, created on
 * first lookup; TuyaWrapper.registerService hands in ready instances.
 */
public class MicroServiceManager {

    private static final String TAG = "MicroServiceManager";

    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    private final Map<String, String> implClassNames = new HashMap<>();
    private final Map<String, MicroService> services = new HashMap<>();
    private final List<ServiceEventListener> listeners = new ArrayList<>();
    private volatile boolean enableRedirect;

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerService(String interfaceName, MicroService service) {
        services.put(interfaceName, service);
    }

    /**
     * Registers the implementation class that is created when interfaceName is first looked up.
     */
    public synchronized void registerServiceClass(String interfaceName, String implClassName) {
        implClassNames.put(interfaceName, implClassName);
        services.remove(interfaceName);
    }

    public synchronized void registerServiceEventListener(ServiceEventListener listener) {
        listeners.add(listener);
    }

    public void setEnableRedirect(boolean enable) {
        enableRedirect = enable;
    }

    @SuppressWarnings("unchecked")
    public <T extends MicroService> T findServiceByInterface(String interfaceName) {
        if (enableRedirect && !RedirectService.class.getName().equals(interfaceName)) {
            RedirectService redirect = findServiceByInterface(RedirectService.class.getName());
            String target = redirect == null ? null : redirect.redirectServiceName(interfaceName);
            if (target != null) {
                interfaceName = target;
            }
        }
        MicroService service;
        List<ServiceEventListener> toTell;
        synchronized (this) {
            service = services.get(interfaceName);
            if (service == null) {
                service = create(interfaceName);
            }
            if (service != null) {
                return (T) service;
            }
            toTell = new ArrayList<>(listeners);
        }
        for (ServiceEventListener listener : toTell) {
            listener.onFaild(interfaceName);
        }
        return null;
    }

    private MicroService create(String interfaceName) {
        String implName = implClassNames.get(interfaceName);
        if (implName == null) {
            return null;
        }
        try {
            MicroService service = (MicroService) Class.forName(implName).newInstance();
            services.put(interfaceName, service);
            return service;
        } catch (Exception | LinkageError e) {
            LogUtil.e(TAG, "cannot create " + implName + " for " + interfaceName, e);
            return null;
        }
    }
}
