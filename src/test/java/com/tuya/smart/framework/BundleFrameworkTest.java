package com.tuya.smart.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.framework.router.SchemeServiceImpl;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The bundles' framework as TuyaAppLifecycles starts it: service table, router, interceptors. */
@RunWith(RobolectricTestRunner.class)
public class BundleFrameworkTest {

    private final List<String> failedRoutes = new ArrayList<>();
    private final List<String> failedServices = new ArrayList<>();

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        TuyaWrapper.init(app, (code, builder) -> failedRoutes.add(code + ":" + builder.target + ":" + builder.params.getString("k")),
                failedServices::add);
    }

    @Test
    public void serviceLookedUpByInterfaceIsTheRegisteredImplementation() {
        SchemeService scheme = MicroContext.findServiceByInterface(SchemeService.class.getName());
        assertTrue(scheme instanceof SchemeServiceImpl);
        assertSame(scheme, MicroContext.getServiceManager().findServiceByInterface(SchemeService.class.getName()));
        assertEquals("syteNo", UrlRouter.getScheme());

        SchemeService mine = new SchemeServiceImpl();
        TuyaWrapper.registerService(SchemeService.class, mine);
        assertSame(mine, MicroContext.findServiceByInterface(SchemeService.class.getName()));

        assertNull(MicroContext.findServiceByInterface("com.example.NoSuchService"));
        assertEquals("com.example.NoSuchService", failedServices.get(failedServices.size() - 1));
    }

    @Test
    public void routeTargetOpensItsActivityWithItsParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "login", bundle));
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.calvito.v4.smart.mvp.ui.activity.LoginActivity", intent.getComponent().getClassName());
        assertEquals("v", intent.getStringExtra("k"));

        UrlRouter.execute(activity, "syteno://login?from=panel", null, 7);
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("panel", forResult.intent.getStringExtra("from"));
        assertTrue(failedRoutes.isEmpty());
    }

    @Test
    public void unknownTargetGoesToTheRouteEventListenerWithItsParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.execute(activity, "syteNo://no_such_page?k=v");
        Bundle bundle = new Bundle();
        bundle.putString("k", "w");
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "other_page", bundle));
        assertEquals("[1:no_such_page:v, 1:other_page:w]", failedRoutes.toString());
    }

    @Test
    public void interceptorSeesEveryRouteAndMayStopIt() {
        List<String> seen = new ArrayList<>();
        RedirectService redirect = MicroContext.findServiceByInterface(RedirectService.class.getName());
        redirect.registerUrlInterceptor((builder, callback) -> {
            seen.add(builder.target);
            if (builder.target.equals("tuyaweb")) {
                callback.interceptor("blocked");
            } else {
                callback.onContinue(new UrlBuilder(builder.context, builder.target + "_2"));
            }
        });
        UrlRouter.execute(UrlRouter.makeBuilder(RuntimeEnvironment.getApplication(), "tuyaweb"));
        UrlRouter.execute(RuntimeEnvironment.getApplication(), "a_page");
        assertEquals("[tuyaweb, a_page]", seen.toString());
        assertEquals("[1:a_page_2:null]", failedRoutes.toString());
    }
}
