// Stand-in for the cloud SDK (not served): PluginManager, the SDK's plug-in registry. A plug-in
// registered by the program is handed out; any other answers its calls as the local cloud does
// for calls it does not serve (NOT_SUPPORTED to the callback, empty values).
package com.tuya.sdk.core;

import com.tuya.smart.home.sdk.LocalCloud;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private static final Map<Class<?>, Object> PLUGINS = new HashMap<>();

    static {
        // the activator plug-in hands on to the local cloud's activator
        PLUGINS.put(com.tuya.smart.interior.api.ITuyaDeviceActivatorPlugin.class, new com.tuya.smart.interior.api.ITuyaDeviceActivatorPlugin() { });

        // the device plug-in's device cache answers from the local cloud
        PLUGINS.put(com.tuya.smart.sdk.api.ITuyaDeviceListManager.class, new com.tuya.smart.sdk.api.ITuyaDeviceListManager() { });

        // the Bluetooth pairing radio: there is none here (see NoBluetoothRadio)
        com.tuya.smart.sdk.api.NoBluetoothRadio radio = new com.tuya.smart.sdk.api.NoBluetoothRadio();
        PLUGINS.put(com.tuya.smart.sdk.api.ITuyaBleActivator.class, radio);
        PLUGINS.put(com.tuya.smart.sdk.api.ITuyaMultiModeActivator.class, radio);
        PLUGINS.put(com.tuya.smart.android.ble.ITuyaBleOperator.class, radio);
        PLUGINS.put(com.tuya.smart.android.ble.ITuyaBleManager.class, radio);

        // the device plug-in's device instances are the local cloud's devices
        PLUGINS.put(com.tuya.smart.interior.api.ITuyaDevicePlugin.class, new com.tuya.smart.interior.api.ITuyaDevicePlugin() { });

        // the group plug-in's own members answer from the local cloud
        PLUGINS.put(com.tuya.smart.interior.api.ITuyaGroupPlugin.class, new com.tuya.smart.interior.api.ITuyaGroupPlugin() { });

        // the mesh plug-in: the local cloud's mesh groups and their multicast (no mesh radio pairs a node here)
        PLUGINS.put(com.tuya.smart.interior.api.ITuyaBlueMeshPlugin.class, new com.tuya.smart.interior.api.ITuyaBlueMeshPlugin() { });

        // the firmware upgrade plug-in: each device's upgrade on the local cloud (LocalOta)
        PLUGINS.put(com.tuya.smart.sdk.api.ITuyaOtaPlugin.class, new com.tuya.smart.sdk.api.ITuyaOtaPlugin() { });

        // the relation (home) cache: the local cloud's homes (LocalRelationCache)
        PLUGINS.put(com.tuya.smart.businessinject.api.cache.ITYRelationCacheByGid.class, new com.tuya.smart.home.sdk.LocalRelationCache());

        // the home plug-in's own members: the local cloud's homes and rooms
        PLUGINS.put(com.tuya.smart.interior.api.ITuyaHomePlugin.class, new com.tuya.smart.interior.api.ITuyaHomePlugin() { });

        // the scene SDK's own services (com.tuya.smart.scene.lib), whose requests the local cloud answers
        PLUGINS.put(com.tuya.smart.scene.api.service.IBaseService.class, com.tuya.smart.scene.lib.service.base.BaseService.INSTANCE);
        PLUGINS.put(com.tuya.smart.scene.api.service.IConditionService.class, com.tuya.smart.scene.lib.service.condition.ConditionService.INSTANCE);
        PLUGINS.put(com.tuya.smart.scene.api.service.IDeviceService.class, com.tuya.smart.scene.lib.service.device.DeviceService.INSTANCE);
    }

    public static <T> void registerService(Class<T> cls, T plugin) {
        PLUGINS.put(cls, plugin);
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> cls) {
        Object p = PLUGINS.get(cls);
        // the program's own injection points (businessinject) have built-in fallbacks for a null answer
        if (p == null && cls.isInterface() && !cls.getName().startsWith("com.tuya.smart.businessinject.")) {
            p = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, m, args) -> {
                if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : cls.getName();
                LocalCloud.notSupported(m.getName(), args);
                Class<?> r = m.getReturnType();
                if (r.isInterface() && r.getName().startsWith("com.tuya.")) return service(r);
                if (r == boolean.class) return false;
                if (r == int.class || r == long.class || r == short.class || r == byte.class || r == float.class || r == double.class || r == char.class)
                    return r == long.class ? 0L : r == float.class ? 0f : r == double.class ? 0d : r == char.class ? (char) 0 : r == short.class ? (short) 0 : r == byte.class ? (byte) 0 : 0;
                return null;
            });
            PLUGINS.put(cls, p);
        }
        return (T) p;
    }
}
