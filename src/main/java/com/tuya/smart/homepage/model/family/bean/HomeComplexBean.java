package com.tuya.smart.homepage.model.family.bean;

import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;
import java.util.Map;

/** The homes a user may enter, the current one (null without a home) and each home's extra information by id. */
public class HomeComplexBean {
    private final List<HomeBean> availableFamilies;
    private final HomeBean currentFamily;
    private final Map<Long, FamilyExtraInfoBean> homeExtras;

    public HomeComplexBean(List<HomeBean> availableFamilies, HomeBean currentFamily, Map<Long, FamilyExtraInfoBean> homeExtras) {
        this.availableFamilies = availableFamilies;
        this.currentFamily = currentFamily;
        this.homeExtras = homeExtras;
    }

    public List<HomeBean> getAvailableFamilies() { return availableFamilies; }

    public HomeBean getCurrentFamily() { return currentFamily; }

    public Map<Long, FamilyExtraInfoBean> getHomeExtras() { return homeExtras; }
}
