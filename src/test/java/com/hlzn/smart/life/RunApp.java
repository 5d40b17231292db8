package com.hlzn.smart.life;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the program" under Robolectric: boots the Application named in the manifest, launches the
 * manifest's launcher Activity (or -Drunapp.activity=.SomeActivity), optionally clicks a view
 * (-Drunapp.click=id_name), prints the visible view tree with texts and writes a PNG screenshot.
 * Not matched by Surefire's default includes, so `mvn test` skips it. Run it with
 *   mvn -q test -Dtest=RunApp                      (from the reactor root)
 * or from any JVM that has the test classpath, via main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application: " + app.getClass().getName() + " (package " + app.getPackageName() + ")");
        String which = System.getProperty("runapp.activity", "");
        Intent intent;
        if (which.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        } else {
            intent = new Intent().setClassName(app, which.startsWith(".") ? app.getPackageName() + which : which);
        }
        String name = intent.getComponent().getClassName();
        System.out.println("== Launching " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a screen that hands on at once (the skin-config screen with a stored config) is followed
        while (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
            activity = follow(activity);
        }

        String click = System.getProperty("runapp.click", "");
        if (!click.isEmpty()) {
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            View target = activity.findViewById(id);
            assertNotNull("no view with id " + click, target);
            System.out.println("== Clicking " + click);
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                activity = follow(activity);
            }
        }

        View decor = activity.getWindow().getDecorView();
        String tree = ScreenCapture.dump(decor);
        System.out.println("== View tree of " + activity.getClass().getName() + " (title \"" + activity.getTitle() + "\")");
        System.out.print(tree);
        File out = new File(System.getProperty("runapp.out", "target/run-app"));
        out.mkdirs();
        String base = activity.getClass().getSimpleName();
        Files.write(new File(out, base + "-view-tree.txt").toPath(), tree.getBytes(StandardCharsets.UTF_8));
        File png = ScreenCapture.writePng(ScreenCapture.draw(decor), new File(out, base + ".png"));
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    /** Launches the activity that this one started. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== Started " + next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }
}
