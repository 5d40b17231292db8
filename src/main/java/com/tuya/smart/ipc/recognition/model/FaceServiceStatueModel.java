/*
 * Model for the face-recognition service page, which asks the backend for the device's AI service
 * status and for the cloud service domains. Results reach the presenter only as handler messages.
 * The status comes as 3101, with arg1 0 on success and 1 on failure and the bean as obj. The
 * service address comes as 3102, carrying an https base URL. Both calls depend on the product id
 * and UUID resolved by the base class. onDestroy runs the base cleanup and then releases both
 * business objects.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;

public class FaceServiceStatueModel extends BaseFaceModel implements IFaceServiceStatueModel {
    private AIBusiness mAIBusiness = new AIBusiness();
    private HBusiness mHyBridBusiness = new HBusiness();


    public FaceServiceStatueModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
    }

    @Override
    public void getAiAddedServiceUrl() {
        // After onDestroy has nulled the field, this guard turns the call into a no-op; the
        // request itself goes through a new HBusiness made on each call.
        if (mHyBridBusiness != null) {
            HBusiness hBusiness = new HBusiness();
            hBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMsg) {
                    // A request failure shows the no-network toast and sends no message, so the
                    // presenter gets no callback.
                    ToastUtil.shortToast(mContext,mContext.getString(R.string.voice_nonetwork) );
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMsg) {
                    // A null list is treated the same as a failure.
                    if (cloudUrlBeans == null) {
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                    } else {
                        for (CloudUrlBean cloudUrlBean : cloudUrlBeans) {
                            // Only entries keyed "ipc" are used, and each one sends its own 3102
                            // message; with no such entry nothing is sent.
                            if ("ipc".equals(cloudUrlBean.getKey())) {
                                // The scheme is put before the app domain to form the base URL, to
                                // which the presenter adds query parameters.
                                String cloudUrl = "https" + "://" + cloudUrlBean.getAppDomain();
                                mHandler.sendMessage(MessageUtil.getMessage(3102, 0, cloudUrl));
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    public void getServiceState() {
        //获取人脸服务状态
        if (mAIBusiness != null) {
            // The product id and UUID come from the base class and are null if the device lookup
            // failed.
            mAIBusiness.getOldAIServiceStatue(getProductId(), getUUID(), new Business.ResultListener<FaceServiceStatueBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, FaceServiceStatueBean faceServiceStatueBean, String errorMsg) {
                    // On failure the callback's bean is still forwarded, but the presenter ignores
                    // it and shows a null state.
                    mHandler.sendMessage(MessageUtil.getMessage(3101, 1, faceServiceStatueBean));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, FaceServiceStatueBean faceServiceStatueBean, String s) {
                    mHandler.sendMessage(MessageUtil.getMessage(3101, 0, faceServiceStatueBean));
                }
            });
        }
    }

    /**
     * This exposes the base getter as the interface method the presenter calls through
     * IFaceServiceStatueModel.
     */
    @Override
    public String getUUID() {
        return super.getUUID();

    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first: it unregisters from the event bus and destroys the MQTT
        // manager.
        super.onDestroy();
        if (mAIBusiness != null) {
            mAIBusiness.onDestroy();
        }

        // Nulling the fields turns later getServiceState and getAiAddedServiceUrl calls into
        // no-ops.
        mAIBusiness = null;
        if (mHyBridBusiness != null) {
            mHyBridBusiness.onDestroy();
        }
        mHyBridBusiness = null;
    }
}
