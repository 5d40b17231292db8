package com.tuya.smart.panel.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.alarm.R;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.alarm.activity.AlarmOptionActivity;
import com.tuya.smart.panel.alarm.activity.AlarmSettingActivity;
import com.tuya.smart.panel.alarm.manager.BleAlarmHandlerManager;
import com.tuya.smart.panel.alarm.manager.BleProtocolManager;
import com.tuya.smart.panel.alarm.service.BleAlarmCallBack;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** A device's timers as its panel opens them (route "alarm"): added, edited, switched off and deleted on the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimerListTest {
    private final Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
    private String devId;

    private List<Timer> cloudTimers() {
        return cloudTimers(null);
    }

    private List<Timer> cloudTimers(String task) {
        List<Timer> out = new ArrayList<>();
        TuyaHomeSdk.getTimerInstance().getTimerList(task, devId, TimerDeviceTypeEnum.DEVICE, new ITuyaDataCallback<TimerTask>() {
            @Override public void onSuccess(TimerTask task) { out.addAll(task.getTimerList()); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return out;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static AlarmSettingActivity openedSetting(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AlarmSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmSettingActivity.class, intent).setup().get();
    }

    /** Sets the time on the setting screen and saves; the screen closes. */
    public static void saveTimerAt(AlarmSettingActivity setting, int hour, int minute) {
        TimePicker time = setting.findViewById(R.id.tp_alarm_time);
        time.setHour(hour);
        time.setMinute(minute);
        setting.findViewById(R.id.btn_alarm_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());
    }

    private static void saveTimerAt(Activity from, int hour, int minute) {
        saveTimerAt(openedSetting(from), hour, minute);
    }

    private AlarmDpBean signedInWithAPlug() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000003");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000003", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(User user) { }
        });
        devId = LocalCloud.get().addDevice(0, 0, "Plug", "pid-plug", Collections.singletonMap("1", false)).getDevId();
        return publishedPowerDp("pid-plug");
    }

    /** The product's switch data point (id 1) on the cloud, as a panel hands it to its timers: On or Off. */
    public static AlarmDpBean publishedPowerDp(String productId) {
        SchemaBean switchDp = new SchemaBean();
        switchDp.id = "1";
        switchDp.setSchemaType("bool");
        LocalPanels.publishSchema(productId, Collections.singletonMap("1", switchDp));
        AlarmDpBean power = new AlarmDpBean();
        power.setDpId("1");
        power.setDpName("Power");
        power.setRangeKeys(Arrays.asList(true, false));
        power.setRangeValues(Arrays.asList("On", "Off"));
        return power;
    }

    /** The plug's timers, opened as RNDevicePanelPresenter.gotoAlarmActivity opens them. */
    private AlarmActivity timersOfAPlug() throws Exception {
        AlarmDpBean power = signedInWithAPlug();
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", JSON.toJSONString(Collections.singletonList(power)));
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "alarm", bundle));
        Intent open = shadowOf(panel).getNextStartedActivity();
        AlarmActivity list = Robolectric.buildActivity(AlarmActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void timersAreAddedEditedSwitchedOffAndDeleted() throws Exception {
        AlarmActivity list = timersOfAPlug();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_alarm_empty).getVisibility());

        list.findViewById(R.id.btn_alarm_add).performClick();
        AlarmSettingActivity setting = openedSetting(list);
        // repeat on Mondays: the days' list hands its choice back when left
        setting.findViewById(R.id.aiv_alarm_repeat).performClick();
        Intent days = shadowOf(setting).getNextStartedActivity();
        AlarmOptionActivity option = Robolectric.buildActivity(AlarmOptionActivity.class, days).setup().get();
        ListView dayList = option.findViewById(R.id.lv_alarm_option);
        shadowOf(dayList).populateItems();
        shadowOf(dayList).performItemClick(1);
        option.onBackPressed();
        shadowOf(setting).receiveResult(days, shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
        saveTimerAt(setting, 7, 30);
        Timer saved = cloudTimers().get(0);
        assertEquals("07:30 0100000 {\"1\":true} 1", saved.getTime() + " " + saved.getLoops() + " " + saved.getValue() + " " + saved.getStatus());
        RecyclerView rows = list.findViewById(R.id.rv_alarm);
        assertEquals("07:30", rowText(rows, 0, R.id.tv_alarm_time));

        rows.getChildAt(0).performClick();
        saveTimerAt(list, 8, 5);
        assertEquals(1, cloudTimers().size());
        assertEquals("08:05", rowText(rows, 0, R.id.tv_alarm_time));

        rows.getChildAt(0).findViewById(R.id.sw_alarm_status).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, cloudTimers().get(0).getStatus());

        rows.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, cloudTimers().size());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void switchingTwiceBeforeTheCloudAnswersLeavesNoLoadingDialog() throws Exception {
        AlarmActivity list = timersOfAPlug();
        list.findViewById(R.id.btn_alarm_add).performClick();
        saveTimerAt(list, 7, 30);
        RecyclerView rows = list.findViewById(R.id.rv_alarm);
        assertEquals("07:30", rowText(rows, 0, R.id.tv_alarm_time));

        View status = rows.getChildAt(0).findViewById(R.id.sw_alarm_status);
        status.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        status.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBluetoothTimersDeleteFrameNamesItsCategoryAndTheDeleteAction() {
        // as a set frame starts: two zero bytes, then the category and the action; the timer's id follows
        assertArrayEquals(new byte[]{0, 0, BleProtocolManager.CATEGORY_NORMAL, BleProtocolManager.ACTION_DELETE, 0, 0, 0, 7},
                BleProtocolManager.INSTANCE.getDeleteCommandBytes("7"));
    }

    @Test
    public void aBluetoothSyncWhoseCloudListFailsTellsItsCallerACloudError() {
        // the cloud's error codes are words; the device's own failures may come with no code
        AtomicInteger action = new AtomicInteger(BleAlarmHandlerManager.ACTION_SYNC);
        List<Integer> failed = new ArrayList<>();
        BleAlarmCallBack callback = new BleAlarmCallBack() {
            @Override public void successful(List<AlarmTimerBean> list) { }
            @Override public void fail(int code, String message) { failed.add(code); }
        };
        new BleAlarmHandlerManager().handlerRefreshFail(new SafeHandler(), callback, action, "USER_SESSION_INVALID", "signed out");
        action.set(BleAlarmHandlerManager.ACTION_MODIFY);
        new BleAlarmHandlerManager().handlerDeviceFail(new SafeHandler(), callback, action, "", "no such timer");
        assertEquals(Arrays.asList(BleAlarmCallBack.ERROR_CLOUD, BleAlarmCallBack.ERROR_DEVICE), failed);
        assertEquals(BleAlarmHandlerManager.ACTION_NULL, action.get());
    }

    @Test
    public void aCameraScheduleIsKeptUnderItsTask() throws Exception {
        AlarmDpBean power = signedInWithAPlug();
        // the camera's motion settings open their schedule this way (PanelMoreUtils.startAlarmActivity)
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", JSON.toJSONString(Collections.singletonList(power)));
        bundle.putString("extra_task_name", "movement");
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "newAlarm", bundle));
        AlarmActivity list = Robolectric.buildActivity(AlarmActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.btn_alarm_add).performClick();
        saveTimerAt(list, 22, 0);

        assertEquals(0, cloudTimers().size());
        assertEquals("22:00", cloudTimers("movement").get(0).getTime());
        assertEquals("22:00", rowText(list.findViewById(R.id.rv_alarm), 0, R.id.tv_alarm_time));
    }
}
