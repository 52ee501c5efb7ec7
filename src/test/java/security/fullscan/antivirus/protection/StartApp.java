/*
 * Drives the screens through Robolectric controllers instead of a device. The service is hosted
 * first so binds succeed. Each started intent is taken from the shadow of the activity that sent
 * it and built by hand. settle gives queued messages and background work time to finish between
 * steps, and all output goes to standard out except the one PNG written at the end.
 */
package security.fullscan.antivirus.protection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import security.fullscan.antivirus.protection.view.first.FirstActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a user does: the launcher activity from the manifest, first
 * run (FirstActivity, its policy link, Start), then the home screen. Prints the texts of each screen
 * and saves a picture of the home screen to target/home.png. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Must come before the launcher starts so its bindService calls find the service.
        ServiceHost.start(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the manifest's launch intent, so the test follows whatever the
        // manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> main = Robolectric.buildActivity(launcher, launch).setup();
        settle();

        // On a fresh install the launcher is expected to open FirstActivity next; this intent is
        // reused below to route the result back.
        Intent first = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<FirstActivity> firstRun = Robolectric.buildActivity(FirstActivity.class, first).setup();
        settle();
        print(firstRun.get());
        firstRun.get().findViewById(R.id.tv_policy).performClick();
        Intent policy = shadowOf(firstRun.get()).getNextStartedActivity();
        Activity policyScreen = Robolectric.buildActivity(Class.forName(policy.getComponent().getClassName()).asSubclass(Activity.class), policy).setup().get();
        print(policyScreen);
        firstRun.get().findViewById(R.id.fl_start).performClick();
        settle();
        // receiveResult matches the request by this intent, so main gets the code FirstActivity
        // set when Start was tapped; the pause and resume then let it react as after a real
        // return.
        shadowOf(main.get()).receiveResult(first, shadowOf(firstRun.get()).getResultCode(), null);
        main.pause().resume();
        settle();
        print(main.get());

        View root = main.get().getWindow().getDecorView();
        // Uses the laid-out size of the window; GraphicsMode NATIVE makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen saved to " + png.getAbsolutePath());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 100 ms looper time, 2 s in all, each with a short real sleep so
            // work on other threads can post back before the next round.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
