/*
 * Checks the app-open cycle through the "Ads" log entries read by Screens.adLog. The first launch
 * only loads an ad. Sending the app to the background and bringing it back shows that ad over
 * MainActivity, after which another load follows.
 */
package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @Test
    public void appOpenAdShowsWhenTheAppComesBackAndTheNextOneLoads() {
        // The host creates the manifest's providers before the first activity.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create();
        // setup() runs the activity through create, start and resume. This triggers the first
        // process ON_START, which only starts a load.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the posted load callback so that its log entry exists before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("AppOpenAd loaded"), Screens.adLog());

        main.pause().stop();
        // The process lifecycle reports the stop only after a short delay once the last activity
        // stops. Idling one second passes that delay, so the restart counts as a return to the
        // foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The order matters: the first load, then the show on return, then the load that follows
        // it.
        assertEquals(List.of("AppOpenAd loaded", "AppOpenAd shown over MainActivity", "AppOpenAd loaded"), Screens.adLog());
    }
}
