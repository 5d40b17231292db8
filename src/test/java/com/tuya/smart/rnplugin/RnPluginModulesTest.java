package com.tuya.smart.rnplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.tuya.smart.reactnative.util.TYReactPackageUtils;
import com.tuya.smart.rnplugin.tyrctaudiospectrumanager.TYRCTAudioSpectruManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The rnplugin modules as the panel's host registers them (the panel packages of TYReactPackageUtils) and as the
 * panel's JavaScript calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPluginModulesTest {

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
    }

    private static NativeModule module(ReactApplicationContext context, String name) {
        for (ReactPackage reactPackage : TYReactPackageUtils.getPackages(RuntimeEnvironment.getApplication())) {
            if (!reactPackage.getClass().getSimpleName().startsWith("TYRCT")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (name.equals(module.getName())) return module;
            }
        }
        return null;
    }

    /** The spectrum module plays the panel's audio file through the app's audio spectrum service, and stops it. */
    @Test
    public void theAudioSpectrumModulePlaysAndStopsThePanelsSong() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String song = "/sdcard/Music/rain.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(panel);
        TYRCTAudioSpectruManager spectrum = (TYRCTAudioSpectruManager) module(context, "TYRCTAudioSpectruManager");
        assertNotNull(spectrum);

        spectrum.audioPlay(song, null, null);
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(app, Uri.parse(song)), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        spectrum.audioStop();
        assertFalse(player.isPlaying());
        // resumed after the stop, the song plays again: a stopped player starts only once prepared again, as on a phone
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        spectrum.audioResume();
        assertTrue(player.isPlaying());
    }

    /** A panel's screen as React Native asks it for permissions (the panel activity is a PermissionAwareActivity). */
    public static class PanelActivity extends Activity implements PermissionAwareActivity {
        PermissionListener listener;

        @Override
        public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
            this.listener = listener;
            requestPermissions(permissions, requestCode);
        }
    }

    /** Without the storage permission the song list is asked for it first; a denial answers with error 99 alone. */
    @Test
    public void theSongListWaitsForTheStoragePermissionAndADenialAnswersOnlyTheError() {
        Application app = RuntimeEnvironment.getApplication();
        PanelActivity panel = Robolectric.buildActivity(PanelActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(panel);
        TYRCTAudioSpectruManager spectrum = (TYRCTAudioSpectruManager) module(context, "TYRCTAudioSpectruManager");
        List<String> answers = new ArrayList<>();

        spectrum.getLocalMediaLibrary(args -> answers.add("songs"), args -> answers.add("error " + args[0]));
        assertEquals("[]", answers.toString());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(panel).getLastRequestedPermission().requestedPermissions[0]);

        panel.listener.onRequestPermissionsResult(shadowOf(panel).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[error 99]", answers.toString());
    }
}
