package tv.melsadex.sdk.android;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import tv.melsadex.logger.ConsoleLog;
import tv.melsadex.sdk.android.engine.ui.FullScreenActivity;

/**
 * Mirrors InterstitialAd but builds ads of type 3.
 */
public class RewardedVideoAd {

    private final String tag;
    private Context context;
    private int pid;
    @Nullable
    private RewardedVideoAdListener listener;
    private MelsadexAd melsadexAd;

    public RewardedVideoAd(Context context, int pid) {
        this.tag = "RewardedVideoAd";
        this.context = context;
        this.pid = pid;
    }

    /**
     * Set the placement ID.
     */
    public void setPid(int pid) {
        // Read only when loadAd builds a new ad; an ad already loading or ready keeps its old ID.
        this.pid = pid;
    }

    /**
     * Load the ad
     */
    public void loadAd() {
        loadAd(new AdSettings.Builder().build());
    }

    /**
     * Load the ad with your configuration
     */
    public void loadAd(@NonNull AdSettings adSettings) {
        // Any ad not reporting isReady(), even one mid-load, is dropped for a new one.
        if (melsadexAd == null || !melsadexAd.isReady()) {
            // 3 is the rewarded video ad type
            melsadexAd = new MelsadexAd(context, pid, 3, adSettings);
            // May pass null; a listener set after this point is not given to the current ad.
            melsadexAd.setListener(listener);
            melsadexAd.load();
        } else {
            ConsoleLog.i(tag, "You are trying to load a new ad but a current one is already ready to be displayed.");
        }
    }

    /**
     * To display the ad
     */
    public void show() {
        if (isLoaded()) {
            // Does nothing unless state is 2, so calling it early is silently ignored.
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
    public void setListener(@Nullable RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fetch the listener.
     * @return listener of the ad, can be null.
     */
    @Nullable
    public RewardedVideoAdListener getListener() {
        return listener;
    }

}
