/*
 * Exercises the reading screen as the other screens open it. Page turns and their limits are
 * checked, along with settings seeded into and read from "InAppData", the drawer's items, and the
 * outgoing store and share intents. Ad log entries and back handling are checked too. Launches
 * with extras imitate the chapter index, and Screens.read imitates the launcher's Read button,
 * which sends no extras. Each test starts with empty preferences, so the first read sees defaults.
 */
package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {
    /**
     * The store search that both the drawer's "more apps" item and the More button must open.
     */
    private static final String STORE_SEARCH = "https://play.google.com/store/search?q=pub:examplepublisher&c=apps";

    /** As the chapter index opens it. */
    private static ActivityController<DisplayActivity> opened(String title, String pageNo) {
        // The extras are strings, including the page number, matching what the index and series
        // lists send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                .putExtra("Title", title).putExtra("PageNo", pageNo);
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup();
    }

    private static DisplayActivity open(String title, String pageNo) {
        return opened(title, pageNo).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null until a size has been stored.
     */
    private static String storedFontSize(Activity activity) {
        return activity.getSharedPreferences("InAppData", Activity.MODE_PRIVATE).getString("FontSize", null);
    }

    @Test
    public void firstReadSeedsSettingsAndShowsPageOneThenResumesAtTheStoredPage() {
        // With empty preferences this first read seeds the defaults and opens page 1 of chapter 1.
        DisplayActivity display = Screens.read();
        assertEquals("Chapter 1. A Grateful People", text(display, R.id.txtDisplayTitle));
        assertEquals("1", text(display, R.id.tvPageNo));
        assertEquals("\n\t\tPlaceholder text of page 1, in Chapter 1. A Grateful People. The book's text is not included.\n",
                text(display, R.id.txtDisplayContent));
        // The defaults are white text on a black background, the same pair SettingActivity writes
        // for read-mode position 0.
        assertEquals(Color.WHITE, ((TextView) display.findViewById(R.id.txtDisplayContent)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) display.findViewById(R.id.layout_background).getBackground()).getColor());
        assertEquals("18", storedFontSize(display));
        assertNotNull(((Toolbar) display.findViewById(R.id.toolbar)).getNavigationIcon());

        // The turned-to page is stored, so the next read with no extras opens at page 2 rather
        // than page 1.
        display.findViewById(R.id.btnNext).performClick();
        assertEquals("2", text(Screens.read(), R.id.tvPageNo));
    }

    @Test
    public void pageTurnsMoveOnePageAndStopAtBothEnds() {
        // The controller is kept so the same screen can be recreated below.
        ActivityController<DisplayActivity> fromIndex = opened("Chapter 1. A Grateful People", "4");
        DisplayActivity display = fromIndex.get();
        display.findViewById(R.id.btnNext).performClick();
        assertEquals("5", text(display, R.id.tvPageNo));
        // A rotation recreates the screen at the page turned to, not at the page the index opened.
        display = fromIndex.recreate().get();
        assertEquals("5", text(display, R.id.tvPageNo));
        // The title follows the page across the chapter boundary: page 4 is the last page of
        // chapter 1, and page 5 belongs to chapter 2.
        assertEquals("Chapter 2. The Two Brothers", text(display, R.id.txtDisplayTitle));
        assertTrue(text(display, R.id.txtDisplayContent).contains("page 5,"));
        display.findViewById(R.id.btnPrevious).performClick();
        assertEquals("4", text(display, R.id.tvPageNo));
        assertEquals("Chapter 1. A Grateful People", text(display, R.id.txtDisplayTitle));

        // Page 96 is the book's last page, so a next turn only shows the end toast and the page
        // stays put.
        display = open("Chapter 33. Conclusion", "96");
        display.findViewById(R.id.btnNext).performClick();
        assertEquals("Sorry, You Are At The End Of The Book", ShadowToast.getTextOfLatestToast());
        assertEquals("96", text(display, R.id.tvPageNo));

        // Page 1 is the first page, so a previous turn only shows the beginning toast.
        display = open("Chapter 1. A Grateful People", "1");
        display.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Sorry, You Are At The Beginning Of The Book", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(display, R.id.tvPageNo));
    }

    @Test
    public void drawerItemsAndMoreButton() {
        DisplayActivity display = Screens.read();
        // One step changes the size by 2. It goes from 18 to 20 and is both stored and applied to
        // the content text, and a decrease returns it to 18.
        Screens.tap(display, R.id.font_increase);
        assertEquals("20", storedFontSize(display));
        assertEquals(20f, ((TextView) display.findViewById(R.id.txtDisplayContent)).getTextSize(), 0.01f);
        Screens.tap(display, R.id.font_decrease);
        assertEquals("18", storedFontSize(display));

        Screens.tap(display, R.id.all_chapters);
        // The chapter index is opened with CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, Screens.next(display, IndexActivity.class).getFlags());

        Screens.tap(display, R.id.share_app);
        Intent share = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the book line and the app's store web link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "〖The Black Tulip〗 By Alexandre Dumas\nhttp://play.google.com/store/apps/details?id=com.dratero.sqebook306sq"));

        Screens.tap(display, R.id.rate_app);
        // Rating first tries the store app's market: link for this package.
        assertEquals("market://details?id=com.dratero.sqebook306sq", shadowOf(display).getNextStartedActivity().getDataString());

        Screens.tap(display, R.id.more_app);
        Intent more = shadowOf(display).getNextStartedActivity();
        assertEquals(STORE_SEARCH, more.getDataString());
        // The search is addressed to the Play Store app by package.
        assertEquals("com.android.vending", more.getPackage());
        display.findViewById(R.id.btnMore).performClick();
        assertEquals(STORE_SEARCH, shadowOf(display).getNextStartedActivity().getDataString());
    }

    @Test
    public void fontSizeStaysWithinFontMinAndFontMax() {
        DisplayActivity display = Screens.read();
        // SetFont places the size directly at a bound: a step past 30 or below 14 leaves the
        // stored size unchanged.
        display.SetFont(30f);
        Screens.tap(display, R.id.font_increase);
        assertEquals("30", storedFontSize(display));
        display.SetFont(14f);
        Screens.tap(display, R.id.font_decrease);
        assertEquals("14", storedFontSize(display));
    }

    @Test
    public void rateAppFallsBackToTheWebLinkThenToTheToast() {
        DisplayActivity display = Screens.read();
        // With activity checking on, a start that nothing resolves throws. Both the market link
        // and the web link fail, so only the toast appears and nothing is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tap(display, R.id.rate_app);
        assertEquals(" Sorry, Not able to open App Page on Play Store.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(display).getNextStartedActivity());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.dratero.sqebook306sq"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the web link is given a handler, so the market attempt still fails and the web
        // fallback is the activity that gets started.
        shadowOf(display.getPackageManager()).addResolveInfoForIntent(web, browser);
        Screens.tap(display, R.id.rate_app);
        assertEquals(web.getData(), shadowOf(display).getNextStartedActivity().getData());
    }

    /**
     * Idles to run the posted ad callbacks, then finds the last show over the given screen. It
     * requires a new interstitial load to appear somewhere after that show.
     */
    private static void assertInterstitialShownThenNextLoaded(String activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> log = Screens.adLog();
        int shown = log.lastIndexOf("InterstitialAd shown over " + activity);
        assertTrue(log.toString(), shown >= 0);
        assertTrue(log.subList(shown, log.size()).contains("InterstitialAd loaded"));
    }

    @Test
    public void bannersLoadAndInterstitialsShowOnChapterPickAndPageTurn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAllChapters).performClick();
        IndexActivity index = Screens.follow(main, IndexActivity.class);
        // Each screen loads its own banner: one after the index opens and two once the reading
        // screen is up.
        assertEquals(1, Collections.frequency(Screens.adLog(), "AdView loaded"));
        // Picking a chapter shows an interstitial over the index before the reading screen opens.
        shadowOf((ListView) index.findViewById(R.id.list)).performItemClick(0);
        assertInterstitialShownThenNextLoaded("IndexActivity");

        DisplayActivity display = Screens.follow(index, DisplayActivity.class);
        assertEquals(2, Collections.frequency(Screens.adLog(), "AdView loaded"));
        // In this run a page turn also shows an interstitial.
        display.findViewById(R.id.btnNext).performClick();
        assertInterstitialShownThenNextLoaded("DisplayActivity");
    }

    /** Robolectric's host ignores navigateUpTo: this records where the app navigates up to. */
    @Implements(Activity.class)
    public static class ShadowUpNavigation extends ShadowActivity {
        /**
         * Static so the test can read it after the activity calls navigateUpTo. Because it
         * outlives a single test, it must be reset at the start of each test.
         */
        static Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            // Returning true reports a successful navigation to the caller.
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowUpNavigation.class)
    public void backClosesTheOpenDrawerFirstThenLeaves() {
        // Clears any value left over from an earlier test in this class.
        ShadowUpNavigation.upIntent = null;
        DisplayActivity display = Screens.read();
        DrawerLayout drawer = display.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer report as open immediately.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        display.onBackPressed();
        // Robolectric draws no frame, so the drawer's closing slide is stepped here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer: the screen neither finishes nor navigates
        // up.
        assertFalse(display.isFinishing());
        assertNull(ShadowUpNavigation.upIntent);

        display.onBackPressed();
        assertTrue(display.isFinishing());
        // The second back press navigates up to the launcher and finishes the screen.
        assertEquals(MainActivity.class.getName(), ShadowUpNavigation.upIntent.getComponent().getClassName());
    }
}
