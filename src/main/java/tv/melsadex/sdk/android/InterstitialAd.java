package tv.melsadex.sdk.android;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.sdk.android.engine.ui.FullScreenActivity;

/**
 * Each loadAd may replace the held MelsadexAd; queries and show() use the latest one.
 */
public class InterstitialAd {

    private final String tag;
    private Context context;
    private InterstitialAdListener listener;
    protected MelsadexAd melsadexAd;
    private int pid;

    public InterstitialAd(Context context, int pid) {
        this.tag = "InterstitialAd";
        this.context = context;
        this.pid = pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Load an MelsadexAd with a default configuration.
     */
    public void loadAd() {
        loadAd(new AdSettings.Builder().build());
    }

    /**
     * Load an MelsadexAd with the configuration according to your parameters.
     */
    public void loadAd(@NonNull AdSettings adSettings) {
        // An ad not reporting isReady(), even one still loading, is replaced; a ready one is kept.
        if (melsadexAd == null || !melsadexAd.isReady()) {
            // 2 is the interstitial ad type
            melsadexAd = new MelsadexAd(context, pid, 2, adSettings);
            // The listener is handed over only here, so a later setListener misses this ad.
            melsadexAd.setListener(listener);
            melsadexAd.load();
        } else {
            ConsoleLog.i(tag, "You are trying to load a new ad but a current one is already ready to be displayed.");
        }
    }

    /**
     * MelsadexAd will be displayed.
     */
    public void show() {
        if (isLoaded()) {
            // Silent no-op unless state is 2; the activity gets the ad's hash code, not the ad.
            FullScreenActivity.start(context, melsadexAd.hashCode(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * This method allows you to know if an ad is already loading.
     *
     * @return True if an ad is currently loading otherwise, false.
     */
    public boolean isLoading() {
        return melsadexAd != null && melsadexAd.getState() == 1;
    }

    /**
     * This method allows you to know if an ad is already loaded and ready to be displayed.
     *
     * @return True if an ad is ready to be displayed otherwise, false.
     */
    public boolean isLoaded() {
        return melsadexAd != null && melsadexAd.getState() == 2;
    }

    /**
     * Set the listener to know the state of the {@link MelsadexAd}.
     */
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
