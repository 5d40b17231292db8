/*
 * Hooks app-wide startup and shutdown into the framework's application delegate. Before onCreate
 * it installs multidex and syncs the feature and debug switches. onCreate then initialises the
 * utilities, registers the message event handler and, only when the FUN_PUSH flag is set, starts
 * Umeng push registration. The registration result arrives asynchronously in a callback, which
 * stores the device token on MyApplication and then binds that token as the push alias.
 * onTerminate reverses the event-handler registration made in onCreate.
 */
package cn.calvito.v4.smart.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import logging.core.Logger2;

import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.Utils2;
import cn.calvito.v4.smart.AppSetup;
import cn.calvito.v4.smart.DebugSwitchSync;
import cn.calvito.v4.smart.MessageEventHandler;

import com.jess.arms.base.delegate.AppLifecycles;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class AppLifecycleImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
        //这里比onCreate先执行
        MultiDex.install(base);
        // This runs after MultiDex.install, so any class the switch setup loads can come from a
        // secondary dex file.
        AppSetup.initFunctionSwitches();
        DebugSwitchSync.syncDebugSwitches();
    }

    @Override
    public void onCreate(@NonNull Application application) {
        Logger2.log("[App Module OnCreate]初始化");

        Utils2.init(application);

        MessageEventHandler.getInstance().register3(application);

        //友盟推送,仅在开启 FUN_PUSH 时初始化
        if (FeatureFlags.getInstance().isFlagSet("FUN_PUSH")) {
            Logger2.log("[App Module OnCreate]初始化 1");
            UMConfigure.init(application, "", "hlznV4", UMConfigure.DEVICE_TYPE_PHONE, "");
            PushAgent mPushAgent = PushAgent.getInstance(application);
            mPushAgent.setResourcePackageName("cn.calvito.v4.smart");
            mPushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回deviceToken
                    Logger2.log("注册成功：deviceToken：-------->  " + deviceToken);

                    // The token is written to MyApplication first and read back on the next line,
                    // so the alias set here is that same device token.
                    MyApplication.getInstance().setCustomData(deviceToken);

                    // The alias result is only logged, so a failed alias binding leaves push
                    // registration itself in place.
                    mPushAgent.setAlias(MyApplication.getInstance().getCustomData(), "TUYA_SMART", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Logger2.log("设置别名:" + isSuccess + "_" + message);
                        }
                    });
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger2.log("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                }
            });
        } else {
            Logger2.log("[App Module OnCreate]初始化 2");
        }

    }

    @Override
    public void onTerminate(@NonNull Application application) {
        // Reverses the register3 call made in onCreate.
        MessageEventHandler.getInstance().unregister3();
    }


}
