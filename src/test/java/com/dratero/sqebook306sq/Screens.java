package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Moves through the app as a user would: each screen is started from the intent that the last one sent. */
final class Screens {
    private Screens() {}

    /** The intent that the activity started last, which must open the given screen. */
    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    /** The reading screen as the launcher's Read button opens it, with no extras. */
    static DisplayActivity read() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnRead).performClick();
        return follow(main, DisplayActivity.class);
    }

    /** Taps an item of the reading screen's drawer. */
    static void tap(Activity display, int menuItemId) {
        ((NavigationView) display.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(menuItemId, 0);
    }

    /** What the ads stand-in logged, in order. */
    static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.type == Log.INFO) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}
