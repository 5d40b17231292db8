/*
 * Maps native components by integer id for one HybridContext and routes actions to them.
 */
package com.tuya.smart.jsbridge.runtime.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

import java.util.HashMap;

/**
 * 原生组件
 *
 */
public class NativeComponentManager{

    private HashMap<Integer, INativeComponent> mComponents = new HashMap<>();
    private HybridContext mContext;

    public NativeComponentManager(HybridContext context) {
        this.mContext = context;
    }

    /**
     * Looks up the component by id and passes it the owning context with the action; a null result
     * means either an unknown id or a component that returned null.
     */
    public Object  doAction(int id, int action, Object object){

        INativeComponent component = getComponent(id);

        if(null != component){
            return component.doAction(mContext,action,object);
        }
        return null;
    }

    @Nullable
    public INativeComponent getComponent(int id){

        return mComponents.get(id);
    }

    public void registryComponent(@NonNull INativeComponent component) {

        // A component with an id already present replaces the earlier one.
        mComponents.put(component.getId(), component);
    }
}
