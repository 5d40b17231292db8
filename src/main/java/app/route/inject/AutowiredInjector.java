/*
 * Injects a target by loading the class named after the target's class plus
 * "$$ARouter$$Autowired", creating it through its public no-arg constructor and calling its
 * inject. Binders are cached by class name in an LRU cache of 66 entries. Any exception records
 * the name as failed, so later calls skip that class. init must run first, since it creates both
 * collections.
 */
package app.route.inject;

import app.route.inject.api.Injector;
import app.route.inject.binder.AutowiredBinder;

import android.content.Context;
import android.util.LruCache;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class AutowiredInjector implements Injector {
    private LruCache<String, AutowiredBinder> cache;
    private List<String> failedClasses;

    @Override
    public void inject(Object target) {
        String className = target.getClass().getName();
        try {
            if (!failedClasses.contains(className)) {
                AutowiredBinder autowired = cache.get(className);
                if (autowired == null) {
                    Class<?> obj = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
                    Constructor<?> constructor = obj.getConstructor();
                    autowired = (AutowiredBinder) constructor.newInstance();
                }
                autowired.inject(target);
                cache.put(className, autowired);
            }
        } catch (Exception e) {
            // The name is never removed, so one failed inject disables injection for that class
            // from then on.
            failedClasses.add(className);
        }
    }

    @Override
    public void init(Context context) {
        cache = new LruCache<>(66);
        failedClasses = new ArrayList<>();
    }
}
