/*
 * Robolectric tests that load interstitial and rewarded-video ads from a local HTTP server. They
 * check the callbacks, the FullScreenActivity that is launched and the HTML it renders. The test
 * class is the listener itself and counts callbacks in loaded and failed. Each test gets a fresh
 * server, started before it and stopped after it. awaitResult links the background fetch to
 * Robolectric's main looper, which holds posted tasks until the looper is idled.
 */
package tv.melsadex.sdk.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import tv.melsadex.sdk.android.engine.ui.FullScreenActivity;
import tv.melsadex.server.AdServerStub;

@RunWith(RobolectricTestRunner.class)
public class AdTest implements InterstitialAdListener, RewardedVideoAdListener {

    private final Application app = RuntimeEnvironment.getApplication();
    private AdServerStub server;
    private int loaded;
    private int failed;

    public void onAdLoaded() {
        loaded++;
    }

    public void onAdFailedToLoad() {
        failed++;
    }

    @Before
    public void startServer() throws Exception {
        server = new AdServerStub();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void awaitResult() throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds, and stops as soon as
        // either callback has fired.
        for (int i = 0; i < 500 && loaded + failed == 0; i++) {
            Thread.sleep(10);
            // Idling runs the posted onLoaded or onFailedToLoad task, which would otherwise wait
            // in the queue.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertShown(String query) {
        assertEquals(1, loaded);
        // show should have started FullScreenActivity through the application context.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        WebView webView = (WebView) shadowOf(activity).getContentView();
        // The server echoes the query, so this HTML proves that pid and type reached it; for
        // example, pid 7 and type 2 give "<p>Ad pid=7&type=2</p>".
        assertEquals("<p>Ad " + query + "</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void interstitialAdLoadsAndShows() throws Exception {
        InterstitialAd ad = new InterstitialAd(app, 7);
        ad.setListener(this);
        ad.loadAd();
        assertTrue(ad.isLoading());
        awaitResult();
        // Calling loadAd again on a loaded ad must leave it loaded.
        ad.loadAd();
        assertTrue(ad.isLoaded());
        ad.show();
        assertShown("pid=7&type=2");
        assertFalse(ad.isLoaded());
    }

    @Test
    public void rewardedVideoAdLoadsAndShows() throws Exception {
        RewardedVideoAd ad = new RewardedVideoAd(app, 9);
        ad.setListener(this);
        ad.loadAd();
        assertTrue(ad.isLoading());
        awaitResult();
        assertTrue(ad.isLoaded());
        ad.show();
        assertShown("pid=9&type=3");
        assertFalse(ad.isLoaded());
    }

    @Test
    public void adFailsToLoadWithoutServer() throws Exception {
        // With no server listening, the fetch fails, so show must not start any activity.
        server.stop();
        InterstitialAd ad = new InterstitialAd(app, 7);
        ad.setListener(this);
        ad.loadAd();
        awaitResult();
        assertEquals(1, failed);
        assertFalse(ad.isLoaded());
        ad.show();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
