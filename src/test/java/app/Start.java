package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the activity named by -Dactivity as Android starts it, then runs the main
 * looper for a few seconds so that what the activity's threads post is handled.
 * mvn -q test -Dtest=Start -Dactivity=TgszGoogleActivity
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Falls back to TgszGoogleActivity; the named class must be in package app and extend
        // Activity.
        Class<? extends Activity> activity =
                Class.forName("app." + System.getProperty("activity", "TgszGoogleActivity"))
                        .asSubclass(Activity.class);
        Robolectric.buildActivity(activity).setup();
        // 30 rounds of 100 ms run for about three seconds, and each idle handles what other
        // threads posted to the main looper meanwhile.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
