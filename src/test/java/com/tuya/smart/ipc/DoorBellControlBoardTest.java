package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.utils.event.CameraEventSender;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.ControlBoardPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IControlBoardView;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The doorbell panel's control board: its buttons follow the camera's connection and talk; a button's tap. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellControlBoardTest {

    private static List<ControlFuncBean.STATUS> states(List<ControlFuncBean> buttons) {
        List<ControlFuncBean.STATUS> states = new ArrayList<>();
        for (ControlFuncBean b : buttons) states.add(b.getStatus());
        return states;
    }

    @Test
    public void theButtonsFollowTheConnectionAndTheTalkAndPlaybackOpensItsScreen() throws Exception {
        DeviceBean bell = CameraScreens.camera(Collections.<String, Object>singletonMap("motion_switch", true));
        int[] updates = {0};
        boolean[] playback = {false};
        ControlBoardPresenter presenter = new ControlBoardPresenter(RuntimeEnvironment.getApplication(), new IControlBoardView() {
            @Override public void updateUIStatus() { updates[0]++; }
            @Override public void gotoPhotosActivity(String devId) { }
            @Override public void gotoMonitionMonitorActivity(String devId) { }
        }, (IDoorBellCameraView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IDoorBellCameraView.class}, (proxy, method, args) -> {
            // the panel: only its playback screen matters here
            if (method.getName().equals("gotoDoorBellCameraPlaybackActivity")) playback[0] = true;
            return method.getReturnType() == boolean.class ? false : null;
        }), bell.getDevId());

        // not connected: every button but the album is off (detection, talk, record, snapshot, playback, album)
        List<ControlFuncBean> buttons = presenter.getDataPreviewList();
        assertEquals(6, buttons.size());
        assertEquals(ControlFuncBean.STATUS.UN_ENABLE, buttons.get(1).getStatus());
        assertEquals(ControlFuncBean.STATUS.UN_SELECT, buttons.get(5).getStatus());

        // connected, then talking: talk is chosen, the others can be used
        CameraEventSender.sendSuccessEvent(bell.getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, 0);
        CameraEventSender.sendSuccessEvent(bell.getDevId(), CameraNotifyModel.ACTION.TALK_RESULT, CameraNotifyModel.SUB_ACTION.START, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates[0]);
        List<ControlFuncBean.STATUS> talking = states(presenter.getDataPreviewList());
        assertEquals(ControlFuncBean.STATUS.SELECT, talking.get(1));
        assertEquals(Collections.nCopies(4, ControlFuncBean.STATUS.UN_SELECT), talking.subList(2, 6));

        presenter.onFuncClick(buttons.get(4).getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playback[0]);
        presenter.onDestroy();
    }
}
