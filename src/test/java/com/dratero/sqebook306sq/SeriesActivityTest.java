/*
 * Turns two pages on the reading screen, opens the series list from the drawer and picks the book.
 * The book's intent must carry CLEAR_TOP, and the reading screen built from it must open at page 1
 * of chapter 1.
 */
package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {
    @Test
    public void pickingTheBookOpensItsFirstPage() {
        DisplayActivity display = Screens.read();
        // Moving to page 3 first shows that the series pick's extras override the stored page.
        display.findViewById(R.id.btnNext).performClick();
        display.findViewById(R.id.btnNext).performClick();

        Screens.tap(display, R.id.series);
        SeriesActivity series = Screens.follow(display, SeriesActivity.class);
        ListView list = series.findViewById(R.id.list);
        assertEquals("The Black Tulip", ((TextView) list.getChildAt(0)).getText().toString());
        shadowOf(list).performItemClick(0);

        // The intent the series list sent, which must open the reading screen.
        Intent book = Screens.next(series, DisplayActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, book.getFlags());
        // Builds the reading screen from the series intent, so the page shown comes from its
        // extras.
        display = Robolectric.buildActivity(DisplayActivity.class, book).setup().get();
        assertEquals("1", ((TextView) display.findViewById(R.id.tvPageNo)).getText().toString());
        assertEquals("Chapter 1. A Grateful People",
                ((TextView) display.findViewById(R.id.txtDisplayTitle)).getText().toString());
    }
}
