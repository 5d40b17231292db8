/*
 * Sieve filter that lets an IPC sub-device plugin reduce the device list for the stored home id.
 * It then forwards the plugin's result to the next chain link. If there is no usable next link, it
 * logs a warning and returns the plugin's result itself.
 */
package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.model.manager.IPCSubDevPlugin;
import com.tuya.smart.homepage.model.manager.IPCSubDevPluginImpl;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class IPCSubDeviceDisplayFilter implements IDeviceFilter<DeviceBean> {

    private static final String TAG = "IPCSubDeviceDisplayFilter";

    private IPCSubDevPlugin mPlugin;

    private Long homeId;

    IPCSubDeviceDisplayFilter(Long homeId) {
        this.homeId = homeId;
        mPlugin = new IPCSubDevPluginImpl();
    }

    @Override
    public List<DeviceBean> apply(@NonNull List<DeviceBean> originalList, Chain<DeviceBean> chain) {
        // The copy branch keeps the caller's list untouched when no plugin is present.
        List<DeviceBean> leftoverList = mPlugin != null ?
                mPlugin.applyToDisplaySubDev(homeId, originalList)
                : new ArrayList<>(originalList);

        // A plain Chain is always followed. A PredictableChain is followed only while its index
        // still points at a filter, so a filter at the end of the list returns its own result.
        if (chain != null &&
                (!(chain instanceof PredictableChain) || ((PredictableChain) chain).isChainLegal())) {
            List<DeviceBean> tmp = chain.proceed(leftoverList);
            L.i(TAG, "tmp.size: " + tmp.size());
            return tmp;
        }

        L.w(TAG, "leftoverList.size: " + leftoverList.size());
        return leftoverList;
    }

}
