/*
 * AdListener subtype for rewarded-video ads that adds no callbacks of its own.
 */
package tv.melsadex.sdk.android;

public interface RewardedVideoAdListener extends AdListener {
}
