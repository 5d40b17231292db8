/*
 * Registers optional login plugins by class name when this class first loads, and lets callers
 * look them up by interface. Each listed class is created by reflection and registers itself in
 * configure through HolderPlugin.registerService. service returns the stored object, or null when
 * nothing was registered.
 */
package com.tuya.smart.socialloginmanager;

import com.tuya.smart.android.common.utils.L;

import java.util.HashMap;

public class SocialLoginPluginManager {
    private static String[] providers = {
            "com.tuya.smart.twitterlogin.TwitterPlugin",
            "com.tuya.smart.facebook_login.FacebookPlugin",
            "com.tuya.smart.social.qqlogin.QQLoginPlugin",
            "com.tuya.social.amazon.AmazonPlugin",
            "com.tuya.smart.social.finger.login.TuyaBiometricFingerLoginPlugin"
    };

    /**
     * Subclasses need a no-argument constructor that newInstance can reach, and they put their
     * interface-to-object pairs into the map from configure.
     */
    public abstract static class HolderPlugin {
        protected abstract void configure();

        protected static void registerService(Class interface_, Object plugin) {
            SocialLoginPluginManager.classObjectHashMap.put(interface_, plugin);
        }
    }

    /**
     * This declaration must stay above the static block. Static initializers run in text order, so
     * declaring the map later would leave it null while plugins register.
     */
    private static final HashMap<Class, Object> classObjectHashMap = new HashMap(providers.length);

    static {
        loadRouter();
    }

    private static void loadRouter() {
        // Any failure, such as a module missing from the build, is printed and skipped, so the
        // remaining providers still load.
        for (String provide : providers) {
            try {
                Class<?> aClass = Class.forName(provide);
                HolderPlugin holderPlugin = (HolderPlugin) aClass.newInstance();
                holderPlugin.configure();
                L.d("SocialLoginPluginManager", provide + " loadRouter!");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cast is unchecked, and the caller gets null for an interface that no plugin registered.
     */
    public static <T> T service(Class<T> interfac) {
        return (T) classObjectHashMap.get(interfac);
    }

}
