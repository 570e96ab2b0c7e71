/*
 * Drives the whole first-run path with real activities and rendering. start installs the
 * manifest's startup provider, resolves the launcher activity from the package manager and then
 * follows each screen in turn. next takes the intent the previous screen queued, asserts its
 * target class and builds that activity. screen idles, draws the window's decor view into a bitmap
 * and writes it as a PNG. The app field is set at the start of start and must be set before next
 * is called.
 */
package com.altevel.recoveryfiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.startup.InitializationProvider;

import com.altevel.recoveryfiles.activities.MainActivity;
import com.altevel.recoveryfiles.activities.PremiumScreenActivity;
import com.altevel.recoveryfiles.activities.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (`mvn -Dtest=StartApp test`): launches the manifest's launcher
 * activity and goes through the first-time flow (splash, premium screen and its close, privacy
 * consent, main screen), writing a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /**
     * The output folder can be redirected with the screens.dir system property; otherwise it is
     * target/screens.
     */
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private Application app;

    private static void idle(long millis) {
        // Moves the main looper's clock forward, so delayed posts due within the span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void screen(Activity activity, String name) throws Exception {
        // Lets layout and short animations settle so the picture shows the finished screen.
        idle(500);
        View decor = activity.getWindow().getDecorView();
        // The decor view must already have a non-zero size, because Bitmap.createBitmap rejects
        // zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }

    /** Starts the activity of the intent the previous screen started. */
    private <T extends Activity> T next(Class<T> expected) throws Exception {
        // Taking the intent removes it from the queue, so each started activity is consumed once;
        // with nothing started this is null and the next line fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, as the system would.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The folder must exist before screen opens files in it.
        dir.mkdirs();
        app = RuntimeEnvironment.getApplication();
        // As Android does when the process starts: the manifest's providers (process lifecycle).
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        screen(splash, "1-splash");
        // Three seconds of looper time lets the splash's delayed hand-off to the premium screen
        // happen.
        idle(3000);

        PremiumScreenActivity premium = next(PremiumScreenActivity.class);
        screen(premium, "2-premium");
        // No privacy consent is stored yet, so closing leads to the consent screen.
        premium.binding.closeButton.performClick();

        StartActivity privacy = next(StartActivity.class);
        screen(privacy, "3-privacy");
        // The box is ticked before the start button so the flow goes on as a user would.
        privacy.binding.checkBox.setChecked(true);
        privacy.binding.startButton.performClick();

        MainActivity main = next(MainActivity.class);
        screen(main, "4-main");
        // Opening without animation puts the drawer fully in place before it is drawn.
        main.getBinding().drawerLayout.openDrawer(GravityCompat.START, false);
        screen(main, "5-main-drawer");
    }
}
