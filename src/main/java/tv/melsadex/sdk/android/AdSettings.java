/*
 * Settings with no fields; the builder returns an empty instance.
 */
package tv.melsadex.sdk.android;

public class AdSettings {

    public static class Builder {

        public AdSettings build() {
            return new AdSettings();
        }
    }
}
