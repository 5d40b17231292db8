package com.tuya.smart.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.personal.AccountTestSupport;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.message.base.model.nodisturb.NodisturbModel;
import com.tuya.smart.message.base.model.nodisturb.NodisturbSwitchModel;
import com.tuya.smart.message.base.presenter.nodisturb.NodisturbDevicePresenter;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The message settings: the account's push switches, all of them and each kind, and its do-not-disturb periods, kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private static String rows(List<MenuBean> list) {
        StringBuilder out = new StringBuilder();
        for (MenuBean row : list) out.append(row.getTag()).append(row.getSwitchMode()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void switchingAlarmsOffHidesTheirScheduleAndAllPushesOffHidesTheSwitches() throws Exception {
        AccountTestSupport.signUpByPhone("86", "13800000006");
        List<Integer> results = new ArrayList<>();
        NodisturbSwitchModel model = new NodisturbSwitchModel(RuntimeEnvironment.getApplication(), new SafeHandler(msg -> {
            results.add(msg.what);
            return true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.contains(101));
        assertEquals("TAG_ALARM1 TAG_ALARM_DND0 TAG_FAMILY1 TAG_NOTIFY1", rows(model.getNodisturbSwitchList()));
        assertEquals("None", model.getNodisturbSwitchList().get(1).getSubTitle().toString());

        model.switchPushStatusByType(PushType.PUSH_ALARM, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TAG_ALARM2 TAG_FAMILY1 TAG_NOTIFY1", rows(model.getNodisturbSwitchList()));
        Boolean[] kept = new Boolean[1];
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_ALARM, new ITuyaDataCallback<Boolean>() {
            @Override public void onSuccess(Boolean value) { kept[0] = value; }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
        assertEquals(Boolean.FALSE, kept[0]);

        model.switchPushStatus(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.contains(909));
        assertEquals("", rows(model.getNodisturbSwitchList()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDoNotDisturbPeriodOverTheHomesDevicesShowsOnOnceItsSwitchIsOn() throws Exception {
        AccountTestSupport.signUpByPhone("86", "13800000007");
        HomeBean[] flat = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Flat", 0, 0, "", Collections.singletonList("Hall"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { flat[0] = bean; }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
        LocalCloud.get().addDevice(flat[0].getHomeId(), 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        List<NodisturbDevicesBean> choice = new ArrayList<>();
        new NodisturbDevicePresenter(RuntimeEnvironment.getApplication(), choice::addAll).getNoDisturbDeviceList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Flat", choice.get(0).getLocationName());
        assertEquals("Lamp", choice.get(0).getDevices().get(0).getDeviceName());

        List<Object> made = new ArrayList<>();
        NodisturbModel periods = new NodisturbModel(RuntimeEnvironment.getApplication(), new SafeHandler(msg -> {
            if (msg.what == NodisturbModel.WHAT_ADD_NODISTURB_ALARM_OK) made.add(((Result) msg.obj).getObj());
            return true;
        }));
        periods.noDisturbAddAlarm("22:00,07:00", "", "1111111", "");
        periods.nodisturbSetting(true);
        shadowOf(Looper.getMainLooper()).idle();
        NodisturbSwitchModel switches = new NodisturbSwitchModel(RuntimeEnvironment.getApplication(), new SafeHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("On", String.valueOf(switches.getNodisturbSwitchList().get(1).getSubTitle()));

        periods.removeNodisturb((Long) made.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        switches.init();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("None", String.valueOf(switches.getNodisturbSwitchList().get(1).getSubTitle()));
    }
}
