package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.home.sdk.CameraMessageCloud;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.messagecenter.presenter.CameraPhotoPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** An alarm message's picture: deleting the message removes it from the camera's messages and closes the picture. */
@RunWith(RobolectricTestRunner.class)
public class CameraMessageTest {
    @Test
    public void deletingAnAlarmMessageRemovesItAndClosesThePicture() {
        LocalCloud.reset();
        String first = CameraMessageCloud.INSTANCE.alarm("cam1");
        String second = CameraMessageCloud.INSTANCE.alarm("cam1");
        boolean[] closed = {false};
        CameraPhotoPresenter presenter = new CameraPhotoPresenter(RuntimeEnvironment.getApplication(), () -> closed[0] = true);

        presenter.deleteMessage("no-such-message");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed[0]);
        assertEquals(2, CameraMessageCloud.INSTANCE.messageIds("cam1").size());

        presenter.deleteMessage(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
        assertEquals(Collections.singletonList(second), CameraMessageCloud.INSTANCE.messageIds("cam1"));
    }
}
