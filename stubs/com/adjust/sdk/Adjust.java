// Stand-in for the Adjust ad-attribution SDK, not rebuilt here: it only logs each tracked event.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
        // This stub only logs the token under the tag Adjust, whereas the real SDK sends the event
        // to its servers.
        Log.i("Adjust", event.eventToken);
    }
}
