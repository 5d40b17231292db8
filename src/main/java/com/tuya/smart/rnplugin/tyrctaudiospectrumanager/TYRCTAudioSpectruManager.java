/*
 * Bridges an audio-spectrum playback service to React Native JavaScript. JS calls audioPlay with a
 * file path. It checks the record-audio permission, replaces any earlier playback instance with a
 * new one from the service, and wires error and completion callbacks back to JS. Spectrum captures
 * arrive through onFftDataCapture and are pushed to JS as onSpectruData events. Pause, resume and
 * stop act on the current instance, which onHostDestroy releases once initialize has registered
 * the module for lifecycle events. getLocalMediaLibrary returns the device's song list after its
 * own storage permission check.
 */
package com.tuya.smart.rnplugin.tyrctaudiospectrumanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.audiospectrum.api.AbsAudioSpectrumService;
import com.tuya.smart.audiospectrum.api.IAudioSpectrumInstance;
import com.tuya.smart.audiospectrum.api.IAudioSpectrumService;
import com.tuya.smart.audiospectrum.api.LocalMusicHelper;
import com.tuya.smart.audiospectrum.api.OnAudioPlayCompletion;
import com.tuya.smart.audiospectrum.api.OnAudioPlayFailing;
import com.tuya.smart.audiospectrum.api.OnAudioSpectrumData;
import com.tuya.smart.audiospectrum.api.bean.Song;
import com.tuya.smart.utils.CommonUtil;
import com.tuya.smart.utils.DialogUtil;

import java.util.Collections;
import java.util.List;

/**
 * One module instance holds at most one playback instance at a time, and every entry point reads
 * or replaces the same mAudioSpectrumInstance field.
 */
public class TYRCTAudioSpectruManager extends ReactContextBaseJavaModule implements ITYRCTAudioSpectruManagerSpec, PermissionListener, LifecycleEventListener, OnAudioSpectrumData {

    private static final String TAG = "TYRCTAudioSpectruManager";

    /**
     * The request codes tell the two permission flows apart; the module's own
     * onRequestPermissionsResult acts only on REQUEST_RECORD_AUDIO, while the storage request gets
     * its own listener.
     */
    private static final int REQUEST_RECORD_AUDIO = 10010;
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 10020;

    /**
     * Entries are used by position: audioPlay checks index 0 and getLocalMediaLibrary index 2, so
     * reordering the array changes which permission each method requests.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Null when no service is registered; audioPlay retries the lookup before each playback.
     */
    @Nullable
    private AbsAudioSpectrumService mService;
    /**
     * The current playback instance, replaced by each audioPlay that gets past its checks and
     * cleared by onHostDestroy.
     */
    @Nullable
    private IAudioSpectrumInstance mAudioSpectrumInstance;

    public TYRCTAudioSpectruManager(ReactApplicationContext reactContext) {
        super(reactContext);
        mService = (AbsAudioSpectrumService) MicroContext.findServiceByInterface(AbsAudioSpectrumService.class.getName());
    }

    @Override
    public String getName() {
        // The module name JavaScript uses to reach these methods and events.
        return TAG;
    }

    @ReactMethod
    @RequiresPermission(allOf = Manifest.permission.RECORD_AUDIO)
    @Override
    public void audioPlay(String filePath, Callback errorCb, Callback completionCb) {
        L.d(TAG, "audioPlay filePath: " + filePath);

        // A null or empty path returns without invoking either callback.
        if (filePath == null || filePath.isEmpty()) return;
        // check permission
        if (!PermissionUtils.isHoldSinglePermission(getReactApplicationContext(), PERMISSIONS[0])) {
            // Without any current activity no request is made and the call returns silently; an
            // activity that cannot request permissions makes it throw instead.
            if (getCurrentActivity() instanceof PermissionAwareActivity) {
                ((PermissionAwareActivity) getCurrentActivity()).requestPermissions(
                        new String[]{PERMISSIONS[0]},
                        REQUEST_RECORD_AUDIO,
                        this
                );
            } else if (getCurrentActivity() != null) {
                throw new UnsupportedOperationException(
                        getCurrentActivity().getClass().getSimpleName()
                                + " must implement "
                                + PermissionAwareActivity.class.getSimpleName()
                );
            }
            // The play request is not kept; onRequestPermissionsResult only reacts to a denial, so
            // after a grant JS has to call audioPlay again.
            return;
        }

        // Any earlier instance is released before a new one is created, even if creation then
        // fails below.
        if (mAudioSpectrumInstance != null) {
            mAudioSpectrumInstance.release();
        }

        // The constructor lookup may have found nothing, so it is retried here; if it still finds
        // nothing the call returns without callbacks.
        if (mService == null)
            mService = (AbsAudioSpectrumService) MicroContext.findServiceByInterface(AbsAudioSpectrumService.class.getName());

        IAudioSpectrumService service = mService;
        if (service == null) return;

        // A null result leaves the field null, so stop, pause and resume do nothing until a later
        // play succeeds.
        mAudioSpectrumInstance = service.create(getReactApplicationContext(), filePath);
        if (mAudioSpectrumInstance == null) return;
        // This module receives the spectrum data; the two listeners report errors and completion
        // to JS, using the path read from the field when the callback runs.
        mAudioSpectrumInstance.setListener(this, new OnAudioPlayFailing() {

            @Override
            public boolean onError(int what, int extra) {
                L.d(TAG, "onError, what: " + what);
                if (errorCb != null) {
                    WritableMap params = Arguments.createMap();
                    params.putString("audioFilePath", mAudioSpectrumInstance.getPath());
                    // ret carries the what code as a string, for example what 1 is sent as "1";
                    // extra is not reported.
                    params.putString("ret", String.valueOf(what));
                    errorCb.invoke(params);
                }
                return false;
            }
        }, new OnAudioPlayCompletion() {

            @Override
            public void onCompletion() {
                L.d(TAG, "onCompletion");
                if (completionCb != null) {
                    WritableMap params = Arguments.createMap();
                    params.putString("audioFilePath", mAudioSpectrumInstance.getPath());
                    completionCb.invoke(params);
                }
            }
        });

        // A failure to start is only logged, and neither callback fires.
        try {
            mAudioSpectrumInstance.play();
        } catch (IllegalAccessException e) {
            L.e(TAG, e.getMessage(), e);
        }

    }

    @ReactMethod
    @Override
    public void audioStop() {
        L.d(TAG, "audioStop");
        // Does nothing when nothing has been played yet or after onHostDestroy.
        if (mAudioSpectrumInstance != null) {
            try {
                mAudioSpectrumInstance.stop();
            } catch (IllegalAccessException e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

    @ReactMethod
    @Override
    public void audioPause() {
        L.d(TAG, "audioPause");
        if (mAudioSpectrumInstance != null) {
            try {
                mAudioSpectrumInstance.pause();
            } catch (IllegalAccessException e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

    @ReactMethod
    @Override
    public void audioResume() {
        L.d(TAG, "audioResume");
        if (mAudioSpectrumInstance != null) {
            try {
                mAudioSpectrumInstance.resume();
            } catch (IllegalAccessException | IllegalStateException e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

    @ReactMethod
    @RequiresPermission(allOf = Manifest.permission.READ_EXTERNAL_STORAGE)
    @Override
    public void getLocalMediaLibrary(Callback callback, Callback errorCb) {
        L.d(TAG, "getLocalMedia: ");
        // check permission
        if (!PermissionUtils.isHoldSinglePermission(getReactApplicationContext(), PERMISSIONS[2])) {
            // Like audioPlay, this branch returns without reading the list; after a grant the
            // list is read and returned.
            if (getCurrentActivity() instanceof PermissionAwareActivity) {
                L.d(TAG, "getLocalMedia: need Permissions");
                ((PermissionAwareActivity) getCurrentActivity()).requestPermissions(
                        new String[]{PERMISSIONS[2]},
                        REQUEST_READ_EXTERNAL_STORAGE,
                        new PermissionListener() {
                            @Override
                            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                                if (requestCode == REQUEST_READ_EXTERNAL_STORAGE) {
                                    // If either array is null, neither callback is invoked.
                                    if (permissions != null && grantResults != null) {
                                        // Assumes a single requested permission, so only index 0
                                        // is checked. A denial, or an interrupted request with no
                                        // results, reports error code 99 through errorCb.
                                        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                                            // no permission
                                            errorCb.invoke(99);
                                        } else {
                                            // Re-entering the method checks the permission again,
                                            // which is now held, and falls through to read and
                                            // return the list.
                                            getLocalMediaLibrary(callback, errorCb);
                                        }
                                    }

                                }

                                // Returning true lets the activity drop this listener after its
                                // first result.
                                return true;
                            }
                        }
                );
            } else if (getCurrentActivity() != null) {
                throw new UnsupportedOperationException(
                        getCurrentActivity().getClass().getSimpleName()
                                + " must implement "
                                + PermissionAwareActivity.class.getSimpleName()
                );
            }
            return;
        }
        // Each Song becomes one map with title, songPath, singer and time, and image is always
        // null; for two songs JS receives an array of two such maps in list order.
        List<Song> songs = LocalMusicHelper.INSTANCE.getList(getReactApplicationContext());
        WritableArray mediaItemsList = Arguments.createArray();
        L.d(TAG, "getLocalMedia: " + songs.size());
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            WritableMap mediaItems = Arguments.createMap();
            mediaItems.putString("title", song.getName());
            mediaItems.putString("songPath", song.getPath());
            mediaItems.putString("singer", song.getSinger());
            mediaItems.putString("time", song.getTime());
            mediaItems.putString("image", null);
            mediaItemsList.pushMap(mediaItems);
        }

        callback.invoke(mediaItemsList);
    }

    @Override
    public void initialize() {
        L.d(TAG, "initialize");
        // This registration is what makes onHostDestroy fire; without it the playback instance
        // would not be released when the host is destroyed.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onFftDataCapture(byte[] bytes) {
        // left is built from a one-element list holding the whole capture array, and right is
        // always empty, so JS gets the capture only under left.
        WritableMap map = Arguments.createMap();
        WritableNativeArray left = Arguments.makeNativeArray(Collections.singletonList(bytes));
        L.d(TAG, "onFftDataCapture, left: " + left);
        WritableArray right = Arguments.createArray();
        map.putArray("left", left);
        map.putArray("right", right);
        // Routed through onSpectruData, which forwards it to JS as an event.
        onSpectruData(map);

    }

    @Override
    public void onHostDestroy() {
        L.d(TAG, "onHostDestroy");
        // Setting the field to null after release makes later stop, pause and resume calls do
        // nothing.
        if (mAudioSpectrumInstance != null) {
            mAudioSpectrumInstance.release();
            mAudioSpectrumInstance = null;
        }
    }

    @Override
    public void onHostPause() {
        L.d(TAG, "onHostPause");
    }

    @Override
    public void onHostResume() {
        L.d(TAG, "onHostResume");
    }

    /**
     * Handles only the record-audio request from audioPlay: a denial shows the settings dialog,
     * while a grant or an empty result does nothing, and true is returned for every request code.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (permissions != null && grantResults != null) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    L.e(TAG, "PERMISSION_DENIED");
                    showPermissionDialog();
                }
            }
        }
        return true;
    }

    private void showPermissionDialog() {
        // Without a current activity no dialog can be shown, so the denial goes unreported.
        final Activity activity = getCurrentActivity();
        if (activity == null) return;

        // The message is a resource string formatted with the launcher application's name.
        DialogUtil.simpleSmartDialog(activity,
                CommonUtil.formatString(MicroContext.getApplication().getResources()
                        .getString(R.string.ty_use_visualizer_permission), MicroContext.getLauncherApplicationAgent().getAppName()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only button index 1 opens this app's system details page, where the user
                        // can grant the permission; any other button does nothing here.
                        if (which == 1) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getReactApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onSpectruData(ReadableMap params) {
        // Sent as the onSpectruData device event; a RuntimeException, raised when JS cannot yet be
        // reached, is logged and that data is dropped.
        if (this.getReactApplicationContext() != null) {
            try {
                this.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onSpectruData", params);
            } catch (RuntimeException e) {
                L.e(TAG, "java.lang.RuntimeException: Trying to invoke Javascript before CatalystInstance has been set!");
            }
        }
    }
}
