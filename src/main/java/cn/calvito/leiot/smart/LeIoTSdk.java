/*
 * Holds the SDK's shared state and drives its start-up and token upkeep. A host calls initBase
 * first, which opens the MMKV store, the event bus, lifecycle tracking and the API domain. It then
 * calls init, which authenticates through CommonUtil and, when that reports onStart, copies the
 * config into a fresh singleton and loads plugins. startCheckToken then polls the current-user
 * endpoint on the SDK executor: it refreshes the stored token when the server says it expired, and
 * clears it behind a blocking dialog when the server says it is invalid. The static instance,
 * sdkKV and eventBus are shared by all callers.
 */
package cn.calvito.leiot.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import cn.calvito.leiot.sdk.core.ApkComponentScanner;
import cn.calvito.leiot.sdk.core.InitCallback;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.core.StatusCallback;
import cn.calvito.leiot.sdk.eventbus.EventBus;
import cn.calvito.leiot.sdk.utils.ShareUtils;
import cn.calvito.leiot.smart.api.SdkApi;
import cn.calvito.leiot.smart.bean.SdkAuthBean;
import cn.calvito.leiot.smart.bean.SdkCheckTokenBean;
import cn.calvito.leiot.smart.bean.SdkConfigInfo;
import cn.calvito.leiot.smart.event.LeIoTEventBus;
import cn.calvito.leiot.smart.task.LeIoTExecutor;
import cn.calvito.leiot.smart.utils.ActivityLifecycleTracker;
import cn.calvito.leiot.smart.utils.AppManager;
import cn.calvito.leiot.smart.utils.CommonUtil;
import cn.calvito.leiot.smart.utils.NetWorkManager;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeIoTSdk {

    /**
     * Replaced by a new object on each accepted init call; getInstance creates one lazily if none
     * exists yet.
     */
    private static LeIoTSdk instance;
    /**
     * Static, so it outlives instance replacement; it is null until initKv runs, so getSdkKV
     * callers need initBase to have run first.
     */
    private static MMKV sdkKV;

    private static String gatewayV1Key = "lemeshgwv1";
    private static String gatewayV2Key = "lemeshgwv2";
    private static String gatewayPidsKey = "lemeshgwpids";

    public static String ttid = "Android";
    private static boolean debug = false;

    private static volatile LeIoTEventBus eventBus;
    private String appId, secret, mac, devJson, token, sdkVer;
    /**
     * Loop flag for the startCheckToken worker; it is cleared only when the server reports the
     * invalid-token message while an activity is on top.
     */
    private boolean tokenCheckRunning;
    /**
     * Guards init against re-entry between the call and the first onProgress callback.
     */
    private static boolean initializing = false;

    private LeIoTSdk() {
    }


    /**
     * Roots MMKV in a leiotsdk folder under the app's files directory with logging off, opens the
     * store named by CommonUtil.getKVname, then writes the three gateway key names under key1 to
     * key3. The getInstance calls may create the singleton here, before init replaces it.
     */
    private static void initKv(Application application) {
        MMKV.initialize(application, application.getFilesDir().getAbsolutePath() + "/leiotsdk", MMKVLogLevel.LevelNone);
        sdkKV = MMKV.mmkvWithID(CommonUtil.getKVname(application));
        getInstance().getSdkKV().putString("key1", gatewayV1Key);
        getInstance().getSdkKV().putString("key2", gatewayV2Key);
        getInstance().getSdkKV().putString("key3", gatewayPidsKey);
    }

    private static void initPlugins(Application application, InitCallback callback) {
        PluginManager.init(application, callback);
    }

    /**
     * Works through reflection on framework classes; each block catches every exception, so a
     * missing class, method or field only skips that block.
     */
    private static void disableHiddenApiWarning() {
        try {
            Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> mConstructor = packageClass.getDeclaredConstructor(String.class);
            mConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets mHiddenApiWarningShown to true on the current ActivityThread object; any failure
        // here is dropped without output.
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {

        }
    }

    /**
     * Copies the four config fields into the instance that init just created, so devJson and token
     * stay null until their setters or the token refresh fill them.
     */
    private static void configureAndInit(SdkConfigInfo config, Application application, InitCallback initCallback) {
        LeIoTSdk leIoTSdk = instance;
        leIoTSdk.appId = config.appid;
        leIoTSdk.mac = config.mac;
        leIoTSdk.secret = config.secret;
        leIoTSdk.sdkVer = config.sdkVer;
        //初始化插件
        initPlugins(application, new InitCallback() {
            @Override
            public void onResult(int result) {
                // Reports 0 whatever result the plugin manager passed in.
                if (initCallback != null) {
                    initCallback.onResult(0);
                }
            }
        });
    }

    /**
     * Must run before startCheckToken or any getEventBus caller, since it creates the MMKV store
     * and the event bus they rely on.
     */
    public static void initBase(Application application) {
        initKv(application);
        ShareUtils.initUtils(application);
        initEventBus();
        ActivityLifecycleTracker.getInstance(application);
        // Registers the base address under the name leiot, which the Domain-Name: leiot header on
        // each SdkApi call selects.
        RetrofitUrlManager.getInstance().putDomain("leiot", "https://openapi.smarthome.example");
        disableHiddenApiWarning();
    }

    /**
     * Authenticates first and configures the instance only when the auth helper calls onStart;
     * onProgress forwards its value to the caller.
     */
    public static void init(Application application, SdkConfigInfo config, InitCallback initCallback) {
        // A second call while initializing is still true reports 1, clears the flag and returns,
        // so the call after that starts over with a new instance.
        if (!initializing) {
            instance = new LeIoTSdk();
        } else {
            System.out.println("leiot sdk already initialed");
            if (initCallback != null) {
                initCallback.onResult(1);
            }
            initializing = false;
            return;
        }
        initializing = true;
        final int activeType = config.activeType;
        CommonUtil.doWithAuthBase(application, config, new StatusCallback() {
            @Override
            public void onStart() {
                configureAndInit(config, application, initCallback);
            }

            @Override
            public void onProgress(int progress) {
                if (initCallback != null) {
                    initCallback.onResult(progress);
                }
                // Each progress report ends the initializing window, letting the next init call
                // proceed.
                initializing = false;
            }
        });
    }

    private static void initEventBus() {
        // Builds the bus once, clearing EventBus caches first; later calls keep the existing bus.
        if (eventBus == null) {
            EventBus.clearCaches();
            eventBus = new LeIoTEventBus(debug, LeIoTExecutor.getInstance().getLeIotExecutorService());
        }
    }


    public static LeIoTEventBus getEventBus() {
        return eventBus;
    }

    public static LeIoTSdk getInstance() {
        if (instance == null) {
            instance = new LeIoTSdk();
        }
        return instance;
    }

    public MMKV getSdkKV() {
        return sdkKV;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }

    public String getMac() {
        return mac;
    }

    public String getDevJson() {
        return devJson;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDevJson(String devJson) {
        this.devJson = devJson;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Each call submits another polling loop to the SDK executor; a loop runs until
     * tokenCheckRunning is cleared.
     */
    public void startCheckToken() {
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                tokenCheckRunning = true;
                while (tokenCheckRunning) {
                    try {
                        // Waits a random 15 to 24 whole minutes: Math.random() times 10 truncates
                        // to 0..9, so 0.37 gives 3, then 18 minutes, which is 1,080,000 ms. An
                        // interrupt skips this round's request and the loop goes on.
                        Thread.sleep(1000 * 60 * ((int) (Math.random() * 10) + 15));
                        // Sends the current token as a Bearer header; the request is asynchronous,
                        // so the loop reaches its next check and sleep before the reply arrives.
                        NetWorkManager.getInstance().getRetrofit().create(SdkApi.class).getCurrentUser("Bearer " + instance.token).enqueue(new Callback<SdkCheckTokenBean>() {
                            @Override
                            public void onResponse(Call<SdkCheckTokenBean> call, Response<SdkCheckTokenBean> response) {
                                // Only a failed body whose data is a String is acted on; network
                                // failures and other replies are ignored.
                                if (response.body() != null) {
                                    if (!response.body().isSuccess() && response.body().getData() instanceof String) {
                                        String dataMsg = (String) response.body().getData();
                                        if (dataMsg.equals("token无效")) {
                                            // With no activity on top nothing is cleared and
                                            // polling continues; otherwise the dialog is shown,
                                            // both stored token keys are removed and the loop ends
                                            // at its next check.
                                            if (AppManager.getAppManager().getTopActivity() != null) {
                                                showAuthCodeInUseDialog();
                                                getSdkKV().remove("SDK_TOKEN");
                                                getSdkKV().remove("SDK_TOKEN_OUT");
                                                tokenCheckRunning = false;
                                            }
                                        } else if (dataMsg.equals("token过期")) {
                                            // Requests a fresh token with the stored credentials;
                                            // a successful body replaces the in-memory token,
                                            // SDK_TOKEN and its expiry SDK_TOKEN_OUT, while a
                                            // failure keeps the old token for the next round.
                                            CommonUtil.getToken(ApkComponentScanner.getApplication(), appId, mac, secret, sdkVer, new Callback<SdkAuthBean>() {
                                                @Override
                                                public void onFailure(Call<SdkAuthBean> call, Throwable t) {
                                                }

                                                @Override
                                                public void onResponse(Call<SdkAuthBean> call, Response<SdkAuthBean> response) {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            instance.token = response.body().getData().getAccess_token();
                                                            getInstance().getSdkKV().putLong("SDK_TOKEN_OUT", response.body().getData().getExpire_at());
                                                            getInstance().getSdkKV().putString("SDK_TOKEN", response.body().getData().getAccess_token());
                                                        }
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SdkCheckTokenBean> call, Throwable t) {

                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Looks up the top activity again, since it may have changed since the caller checked, and
     * shows a non-cancelable dialog on its UI thread whose single button only closes it.
     */
    private void showAuthCodeInUseDialog() {
        final Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setMessage("其它设备使用了该授权码!!").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
            }
        });

    }

}
