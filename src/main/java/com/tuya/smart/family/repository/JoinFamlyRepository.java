package com.tuya.smart.family.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.JoinFamilyResultBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;

/** Joins the signed-in user to a family by its invitation code, through the family use case. */
public class JoinFamlyRepository {

    public void addFamilyByCode(Context context, String code, final MutableLiveData<JoinFamilyResultBean> result) {
        IFamilyUseCase useCase = FamilyLogicManager.newInstance().getFamilyUseCase();
        if (useCase == null) {
            return;
        }
        useCase.joinFamily(code, new IFamilyDataCallback<BizResponseData>() {
            @Override
            public void onSuccess(BizResponseData data) {
                result.postValue(new JoinFamilyResultBean(true, null, null));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                result.postValue(new JoinFamilyResultBean(false, errorCode, errorMsg));
            }
        });
    }
}
