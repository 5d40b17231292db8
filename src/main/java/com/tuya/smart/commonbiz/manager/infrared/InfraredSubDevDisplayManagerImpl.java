/*
 * Fronts a per-home store of whether a gateway's infrared sub-devices are displayed, paired with a
 * listener registry. Reads go straight to the settings object. Writes go to the settings first,
 * and listeners are told only when the store reports success, so a rejected call produces no
 * callback. Both collaborators belong to this manager instance, so listeners registered here hear
 * only about writes made through this same instance.
 */
package com.tuya.smart.commonbiz.manager.infrared;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.tuya.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

public class InfraredSubDevDisplayManagerImpl implements IInfraredSubDevDisplayManager {

    private final static String TAG = "InfraredSubDevDisplayManagerImpl";
    
    private InfraredSubDevListenerInfo mListenerInfo = new InfraredSubDevListenerInfo();
    private InfraredSubDevDisplaySettings mSettings = new InfraredSubDevDisplaySettings();

    @Override
    public void clearSettingsMemoryCache() {
        mSettings.clearMemCache();
    }

    @Override
    public boolean getInfraredSubDevDisplaySettings(Long homeId, String devId) {
        return mSettings.get(homeId, devId);
    }

    @Override
    public void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener) {
        mListenerInfo.addInfraredSubDevDisplayChangeListener(listener);
    }

    @Override
    public void removeInfraredSubDevDisplaySettings(Long homeId, String gwId) {
        // remove reports false for an empty gwId, an unparsable stored map, or a gateway with no
        // entry, and none of these notify listeners.
        boolean removed = mSettings.remove(homeId, gwId);
        if (removed) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsRemoved");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsRemoved(homeId, gwId);
        }
    }

    @Override
    public void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener) {
        mListenerInfo.removeInfraredSubDevDisplayChangeListener(listener);
    }

    @Override
    public void updateInfraredSubDevDisplaySettings(Long homeId, String gwId, Boolean shown) {
        // update reports true whenever the map loaded, even if the stored flag already equalled
        // shown, so listeners can be told about an unchanged value.
        boolean updated = mSettings.update(homeId, gwId, shown);
        if (updated) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsChanged");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsChanged(homeId, gwId, shown);
        }
    }
}
