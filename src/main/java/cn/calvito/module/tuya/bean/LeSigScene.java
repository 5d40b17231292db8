/*
 * Represents a scene shown as local and not editable. It binds itself into a scene list row,
 * enables or disables the scene through the Tuya scene API, and runs it by sending its numeric id
 * as a data point to a matching gateway. The row's run button calls executeScene. A successful
 * enable or disable writes this object back into the current family's scene map under its id.
 * setName also picks an icon from keywords in the name.
 */
package cn.calvito.module.tuya.bean;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.mvp.ui.scene.TuyaSceneActivity;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.BaseFragment2;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.hjq.toast.ToastUtils;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class LeSigScene extends LeScene {
    /**
     * Ids of devices tied to this scene; only stored and returned here.
     */
    List<String> deviceId;

    public List<String> getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(List<String> deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        viewFinder.findTextView(R.id.tuya_tv_scene_name).setText(getName());
        int bgIcon = 0;
        // The background picks one of 13 keys from the byte sum of the name in the platform
        // default charset. For example, the name AB gives 65 + 66 = 131, and 131 % 13 = 1, so the
        // key is "1".
        byte[] bytes = getName().getBytes();
        int sum = 0;
        for (byte aByte : bytes) {
            sum += aByte & 0xff;
        }
        bgIcon = sum % 13;
        viewFinder.findImageView(R.id.tuya_iv_scene_bg).setImageResource(BaseFragment2.getBgResIdByKey(""+bgIcon));
        SwitchButton switchButton = (SwitchButton) viewFinder.findView(R.id.tuya_sb_scene_status);
        // With the debug flag set, the run button is always shown; otherwise automatic scenes hide
        // it.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_OTHER_SETTING")) {
            viewFinder.findTextView(R.id.tuya_tv_do_action).setVisibility(View.VISIBLE);
        }else {
            viewFinder.findTextView(R.id.tuya_tv_do_action).setVisibility(isAutoScene?View.GONE:View.VISIBLE);
        }

        viewFinder.findTextView(R.id.tuya_tv_do_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                executeScene();
            }
        });
        viewFinder.findTextView(R.id.tuya_tv_do_action).setBackgroundResource(R.drawable.public_shape_white_bg);
        // The device count line shows fixed text saying the scene is local and cannot be edited,
        // and the on/off switch is hidden.
        viewFinder.findTextView(R.id.tuya_tv_scene_device_size).setText("本地情景,无法编辑");
        switchButton.setVisibility(View.GONE);
        // The root listener does nothing, so tapping the row itself starts no action.
        viewFinder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.tuya_item_tuya_scene;
    }

    @Override
    public void setObj(Object obj) {
        super.setObj(obj);
        if (obj instanceof SceneBean) {
            setShowTop(((SceneBean) obj).isStickyOnTop());
        }
        // Type is set to 2 whatever obj is; only a SceneBean also sets the pin-to-top flag.
        setType(2);
    }

    @Override
    public void changeSceneStatus(boolean open) {
        if (open) {
            TuyaHomeSdk.newSceneInstance((String) getId()).enableScene((String) getId(), new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastHelper.showToast(errorMsg);
                }

                @Override
                public void onSuccess() {
                    Logger2.info("enable Scene Success");
                    ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_has_start));
                    setStatus(true);
                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                        FamilyManager2.getInstance().getCurrentFamily().getSceneData().put(getId(), LeSigScene.this);
                    }
                }
            });
        } else {
            TuyaHomeSdk.newSceneInstance((String) getId()).disableScene((String) getId(), new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastHelper.showToast(errorMsg);
                }

                @Override
                public void onSuccess() {
                    Logger2.info("disable Scene Success");
                    ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_has_stop));
                    setStatus(false);
                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                        FamilyManager2.getInstance().getCurrentFamily().getSceneData().put(getId(), LeSigScene.this);
                    }
                }
            });
        }
    }

    /**
     * 设置名称是同时改变图标
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        // Checks run in order and the first keyword found wins, so a name containing both 回家 and
        // 离家 gets the 回家 icon. With no keyword, the earlier icon stays.
        if (name.contains("温馨")) {
            setIconResId(R.drawable.ic_scene_wenxin);
        } else if (name.contains("阅读")) {
            setIconResId(R.drawable.ic_scene_yuedu);
        } else if (name.contains("起床")) {
            setIconResId(R.drawable.ic_scene_qichuang);
        } else if (name.contains("浪漫")) {
            setIconResId(R.drawable.ic_scene_langman);
        } else if (name.contains("会议")) {
            setIconResId(R.drawable.ic_scene_huiyi);
        } else if (name.contains("活动")) {
            setIconResId(R.drawable.ic_scene_huodong);
        } else if (name.contains("睡眠")) {
            setIconResId(R.drawable.ic_scene_shuimian);
        } else if (name.contains("演出")) {
            setIconResId(R.drawable.ic_scene_yanchu);
        } else if (name.contains("视频")) {
            setIconResId(R.drawable.ic_scene_shipin);
        } else if (name.contains("回家")) {
            setIconResId(R.drawable.ic_scene_huijia);
        } else if (name.contains("离家")) {
            setIconResId(R.drawable.ic_scene_lijia);
        } else if (name.contains("休息")) {
            setIconResId(R.drawable.ic_scene_shuijue);
        } else if (name.contains("会客")) {
            setIconResId(R.drawable.ic_scene_huike);
        } else if (name.contains("影院")) {
            setIconResId(R.drawable.ic_scene_yingyuan);
        } else if (name.contains("就餐")) {
            setIconResId(R.drawable.ic_scene_jiucan);
        }
    }

    @Override
    public void gotoEditActivity(Context context) {
        Intent intent = new Intent(context, TuyaSceneActivity.class);
        // getObj must hold a SceneBean, or the cast throws ClassCastException before the activity
        // starts.
        intent.putExtra("scene", (SceneBean) getObj());
        context.startActivity(intent);
    }

    /**
     * 执行情景
     */
    @Override
    public void executeScene() {
        String id = (String) getId();
        // The id must be a decimal number. parseInt runs outside the try, so a
        // NumberFormatException reaches the caller. An id of 18 logs 0012.
        int sceneId = Integer.parseInt(id);
        Logger2.info("executeScene:" + String.format("%04x", sceneId));
        boolean isSend = false;
        try {
            // With no current family selected, this throws a NullPointerException, which the catch
            // only prints, with no toast.
            for (LeDevice device : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
                if (!(device instanceof LeTuyaGatewayBean)) {
                    continue;
                }
                LeTuyaGatewayBean tuyaGatewayBean = (LeTuyaGatewayBean) device;
                // Only the first gateway whose product id matches the GW_PAD_SIG pid gets the
                // scene id under key 102; the loop stops after it.
                if (tuyaGatewayBean.getDeviceBean().getProductId().equals(TuyaPid.GW_PAD_SIG.getPid())) {
                    tuyaGatewayBean.sendDps("102", sceneId);
                    ToastUtils.show("已发送");
                    isSend = true;
                    break;
                }
            }
            // No matching gateway, including an empty device list, shows the no-target toast.
            if (!isSend) {
                ToastUtils.show("无法执行,未找到执行目标");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
