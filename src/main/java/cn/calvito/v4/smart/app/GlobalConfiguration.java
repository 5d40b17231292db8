/*
 * Configures the MVPArms framework for the app module. applyOptions sets the default Retrofit base
 * URL, registers named alternative domains with RetrofitUrlManager and prepares the ZXing display
 * settings. injectAppLifecycle adds AppLifecycleImpl so that its callbacks run with the
 * application.
 */
package cn.calvito.v4.smart.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        //给Application的BaseUrl配置一个初始值
        builder.baseurl("https://api.github.com");
        // Each putDomain maps a name to a base URL, and requests tagged with that domain name go
        // there instead of the default base; hotel and leiot share one base.
        RetrofitUrlManager.getInstance().putDomain("weather", "http://www.weather.com.cn");
        RetrofitUrlManager.getInstance().putDomain("hotel", "https://platform.example");
        RetrofitUrlManager.getInstance().putDomain("lemeshpro", "https://mesh-api.example");

        RetrofitUrlManager.getInstance().putDomain("tuya", "https://openapi.tuyacn.com");
        RetrofitUrlManager.getInstance().putDomain("leiot", "https://platform.example");
        RetrofitUrlManager.getInstance().putDomain("weather2", "https://www.tianqiapi.com");
        RetrofitUrlManager.getInstance().putDomain("skinConfig", "http://skin-config.example");

        ZXingLibrary.initDisplayOpinion(context);
    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycleImpl());
    }

    /**
     * No activity or fragment callbacks are added, so both lists pass through unchanged.
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
