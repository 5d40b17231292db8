/*
 * Finds the running Application and lists the component entries packaged in the app's own APK. It
 * reads the Application through hidden Android framework fields by reflection. Component names
 * come from the APK's zip entries under META-INF/lecomponents/, each of which names one component.
 */
package cn.calvito.leiot.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkComponentScanner {

    /**
     * Calls ActivityThread.currentActivityThread() and reads its mInitialApplication field. Any
     * failure, such as a missing method or field or a denied access, returns null instead of
     * throwing.
     */
    public static Application getApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getDeclaredMethod("currentActivityThread");
            Field f = activityThread.getDeclaredField("mInitialApplication");
            f.setAccessible(true);
            return (Application) f.get(method.invoke(null));
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> listComponentEntries(Context context) {
        List<String> componentEntries = new ArrayList<>();
        ApplicationInfo appInfo = context.getApplicationInfo();
        // sourceDir is the path of the installed APK. If that file is missing, the method returns
        // an empty list.
        File file = new File(appInfo.sourceDir);
        if (!file.exists()) {
            return componentEntries;
        }
        try {
            ZipFile zipfile = new ZipFile(file);
            Enumeration<?> e = zipfile.entries();
            while (e.hasMoreElements()) {
                String entryName = ((ZipEntry) e.nextElement()).getName();
                // Only entries under the prefix count. After the prefix is stripped,
                // "META-INF/lecomponents/a.b.IFoo" becomes "a.b.IFoo". An IOException part way
                // through returns the names collected so far.
                if (entryName.startsWith("META-INF/lecomponents/")) {
                    componentEntries.add(entryName.replaceAll("META-INF/lecomponents/", ""));
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return componentEntries;
    }
}
