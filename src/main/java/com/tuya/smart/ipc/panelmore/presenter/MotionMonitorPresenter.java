/*
 * Presents the motion-detection settings list and routes its items to their detail screens. The
 * constructor builds a MotionMonitorModel bound to mHandler and draws the list. Check and switch
 * toggles go to the model with a loading indicator, while clicks run the item's own function after
 * its beforeOperate gate. Each reply from the model arrives in handleMessage, which clears the
 * loading indicator first, then refreshes the list, shows a toast or opens a screen chosen by
 * message code. onResume redraws the list so that changes made on those screens show on return.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingInterceptCallback;
import com.tuya.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMultiScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraOutOffBoundsActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRAlarmIntervalActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraRecordingTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundSensitivityActivity;
import com.tuya.smart.ipc.panelmore.model.IMotionMonitorModel;
import com.tuya.smart.ipc.panelmore.model.MotionMonitorModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorPresenter extends BasePanelMorePresenter {
    private IMotionMonitorModel mModel;
    private IBaseListView mView;
    private Context mContext;

    public MotionMonitorPresenter(Context context, IBaseListView iBaseListView, String devId) {
        super(context);
        mContext = context;
        mView = iBaseListView;
        // Passing mHandler lets the model post its results straight into handleMessage.
        mModel = new MotionMonitorModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    /**
     * Same flow as onChecked, but sent as a SWITCH operation.
     */
    public void onSwitched(String id, boolean isSwitched) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isSwitched);
    }

    /**
     * Looks up the item's function by id and does nothing when there is none. The CLICK operation
     * only runs once beforeOperate calls onContinue, and its reply is posted to mHandler.
     */
    public void onClick(final String id) {
        final ICameraFunc func = mModel.getFuncById(id);
        if (func != null) {
            func.beforeOperate(new ITuyaCameraSettingInterceptCallback() {
                @Override
                public void onContinue() {
                    mView.showLoading();
                    func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
                }
            });

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hiding first means every reply, including codes with no case, ends the loading shown by
        // onChecked, onSwitched or onClick.
        mView.hideLoading();
        switch (msg.what) {
            case 1677:
                handleMsgMotionScreenSetting(msg);
                break;
            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1683: //进入区域抓拍界面
                gotoScreenNapShotActivity();
                break;
            case 1684: //移动侦测在家布防
                mView.gotoActivity(CameraLocalAlarmOpenTimeActivity.gotoCameraLocalAlarmOpenTimeActivity(mModel.getDevId(), mContext));
                break;
            case 1682:
                // Opens the sensitivity screen by router key rather than through an intent from an
                // activity class.
                UrlRouterUtils.gotoActivityWithDevId(mContext, mModel.getDevId(), "camera_motion_sensitivity");
                break;
            case 1685:
                mView.gotoActivity(CameraMotionAlarmInterValActivity.getCameraMotionAlarmInterValActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1681: //加载移动侦测设置页面
                // Builds one entry per supported detector: id "134" for motion and "139" for
                // sound, each given 1 when open and 0 when closed. With neither supported the list
                // is empty, and the alarm screen still opens with "[]" under the "movement" tag.
                List list = new ArrayList<>();
                //移动侦测开关
                if (mModel.isSupportMotionMonitor()) {
                    list.add(PanelMoreUtils.alarmParam("134", mContext.getResources().getString(R.string.ipc_motion_detected_switch_settings),
                            mContext.getResources().getString(R.string.open),
                            mContext.getResources().getString(R.string.close)
                            , mModel.isMotionMonitorOpen() ? 1 : 0));
                }
                //声音检测开关
                if (mModel.isSupportSoundCheck()) {
                    list.add(PanelMoreUtils.alarmParam("139", mContext.getResources().getString(R.string.ipc_sound_detected_switch_settings),
                            mContext.getResources().getString(R.string.open),
                            mContext.getResources().getString(R.string.close)
                            , mModel.isSoundOpen() ? 1 : 0));
                }
                String jsonString = JSON.toJSONString(list);
                PanelMoreUtils.startAlarmActivity(mContext, mModel.getDevId(), jsonString, "movement");
                break;
            case 1679:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case 1680:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;
            case 1687:
                mView.gotoActivity(CameraRecordingTimeActivity.Companion.getActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1218:
                mView.gotoActivity(CameraSoundSensitivityActivity.getCameraSoundSensitivityActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1688:
                mView.gotoActivity(CameraPIRAlarmIntervalActivity.Companion.getActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1689:
                mView.gotoActivity(CameraOutOffBoundsActivity.getCameraOutOffBoundsActivityIntent(mModel.getDevId(), mContext));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Runs on message 1677; when any of the three checks fails, it only redraws the list from the
     * model.
     */
    private void handleMsgMotionScreenSetting(Message msg) {
        // Region capture switched on without a region set yet: let the user pick one
        if (mModel.isSupportMotionScreen() && mModel.isMotionScreenOpen() && !mModel.getScreenNapShot()) {
            gotoScreenNapShotActivity();
            return;
        }
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Picks CameraMultiScreenNapShotActivity when the device supports polygon detection areas,
     * else CameraScreenNapShotActivity; both get the device id.
     */
    private void gotoScreenNapShotActivity() {
        if (mModel.isSupportDetectionPolygonArea()) {
            mView.gotoActivity(CameraMultiScreenNapShotActivity.Companion.getScreenNapShotActivityIntent(mModel.getDevId(), mContext));
        } else {
            mView.gotoActivity(CameraScreenNapShotActivity.getScreenNapShotActivityIntent(mModel.getDevId(), mContext));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mModel != null) {
            mView.updateSettingList(mModel.getListShowData());
        }
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
