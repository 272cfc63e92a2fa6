/*
 * A singleton that sends a first_open event to Adjust on every call; limiting it to once is left
 * to the caller.
 */
package com.pelrovan.eventtrack.adjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdjustTracker {
    private static final AdjustTracker INSTANCE = new AdjustTracker();

    public static AdjustTracker getInstance() {
        return INSTANCE;
    }

    public void trackFirstOpen() {
        Adjust.trackEvent(new AdjustEvent("first_open"));
    }
}
