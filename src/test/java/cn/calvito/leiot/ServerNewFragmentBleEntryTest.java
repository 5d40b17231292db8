package cn.calvito.leiot;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.utils.AppManager;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.smart.mvp.ui.activity.bleconfig.BleConfigActivityKt;
import cn.calvito.v4.smart.mvp.ui.fragment.main.ServerNewFragment;

import com.hlzn.smart.life.R;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The BLE device config entry of the "more" tab (ServerNewFragment, feature flag ConfigBleDev).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class ServerNewFragmentBleEntryTest {

    private static FragmentActivity host() {
        // the app's start (AppSetup.initFunctionSwitches) leaves the BLE config entry off
        FeatureFlags.getInstance().setFlag("ConfigBleDev", true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ServerNewFragment()).commitNow();
        return activity;
    }

    /** The entry starts the SDK; its licence server refuses, and the tab says so. */
    @Test
    public void entryReachesTheLicenceRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("0a0b0c")};
        // the SDK's server is pointed at this machine, where nothing listens: it refuses
        RetrofitUrlManager.getInstance().putDomain("leiot", "http://127.0.0.1:9");
        FragmentActivity activity = host();
        activity.findViewById(R.id.app_ll_config_ble).performClick();
        BleSdkStart.await(() -> "功能初始化异常：code:-3".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Behind the check (the SDK started as BleSdkStart does, an init still in flight, which the
     * SDK answers with 1): the entry starts the mesh plug-in and opens the BLE scan screen.
     */
    @Test
    public void entryBehindTheCheckOpensTheBleScanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BleSdkStart.start(app);
        ReflectionHelpers.setStaticField(LeIoTSdk.class, "initializing", true);
        FragmentActivity activity = host();
        activity.findViewById(R.id.app_ll_config_ble).performClick();
        Intent[] opened = {null};
        BleSdkStart.await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(opened[0].getComponent());
        assertEquals(BleConfigActivityKt.class.getName(), opened[0].getComponent().getClassName());
    }

    /** The tab is left before the mesh plug-in has started (on the SDK's threads): nothing opens, and nothing fails. */
    @Test
    public void entryLeftBeforeTheMeshPlugInStartsOpensNothing() throws Exception {
        BleSdkStart.start(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(LeIoTSdk.class, "initializing", true);
        ReflectionHelpers.setField(LeHomeSdk.getBleLeMeshManger(), "initialized", false);
        FragmentActivity activity = host();
        // the resumed screen, as the SDK's tracker reports it; the plug-in posts its answer to it
        AppManager.getAppManager().setCurrentActivity(activity);
        activity.findViewById(R.id.app_ll_config_ble).performClick();
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
        BleSdkStart.await(() -> ReflectionHelpers.<Boolean>getField(LeHomeSdk.getBleLeMeshManger(), "initialized"));
        BleSdkStart.awaitIdle();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
