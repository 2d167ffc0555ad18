/*
 * Callbacks that MelsadexAd runs on the main thread after a load succeeds or fails.
 */
package tv.melsadex.sdk.android;

public interface AdListener {

    void onAdLoaded();

    void onAdFailedToLoad();
}
