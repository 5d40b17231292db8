package cn.calvito.module.tuya.mvp.ui.scene.add.pager;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.scene.add.TuyaAddSceneActivity;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaSelectDevDpActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaSetTimerActivity;
import cn.calvito.module.tuya.mvp.ui.scene.weather.TuyaWeatherConditionActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.BasePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The add screen's first step, when the scene runs: at a tap (then the second step), at a time
 * (request 100), on the weather (200) or on a data point of one of the family's devices (300); the
 * picked condition comes back to {@link TuyaAddSceneActivity#onActivityResult}.
 */
public class SceneAddStepOnePager extends BasePage {
    /** Set in {@link #initData}, which the page's constructor runs before this class's field initialisers. */
    private List<LeTuyaBaseDevice> devices;

    public SceneAddStepOnePager(TuyaAddSceneActivity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        return new ListView(mActivity);
    }

    @Override
    public void initData() {
        devices = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        rows.add(mActivity.getString(R.string.tuya_scene_tap_to_run));
        rows.add(mActivity.getString(R.string.tuya_condition_timer));
        rows.add(mActivity.getString(R.string.tuya_condition_weather));
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            for (LeDevice device : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
                if (device instanceof LeTuyaBaseDevice && ((LeTuyaBaseDevice) device).getDeviceBean() != null) {
                    devices.add((LeTuyaBaseDevice) device);
                    rows.add(device.getName());
                }
            }
        }
        ListView list = (ListView) mRootView;
        list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                ((TuyaAddSceneActivity) mActivity).showAppActionHint();
            } else if (position == 1) {
                mActivity.startActivityForResult(new Intent(mActivity, TuyaSetTimerActivity.class), 100);
            } else if (position == 2) {
                mActivity.startActivityForResult(new Intent(mActivity, TuyaWeatherConditionActivity.class), 200);
            } else {
                Intent intent = new Intent(mActivity, TuyaSelectDevDpActivity.class);
                intent.putExtra("devId", devices.get(position - 3).getDeviceBean().getDevId());
                intent.putExtra("isActionTaskMode", false);
                mActivity.startActivityForResult(intent, 300);
            }
        });
    }
}
