/*
 * Removes a list of devices and groups one at a time, starting each step from the previous item's
 * callback. When the list is drained it reports the totals and the failed items. The singleton
 * holds one device strategy and one group strategy, so any batches running at the same time would
 * share GroupRemoveManager's per-request fields.
 */
package com.tuya.smart.commonbiz.manager.remove;

import com.tuya.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.tuya.smart.commonbiz.bean.DeviceRemovedBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MultiRemoveManager {

    private AbsRemoveManager deviceRemoveManager = new DeviceRemoveManager();
    private AbsRemoveManager groupRemoveManager = new GroupRemoveManager();

    public static MultiRemoveManager getInstance() {
        return InnerMultiRemoveManager.mInstance;
    }

    private AbsRemoveManager getRemoveManagerFactory(boolean isGroup) {
        if (isGroup) {
            return groupRemoveManager;
        }
        return deviceRemoveManager;
    }

    /**
     * Counts travel as arguments, so each step carries its own tally. For example, if A fails and
     * then B succeeds, the result is removedCompleted(1, 1) and failResult([A]). When callbacks
     * fire synchronously, the recursion depth grows with the list length.
     */
    private void remove(List<DeviceRemovedBean> removes, IDeviceRemovedResultCallback callback, int successCount, int failCount, List<DeviceRemovedBean> failtList) {
        if (removes == null || removes.size() == 0) {
            if (callback == null) {
                return;
            }
            callback.removedCompleted(successCount, failCount);
            callback.failResult(failtList);
            return;
        }
        // Takes items from the copy made in multiRemove, so the caller's list is not changed.
        final DeviceRemovedBean item = removes.remove(0);
        getRemoveManagerFactory(item.isGroup()).remove(item.getDevOrGroupId(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                failtList.add(item);
                // The failed item is recorded and the batch moves on, so an error never stops the
                // remaining removals.
                remove(removes, callback, successCount, failCount + 1, failtList);
            }

            @Override
            public void onSuccess() {
                remove(removes, callback, successCount + 1, failCount, failtList);
            }
        });
    }

    public void multiRemove(List<DeviceRemovedBean> removes, IDeviceRemovedResultCallback callback) {
        if (removes == null || removes.size() == 0) {
            // Here callback must be non-null, and failResult receives the input itself, which may
            // be null or empty.
            callback.removedCompleted(0, 0);
            callback.failResult(removes);
            return;
        }
        // Copies the list because remove consumes it item by item.
        remove(new ArrayList<>(removes), callback,0,0,new ArrayList<>());
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InnerMultiRemoveManager {
        private static final MultiRemoveManager mInstance = new MultiRemoveManager();
    }

    private MultiRemoveManager() {
    }
}
