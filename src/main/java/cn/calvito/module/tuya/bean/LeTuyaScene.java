package cn.calvito.module.tuya.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;

import java.util.List;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.TuyaSceneActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

/**
 * A scene of the cloud home (type 0 run by hand, 1 automatic): its row shows the name and the
 * number of devices it drives; a hand-run scene sends each device action's data points, an
 * automation is switched on or off in the cloud.
 */
public class LeTuyaScene extends LeScene {
    private List<String> deviceId;
    private int deviceNum;

    public List<String> getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(List<String> deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    @Override
    public void setObj(Object obj) {
        super.setObj(obj);
        if (obj instanceof NormalScene) {
            NormalScene scene = (NormalScene) obj;
            // A scene with conditions runs by itself (an automation); one without is run by hand.
            setType(scene.getConditions() != null && !scene.getConditions().isEmpty() ? 1 : 0);
        }
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        viewFinder.findTextView(R.id.tuya_tv_scene_name).setText(getName());
        viewFinder.findTextView(R.id.tuya_tv_scene_device_size).setText(String.valueOf(deviceNum));
        SwitchButton switchButton = (SwitchButton) viewFinder.findView(R.id.tuya_sb_scene_status);
        switchButton.setVisibility(isAutoScene() ? View.VISIBLE : View.GONE);
        switchButton.setChecked(isStatus());
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked != isStatus()) {
                changeSceneStatus(isChecked);
            }
        });
        viewFinder.findTextView(R.id.tuya_tv_do_action).setVisibility(isAutoScene() ? View.GONE : View.VISIBLE);
        viewFinder.findTextView(R.id.tuya_tv_do_action).setOnClickListener(view -> executeScene());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_tuya_scene;
    }

    /**
     * Sends each device action of the scene: its data points go to the device.
     */
    @Override
    public void executeScene() {
        if (!(getObj() instanceof NormalScene) || ((NormalScene) getObj()).getActions() == null) {
            return;
        }
        for (SceneAction action : ((NormalScene) getObj()).getActions()) {
            if ("dpIssue".equals(action.getActionExecutor()) && action.getExecutorProperty() != null) {
                TuyaHomeSdk.newDeviceInstance(action.getEntityId()).publishDps(JSON.toJSONString(action.getExecutorProperty()),
                        new com.tuya.smart.sdk.api.IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                ToastHelper.showToast(error);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        }
        ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_scene_do_action));
    }

    @Override
    public void changeSceneStatus(boolean open) {
        IResultCallback<Boolean> callback = new IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                setStatus(open);
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    FamilyManager2.getInstance().getCurrentFamily().getSceneData().put(getId(), LeTuyaScene.this);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastHelper.showToast(errorMessage);
            }
        };
        if (open) {
            TuyaHomeSdk.getSceneServiceInstance().baseService().enableAutomation((String) getId(), callback);
        } else {
            TuyaHomeSdk.getSceneServiceInstance().baseService().disableAutomation((String) getId(), callback);
        }
    }

    @Override
    public void gotoEditActivity(Context context) {
        Intent intent = new Intent(context, TuyaSceneActivity.class);
        intent.putExtra("scene", (NormalScene) getObj());
        context.startActivity(intent);
    }
}
