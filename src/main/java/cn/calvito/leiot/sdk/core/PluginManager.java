/*
 * Keeps one AbstractComponentService per interface name and hands these services out through
 * service(). A static block reflectively creates four fixed core managers into CORE_MANAGER_MAP.
 * init then scans the APK's component entries, skips any that name a core interface, and uses
 * ComponentLoader to create the providers listed for each remaining interface, storing them in
 * DYNAMIC_MANAGER_MAP. After the scan, initAllManager calls init(Application) on every core
 * manager and then on every dynamic one. A separate lock object lets one thread block in
 * waitUntilReturn until another calls notifyReturn.
 */
package cn.calvito.leiot.sdk.core;

import android.app.Application;
import android.os.SystemClock;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PluginManager {
    public static final String TAG = "PluginManager";

    /**
     * Checked at the start of init and set only after the scan, so a second init reports
     * ALREADY_INITIALED.
     */
    public static volatile boolean initialized = false;
    public static final Map<String, AbstractComponentService> DYNAMIC_MANAGER_MAP = new ConcurrentHashMap<>();
    public static final Map<String, AbstractComponentService> CORE_MANAGER_MAP = new ConcurrentHashMap<>();
    public static final ExecutorService SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Object lock = new Object();
    /**
     * Maps an interface name to its implementation class name. Only the static block reads it.
     */
    public static final Map<String, String> CORE_MANAGE_CLASS_MAP = new HashMap<>();

    static {
        CORE_MANAGE_CLASS_MAP.put("cn.calvito.leiot.sdk.api.IRoomManger", "cn.calvito.leiot.data.LeRoomManger");
        CORE_MANAGE_CLASS_MAP.put("cn.calvito.leiot.sdk.api.IGroupManger", "cn.calvito.leiot.data.LeGroupManger");
        CORE_MANAGE_CLASS_MAP.put("cn.calvito.leiot.sdk.api.IDataManger", "cn.calvito.leiot.data.LeDataManger");
        CORE_MANAGE_CLASS_MAP.put("cn.calvito.leiot.sdk.api.IBleManger", "cn.calvito.leiot.sdk.ble.LeBleManger");

        // createInstance returns null when a class is absent or fails to construct, so such core
        // managers are simply left out of CORE_MANAGER_MAP.
        for (String key : CORE_MANAGE_CLASS_MAP.keySet()) {
            AbstractComponentService service = createInstance(CORE_MANAGE_CLASS_MAP.get(key));
            if (service != null) {
                CORE_MANAGER_MAP.put(key, service);
            }
        }
    }

    /**
     * Uses the declared no-argument constructor with access forced, so non-public constructors
     * also work. Any exception, including a ClassCastException when the class is not an
     * AbstractComponentService, yields null.
     */
    public static AbstractComponentService createInstance(String className) {
        try {
            Class<?> targetClass = Class.forName(className);
            Constructor mConstructor = targetClass.getDeclaredConstructor();
            mConstructor.setAccessible(true);
            AbstractComponentService instance = (AbstractComponentService) mConstructor.newInstance();
            return instance;
        } catch (Exception e) {
            return null;
        }
    }

    public static void init(Application application) {
        init(application, null);
    }

    /**
     * 初始化
     */
    public static void init(final Application application, InitCallback initCallback) {
        // A null application reports CONTEXT_NULL and does nothing else.
        if (application == null) {
            if (initCallback != null) {
                initCallback.onResult(InitCallback.CONTEXT_NULL);
            }
            return;
        }
        if (PluginManager.initialized) {

            if (initCallback != null) {
                initCallback.onResult(InitCallback.ALREADY_INITIALED);
            }
            return;
        }
        SystemClock.elapsedRealtime();
        List<String> componentEntries = ApkComponentScanner.listComponentEntries(application);
        for (String componentClassName : componentEntries) {
            try {
                // Skipping core keys keeps a core interface declared in META-INF from being loaded
                // a second time as a dynamic one.
                if (CORE_MANAGER_MAP.containsKey(componentClassName)) {
                    continue;
                }
                // ComponentLoader reads META-INF/lecomponents/<interface name> through the app
                // class loader. If Class.forName fails, the exception is printed and only this
                // entry is skipped.
                ComponentLoader<?> serviceLoader = ComponentLoader.load(Class.forName(componentClassName), application.getClassLoader());
                Iterator<?> services = serviceLoader.iterator();
                while (services.hasNext()) {
                    Object o = services.next();
                    if (o instanceof AbstractComponentService) {
                        // With several providers, each put replaces the last, so the final
                        // AbstractComponentService yielded is the one kept.
                        DYNAMIC_MANAGER_MAP.put(componentClassName, (AbstractComponentService) o);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        initialized = true;
        // Managers are initialised when at least one core or dynamic component is present.
        if (!DYNAMIC_MANAGER_MAP.isEmpty() || !CORE_MANAGER_MAP.isEmpty()) {
            initAllManager(application);
        }

        SystemClock.elapsedRealtime();
        if (initCallback != null) {
            // SUCCESS is reported even when individual entries failed to load.
            initCallback.onResult(InitCallback.SUCCESS);
        }
    }

    public static void initAllManager(Application application) {
        // 初始化 固定管理
        for (String key : CORE_MANAGER_MAP.keySet()) {
            AbstractComponentService componentService = CORE_MANAGER_MAP.get(key);
            if (componentService == null) {
                continue;
            }
            try {
                componentService.init(application);
            } catch (Exception aE) {
                aE.printStackTrace();
            }
        }
        // 初始化 可拓展管理
        for (String key : DYNAMIC_MANAGER_MAP.keySet()) {
            AbstractComponentService componentService = DYNAMIC_MANAGER_MAP.get(key);
            if (componentService == null) {
                continue;
            }
            try {
                componentService.init(application);
            } catch (Exception aE) {
                aE.printStackTrace();
            }
        }
    }


    /**
     * Only wakes threads already waiting in waitUntilReturn.
     */
    public static void notifyReturn() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * 通过类名的获取不同的管理器.
     *
     * @param clazz 需要获取的管理器类名
     * @return 所要获取的管理器对象
     */
    public static <T> T service(Class<T> clazz) {
        // Lookup is by the interface's fully qualified name, and a core entry wins over a dynamic
        // one. It returns null when neither map holds the name. The cast is unchecked, so a type
        // mismatch only surfaces where the caller uses the result.
        String className = clazz.getName();
        if (CORE_MANAGER_MAP.containsKey(className)) {
            return (T) CORE_MANAGER_MAP.get(className);
        }
        if (DYNAMIC_MANAGER_MAP.containsKey(className)) {
            return (T) DYNAMIC_MANAGER_MAP.get(className);
        }
        return null;
    }

    public static void waitUntilReturn() {
        try {
            synchronized (lock) {
                // An interrupt ends the wait silently, just as a notify does.
                lock.wait();
            }
        } catch (InterruptedException e) {
            // ignore
        }
    }
}
