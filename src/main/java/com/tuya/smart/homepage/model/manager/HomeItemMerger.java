/*
 * Stateless singleton merge function for two HomeItemUIBean values: it passes both to
 * AbsHomeDataManager.mergeHomeItemUIBean and returns the second one as the result.
 */
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.function.BinaryOperator;

public final class HomeItemMerger implements BinaryOperator<HomeItemUIBean> {

    public static final HomeItemMerger INSTANCE = new HomeItemMerger();

    private HomeItemMerger() {
    }

    @Override
    public HomeItemUIBean apply(HomeItemUIBean oldValue, HomeItemUIBean value) {
        AbsHomeDataManager.mergeHomeItemUIBean(oldValue, value);
        return value;
    }

}
