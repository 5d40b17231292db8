package cn.calvito.v4.commonsdk;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's route table: each file in assets/routes/ holds lines "path activity-class". Registered
 * with the router at start, before it is initialised, so every path the code opens reaches its
 * Activity without the router scanning the APK's dex files.
 */
public final class RouteTable {
    private static final String TAG = "RouteTable";
    private static final String DIR = "routes";

    private RouteTable() {
    }

    public static void register(Application application) {
        Map<String, Map<String, RouteMeta>> groups = read(application.getAssets());
        try {
            // the router's own services (interceptor and autowired), found by a dex scan on a device
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            for (Map.Entry<String, Map<String, RouteMeta>> group : groups.entrySet()) {
                final Map<String, RouteMeta> routes = group.getValue();
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), atlas -> atlas.putAll(routes));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(application);
    }

    private static Map<String, Map<String, RouteMeta>> read(AssetManager assets) {
        Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
        try {
            String[] files = assets.list(DIR);
            for (String file : files == null ? new String[0] : files) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(
                        assets.open(DIR + "/" + file), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        String[] parts = line.trim().split("\\s+");
                        if (parts.length != 2 || parts[0].startsWith("#")) {
                            continue;
                        }
                        add(groups, parts[0], parts[1]);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("route table unreadable", e);
        }
        return groups;
    }

    private static void add(Map<String, Map<String, RouteMeta>> groups, String path, String className) {
        Class<?> target;
        try {
            target = Class.forName(className, false, RouteTable.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no class " + className + " for route " + path);
            return;
        }
        String group = path.substring(1, path.indexOf('/', 1));
        Map<String, RouteMeta> routes = groups.get(group);
        if (routes == null) {
            routes = new HashMap<>();
            groups.put(group, routes);
        }
        routes.put(path, RouteMeta.build(RouteType.ACTIVITY, target, path, group, -1, Integer.MIN_VALUE));
    }
}
