/*
 * Shows the book's chapter index as a list and opens DisplayActivity at the chosen chapter's page,
 * with a banner ad and interstitial ads around it. onCreate fills the list, wires the click
 * handler, initializes the ads SDK, loads the banner and starts an interstitial load. The
 * interstitial lives in one field shared by the click handler, the load callback and the
 * full-screen callback. It is set only when a load succeeds and cleared once the ad is shown,
 * dismissed or fails to show, and each of these is followed by a new load request. Two preference
 * helpers read and write strings in a separate "InAppData" file.
 */
package com.dratero.sqebook306sq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {
    /**
     * Chapter entries in display order; the click handler looks entries up by list position, so
     * this order must match the order the adapter shows.
     */
    ArrayList<DataModel> indexNavigationArrayList;
    ListView listView;

    private static CustomAdapter adapter;

    /**
     * Reassigned on each SetSpData or GetSpData call rather than set once.
     */
    SharedPreferences sh_Pref;
    // Creating an Editor object to edit(write to the file)
    SharedPreferences.Editor toEdit;

    private AdView mAdView;
    /**
     * Non-null only between a successful load and the moment that ad is shown, dismissed or fails
     * to show.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_list_white_24dp);
        toolbar.setTitle("All Chapters");
        setSupportActionBar(toolbar);

        listView=findViewById(R.id.list);

        indexNavigationArrayList= new ArrayList<>();
        // Each entry repeats its title as the navigation title and gives its first page as a
        // string, 33 chapters in all, with pages rising from 1 to 95.
        indexNavigationArrayList.add(new DataModel("Chapter 1. A Grateful People", "1", "Chapter 1. A Grateful People"));
        indexNavigationArrayList.add(new DataModel("Chapter 2. The Two Brothers", "5", "Chapter 2. The Two Brothers"));
        indexNavigationArrayList.add(new DataModel("Chapter 3. The Pupil of John de Witt", "9", "Chapter 3. The Pupil of John de Witt"));
        indexNavigationArrayList.add(new DataModel("Chapter 4. The Murderers", "13", "Chapter 4. The Murderers"));
        indexNavigationArrayList.add(new DataModel("Chapter 5. The Tulip-fancier and his Neighbour", "17", "Chapter 5. The Tulip-fancier and his Neighbour"));
        indexNavigationArrayList.add(new DataModel("Chapter 6. The Hatred of a Tulip-fancier", "20", "Chapter 6. The Hatred of a Tulip-fancier"));
        indexNavigationArrayList.add(new DataModel("Chapter 7. The Happy Man makes Acquaintance with Misfortune", "23", "Chapter 7. The Happy Man makes Acquaintance with Misfortune"));
        indexNavigationArrayList.add(new DataModel("Chapter 8. An Invasion", "27", "Chapter 8. An Invasion"));
        indexNavigationArrayList.add(new DataModel("Chapter 9. The Family Cell", "30", "Chapter 9. The Family Cell"));
        indexNavigationArrayList.add(new DataModel("Chapter 10. The Jailer’s Daughter", "32", "Chapter 10. The Jailer’s Daughter"));
        indexNavigationArrayList.add(new DataModel("Chapter 11. Cornelius van Baerle’s Will", "34", "Chapter 11. Cornelius van Baerle’s Will"));
        indexNavigationArrayList.add(new DataModel("Chapter 12. The Execution", "39", "Chapter 12. The Execution"));
        indexNavigationArrayList.add(new DataModel("Chapter 13. What was going on all this Time in the Mind of one of the Spectators", "41", "Chapter 13. What was going on all this Time in the Mind of one of the Spectators"));
        indexNavigationArrayList.add(new DataModel("Chapter 14. The Pigeons of Dort", "43", "Chapter 14. The Pigeons of Dort"));
        indexNavigationArrayList.add(new DataModel("Chapter 15. The Little Grated Window", "45", "Chapter 15. The Little Grated Window"));
        indexNavigationArrayList.add(new DataModel("Chapter 16. Master and Pupil", "48", "Chapter 16. Master and Pupil"));
        indexNavigationArrayList.add(new DataModel("Chapter 17. The First Bulb", "51", "Chapter 17. The First Bulb"));
        indexNavigationArrayList.add(new DataModel("Chapter 18. Rosa’s Lover", "54", "Chapter 18. Rosa’s Lover"));
        indexNavigationArrayList.add(new DataModel("Chapter 19. The Maid and the Flower", "56", "Chapter 19. The Maid and the Flower"));
        indexNavigationArrayList.add(new DataModel("Chapter 20. The Events which took place during those Eight Days", "59", "Chapter 20. The Events which took place during those Eight Days"));
        indexNavigationArrayList.add(new DataModel("Chapter 21. The Second Bulb", "62", "Chapter 21. The Second Bulb"));
        indexNavigationArrayList.add(new DataModel("Chapter 22. The Opening of the Flower", "65", "Chapter 22. The Opening of the Flower"));
        indexNavigationArrayList.add(new DataModel("Chapter 23. The Rival", "68", "Chapter 23. The Rival"));
        indexNavigationArrayList.add(new DataModel("Chapter 24. The Black Tulip changes Masters", "71", "Chapter 24. The Black Tulip changes Masters"));
        indexNavigationArrayList.add(new DataModel("Chapter 25. The President van Systens", "73", "Chapter 25. The President van Systens"));
        indexNavigationArrayList.add(new DataModel("Chapter 26. A Member of the Horticultural Society", "76", "Chapter 26. A Member of the Horticultural Society"));
        indexNavigationArrayList.add(new DataModel("Chapter 27. The Third Bulb", "79", "Chapter 27. The Third Bulb"));
        indexNavigationArrayList.add(new DataModel("Chapter 28. The Hymn of the Flowers", "82", "Chapter 28. The Hymn of the Flowers"));
        indexNavigationArrayList.add(new DataModel("Chapter 29. In which Van Baerle, before leaving Loewestein, settles Accounts with Gryphus", "85", "Chapter 29. In which Van Baerle, before leaving Loewestein, settles Accounts with Gryphus"));
        indexNavigationArrayList.add(new DataModel("Chapter 30. Wherein the Reader begins to guess the Kind of Execution that was awaiting Van Baerle", "88", "Chapter 30. Wherein the Reader begins to guess the Kind of Execution that was awaiting Van Baerle"));
        indexNavigationArrayList.add(new DataModel("Chapter 31. Haarlem", "90", "Chapter 31. Haarlem"));
        indexNavigationArrayList.add(new DataModel("Chapter 32. A Last Request", "93", "Chapter 32. A Last Request"));
        indexNavigationArrayList.add(new DataModel("Chapter 33. Conclusion", "95", "Chapter 33. Conclusion"));

        adapter = new CustomAdapter(indexNavigationArrayList,getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position maps straight into the list: tapping the fourth row (position 3)
                // sends Title "Chapter 4. The Murderers" and PageNo "13".
                DataModel dataModel = indexNavigationArrayList.get(position);
                Intent pageIntentIndex = new Intent(view.getContext(), DisplayActivity.class);
                pageIntentIndex.putExtra("Title", dataModel.getTitleNav());
                pageIntentIndex.putExtra("PageNo", dataModel.getPageNo());
                // If a DisplayActivity is already in the task, CLEAR_TOP closes the activities
                // above it instead of stacking more on top.
                pageIntentIndex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(pageIntentIndex, 0);

                // The chapter opens first, and a loaded interstitial is then shown over it. When
                // none is loaded, RequestNewInterstitial starts a load so an ad may be ready for a
                // later tap.
                if(mInterstitialAd!=null )
                {
                    mInterstitialAd.show(IndexActivity.this);
                    RequestNewInterstitial();
                }
                else
                {
                    RequestNewInterstitial();
                }
            }
        });

        // The completion listener is empty, so the loads below are issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        mAdView=findViewById(R.id.adView);
        // The first banner request is made before the listener is attached at the end of onCreate;
        // that listener drives every later reload.
        mAdView.loadAd(new AdRequest.Builder().build());

        // An interstitial is shown here only if the field already holds a loaded ad. Otherwise
        // RequestNewInterstitial issues a load request on top of the one just made.
        LoadInterstitialAd();
        if(mInterstitialAd!=null)
        {
            mInterstitialAd.show(this);
            RequestNewInterstitial();
        }
        else
        {
            RequestNewInterstitial();
        }

        // Every banner outcome except a successful load requests a fresh banner: a failed load
        // retries at once, and opening, clicking or closing the ad loads a new one.
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened()
            {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked()
            {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdClosed()
            {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Starts an asynchronous interstitial load for the ad unit in R.string.interstitial_ad_id. The
     * full-screen callback is created here and attached to each ad when it loads, so every loaded
     * ad clears the shared field and requests the next one once it is shown, dismissed or fails to
     * show.
     */
    public void LoadInterstitialAd()
    {
        FullScreenContentCallback fullScreenContentCallback=new FullScreenContentCallback()
        {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't show it a second time.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                // Called when fullscreen content failed to show.
                // Make sure to set your reference to null so you don't show it a second time.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't show it a second time.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_ad_id), adRequest,new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Without this callback nothing would clear the field after the ad is displayed.
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                // A failed load retries at once through RequestNewInterstitial, with no delay and
                // no limit on attempts.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }
        });
    }

    /**
     * Loads only when no ad is held, so a ready interstitial is never replaced before it is shown.
     */
    public void RequestNewInterstitial()
    {
        if (mInterstitialAd == null)
        {
            LoadInterstitialAd();
        }
    }

    /**
     * Writes one string to the private "InAppData" file; commit() writes synchronously and returns
     * only after the write is done, unlike apply().
     */
    public void SetSpData(String Key,String Value)
    {
        sh_Pref = getSharedPreferences("InAppData", Context.MODE_PRIVATE);
        // Creating an Editor object to edit(write to the file)
        toEdit = sh_Pref.edit();
        // Storing the key and its value
        toEdit.putString(Key, Value);
        // Commit to apply the changes
        toEdit.commit();
    }

    public String GetSpData(String Key)
    {
        sh_Pref = getSharedPreferences("InAppData", Context.MODE_PRIVATE);
          // A missing key returns "Test", so a caller can't tell it apart from a stored value of
          // "Test".
          return sh_Pref.getString(Key, "Test");
    }
}
