/*
 * Keeps the JS components of one HybridContext in a map keyed by component name; it is filled
 * during the context's component registration.
 */
package com.tuya.smart.jsbridge.runtime.manager;

import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

import java.util.HashMap;
import java.util.Map;

/**
 * JS组件管理器
 *
 */
public class JSComponentManager {

    private HashMap<String, JSComponent> mAllComponents = new HashMap<>();
    private HybridContext mContext;

    public JSComponentManager(HybridContext context) {
        this.mContext = context;
    }

    public Map<String,JSComponent> getAllComponent(){
        // Returns the live map itself, so changes made through it affect this manager.
        return mAllComponents;
    }

    /**
     * A component whose name is already present replaces the earlier one.
     */
    public void registerJSComponent(JSComponent jsComponent) {
        //所有组件
        mAllComponents.put(jsComponent.getName(),jsComponent);
    }
}
