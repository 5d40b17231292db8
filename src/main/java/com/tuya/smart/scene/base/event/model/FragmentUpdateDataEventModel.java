package com.tuya.smart.scene.base.event.model;

/**
 * Asks the scene lists to reload: the recommended list (true) or the main list (false).
 */
public class FragmentUpdateDataEventModel {

    private final boolean isRecommend;

    public FragmentUpdateDataEventModel(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isRecommend() {
        return isRecommend;
    }
}
