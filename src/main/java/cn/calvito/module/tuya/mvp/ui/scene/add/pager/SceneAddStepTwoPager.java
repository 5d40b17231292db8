package cn.calvito.module.tuya.mvp.ui.scene.add.pager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.add.TuyaAddSceneActivity;
import cn.calvito.module.tuya.mvp.ui.scene.add.device.TuyaSelectSceneDeviceActivity;
import cn.calvito.module.tuya.mvp.ui.scene.add.group.TuyaSelectSceneGroupActivity;
import cn.calvito.module.tuya.mvp.ui.scene.other.TuyaSceneSelectActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaDelayTimerActivity;
import cn.calvito.v4.commonsdk.adapter.BasePage;

import java.util.Arrays;

/**
 * The add screen's second step, what the scene does: set devices (request 400) or groups (600),
 * whose steps go into the draft, run another scene (500) or wait (700), whose step comes back as
 * "sceneTask"; {@link TuyaAddSceneActivity#onActivityResult} then opens the scene editor.
 */
public class SceneAddStepTwoPager extends BasePage {
    private static final Class<?>[] SCREENS = {TuyaSelectSceneDeviceActivity.class, TuyaSceneSelectActivity.class,
            TuyaSelectSceneGroupActivity.class, TuyaDelayTimerActivity.class};

    public SceneAddStepTwoPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        return new ListView(mActivity);
    }

    @Override
    public void initData() {
        ListView list = (ListView) mRootView;
        list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, Arrays.asList(
                mActivity.getString(R.string.tuya_scene_action_devices), mActivity.getString(R.string.tuya_scene_select),
                mActivity.getString(R.string.tuya_scene_action_groups), mActivity.getString(R.string.tuya_select_delay_timer))));
        list.setOnItemClickListener((parent, view, position, id) ->
                mActivity.startActivityForResult(new Intent(mActivity, SCREENS[position]), 400 + 100 * position));
    }
}
