package lk.dialog.touchfuel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.FuelBackend;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points the app's server settings at
 * it, as a user's device would be pointed at the real hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String DID = "7712345678";
    static final String PIN = "1234";

    FuelBackend backend;
    App app;

    @Before
    public void startBackend() throws Exception {
        backend = new FuelBackend(0, new File("stubs/backend"));
        app = (App) RuntimeEnvironment.getApplication();
        app.preferences.edit().putString("serverUrl", backend.url()).putString("portalUrl", backend.url()).commit();
        app.session.loadSettings();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    void storeCredentials(String did, String pin) {
        app.preferences.edit().putString("DID", did).putString("PIN", pin).commit();
        app.session.loadSettings();
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's launcher activity and lets its 5 s splash run. */
    SplashActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idleFor(5000);
        return splash;
    }

    /** Builds the activity that the app started last, as the system would. */
    <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
