/*
 * Sends info-level messages to Android's logcat under the given tag.
 */
package tv.melsadex.logger;

import android.util.Log;

public class ConsoleLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
