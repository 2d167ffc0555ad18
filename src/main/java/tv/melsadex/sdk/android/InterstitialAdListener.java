/*
 * AdListener subtype for interstitial ads that adds no callbacks of its own.
 */
package tv.melsadex.sdk.android;

public interface InterstitialAdListener extends AdListener {
}
