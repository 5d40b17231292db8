package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.scene.api.SceneRefreshService;
import com.tuya.smart.scene.api.SceneRefreshUpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scene bundle's refresh service, found through the service table as the bundles find it. */
@RunWith(RobolectricTestRunner.class)
public class SceneRefreshServiceTest {

    @Test
    public void refreshReachesEachRegisteredListenerOnceUntilUnregistered() {
        SceneRefreshService service = MicroContext.findServiceByInterface(SceneRefreshService.class.getName());
        assertTrue(service instanceof SceneRefreshServiceImpl);

        int[] calls = new int[1];
        SceneRefreshUpdateListener listener = () -> calls[0]++;
        service.registerSceneRefreshUpdateListener(listener);
        service.registerSceneRefreshUpdateListener(listener);
        service.sceneRefreshUpdate();
        assertEquals(1, calls[0]);

        service.unRegisterSceneRefreshUpdateListener(listener);
        service.sceneRefreshUpdate();
        assertEquals(1, calls[0]);
    }
}
