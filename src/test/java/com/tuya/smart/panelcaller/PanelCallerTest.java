package com.tuya.smart.panelcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.calvito.v4.ScreenTestSupport;
import com.syteno.stencil.utils.TYRCTFileUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.relation.api.AbsRelationService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.panel.base.activity.TYRCTSmartPanelActivity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A device's click as the app's device list makes it: the panel caller's checks, the panel's download, its route (the H5 panel: DevicePanelScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class PanelCallerTest {
    @Rule
    public TemporaryFolder cloudFiles = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> routes = new ArrayList<>();
    private final List<Bundle> params = new ArrayList<>();
    private String devId;

    @Before
    public void start() throws Exception {
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        LocalCloud.reset();
        LocalPanels.clear();
        UrlRouter.registerRouteEventListener((code, builder) -> {
            routes.add(builder.target);
            params.add(builder.params);
        });
        ((AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName())).shiftCurrentRelation(7, "Home");
        devId = LocalCloud.get().addDevice(7, 0, "Lamp", "pid-lamp", null).getDevId();
    }

    private File publishedPanel(String file) throws IOException {
        File folder = cloudFiles.newFolder();
        try (FileWriter w = new FileWriter(new File(folder, file))) {
            w.write("panel");
        }
        return folder;
    }

    private void click(String id) {
        AbsPanelCallerService caller = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        caller.goPanelWithCheckAndTip(activity, id);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void clickDownloadsTheReactNativePanelAndOpensItsRoute() throws Exception {
        LocalPanels.publishProduct("pid-lamp", "RN", "lamp_1.0.2", "5.30");
        LocalPanels.publishUi("lamp_1.0.2", publishedPanel(TYRCTFileUtil.RN_BUNDLE));

        click(devId);

        Intent panel = ScreenTestSupport.nextStarted();
        assertEquals(TYRCTSmartPanelActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(devId, panel.getStringExtra("devId"));
        assertEquals("lamp_1.0.2_5.30", panel.getStringExtra("uiPath"));
        assertTrue(new File(TYRCTFileUtil.rnUIStoragePath("lamp_1.0.2_5.30"), TYRCTFileUtil.RN_BUNDLE).isFile());
    }

    @Test
    public void aPanelTheCloudDoesNotHoldOpensNothing() {
        LocalPanels.publishProduct("pid-lamp", "RN", "lamp_1.0.2", "5.30");

        click(devId);

        assertEquals("[]", routes.toString());
        assertTrue(!new File(TYRCTFileUtil.rnUIStoragePath("lamp_1.0.2_5.30")).exists()
                || new File(TYRCTFileUtil.rnUIStoragePath("lamp_1.0.2_5.30")).list().length == 0);
    }

    @Test
    public void aRemovedDeviceIsNotFound() {
        click("dev-gone");

        assertEquals("[]", routes.toString());
        assertEquals(activity.getString(R.string.no_device_found), ShadowToast.getTextOfLatestToast());
    }
}
