package com.tuya.smart.rnplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.LocalAlarmManager;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.keeplive.AlarmCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * A panel's local alarms (LocalAlarmManager, as a panel hands them over): the alarm is stored, the phone's alarm is
 * set for its time, and when it goes off (the manifest's receiver) the alarm's notification shows; tapping it stops
 * the ringing; a deleted alarm is no longer set.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAlarmTest {

    @Test
    public void aPanelsAlarmIsStoredSetAndRings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long at = System.currentTimeMillis() + 3_600_000L;
        String alarms = "[{\"identify\":\"plant-1\",\"bizId\":\"dev-1\",\"name\":\"Water the plants\",\"content\":\"The soil is dry\","
                + "\"notifyTime\":" + at + ",\"isPause\":0},"
                + "{\"identify\":\"plant-2\",\"bizId\":\"dev-1\",\"name\":\"Paused\",\"notifyTime\":" + (at + 60_000) + ",\"isPause\":1}]";

        String stored = LocalAlarmManager.getInstance().setAllAlarm("dev-1", alarms);
        assertTrue(stored, stored.contains("Water the plants") && stored.contains("Paused"));

        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarmManager.getScheduledAlarms();
        assertEquals("the paused alarm is not set", 1, set.size());
        assertEquals(at, set.get(0).triggerAtTime);

        set.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Water the plants", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, AlarmCount.getInstance().getCurrentCount());

        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(0, AlarmCount.getInstance().getCurrentCount());

        LocalAlarmManager.getInstance().deleteAlarm("plant-1");
        assertNull(alarmManager.getNextScheduledAlarm());
        assertTrue(!LocalAlarmManager.getInstance().setAllAlarm("dev-1", null).contains("Water the plants"));
    }
}
