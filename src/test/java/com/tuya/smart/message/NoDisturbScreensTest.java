package com.tuya.smart.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.message.base.activity.nodisturb.NoDisturbSettingActivity;
import com.tuya.smart.message.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.tuya.smart.message.base.presenter.nodisturb.NodisturbListPresenter;
import com.tuya.smart.message.base.view.INoDisturbView;
import com.tuya.smart.personal.AccountTestSupport;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A do-not-disturb period added from the list's "add": its labelled rows, its repeat days chosen and shown in words, saved at the cloud. */
@RunWith(RobolectricTestRunner.class)
public class NoDisturbScreensTest {

    @Before
    public void signUp() throws Exception {
        AccountTestSupport.signUpByPhone("1", "2025550123");
    }

    @After
    public void stop() {
        LocalCloud.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPeriodWithItsRepeatDaysIsSavedAtTheCloud() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NodisturbListPresenter presenter = new NodisturbListPresenter(list, new INoDisturbView() {
            @Override public void refreshNoDisturbList(ArrayList<DeviceAlarmNotDisturbVO> l) { }
            @Override public void changeNoDisturbStatus(boolean isOpen) { }
        });
        presenter.gotoEditSetting(list, false, null);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertNotNull(add);
        NoDisturbSettingActivity setting = Robolectric.buildActivity(NoDisturbSettingActivity.class, add).setup().get();
        assertEquals("Start time", rowLabel(setting, R.id.tv_start_time));
        assertEquals("End time", rowLabel(setting, R.id.tv_end_time));
        assertEquals("Repeat", rowLabel(setting, R.id.tv_repeat));
        assertEquals("Devices", rowLabel(setting, R.id.tv_devices));
        assertEquals("Every day", text(setting, R.id.tv_repeat));

        setting.findViewById(R.id.tv_repeat).performClick();
        Intent days = shadowOf(setting).getNextStartedActivity();
        assertEquals(NoDisturbTimerOptionActivity.class.getName(), days.getComponent().getClassName());
        NoDisturbTimerOptionActivity option = Robolectric.buildActivity(NoDisturbTimerOptionActivity.class, days).setup().get();
        ((CheckBox) ((LinearLayout) option.findViewById(R.id.ll_days)).getChildAt(0)).setChecked(false); // not on Sundays
        option.findViewById(R.id.tv_done).performClick();
        assertTrue(option.isFinishing());
        shadowOf(setting).receiveResult(days, shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
        assertEquals("Mon Tue Wed Thu Fri Sat", text(setting, R.id.tv_repeat));

        setting.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());

        List<DeviceAlarmNotDisturbVO>[] periods = new List[1];
        TuyaHomeSdk.getMessageInstance().getDNDList(new ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            @Override public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> result) { periods[0] = result; }
            @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
        });
        assertEquals(1, periods[0].size());
        DeviceAlarmNotDisturbVO period = periods[0].get(0);
        assertEquals("22:00", period.getStartTime());
        assertEquals("07:00", period.getEndTime());
        assertEquals("0111111", period.getLoops());
        assertTrue(period.isAllDevIds());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The word before a value on its row. */
    private static String rowLabel(Activity screen, int value) {
        return ((TextView) ((ViewGroup) screen.findViewById(value).getParent()).getChildAt(0)).getText().toString();
    }
}
