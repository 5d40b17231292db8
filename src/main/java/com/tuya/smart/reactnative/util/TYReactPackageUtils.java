/*
 * Builds the list of React Native packages for a panel bundle: the core MainReactPackage first,
 * then a fresh instance of each plugin package registered for the "panel" business type, with map
 * packages at the end. Plugin constructors are looked up once and cached in a static set, but each
 * call still creates new package objects.
 */
package com.tuya.smart.reactnative.util;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.xplatform.PlatformPluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TYReactPackageUtils {

    /**
     * Only public no-argument constructors enter this set; classes without one are logged and
     * skipped.
     */
    private static final Set<Constructor<ReactPackage>> sConstructorSet = new HashSet<>();

    public static List<ReactPackage> getPackages(Application application) {

        List<ReactPackage> packageList = new ArrayList<>();
        packageList.add(new MainReactPackage());

        // The lookup repeats on later calls only while the set is still empty, for example when no
        // plugins were registered or none had a usable constructor.
        if (sConstructorSet.size() == 0) {
            Set<Class> set = PlatformPluginManager.instance(application).getRctPackageByBizType("panel");
            //add set elements
            if (set != null && set.size() > 0) {
                for (Class cls : set) {
                    try {
                        Constructor<ReactPackage> ctor = cls.getConstructor();
                        sConstructorSet.add(ctor);
                    } catch (NoSuchMethodException e) {
                        L.e("getPackages", e.getMessage());
                    }
                }
            }
        }

        ReactPackage amapPackage = null;
        ReactPackage systemMapPackage = null;
        if (sConstructorSet.size() > 0) {
            // HashSet iteration order is unspecified, so the plugin packages after the core one
            // come in no fixed order. A constructor that fails is logged and its package is left
            // out.
            for (Constructor<ReactPackage> ctor : sConstructorSet) {
                try {
                    ReactPackage p = ctor.newInstance();
                    //map packages are kept aside and added after the others
                    if ("TYRCTAMapPackage".equals(p.getClass().getSimpleName())) {
                        amapPackage = p;
                        continue;
                    } else if ("TYRCTSystemMapPackage".equals(p.getClass().getSimpleName())) {
                        systemMapPackage = p;
                        continue;
                    }
                    packageList.add(p);
                } catch (InstantiationException e) {

                    L.e("getPackages", e.getMessage());

                } catch (IllegalAccessException e) {

                    L.e("getPackages", e.getMessage());

                } catch (InvocationTargetException e) {

                    L.e("getPackages", e.getMessage());

                }
            }
        }
        if (amapPackage != null) {
            packageList.add(amapPackage);
        }
        // The system map package is added only for non-foreign accounts with no map service
        // registered. If both map packages exist, it comes after the other one.
        if (!TuyaBaseSdk.isForeignAccount() &&
                (AbsAmapService)MicroContext.getServiceManager().findServiceByInterface(AbsAmapService.class.getName()) == null &&
                systemMapPackage != null) {
            packageList.add(systemMapPackage);
        }
        return packageList;
    }

}
