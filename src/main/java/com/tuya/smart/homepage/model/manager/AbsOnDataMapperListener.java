/*
 * Forwards the data mapper callbacks to an optional operation bridge. onBeforeDataMap,
 * onDataMapping and onDataMapped each call the matching bridge method when a bridge is set, and do
 * nothing otherwise. The bridge can be replaced at any time through setOperationBridge.
 */
package com.tuya.smart.homepage.model.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbsOnDataMapperListener<T> implements AbsHomeDataManager.OnDataMapperListener<T> {

    @Nullable
    private AbsHomeDataManager.IOperationBridge<T> mOperationBridge;

    @Nullable
    public AbsHomeDataManager.IOperationBridge<T> getOperationBridge() {
        return mOperationBridge;
    }

    @Override
    public void onBeforeDataMap() {
        if (mOperationBridge != null) {
            mOperationBridge.operationOnBeforeDataMap();
        }
    }

    @Override
    public void onDataMapped() {
        if (mOperationBridge != null) {
            mOperationBridge.operationOnDataMapped();
        }
    }

    @Override
    public void onDataMapping(@NonNull AbsHomeDataManager<T> dataManager, @NonNull T originalData) {
        if (mOperationBridge != null) {
            mOperationBridge.operationOnDataMapping(dataManager, originalData);
        }
    }

    /**
     * Passing null clears the bridge, after which the three callbacks above do nothing.
     */
    public void setOperationBridge(AbsHomeDataManager.IOperationBridge<T> bridge) {
        this.mOperationBridge = bridge;
    }
}
