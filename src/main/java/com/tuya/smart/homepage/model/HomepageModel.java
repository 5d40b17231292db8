package com.tuya.smart.homepage.model;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.Map;

/** The home page presenter's model: the current home's extra information from the family service. */
public class HomepageModel extends BaseModel implements IHomepageModel {

    public HomepageModel(Context context, Fragment fragment, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public FamilyExtraInfoBean getCurrentFamilyExtraInfo(HomeBean home) {
        AbsFamilyService familyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService == null || home == null) {
            return null;
        }
        Map<Long, FamilyExtraInfoBean> extras = familyService.getHomeExtraCache();
        return extras == null ? null : extras.get(home.getHomeId());
    }

    @Override
    public void onDestroy() {
    }
}
