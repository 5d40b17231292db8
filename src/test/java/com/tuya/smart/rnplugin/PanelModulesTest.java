package com.tuya.smart.rnplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.reactnative.util.TYReactPackageUtils;
import com.tuya.smart.rnplugin.tyrctvolumemanager.TYRCTVolumeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A panel module as the panel's host registers it (the panel packages of TYReactPackageUtils) and as its
 * JavaScript calls it: the volume module sets the phone's media volume.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelModulesTest {

    @Test
    public void thePanelsVolumeModuleSetsTheMediaVolume() {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(panel);
        TYRCTVolumeManager volume = null;
        for (ReactPackage reactPackage : TYReactPackageUtils.getPackages(RuntimeEnvironment.getApplication())) {
            if (!reactPackage.getClass().getSimpleName().startsWith("TYRCT")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("TYRCTVolumeManager".equals(module.getName())) volume = (TYRCTVolumeManager) module;
            }
        }
        assertNotNull(volume);
        volume.changeVolume(7.9f);
        AudioManager audio = (AudioManager) panel.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** Its JavaScript may call it while no panel's screen is shown (at start, or once the panel is gone). */
    @Test
    public void theVolumeModuleSetsTheMediaVolumeWhileNoPanelIsShown() {
        new TYRCTVolumeManager(new ReactApplicationContext(RuntimeEnvironment.getApplication())).changeVolume(3f);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
