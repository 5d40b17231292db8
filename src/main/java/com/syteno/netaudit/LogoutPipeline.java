/*
 * On logout, removes the cached lists and update time for the last stored region and the report
 * history, then resets the in-memory black and white lists.
 */
package com.syteno.netaudit;

import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;
import com.syteno.netsec.NetworkSecurityMgr;

public class LogoutPipeline extends AbsPipelineTask {
    @Override
    public void run() {
        String region = StorageHelper.getCurrentRegion();
        StorageHelper impl = new StorageHelper(region);
        impl.clearAll();
        NetworkSecurityMgr.resetBlackWhiteList();
    }
}
