/*
 * Follows the launcher's "all chapters" button to the index and picks the third chapter. The
 * pick's intent must carry page "9" and CLEAR_TOP, and the reading screen built from that intent
 * must show the chapter's title, page and content.
 */
package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Test
    public void pickedChapterOpensAtItsFirstPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAllChapters).performClick();
        IndexActivity index = Screens.follow(main, IndexActivity.class);

        ListView list = index.findViewById(R.id.list);
        // The index lists all 33 chapters.
        assertEquals(33, list.getAdapter().getCount());
        // setup() has laid out the unscrolled list, so child index 2 is the row for position 2.
        assertEquals("Chapter 3. The Pupil of John de Witt", ((TextView) list.getChildAt(2)).getText().toString());
        shadowOf(list).performItemClick(2);

        Intent chapter = Screens.next(index, DisplayActivity.class);
        // Position 2 is chapter 3, whose first page is 9. The page is sent as a string.
        assertEquals("9", chapter.getStringExtra("PageNo"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, chapter.getFlags());
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, chapter).setup().get();
        assertEquals("Chapter 3. The Pupil of John de Witt",
                ((TextView) display.findViewById(R.id.txtDisplayTitle)).getText().toString());
        assertEquals("9", ((TextView) display.findViewById(R.id.tvPageNo)).getText().toString());
        // Placeholder content names its page and chapter, so a match shows the right page was
        // loaded.
        assertTrue(((TextView) display.findViewById(R.id.txtDisplayContent)).getText().toString()
                .contains("Placeholder text of page 9, in Chapter 3."));
    }
}
