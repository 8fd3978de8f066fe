/*
 * These tests drive TgszGoogleActivity through its handler's message codes and the passing of
 * time, and check the state of its interstitial and rewarded video. The stubbed ad classes load at
 * once, and a show uses up the loaded ad. That makes isLoaded show whether an interstitial was
 * shown, and makes rCount show how many rewards were granted.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TgszGoogleActivityTest {

    /**
     * idle runs the queued message on the main looper right away, so the assertion after each send
     * sees its effect.
     */
    private static void send(TgszGoogleActivity activity, int what) {
        activity.myHandler.sendEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void message4659ShowsEachLoadedInterstitialOnce() {
        TgszGoogleActivity activity = Robolectric.buildActivity(TgszGoogleActivity.class).setup().get();
        assertNotNull(activity.myHandler);
        assertTrue(activity.mInterstitialAd.isLoaded());

        send(activity, 4659);
        assertFalse(activity.mInterstitialAd.isLoaded());
        // With nothing loaded, a second 4659 shows nothing, and isLoaded stays false.
        send(activity, 4659);
        assertFalse(activity.mInterstitialAd.isLoaded());

        activity.requestNewInterstitial();
        assertTrue(activity.mInterstitialAd.isLoaded());
        send(activity, 4659);
        assertFalse(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void launchPostsInterstitialEachSecondUntilIsAd() throws InterruptedException {
        TgszGoogleActivity activity = Robolectric.buildActivity(TgszGoogleActivity.class).setup().get();
        // After 1.5 s the launch has already shown the interstitial, so it is no longer loaded.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mInterstitialAd.isLoaded());

        // Once isAd is true, a freshly loaded ad must still be loaded 1.5 s later, so no more
        // shows are expected.
        activity.isAd = true;
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        activity.requestNewInterstitial();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void message4661ShowsRewardedVideoAndReloadsIt() {
        TgszGoogleActivity activity = Robolectric.buildActivity(TgszGoogleActivity.class).setup().get();

        // The stub's show fires onRewarded synchronously with type "reward". A second 4661 raising
        // rCount to 2 proves the video was loaded again after it closed.
        send(activity, 4661);
        assertEquals(1, activity.rCount);
        assertEquals("reward", activity.rType);
        send(activity, 4661);
        assertEquals(2, activity.rCount);

        // Message 4660 leaves rCount unchanged, so it does not show the rewarded video.
        send(activity, 4660);
        assertEquals(2, activity.rCount);
    }

    @Test
    public void noAdsBeforeDate1OrWhenItDoesNotParse() {
        // With date1 in the future or not parseable, setup creates neither the handler nor the
        // interstitial.
        for (String date1 : new String[] {"2999-01-01 00:00:00", "not a date"}) {
            ActivityController<TgszGoogleActivity> controller =
                    Robolectric.buildActivity(TgszGoogleActivity.class);
            controller.get().date1 = date1;
            TgszGoogleActivity activity = controller.setup().get();
            assertNull(activity.myHandler);
            assertNull(activity.mInterstitialAd);
        }
    }
}
