/*
 * Counts app launches in the "apprater" preferences and, once enough launches and enough days
 * since the first one have passed, shows a dialog asking the user to rate or share the app.
 * app_launched must run on each launch: it records the first-launch time, bumps the counter and
 * calls showRateDialog when both thresholds are met. Showing the dialog sets a reset flag, so the
 * next launch puts the count back to 1 and skips every check, starting a fresh cycle toward six
 * launches.
 */
package com.dratero.sqebook306sq;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AppRater
{
    private final static int DAYS_UNTIL_PROMPT = 2;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 6;//Min number of launches
    private static Context mContext = null;

    //This method has to call for every launch
    public static void app_launched(Context mContext)
    {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // A dialog was shown since the last launch, so the count restarts at 1 and the flag is
        // cleared, returning before the date or the thresholds are looked at. The first-launch
        // date is never reset, so after two days have passed only the launch threshold still holds
        // the prompt back.
        if (prefs.getBoolean("IsRequiredToReset", false)) {
            editor.putLong("launch_count", 1);
            editor.putBoolean("IsRequiredToReset", false);
            editor.commit();
            return;
        }


        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no date is stored yet; the current time then becomes the first-launch time
        // and stays fixed for all later launches.
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The wait is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days, computed in
            // int and still within its range.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) )
            {
                // The dialog commits this same editor, so the incremented count is saved there
                // before the commit below runs.
                showRateDialog(mContext, editor);
            }
        }

        editor.commit();
    }

    //Invoking this method directly opens rating dialog
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor)
    {
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        dialog.setTitle("Rate '" + mContext.getString(R.string.app_name) + "' App");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv = new TextView(mContext);

        String s = "\nIf you enjoy reading '" + mContext.getString(R.string.app_name)+ "', please take a moment to rate it. If you already rated, Share this app to friends and Relatives. Thanks for your great support!";

        tv.setText(s);
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        tv.setTypeface(null, Typeface.BOLD);
        ll.addView(tv);

        // The flag is set as soon as the dialog is built, so the next launch resets the counter
        // whichever button is pressed, and also if the dialog is only dismissed.
        editor.putBoolean("IsRequiredToReset", true);
        editor.commit();

        Button rate = new Button(mContext);
        rate.setText("Rate App");
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tries the Play Store app first, using a market URI limited to its package. If no
                // activity handles that, it falls back to the web page, and if that fails too it
                // shows a toast. The dialog is closed in every case.
                Uri uri = Uri.parse("market://details?id=" + v.getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // set the android market app explicitly
                goToMarket.setPackage("com.android.vending");
                try
                {
                    v.getContext().startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e1)
                {
                    try
                    {
                        v.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + v.getContext().getPackageName())
                                ));
                    }
                    catch (ActivityNotFoundException e2)
                    {
                        Toast.makeText(v.getContext(), " Sorry, Not able to open App Page on Play Store.",
                                Toast.LENGTH_LONG).show();
                    }
                }
                dialog.dismiss();
            }
        });
        ll.addView(rate);

        Button remind = new Button(mContext);
        remind.setText("Remind me later");
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(remind);

        Button Share = new Button(mContext);
        Share.setText("Share App");
        Share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a plain-text message from the app description and author strings, wrapped
                // in bracket characters, adds a store link, and sends it to any app that accepts
                // ACTION_SEND.
                String shareBody = "If you love Reading books, stories, novels.... This is for you. Enjoy this Free e-Book.\n" + "\u3016" + v.getContext().getString(R.string.app_description) + "\u3017" + " By " + v.getContext().getString(R.string.author_name);
                Intent s = new Intent();
                s.setAction(Intent.ACTION_SEND);
                s.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + "http://play.google.com/store/apps/details?id=com.dratero.sqebook306sq");
                s.setType("text/plain");
                v.getContext().startActivity(s);
                dialog.dismiss();
            }
        });
        ll.addView(Share);

        dialog.setContentView(ll);
        dialog.show();
    }

}
