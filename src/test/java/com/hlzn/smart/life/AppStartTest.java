package com.hlzn.smart.life;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program starts from its manifest: its Application boots with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBootsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.hlzn.smart.life", app.getPackageName());
        assertEquals("Smart home", app.getString(R.string.app_name));
    }
}
