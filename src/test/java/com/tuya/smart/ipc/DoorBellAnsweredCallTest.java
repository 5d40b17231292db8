package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hlzn.smart.life.R;
import com.tuya.smart.camera.base.model.TuyaCameraObjectManager;
import com.tuya.smart.home.sdk.DoorBellCalls;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The answered doorbell call: the doorbell's live view and talk, the bound door lock opened by the slider, hanging up. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellAnsweredCallTest {

    @After
    public void tearDown() {
        LocalCloud.reset();
    }

    private static long homeOf() {
        List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override public void onSuccess(List<HomeBean> list) { homes.addAll(list); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return homes.get(0).getHomeId();
    }

    private static void swipe(View thumb) {
        long now = SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 5000, 0, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 5000, 0, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private DeviceBean bell;
    private DeviceBean lock;

    /** A doorbell with a door lock bound to it (the lock takes remote unlock requests and reports their result). */
    private void doorbellWithLock() throws Exception {
        bell = CameraScreens.camera(new HashMap<String, Object>(Collections.singletonMap("doorbell_feedback", "0")));
        Map<String, Object> lockDps = new HashMap<>();
        lockDps.put("remote_unlock_request", 0);
        lockDps.put("remote_unlock_result", false);
        lock = LocalCloud.get().addDevice(homeOf(), 0, "Front door", "lock", lockDps);
        Map<String, Object> bind = new HashMap<>();
        bind.put("srcDevId", bell.getDevId());
        bind.put("targetDevIds", lock.getDevId());
        LocalCloud.get().api("tuya.m.device.bind", "1.0", bind, 0, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The answered call's screen for a call of the doorbell that this user answered. */
    private Activity answered(String call) throws Exception {
        DoorBellCalls.INSTANCE.answerDoorBellCall(call);
        return start(DoorBellDirectCameraActivity.getIntent(RuntimeEnvironment.getApplication(), bell.getDevId(), call));
    }

    @Test
    public void answeringPlaysTheDoorbellAndItsBoundLockOpens() throws Exception {
        doorbellWithLock();

        // the doorbell rings; its call screen answers
        String call = DoorBellCalls.INSTANCE.ring(bell.getDevId());
        DoorBellActivity ring = Robolectric.buildActivity(DoorBellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoorBellActivity.class).putExtra("devId", bell.getDevId())
                        .putExtra(DoorBellDirectCameraActivity.EXTRA_MESSAGE_ID, call)).setup().get();
        ring.findViewById(R.id.btn_door_bell_answer).performClick();
        assertTrue(DoorBellCalls.INSTANCE.getCallModelByMessageId(call).isAnsweredBySelf());
        Intent next = nextStarted();
        assertEquals(DoorBellDirectCameraActivity.class.getName(), next.getComponent().getClassName());

        // the answered call plays the doorbell's live view and talks to it
        Activity panel = start(next);
        assertEquals(View.GONE, panel.findViewById(R.id.tv_doorbell_direct_state).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_doorbell_direct_talk).getVisibility());
        assertTrue(TuyaCameraObjectManager.getInstance().getCameraObject(bell.getDevId()).getCameraP2P().isTalking());

        // the bound lock: its button opens the slider, a full swipe unlocks it on the cloud, which the lock reports
        View openDoor = panel.findViewById(R.id.btn_doorbell_direct_open_door);
        assertEquals(View.VISIBLE, openDoor.getVisibility());
        openDoor.performClick();
        View slider = panel.findViewById(R.id.suv_doorbell_direct_unlock);
        assertEquals(View.VISIBLE, slider.getVisibility());
        swipe(slider.findViewById(R.id.cl_thumb));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, LocalCloud.get().device(lock.getDevId()).getDps().get("remote_unlock_result"));
        assertEquals(panel.getString(R.string.ipc_remote_unlock_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, slider.getVisibility());

        // hanging up ends the call and the talk
        panel.findViewById(R.id.btn_doorbell_direct_hang_up).performClick();
        assertTrue(panel.isFinishing());
        assertNull(DoorBellCalls.INSTANCE.getCallModelByMessageId(call));
        assertFalse(TuyaCameraObjectManager.getInstance().getCameraObject(bell.getDevId()).getCameraP2P().isTalking());
    }

    @Test
    public void anOfflineLockIsNotOpened() throws Exception {
        doorbellWithLock();
        Activity panel = answered(DoorBellCalls.INSTANCE.ring(bell.getDevId()));
        View openDoor = panel.findViewById(R.id.btn_doorbell_direct_open_door);
        View slider = panel.findViewById(R.id.suv_doorbell_direct_unlock);

        // an offline lock: its button says so, no slider
        LocalCloud.get().setDeviceOnline(lock.getDevId(), false);
        openDoor.performClick();
        assertEquals(panel.getString(R.string.equipment_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, slider.getVisibility());

        // the lock drops off while the slider is open: the cloud refuses the unlock, the lock stays shut
        LocalCloud.get().setDeviceOnline(lock.getDevId(), true);
        openDoor.performClick();
        LocalCloud.get().setDeviceOnline(lock.getDevId(), false);
        swipe(slider.findViewById(R.id.cl_thumb));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(panel.getString(R.string.ipc_remote_unlock_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, LocalCloud.get().device(lock.getDevId()).getDps().get("remote_unlock_result"));
    }

    @Test
    public void aLockWithoutRemoteUnlockIsNotOpened() throws Exception {
        doorbellWithLock();
        LocalCloud.get().device(lock.getDevId()).getDps().remove("remote_unlock_request");
        Activity panel = answered(DoorBellCalls.INSTANCE.ring(bell.getDevId()));
        panel.findViewById(R.id.btn_doorbell_direct_open_door).performClick();
        assertEquals(panel.getString(R.string.ipc_remote_unlock_unsupport), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.findViewById(R.id.suv_doorbell_direct_unlock).getVisibility());
    }
}
