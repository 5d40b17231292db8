package com.tuya.smart.xplatform;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The plug-ins the app ships for each business type: the React Native packages of a type are listed in
 * assets/xplatform/rct_&lt;type&gt;.txt, one class name a line; names whose class is not in the app are skipped.
 */
public class PlatformPluginManager {

    private static PlatformPluginManager sInstance;

    private final Context mContext;
    private final Map<String, Set<Class>> mRctPackages = new HashMap<>();

    private PlatformPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PlatformPluginManager instance(Context context) {
        if (sInstance == null) {
            sInstance = new PlatformPluginManager(context);
        }
        return sInstance;
    }

    public synchronized Set<Class> getRctPackageByBizType(String bizType) {
        Set<Class> set = mRctPackages.get(bizType);
        if (set == null) {
            set = new LinkedHashSet<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    mContext.getAssets().open("xplatform/rct_" + bizType + ".txt")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    try {
                        set.add(Class.forName(line));
                    } catch (ClassNotFoundException e) {
                        Log.w("PlatformPluginManager", "not in the app: " + line);
                    }
                }
            } catch (IOException e) {
                Log.w("PlatformPluginManager", "no packages of type " + bizType);
            }
            mRctPackages.put(bizType, set);
        }
        return set;
    }
}
