/*
 * Tests the rating prompt that MainActivity triggers through AppRater on each launch. AppRater
 * keeps "launch_count" and "date_firstlaunch" in the "apprater" preferences. The prompt needs six
 * launches and a first launch at least two days old, and the count starts again afterwards. The
 * dialog's buttons are checked for rate, remind and share.
 */
package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
     */
    private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the stored first-launch time two days back so the elapsed-time condition holds without
     * waiting. It assumes a first launch has already been stored.
     */
    private void backdateFirstLaunch() {
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - TWO_DAYS).commit();
    }

    /**
     * Buttons are found by position in the first child of the dialog's content view. In the
     * assertions below, positions 1, 2 and 3 are rate, remind and share.
     */
    private static Button button(Dialog dialog, int index) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void ratingDialogNeedsSixLaunchesAndTwoDaysThenTheCountRestarts() {
        launch();
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertTrue(prefs.getLong("date_firstlaunch", 0) != 0);

        // Setting the count to 4 makes the next two launches reach 6.
        prefs.edit().putLong("launch_count", 4).commit();
        launch();
        launch();
        assertEquals(6, prefs.getLong("launch_count", 0));
        // Six launches alone are not enough while less than two days have passed.
        assertNull("two days have not passed", ShadowDialog.getLatestDialog());

        backdateFirstLaunch();
        launch();
        // After backdating, the next launch shows the prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Resets the dialog record so a later getLatestDialog sees only dialogs from later
        // launches.
        ShadowDialog.reset();
        launch();
        // The launch after the prompt reads 1, so the count restarted.
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingDialogButtonsRateRemindAndShare() {
        launch();
        // A count of 5 plus the backdate means the next launch, the sixth, shows the prompt.
        prefs.edit().putLong("launch_count", 5).commit();
        backdateFirstLaunch();
        MainActivity main = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate 'The Black Tulip' App", shadowOf(dialog).getTitle().toString());

        assertEquals("Remind me later", button(dialog, 2).getText().toString());
        // Remind-later dismisses the dialog. Its buttons can still be clicked here to check the
        // other intents.
        button(dialog, 2).performClick();
        assertFalse(dialog.isShowing());

        button(dialog, 1).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.dratero.sqebook306sq", rate.getDataString());
        // Rating is addressed to the Play Store app by package, using the market: link.
        assertEquals("com.android.vending", rate.getPackage());

        button(dialog, 3).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("〖The Black Tulip〗 By Alexandre Dumas"));
    }
}
