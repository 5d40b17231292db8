package cn.calvito.v4.common.iot.data.listener;

import cn.calvito.v4.common.iot.data.bean.LeFamily;

/**
 * Told when the current family is switched or updated.
 */
public interface FamilyChangeListener {
    void onFamilyUpdated(LeFamily family);
}
