/*
 * Loads face person groups through SceneBusiness and forwards the list unchanged as what code
 * 4369. On failure it forwards the business error code and message as code 4370. The SceneBusiness
 * instance is created with the model and is passed destruction in onDestroy.
 */
package com.tuya.smart.scene.condition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.business.SceneBusiness;

import java.util.ArrayList;

public class FaceDetectModel extends BaseModel implements IFaceDetectModel {

    private SceneBusiness mSceneBusiness=new SceneBusiness();
    public FaceDetectModel(Context context, SafeHandler handler) {
        super(context, handler);
    }


    @Override
    public void getFaceList() {
        mSceneBusiness.getFacePersonGroupList(new Business.ResultListener<ArrayList<FacePersonGroupBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FacePersonGroupBean> facePersonGroupBeans, String s) {
                resultError(4370,businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FacePersonGroupBean> facePersonGroupBeans, String s) {
                resultSuccess(4369,facePersonGroupBeans);
            }
        });
    }

    @Override
    public void onDestroy() {
        if(null!=mSceneBusiness){
            mSceneBusiness.onDestroy();
        }
    }
}
