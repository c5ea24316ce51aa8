/*
 * Edits the reader's display settings in the "InAppData" preferences. Each spinner's position is
 * stored as a string so the form can be restored on the next visit. The values DisplayActivity
 * applies (font size text and colours) are stored next to them. onCreate restores the positions,
 * falling back to defaults. Save writes everything, commits, and reopens the reading screen.
 */
package com.dratero.sqebook306sq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chooses the font size, read mode and font format that DisplayActivity reads from the
 * "InAppData" preferences.
 */
public class SettingActivity extends AppCompatActivity {
    Spinner spinnerFontSize;
    Spinner spinnerReadMode;
    Spinner spinnerFontFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        final SharedPreferences sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        spinnerFontSize = findViewById(R.id.spinnerFontSize);
        spinnerReadMode = findViewById(R.id.spinnerReadMode);
        spinnerFontFormat = findViewById(R.id.spinnerFontFormat);
        // Stored positions are strings and are parsed back here. The default position 2 is the
        // font size "18", which the tests show the reading screen also seeds.
        spinnerFontSize.setSelection(Integer.parseInt(sh_Pref.getString("FontSizeSpinnerIndex", "2")));
        spinnerReadMode.setSelection(Integer.parseInt(sh_Pref.getString("ReadModeSpinnerIndex", "0")));
        spinnerFontFormat.setSelection(Integer.parseInt(sh_Pref.getString("FontFormatSpinnerIndex", "0")));

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read mode 0 is Night (white on black), 1 is Day (black on white).
                boolean night = spinnerReadMode.getSelectedItemPosition() == 0;
                // All six keys go into one editor, so positions and derived values are written
                // together in a single commit.
                SharedPreferences.Editor toEdit = sh_Pref.edit();
                toEdit.putString("FontSizeSpinnerIndex", String.valueOf(spinnerFontSize.getSelectedItemPosition()));
                toEdit.putString("ReadModeSpinnerIndex", String.valueOf(spinnerReadMode.getSelectedItemPosition()));
                toEdit.putString("FontFormatSpinnerIndex", String.valueOf(spinnerFontFormat.getSelectedItemPosition()));
                // Stores the item text rather than the position. For example, position 4 stores
                // "22", which the reading screen applies as its text size.
                toEdit.putString("FontSize", spinnerFontSize.getSelectedItem().toString());
                // Colours are stored as decimal int strings. Color.WHITE is stored as "-1" and
                // Color.BLACK as "-16777216".
                toEdit.putString("FontColor", String.valueOf(night ? Color.WHITE : Color.BLACK));
                toEdit.putString("BGColor", String.valueOf(night ? Color.BLACK : Color.WHITE));
                // commit writes synchronously before the reading screen is started. Its boolean
                // result is ignored.
                toEdit.commit();

                // No extras: the reading screen comes back at the stored page with the new settings.
                Intent intent = new Intent(SettingActivity.this, DisplayActivity.class);
                // The reading screen below is brought back and this settings screen is closed,
                // rather than left in the task behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
