/*
 * Drives the Onvif password change screen. changePwd reads the current and new password from the
 * view, shows loading, and hands both to the model in a map. Results come back as messages. Code 1
 * hides loading and reports success to the view. Code 2 hides loading and shows a dialog whose
 * text is chosen by an error type in msg.obj. The model receives the inherited handler at
 * construction and is registered with setmModel.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraOnvifChangePwdModel;
import com.tuya.smart.ipc.panelmore.model.ICameraOnvifChangePwdModel;
import com.tuya.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;

public class CameraOnVifChangePwdPresenter extends BasePanelMorePresenter {
    /**
     * Kept so handleMessage can load the error strings and show the dialog.
     */
    Context context;
    ICameraOnvifChangePwdView mView;
    ICameraOnvifChangePwdModel mModel;

    public CameraOnVifChangePwdPresenter(Context context, ICameraOnvifChangePwdView cameraOnVifChangePwdView, String devId) {
        super(context);
        this.context = context;
        this.mView = cameraOnVifChangePwdView;
        mModel = new CameraOnvifChangePwdModel(context, devId, mHandler);
        setmModel(mModel);
    }

    public void changePwd() {
        mView.showLoading();
        String oldPwd = mView.getCurrentPwd();
        String newPwd = mView.getNewPwd();

        // The model receives the two passwords under the keys oldpwd and newpwd.
        HashMap<String, String> map = new HashMap<>();
        map.put("oldpwd", oldPwd);
        map.put("newpwd", newPwd);
        mModel.changePwd(map);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mView.hideLoading();
                mView.changeSucc();

                break;
            case 2:
                mView.hideLoading();
                // msg.obj is unboxed to an int. A value of 1 picks the wrong password text and 2
                // picks the illegal password text. Any other value keeps errmsg at its initial
                // value.
                int type = (int) msg.obj;
                String errmsg = "";
                if (type == 1) {
                    errmsg =  context.getString(R.string.ipc_errmsg_onvif_wrong_pwd);
                } else if (type == 2) {
                    errmsg = context.getString(R.string.ipc_errmsg_onvif_illegal_pwd);
                }
                // The confirm listener has an empty body, so confirming the dialog runs no further
                // code.
                FamilyDialogUtils.showConfirmAndCancelDialog(context, "", errmsg,
                        new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                            }
                        });
                break;
        }
        return super.handleMessage(msg);
    }
}
