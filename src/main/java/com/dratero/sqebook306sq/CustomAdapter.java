/*
 * Binds a list of DataModel entries to a ListView, one row_item view per entry. The base adapter
 * inflates or reuses the row, and getView then overwrites its text with the entry's title.
 */
package com.dratero.sqebook306sq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The chapter list's adapter: one row per DataModel, showing its title.
 */
public class CustomAdapter extends ArrayAdapter<DataModel>
{
    public CustomAdapter(ArrayList<DataModel> data, Context context)
    {
        super(context, R.layout.row_item, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The base class inflates row_item or reuses convertView and fills it with toString(). The
        // cast requires the layout's root view to be a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Replaces the toString() text with the title, which is what the row shows.
        row.setText(getItem(position).getTitle());
        return row;
    }
}
