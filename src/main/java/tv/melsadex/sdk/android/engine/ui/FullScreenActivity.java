/*
 * Renders a ready ad's HTML full screen in a WebView. start passes the ad's hash code and a
 * requested orientation as intent extras, and onCreate reads both back. onCreate takes the HTML
 * out of MelsadexAd's registry, so the ad must be ready before the activity is created.
 */
package tv.melsadex.sdk.android.engine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import tv.melsadex.sdk.android.MelsadexAd;

/**
 * Shows a ready MelsadexAd full screen.
 */
public class FullScreenActivity extends Activity {

    public static void start(Context context, int adHashCode, int orientation) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the Application.
        context.startActivity(new Intent(context, FullScreenActivity.class)
                .putExtra("ad", adHashCode)
                .putExtra("orientation", orientation)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is used as an ActivityInfo screen-orientation constant.
        setRequestedOrientation(getIntent().getExtras().getInt("orientation"));
        WebView webView = new WebView(this);
        webView.loadDataWithBaseURL(null, MelsadexAd.show(getIntent().getExtras().getInt("ad")), "text/html", "UTF-8", null);
        setContentView(webView);
    }
}
