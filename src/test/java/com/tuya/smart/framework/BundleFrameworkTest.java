package com.tuya.smart.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.framework.router.SchemeServiceImpl;
import com.tuya.smart.sensors.api.AbsSensorsService;
import com.tuya.smart.sensors.api.ISensorManager;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/** The bundles' framework as TuyaAppLifecycles starts it: service table, router, interceptors; the sensors service. */
@RunWith(RobolectricTestRunner.class)
public class BundleFrameworkTest {

    private final List<String> failedRoutes = new ArrayList<>();
    private final List<String> failedServices = new ArrayList<>();

    @Before
    public void start() {
        // the framework was started by the application's start (TuyaAppLifecycles): the test listens on it
        UrlRouter.registerRouteEventListener((code, builder) -> failedRoutes.add(code + ":" + builder.target + ":" + builder.params.getString("k")));
        MicroContext.getServiceManager().registerServiceEventListener(failedServices::add);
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
            if (builder.target.equals("b_page")) {
                callback.interceptor("blocked");
            } else {
                callback.onContinue(new UrlBuilder(builder.context, builder.target + "_2"));
            }
        });
        // the app's own interceptor (TuyaAppLifecycles) comes first: it stops web pages with a toast
        UrlRouter.execute(UrlRouter.makeBuilder(RuntimeEnvironment.getApplication(), "tuyaweb"));
        ShadowLooper.idleMainLooper();
        assertEquals("\u6682\u4e0d\u652f\u6301", ShadowToast.getTextOfLatestToast());
        UrlRouter.execute(RuntimeEnvironment.getApplication(), "b_page");
        UrlRouter.execute(RuntimeEnvironment.getApplication(), "a_page");
        assertEquals("[b_page, a_page]", seen.toString());
        assertEquals("[1:a_page_2:null]", failedRoutes.toString());
    }

    @Test
    public void sensorsServiceGivesUpdatesOfTheDevicesSensor() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AbsSensorsService sensors = MicroContext.findServiceByInterface(AbsSensorsService.class.getName());
        SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        ISensorManager accelerometer = sensors.create(app, "shake", Sensor.TYPE_ACCELEROMETER);
        assertTrue(accelerometer.startUpdates(listener));
        assertTrue(Shadows.shadowOf(sensorManager).hasListener(listener));
        assertTrue(accelerometer.stopUpdates(listener));
        assertFalse(Shadows.shadowOf(sensorManager).hasListener(listener));

        ISensorManager light = sensors.create(app, "light", Sensor.TYPE_LIGHT);
        assertFalse(light.isAvailable());
        assertFalse(light.startUpdates(listener));
    }
}
