/*
 * Fetches an ad's HTML on a background thread, then posts the result to the main thread, where the
 * state, the shared registry of ready ads and the listener are updated. load starts the fetch. On
 * success the ad registers itself under its hashCode, so FullScreenActivity can later take it out
 * through the static show. The ad must have finished loading before show is called with its code.
 */
package tv.melsadex.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * An HTML ad from the ad server named by the system property melsadex.server.
 * States: 0 new, 1 loading, 2 ready, 3 failed, 4 shown.
 */
public class MelsadexAd {

    /**
     * Shared by every instance and keyed by hashCode; entries are removed only in show.
     */
    private static final Map<Integer, MelsadexAd> readyAds = new HashMap<>();

    /**
     * Posting through this handler keeps state changes and listener calls off the fetch thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int pid;
    private final int type;
    private AdListener listener;
    private int state;
    private String html;

    public MelsadexAd(Context context, int pid, int type, AdSettings adSettings) {
        this.pid = pid;
        this.type = type;
    }

    public void setListener(@Nullable AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        state = 1;
        new Thread(() -> {
            // The base URL is read from the property on each load; pid 7 and type 2 give
            // ".../ad?pid=7&type=2". A missing property fails here and reports failure.
            try (InputStream in = new URL(System.getProperty("melsadex.server") + "/ad?pid=" + pid + "&type=" + type).openStream()) {
                // The \A delimiter makes next() return the whole body as one token.
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                handler.post(() -> onLoaded(body));
            } catch (Exception e) {
                handler.post(this::onFailedToLoad);
            }
        }).start();
    }

    private void onLoaded(String body) {
        html = body;
        state = 2;
        readyAds.put(hashCode(), this);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void onFailedToLoad() {
        state = 3;
        if (listener != null) {
            listener.onAdFailedToLoad();
        }
    }

    /**
     * Take the ready ad with this hash code to show it; it is no longer ready afterwards.
     */
    public static String show(int hashCode) {
        // A code with no ready ad gives null here, so show needs a loaded ad; removal means a
        // second show with the same code finds nothing.
        MelsadexAd ad = readyAds.remove(hashCode);
        ad.state = 4;
        return ad.html;
    }

    public int getState() {
        return state;
    }

    public boolean isReady() {
        return state == 2;
    }
}
