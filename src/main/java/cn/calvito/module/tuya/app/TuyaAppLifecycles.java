/*
 * Boots the Tuya stack when the application is created and tears it down when it terminates. The
 * order is Fresco, then the home SDK, then the wrapper and Optimus SDKs. The family service and a
 * URL interceptor are registered next, followed by the home manager, the family sync listener, the
 * Sig-mesh modules and the login listener. TuyaInit runs last. The interceptor replaces selected
 * Tuya panel routes with this module's TuyaDeviceDetailActivity and renames other routes'
 * parameters or targets before letting them continue.
 */
package cn.calvito.module.tuya.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.module.tuya.TuyaFamilySync;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.init.TuyaInit;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.service.BizBundleFamilyServiceImpl;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonsdk.utils.TipHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.integration.AppManager;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;

public class TuyaAppLifecycles implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull final Application application) {
        Logger2.log("[Tuya Module OnCreate]\u521d\u59cb\u5316 1");
        Logger2.log("[Tuya Module OnCreate]\u521d\u59cb\u5316 2");

        Fresco.initialize(application);
        TuyaHomeSdk.init(application);
        TuyaHomeSdk.setDebugMode(false);

        // Both listeners only log when the wrapper is asked for a route or service it has no
        // implementation for.
        TuyaWrapper.init(application, new RouteEventListener() {
            @Override
            public void onFaild(int i, UrlBuilder urlBuilder) {
                Logger2.log("router not implement " + urlBuilder.target + urlBuilder.params.toString());
            }
        }, new ServiceEventListener() {
            @Override
            public void onFaild(String s) {
                Logger2.log("service not implement " + s);
            }
        });

        TuyaOptimusSdk.init(application);

        // Gives the business bundles this module's family service implementation, so they resolve
        // the current family through it.
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class,
                new BizBundleFamilyServiceImpl());

        ((RedirectService) MicroContext.getServiceManager().findServiceByInterface(RedirectService.class.getName()))
                .registerUrlInterceptor(new RedirectService.UrlInterceptor() {
                    // Every branch either continues or intercepts, except for a null builder and
                    // the "tuyaweb" target, which return without calling the callback at all.
                    @Override
                    public void forUrlBuilder(UrlBuilder urlBuilder, RedirectService.InterceptorCallback interceptorCallback) {
                        if (urlBuilder == null) {
                            return;
                        }
                        if (urlBuilder.target.equals("tuyaweb")) {
                            ToastUtils.show("\u6682\u4e0d\u652f\u6301");
                            return;
                        }
                        Logger2.log("forUrlBuilder:" + urlBuilder.target);
                        // The action lookup runs only when the target is "panelAction". For the
                        // gotoPanelMore action, only non-gsd package names open the detail screen
                        // themselves.
                        if (urlBuilder.target.equals("panelAction") && urlBuilder.params.getString("action").equals("gotoPanelMore")) {
                            //包名含 gsd 时不拦截
                            if (application.getPackageName().contains("gsd")) {
                                interceptorCallback.onContinue(urlBuilder);
                            } else {
                                // After intercepting, the device id comes from
                                // "extra_panel_dev_id". A missing id means the route is swallowed
                                // and nothing opens.
                                interceptorCallback.interceptor("interceptor");
                                Logger2.log("interceptor " + urlBuilder.params.toString());
                                String action = urlBuilder.params.getString("action");
                                if (action != null && action.equals("gotoPanelMore")) {
                                    String deviceid = urlBuilder.params.getString("extra_panel_dev_id");
                                    if (deviceid != null) {
                                        // The detail screen is started from whichever activity the
                                        // AppManager reports as topmost, with the device id as the
                                        // "ID" extra.
                                        Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), TuyaDeviceDetailActivity.class);
                                        intent.putExtra("ID", deviceid);
                                        AppManager.getAppManager().getTopActivity().startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            Logger2.log("error:" + urlBuilder.target);
                            // Old camera panels carry their device under "extra_camera_uuid" and
                            // are always intercepted. Without that id nothing is opened.
                            if (urlBuilder.target.equals("camera_old_panel_more")) {
                                String deviceid = urlBuilder.params.getString("extra_camera_uuid");
                                if (deviceid != null) {
                                    Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), TuyaDeviceDetailActivity.class);
                                    intent.putExtra("ID", deviceid);
                                    AppManager.getAppManager().getTopActivity().startActivity(intent);
                                }
                            } else {
                                // the module's device screens read the device as "ID"; a mesh
                                // panel's timers are a group's when it names the group
                                if (urlBuilder.target.equals("dev_share_edit") || urlBuilder.target.equals("device_details")) {
                                    // "intent_devid" wins over "device_id". If only "device_id" is
                                    // present, its value becomes "ID"; if both are missing, "ID"
                                    // is set to null.
                                    urlBuilder.params.putString("ID", urlBuilder.params.getString("intent_devid", urlBuilder.params.getString("device_id")));
                                } else if (urlBuilder.target.equals("meshAlarm")) {
                                    // Only the target is rewritten here; the group id stays in the
                                    // params for the route that handles it.
                                    urlBuilder.target = urlBuilder.params.containsKey("extra_group_id") ? "groupAlarm" : "newAlarm";
                                }
                                // The builder continues with any renamed params or target applied
                                // by the branch above.
                                interceptorCallback.onContinue(urlBuilder);
                            }
                        }


                    }
                });
        // Paired with unregister2 in onTerminate.
        TuyaHomeManager.getInstance().register2();
        // Sets TuyaFamilySync as FamilyManager2's family listener.
        FamilyManager2.getInstance().setFamilyListener(new TuyaFamilySync());
        // The Sig-mesh module answers the family sync's EventMiveRenMessage (the home's mesh key).
        LeMiveRenSdk.getInstance().init(application);
        LeSigModuleCenter.getInstance().init(application);

        // When the SDK reports that a login is needed, the user is shown the login activity's
        // route path through TipHelper.
        TuyaHomeSdk.setOnNeedLoginListener(new INeedLoginListener() {
            @Override
            public void onNeedLogin(Context context) {
                TipHelper.showMessage("/app/LoginActivity");
            }
        });
        Logger2.log("Tuya\u8bed\u8a00\uff1a" + TuyaUtil.getLang(application));
        Logger2.log("Tuya\u8bed\u8a00\uff1a" + Build.VERSION.SDK_INT);

        TuyaInit.init();
    }

    /**
     * Reverses the registrations made in onCreate, then releases the home SDK last.
     */
    @Override
    public void onTerminate(@NonNull Application application) {
        TuyaHomeManager.getInstance().unregister2();
        EventBus.getDefault().unregister(LeSigModuleCenter.getInstance());
        TuyaHomeSdk.onDestroy();
    }

}
