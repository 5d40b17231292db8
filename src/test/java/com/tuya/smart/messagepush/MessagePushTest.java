package com.tuya.smart.messagepush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.BleTransfer;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.messagepush.impl.NotificationService;
import com.tuya.smart.messagepush.utils.UnicodeUtils;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bracelet push: with the push started, a bracelet of the current family that comes online gets the
 * phone's notifications of the apps its "notification_push" switches allow, and its keys work the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        MessagePushManager.INSTANCE.stopService(app);
        LocalCloud.reset();
    }

    /** A bracelet in the signed-in user's current home; its switches: all on but "other apps" (29). */
    private DeviceBean braceletAtHome() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000051");
        AbsBizBundleFamilyService family = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        family.shiftCurrentFamily(homeId, "Home");
        LocalCloud.get().addProduct("sb", "Bracelet", "pid-band", "Band", Collections.singletonList("ble"));
        char[] switches = new char[32];
        Arrays.fill(switches, '1');
        switches[29] = '0';
        long room = LocalCloud.get().cachedHome(homeId).getRooms().get(0).getRoomId();
        DeviceBean band = LocalCloud.get().addDevice(homeId, room, "Band", "pid-band", Collections.singletonMap("101", new String(switches)));
        SchemaBean push = new SchemaBean();
        push.id = "101";
        push.code = "notification_push";
        push.mode = "rw";
        band.setSchemaMap(Collections.singletonMap("101", push));
        return band;
    }

    private static StatusBarNotification posted(Context context, String packageName, String title, String text) {
        Notification n = new Notification.Builder(context, "chat").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void aNotificationReachesTheBraceletOnceItComesOnlineAndItsKeysWorkThePhone() throws Exception {
        DeviceBean band = braceletAtHome();
        MessagePushManager.INSTANCE.startService(app);
        // the bracelet's link comes up: the phone-side services start and its channel is listened to
        LocalCloud.get().setDeviceOnline(band.getDevId(), false);
        LocalCloud.get().setDeviceOnline(band.getDevId(), true);

        NotificationService listener = Robolectric.setupService(NotificationService.class);
        listener.onNotificationPosted(posted(app, "com.tencent.mm", "Ann", "Dinner at 7"));
        // an app without a switch of its own counts as "other apps", which this bracelet has off
        listener.onNotificationPosted(posted(app, "com.example.shop", "Sale", "Half price"));

        List<byte[]> frames = BleTransfer.received(band.getDevId());
        assertEquals(1, frames.size());
        byte[] text = UnicodeUtils.getBytes("Ann Dinner at 7");
        byte[] expected = new byte[3 + text.length];
        expected[0] = 3; // WeChat
        expected[2] = (byte) text.length;
        System.arraycopy(text, 0, expected, 3, text.length);
        assertArrayEquals(expected, frames.get(0));

        // the bracelet's "volume up" key
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        BleTransfer.deviceSends(band.getDevId(), new byte[]{0x07});
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aRingingCallReachesTheBraceletWithTheCallerAndItsEnd() throws Exception {
        DeviceBean band = braceletAtHome();
        MessagePushManager.INSTANCE.startService(app);
        LocalCloud.get().setDeviceOnline(band.getDevId(), false);
        LocalCloud.get().setDeviceOnline(band.getDevId(), true);

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000009");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "13800000009");

        List<byte[]> frames = BleTransfer.received(band.getDevId());
        assertEquals(2, frames.size());
        byte[] caller = UnicodeUtils.getBytes("13800000009");
        byte[] ringing = new byte[4 + caller.length];
        ringing[0] = 1; // a call
        ringing[2] = (byte) (caller.length + 1);
        ringing[3] = 1; // ringing, then the caller (no phone book access: the number)
        System.arraycopy(caller, 0, ringing, 4, caller.length);
        assertArrayEquals(ringing, frames.get(0));
        assertArrayEquals(new byte[]{1, 0, 1, 0}, frames.get(1));

        // with the phone book readable the caller's name is sent; one of 64 characters or more takes both length bytes
        String name = "Greenfield Property Management - Building 4 - 24h Maintenance Hotline";
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get().names.put("13800000009", name);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000009");
        byte[] text = UnicodeUtils.getBytes(name);
        byte[] named = new byte[4 + text.length];
        named[0] = 1;
        named[1] = (byte) ((text.length + 1) >> 8);
        named[2] = (byte) (text.length + 1);
        named[3] = 1;
        System.arraycopy(text, 0, named, 4, text.length);
        assertArrayEquals(named, BleTransfer.received(band.getDevId()).get(2));
    }

    /** The phone book: a call's lookup (PhoneLookup by number) finds the name kept for that number. */
    public static class PhoneBook extends ContentProvider {
        final Map<String, String> names = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor found = new MatrixCursor(projection);
            String number = uri.getLastPathSegment();
            if (names.containsKey(number)) {
                found.newRow().add(ContactsContract.PhoneLookup.DISPLAY_NAME, names.get(number)).add(ContactsContract.PhoneLookup.NUMBER, number);
            }
            return found;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
