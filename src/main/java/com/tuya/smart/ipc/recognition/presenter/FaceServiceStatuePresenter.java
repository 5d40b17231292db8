/*
 * Connects the face-service status screen to FaceServiceStatueModel: view requests go to the
 * model, and its answers come back as handler messages decoded in handleMessage. Message 3101
 * updates the view with the service status, or with null on failure. Message 3102 turns the cloud
 * base URL into a full service page address and opens it through the router.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.camera.base.utils.FamilyManagerUtils;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.FaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.model.IFaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import java.util.Locale;

public class FaceServiceStatuePresenter extends BasePresenter {
    private IFaceAddedServiceStatueView view;
    private IFaceServiceStatueModel model;
    private String deviceId;


    public FaceServiceStatuePresenter(Context context, IFaceAddedServiceStatueView view, String deviceId) {
        super(context);
        this.view = view;
        this.deviceId = deviceId;
        // The model shares this presenter's handler, which is how the results of both requests
        // reach handleMessage.
        model = new FaceServiceStatueModel(context, deviceId, mHandler);
    }

    /**
     * 获取人脸服务状态
     */
    public void getServiceState() {
        model.getServiceState();
    }

    public void gotoBuyAIService() {
        model.getAiAddedServiceUrl();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3101:
                // arg1 is 0 only on success; the model sends 1 on failure, which shows a null
                // status.
                if (msg.arg1 == 0) {
                    FaceServiceStatueBean statue= (FaceServiceStatueBean) msg.obj;
                    view.updateServiceState(statue);
                }else {
                    view.updateServiceState(null);
                }
                break;
            case 3102:
                String cloudUrl = (String) msg.obj;
                // The query string is built from the model's UUID, this presenter's device id, the
                // default locale's language code and the current home id, with serveType fixed to
                // ai_vision.
                cloudUrl += "?instanceId=" + model.getUUID()
                        + "&deviceId=" + deviceId
                        + "&lang=" + Locale.getDefault().getLanguage()
                        + "&serveType=ai_vision&homeId="+
                        FamilyManagerUtils.getCurrentHomeId();
                UrlRouter.execute(AppUtils.getContext(), cloudUrl);
                break;
        }
        // Every message, including unknown ones, is still passed on to the base presenter after
        // local handling.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }
}
