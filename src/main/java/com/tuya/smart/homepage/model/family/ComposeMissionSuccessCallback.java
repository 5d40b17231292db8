package com.tuya.smart.homepage.model.family;

import com.tuya.smart.homepage.model.family.bean.HomeComplexBean;

/** Told when FamilyComposeRequest has the homes, the current home and their extra information together. */
public interface ComposeMissionSuccessCallback {

    void onSuccess(HomeComplexBean complexBean);
}
