/*
 * Sieve filter for infrared sub-devices. The plugin built in the constructor reduces the list for
 * the stored home id. The result goes down the chain, or is returned directly with a warning when
 * the chain is null or exhausted.
 */
package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.model.manager.InfraredSubDevPlugin;
import com.tuya.smart.homepage.model.manager.InfraredSubDevPluginImpl;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class InfraredSubDevDisplayFilter implements IDeviceFilter<DeviceBean> {

    private static final String TAG = "InfraredSubDevDisplayFilter";

    private InfraredSubDevPlugin mPlugin;

    private Long homeId;

    InfraredSubDevDisplayFilter(Long homeId) {
        this.homeId = homeId;
        mPlugin = new InfraredSubDevPluginImpl();
    }

    @Override
    public List<DeviceBean> apply(@NonNull List<DeviceBean> originalList, Chain<DeviceBean> chain) {
        List<DeviceBean> leftoverList = mPlugin != null ?
                mPlugin.applyToDisplaySubDev(homeId, originalList)
                : new ArrayList<>(originalList);

        // In a RealDeviceSieve, EndLogFilter always comes after this filter, so the next link is
        // legal. The warning path is reached only with a null chain or a different filter
        // arrangement.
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
