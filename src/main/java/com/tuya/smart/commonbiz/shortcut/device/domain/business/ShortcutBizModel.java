/*
 * Pins a launcher shortcut for the given params and reports whether the pin request went out.
 * createPinShortcut builds a ShortcutInfoCompat from the params' id, icon and label, using the
 * intent from the subclass's makeLauncherIntent. It wraps the caller's callback intent in a
 * broadcast PendingIntent and passes both to requestPinShortcutCompat. On Android O and later that
 * goes through ShortcutManager; below O it sends the legacy install-shortcut broadcast instead.
 * Any thrown error is logged, and the result is then false.
 */
package com.tuya.smart.commonbiz.shortcut.device.domain.business;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.shortcut.Contract;
import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;

public abstract class ShortcutBizModel implements Contract.BizModel {

    @Override
    public boolean createPinShortcut(IShortcutPlugin.Params params, Intent callbackIntent) {

        boolean ret = false;
        try {
            Context context = params.getOwnerContext();
            // Without pin support nothing is requested and the method returns false.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {

                IconCompat iconCompat = IconCompat.createWithBitmap(params.icon());

                ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, params.shortcutId())
                        .setIcon(iconCompat)
                        .setShortLabel(params.getLabel())
                        .setLongLabel(params.getLabel())
                        .setIntent(makeLauncherIntent(context, params))
                        .build();

                // This block only logs the shortcut's pinned and dynamic state, because
                // toShortcutInfo needs API 25.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    ShortcutInfo shipShortcut = shortcut.toShortcutInfo();
                    L.i(TAG, "is shortcut already pined: " + shipShortcut.isPinned() + ", updateTs: " + shipShortcut.getLastChangedTimestamp()
                            + ", isDynamic: " + shipShortcut.isDynamic());
                }

                // With request code 0 and FLAG_UPDATE_CURRENT, a later call whose callback intent
                // matches an earlier one reuses the same PendingIntent and replaces its extras
                // with the newest ones.
                PendingIntent b = PendingIntent.getBroadcast(context, 0, callbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                ret = requestPinShortcutCompat(context, shortcut, b.getIntentSender(), params);

            } else {
                L.w(TAG, "launcher not support pin shortcut");
            }
        } catch (Throwable e) {
            L.e(TAG, e.getMessage(), e);
        }

        return ret;
    }

    /**
     * Subclasses supply the intent the pinned shortcut opens; it is built once per request, either
     * in the builder or in the legacy broadcast.
     */
    @NonNull
    public abstract Intent makeLauncherIntent(@NonNull Context context, IShortcutPlugin.Params params);

    /**
     * Builds the legacy install-shortcut intent for launchers below Android O, with the label,
     * bitmap icon and launch intent as extras and duplicate set to false.
     */
    private Intent createIntentBelowAndroidO(Context context, IShortcutPlugin.Params params) {
        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, params.getLabel());
        shortcut.putExtra(EXTRA_KEY_DUPLICATE, false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, params.icon());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, makeLauncherIntent(context, params));
        return shortcut;
    }

    private boolean requestPinShortcutCompat(@NonNull Context context,
                                             @NonNull ShortcutInfoCompat shortCutInfo,
                                             @Nullable final IntentSender callback, IShortcutPlugin.Params params) {
        //最后一个参数是一个IntentSender， 在指定的ShortCutInfo被pin在桌面之后就会触发这个IntentSender
        //通过这个IntentSender，可以拿到一个是否添加成功的回调
        boolean ret = false;
        // The result is whatever requestPinShortcut returns; a missing ShortcutManager or a thrown
        // error leaves it false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if(shortcutManager != null) {
                try {
                    ret = shortcutManager.requestPinShortcut(shortCutInfo.toShortcutInfo(), callback);
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        } else {
            if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                L.w(TAG, "launcher not support pin shortcut");
                return false;
            }

            Intent shortcut = createIntentBelowAndroidO(context, params);
            // With no callback a plain broadcast is sent. Otherwise an ordered broadcast is used,
            // and its final receiver fires callback after every other receiver has handled it; a
            // send failure is ignored.
            if (callback == null) {
                context.sendBroadcast(shortcut);
            } else {
                context.sendOrderedBroadcast(shortcut, null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        L.d(TAG, "onReceive: " + (null != intent ? intent.toString() : "null"));
                        try {
                            callback.sendIntent(context, 0, null, null, null);
                        } catch (IntentSender.SendIntentException ignored) {

                        }
                    }
                }, null, Activity.RESULT_OK, null, null);
            }

            // Below O, true only means the broadcast was sent, not that the launcher added the
            // shortcut.
            ret = true;
        }

        return ret;
    }

    private static final String ACTION_INSTALL_SHORTCUT ="com.android.launcher.action.INSTALL_SHORTCUT";
    private static final String EXTRA_KEY_DUPLICATE = "duplicate";
    private static final String TAG = "ShortcutBizModel";

}
