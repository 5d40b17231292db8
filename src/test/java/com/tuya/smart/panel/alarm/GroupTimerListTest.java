package com.tuya.smart.panel.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.alarm.R;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.activity.GroupAddAlarmActivity;
import com.tuya.smart.panel.alarm.activity.GroupAlarmActivity;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A group's timers as its panel opens them (route "groupAlarm"): added and edited on the group's timers in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class GroupTimerListTest {

    private static List<Timer> timers(String id, TimerDeviceTypeEnum type) {
        List<Timer> out = new ArrayList<>();
        TuyaHomeSdk.getTimerInstance().getTimerList(null, id, type, new ITuyaDataCallback<TimerTask>() {
            @Override public void onSuccess(TimerTask task) { out.addAll(task.getTimerList()); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return out;
    }

    private static List<Timer> groupTimers(long groupId) {
        return timers(String.valueOf(groupId), TimerDeviceTypeEnum.GROUP);
    }

    private static void saveAt(Activity from, int hour, int minute) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GroupAddAlarmActivity.class.getName(), intent.getComponent().getClassName());
        DeviceTimerListTest.saveTimerAt(Robolectric.buildActivity(GroupAddAlarmActivity.class, intent).setup().get(), hour, minute);
    }

    @Test
    public void aGroupsTimersAreAddedAndEdited() throws Exception {
        LocalCloud.reset();
        long homeId = CloudHomes.signUpWithHome("13800000004");
        DeviceBean a = LocalCloud.get().addDevice(homeId, 0, "Lamp A", "lamp", Collections.singletonMap("1", false));
        DeviceBean b = LocalCloud.get().addDevice(homeId, 0, "Lamp B", "lamp", Collections.singletonMap("1", false));
        AlarmDpBean power = DeviceTimerListTest.publishedPowerDp("lamp");
        GroupBean group = LocalCloud.get().createGroup(homeId, "Lamps", "lamp", Arrays.asList(a.getDevId(), b.getDevId()));

        // the group panel opens its timers as RNGroupPanelPresenter.gotoAlarmActivity does
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", a.getDevId());
        bundle.putString("extra_devid", a.getDevId());
        bundle.putString("extra_dp", JSON.toJSONString(Collections.singletonList(power)));
        bundle.putLong("extra_group_id", group.getId());
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "groupAlarm", bundle));
        Intent open = shadowOf(panel).getNextStartedActivity();
        assertEquals(GroupAlarmActivity.class.getName(), open.getComponent().getClassName());
        GroupAlarmActivity list = Robolectric.buildActivity(GroupAlarmActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_alarm_empty).getVisibility());

        list.findViewById(R.id.btn_alarm_add).performClick();
        saveAt(list, 7, 30);
        Timer saved = groupTimers(group.getId()).get(0);
        assertEquals("07:30 {\"1\":true} 1", saved.getTime() + " " + saved.getValue() + " " + saved.getStatus());
        assertEquals(0, timers(a.getDevId(), TimerDeviceTypeEnum.DEVICE).size());
        RecyclerView rows = list.findViewById(R.id.rv_alarm);
        assertEquals("07:30", DeviceTimerListTest.rowText(rows, 0, R.id.tv_alarm_time));

        rows.getChildAt(0).performClick();
        saveAt(list, 8, 5);
        assertEquals(1, groupTimers(group.getId()).size());
        assertEquals("08:05", groupTimers(group.getId()).get(0).getTime());
        assertEquals("08:05", DeviceTimerListTest.rowText(rows, 0, R.id.tv_alarm_time));
    }
}
