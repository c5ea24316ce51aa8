/*
 * Turns to page 2, changes all three settings and saves. The reading screen is rebuilt from the
 * save's intent and must show the new size, colours and bold style at the stored page. Reopening
 * the settings must then show the saved choices.
 */
package com.dratero.sqebook306sq;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Reaches the settings screen through the reading screen's drawer, as a user would.
     */
    private static SettingActivity openSettings(DisplayActivity display) {
        Screens.tap(display, R.id.settings);
        return Screens.follow(display, SettingActivity.class);
    }

    @Test
    public void savedSettingsShowOnThePageAndWhenSettingsOpenAgain() {
        DisplayActivity display = Screens.read();
        // Moves to page 2 so the reopened screen must come back at the stored page.
        display.findViewById(R.id.btnNext).performClick();

        SettingActivity settings = openSettings(display);
        // The default position 2 shows "18".
        assertEquals("18", ((Spinner) settings.findViewById(R.id.spinnerFontSize)).getSelectedItem());
        ((Spinner) settings.findViewById(R.id.spinnerFontSize)).setSelection(4);
        ((Spinner) settings.findViewById(R.id.spinnerReadMode)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinnerFontFormat)).setSelection(1);
        // Saves the choices made above: size position 4, read-mode position 1 and format position
        // 1.
        settings.findViewById(R.id.btnSave).performClick();

        Intent back = Screens.next(settings, DisplayActivity.class);
        // The save sends no extras, so the reading screen falls back to the stored page 2.
        assertEquals(null, back.getExtras());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        display = Robolectric.buildActivity(DisplayActivity.class, back).setup().get();
        TextView content = display.findViewById(R.id.txtDisplayContent);
        assertEquals("2", ((TextView) display.findViewById(R.id.tvPageNo)).getText().toString());
        // Size position 4 is "22", applied as the content text size.
        assertEquals(22f, content.getTextSize(), 0.01f);
        // Read-mode position 1 is Day: black text on a white background.
        assertEquals(Color.BLACK, content.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) display.findViewById(R.id.layout_background).getBackground()).getColor());
        // Format position 1 applies a bold typeface.
        assertEquals(Typeface.BOLD, content.getTypeface().getStyle());

        settings = openSettings(display);
        // The spinners are restored from the stored positions.
        assertEquals("22", ((Spinner) settings.findViewById(R.id.spinnerFontSize)).getSelectedItem());
        assertEquals("Day", ((Spinner) settings.findViewById(R.id.spinnerReadMode)).getSelectedItem());
        assertEquals("Bold", ((Spinner) settings.findViewById(R.id.spinnerFontFormat)).getSelectedItem());
    }
}
