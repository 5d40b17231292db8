package cn.calvito.module.tuya;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's native loader (SoLoader) looks for the app's .so files in the application's native
 * library folder, which a JVM has not (Robolectric leaves it unset). Under Robolectric the cloud
 * module's start (Fresco.initialize in TuyaAppLifecycles) runs with the loader in SoLoader's own
 * test mode, where loading a native library is a no-op.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
