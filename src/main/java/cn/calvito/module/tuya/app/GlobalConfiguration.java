/*
 * Hooks this module into the arms framework's ConfigModule setup. The only hook it uses is the
 * application lifecycle hook, where it adds TuyaAppLifecycles. The options, activity and fragment
 * hooks add nothing.
 */
package cn.calvito.module.tuya.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import logging.core.Logger2;

public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        //向 application 注册生命周期
        Logger2.log("[\u6d4b\u8bd5]injectAppLifecycle");
        // Adding the object to the framework's list is what makes its onCreate and onTerminate run
        // alongside the application's.
        lifecycles.add(new TuyaAppLifecycles());
    }

}
