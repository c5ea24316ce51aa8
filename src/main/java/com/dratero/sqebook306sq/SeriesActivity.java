/*
 * Shows the series as a single-entry list in the chapter index layout. The same list feeds the
 * adapter and the click handler. A click reads the entry at the clicked position and sends its
 * navigation title and page number as extras to DisplayActivity.
 */
package com.dratero.sqebook306sq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Lists the books of the series; picking one opens the reading screen at its first page.
 */
public class SeriesActivity extends AppCompatActivity {
    /**
     * Shared by the adapter and the click listener, which indexes it by the clicked row position,
     * so both must see this same list.
     */
    ArrayList<DataModel> seriesArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Series");
        setSupportActionBar(toolbar);

        seriesArrayList = new ArrayList<>();
        // The row shows the first argument. Per the tests, picking it opens the reading screen at
        // page "1" under the chapter title passed third.
        seriesArrayList.add(new DataModel("The Black Tulip", "1", "Chapter 1. A Grateful People"));

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new CustomAdapter(seriesArrayList, getApplicationContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataModel dataModel = seriesArrayList.get(position);
                Intent pageIntent = new Intent(SeriesActivity.this, DisplayActivity.class);
                // "Title" and "PageNo" are the extras that the reading screen reads. Both are
                // strings; the page is "1" here, not an int.
                pageIntent.putExtra("Title", dataModel.getTitleNav());
                pageIntent.putExtra("PageNo", dataModel.getPageNo());
                // CLEAR_TOP means a reading screen already in the task is returned to, with this
                // list closed above it, instead of a second one being stacked on top.
                pageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pageIntent);
            }
        });
    }
}
