package cn.calvito.v4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.hlzn.smart.life.ScreenCapture;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the v4 screen tests share: the router pointed at the test's Application, and the screen started next. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /**
     * The router is a JVM-wide singleton that keeps the first Application it was started with;
     * Robolectric makes a new Application for each test, so it is pointed at this test's one.
     */
    public static void pointTheRouterAtThisTestsApplication() throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Field handler = router.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new Handler(Looper.getMainLooper()));
    }

    /** The router hands a route to its interceptors on a worker thread, then starts the screen on the main one. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        return next;
    }

    /** Starts the screen an intent names, up to resumed, and runs what it posted. */
    public static Activity start(Intent intent) throws Exception {
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        draw(activity);
        return activity;
    }

    /** Measures, lays out and draws the screen at the phone's size (native graphics), as a phone shows it. */
    public static void draw(Activity activity) {
        draw(activity.getWindow());
    }

    /** Measures, lays out and draws a window (a screen's or a dialog's) at the phone's size. */
    public static void draw(android.view.Window window) {
        View decor = window.getDecorView();
        DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        ScreenCapture.draw(decor);
    }

    /** Lets a screen's worker thread fill (or empty) a list and its posts to the main thread run. */
    public static void settle(ListView list, boolean wantRows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter().getCount() > 0) != wantRows; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
