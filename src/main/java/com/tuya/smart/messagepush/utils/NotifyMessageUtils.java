/*
 * Pulls display text out of a posted StatusBarNotification and tags how it was found. parseContent
 * tries ticker text, then the extras bundle, then reflection over the RemoteViews actions,
 * stopping at the first non-empty result; music and volume checks on the package name then
 * override the tag. parseExtras also drops a repeat of the same text within four seconds, using
 * static lastMessage and lastTime shared by all notifications.
 */
package com.tuya.smart.messagepush.utils;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.messagepush.impl.AppPackage;
import com.tuya.smart.messagepush.impl.MusicType;
import com.tuya.smart.messagepush.impl.NotifyType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotifyMessageUtils {
    /**
     * The returned type names the last source tried, so it can be INVOKE with null text when all
     * three sources come up empty. The music and volume overrides replace the type but keep
     * whatever text was found.
     */
    public static Pair<String, NotifyType>parseContent(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        String messageTxt = parseTickerText(sbn);
        NotifyType type = NotifyType.TICKER_TEXT;

        if (TextUtils.isEmpty(messageTxt)) {
            messageTxt = parseExtras(sbn);
            type = NotifyType.EXTRAS;
        }
        if (TextUtils.isEmpty(messageTxt)) {
            messageTxt = parseInvoke(sbn);
            type = NotifyType.INVOKE;
        }

        // The package is saved under "music_last_app_name" on every notification from a package
        // that MusicType knows.
        if (MusicType.containsKey(packageName)) {
            PreferencesUtil.set("music_last_app_name", packageName);
            type = NotifyType.MUSIC;
        }

        if (TextUtils.equals(packageName, "android.media.EXTRA_VOLUME_STREAM_VALUE")) {
            type = NotifyType.VOLUME;
        }
        return new Pair<>(messageTxt,type);
    }

    /**
     * Text and time of the last accepted extras message; parseExtras reads and writes them.
     */
    private static String lastMessage;
    private static long lastTime;
    /**
     * Returns "title text" when both are present, the text alone when there is no title, and null
     * when the text is empty, even if a title exists. Below KitKat the bundle is not read and the
     * result is null.
     */
    private static String parseExtras(StatusBarNotification sbn) {
        String messageTxt = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle bundle = sbn.getNotification().extras;
            if (bundle != null) {
                String titleText = bundle.getString(Notification.EXTRA_TITLE);
                Object contentText = bundle.get(Notification.EXTRA_TEXT);
                try {
                    CharSequence[] textLines = bundle.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                    // Notifications with more than one text line are skipped
                    if (textLines != null && textLines.length > 1) {
                        L.e("MessagePush", "textLines size: " + textLines.length);
                        return null;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                String msg;
                // Any other CharSequence type, or a missing EXTRA_TEXT, counts as empty text.
                if (contentText instanceof SpannableString) {
                    SpannableString targetContent = (SpannableString)(contentText);
                    msg = targetContent.toString();
                } else if (contentText instanceof String){
                    msg = (String)(contentText);
                } else {
                    msg = "";
                }
                // Suppression needs the same non-empty text within 4000 ms of the last accepted
                // one; the time is refreshed only when a message passes, so the window runs from
                // the last accepted message, not from the last repeat.
                if (!TextUtils.isEmpty(lastMessage) && lastMessage.equals(msg) && lastTime > 0 && System.currentTimeMillis() - lastTime < 4000){
                    L.e("MessagePush", "parseExtras Message is Repeat");
                    return null;
                }
                lastTime = System.currentTimeMillis();
                lastMessage = msg;

                if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(sbn.getPackageName())) {
                    // For the package matched by AppPackage.OutLook, every " •" sequence is
                    // removed from the text.
                    if (sbn.getPackageName().equals(AppPackage.OutLook.getPackageName())) {
                        msg = msg.replace(" •", "");
                    }
                }

                if (!TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(msg)) {
                    messageTxt = titleText + " " + msg;
                } else if (!TextUtils.isEmpty(msg)) {
                    messageTxt = msg;
                }
            }
        }
        return messageTxt;
    }

    /**
     * Reads the private mActions list of the RemoteViews class by reflection and, for each action,
     * its "value" and "type" fields. Only actions whose type is 9 or 10 are counted, in list
     * order. The second one is returned, and only when at least two were found. Any reflection
     * failure gives null.
     */
    private static String parseInvoke(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return null;
        }
        RemoteViews contentView = notification.contentView;
        if (contentView == null) {
            return null;
        }
        Class secretClass = contentView.getClass();
        try {
            Map<Object, Object> text = new HashMap<>(2);
            Field[] outerFields = secretClass.getDeclaredFields();
            for (int iof = 0; iof < outerFields.length; iof++) {
                if (!outerFields[iof].getName().equals("mActions")) {
                    continue;
                }
                outerFields[iof].setAccessible(true);
                ArrayList<Object> actions = (ArrayList<Object>) outerFields[iof].get(contentView);
                Iterator<Object> iterator = actions.iterator();

                int textSize = 0;
                while (iterator.hasNext()) {
                    Object action = iterator.next();
                    Field[] innerFields = action.getClass().getDeclaredFields();
                    Object value = null;
                    Integer newType = null;
                    for (Field field : innerFields) {
                        field.setAccessible(true);
                        if (field.getName().equals("value")) {
                            value = field.get(action);
                        } else if (field.getName().equals("type")) {
                            newType = field.getInt(action);
                        }
                    }
                    // The first match is stored as "title" and the second as "text", with a null
                    // value stored as ""; later matches are keyed by their index and are not read.
                    if (newType != null && (newType == 9 || newType == 10)) {
                        if (textSize == 0) {
                            text.put("title", value != null ? value.toString() : "");
                        } else if (textSize == 1) {
                            text.put("text", value != null ? value.toString() : "");
                        } else {
                            text.put(Integer.toString(textSize), value != null ? value.toString() : null);
                        }
                        textSize++;
                    }
                }
            }

            if (text.get("title") != null && text.get("text") != null) {
                return text.get("text").toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static String parseTickerText(StatusBarNotification statusBarNotification) {
        return statusBarNotification.getNotification().tickerText != null
                ? statusBarNotification.getNotification().tickerText.toString() : null;
    }

}
