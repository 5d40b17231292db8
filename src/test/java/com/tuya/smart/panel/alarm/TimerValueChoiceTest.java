package com.tuya.smart.panel.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.alarm.R;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.alarm.activity.AlarmOptionActivity;
import com.tuya.smart.panel.alarm.activity.AlarmSettingActivity;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import cn.calvito.v4.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A timer's value: the data point's value picked on the option screen is the one the timer is saved with. */
@RunWith(RobolectricTestRunner.class)
public class TimerValueChoiceTest {
    private String devId;

    /** Signed in with a plug; its power data point (On, Off) as its panel hands it to the timers. */
    private AlarmDpBean signedInWithAPlug() throws Exception {
        LocalCloud.reset();
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000004", "secret",
                LocalCloud.get().sendCode("86", "13800000004"), new IRegisterCallback() {
                    @Override public void onError(String c, String e) { throw new AssertionError(e); }
                    @Override public void onSuccess(User user) { }
                });
        devId = LocalCloud.get().addDevice(0, 0, "Plug", "pid-plug", Collections.singletonMap("1", false)).getDevId();
        return DeviceTimerListTest.publishedPowerDp("pid-plug");
    }

    /** The panel opens the plug's timers with the data point; "add" opens the setting screen. */
    private AlarmSettingActivity newTimerWith(AlarmDpBean dp) throws Exception {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", JSON.toJSONString(Collections.singletonList(dp)));
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "alarm", bundle));
        AlarmActivity list = Robolectric.buildActivity(AlarmActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.btn_alarm_add).performClick();
        return (AlarmSettingActivity) ScreenTestSupport.start(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aTimerThatSwitchesOffIsSavedWithOff() throws Exception {
        AlarmSettingActivity setting = newTimerWith(signedInWithAPlug());

        // the power row offers On and Off; Off is picked and the option screen is left
        ((LinearLayout) setting.findViewById(R.id.ll_alarm_dps)).getChildAt(0).performClick();
        Intent choice = shadowOf(setting).getNextStartedActivity();
        AlarmOptionActivity option = (AlarmOptionActivity) ScreenTestSupport.start(choice);
        shadowOf((ListView) option.findViewById(R.id.lv_alarm_option)).performItemClick(1);
        option.onBackPressed();
        shadowOf(setting).receiveResult(choice, shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
        DeviceTimerListTest.saveTimerAt(setting, 23, 0);

        List<Timer> saved = new ArrayList<>();
        TuyaHomeSdk.getTimerInstance().getTimerList(null, devId, TimerDeviceTypeEnum.DEVICE, new ITuyaDataCallback<TimerTask>() {
            @Override public void onSuccess(TimerTask task) { saved.addAll(task.getTimerList()); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("23:00 {\"1\":false}", saved.get(0).getTime() + " " + saved.get(0).getValue());
    }

    @Test
    public void aDataPointWithNoValuesOffersNoChoice() throws Exception {
        AlarmDpBean power = signedInWithAPlug();
        power.setRangeValues(null);
        AlarmSettingActivity setting = newTimerWith(power);

        ((LinearLayout) setting.findViewById(R.id.ll_alarm_dps)).getChildAt(0).performClick();
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}
