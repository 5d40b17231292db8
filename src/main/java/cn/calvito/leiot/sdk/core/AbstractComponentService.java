package cn.calvito.leiot.sdk.core;

import android.app.Application;

/**
 * Base type for every manager that PluginManager creates, stores and initialises with the
 * application.
 */
public abstract class AbstractComponentService {
    public abstract void init(Application application);

    public abstract void dependencies();

    /**
     * 访问一个依赖的服务
     *
     * @param clazz the interface Class of the referenced service
     * @param <T>   the type of the referenced service
     * @return a reference to the service.
     */
    public <T> T dependsOn(Class<T> clazz) {
        // Returns null when no core or dynamic manager is registered under the interface's class
        // name.
        return PluginManager.service(clazz);
    }
}
