package com.tuya.smart.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.model.ITimeZoneInter;
import com.tuya.smart.personal.base.presenter.TimeZonePresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The personal center's time zone: the zones offered, and choosing one for the account. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneTest {

    @After
    public void stop() {
        LocalCloud.reset();
    }

    @Test
    public void theChosenZoneBecomesTheAccountsZone() throws Exception {
        AccountTestSupport.signUpByPhone("86", "13800000004");

        List<TimezoneeBean> zones = new ArrayList<>();
        String[] chosen = new String[1];
        TimeZonePresenter presenter = new TimeZonePresenter(RuntimeEnvironment.getApplication(), new ITimeZoneInter.ITimeZoneView() {
            @Override public void updateItemList(List<TimezoneeBean> list) { zones.addAll(list); }
            @Override public void updateTimeZoneSuccess(String timezoneId) { chosen[0] = timezoneId; }
        });
        presenter.requestTimeZone();
        shadowOf(Looper.getMainLooper()).idle();
        TimezoneeBean tokyo = null;
        for (TimezoneeBean zone : zones) if ("Asia/Tokyo".equals(zone.getTimezoneId())) tokyo = zone;
        assertTrue(tokyo.getDisplay().contains("GMT+09:00"));

        presenter.updateTimeZone(tokyo.getTimezoneId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asia/Tokyo", chosen[0]);
        assertEquals("Asia/Tokyo", TuyaHomeSdk.getUserInstance().getUser().getTimezoneId());
    }
}
