package cn.calvito.leiot;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.bean.InitType;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class LeHomeSdkLicenceTest {

    /**
     * The program's BLE entry asks the SDK's server to authorise the app; the server refuses, so
     * init reports AUTH_FAID (-3) and hands out no manager on that path.
     */
    @Test
    public void initIsRefusedWithoutTheLicenceServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("0a0b0c")};
        LeHomeSdk.attachBaseContext(app);
        // the SDK's server is pointed at this machine, where nothing listens: it refuses
        RetrofitUrlManager.getInstance().putDomain("leiot", "http://127.0.0.1:9");
        final int[] result = {Integer.MIN_VALUE};
        LeHomeSdk.init(app, InitType.NET_INTERNAL, null, null, null, code -> result[0] = code);
        BleSdkStart.await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(-3, result[0]);
    }
}
