/*
 * Shows one page of a paginated book from text assets, lets the reader step forward and back, and
 * keeps the reading position and display settings in the "InAppData" shared preferences. Most
 * setters write their value to that store before applying it, and the display methods read back
 * from it, so the store is the shared state between methods. ReadFile records page and title,
 * redraws the title and page number, loads the page text, then reapplies size, colours and
 * typeface from the store. Page titles come from an in-memory list built in onCreate, where
 * position n-1 belongs to page n. A banner and an interstitial ad are loaded alongside, and each
 * page step tries to show a ready interstitial, while a navigation drawer offers the index,
 * settings, font size steps, sharing and store links.
 */
package com.dratero.sqebook306sq;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Receives every touch event through the gesture filter and drawer item taps through the
 * navigation view; both are wired up in onCreate.
 */
public class DisplayActivity extends AppCompatActivity implements SimpleGestureFilter.SimpleGestureListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Page-order list of titles where position n-1 holds page n; it must be filled before NextPage
     * or PreviousPage index into it.
     */
    ArrayList<DataModel> pageNavigationArrayList;
    /**
     * Holds the entry fetched by the latest page step and is only read right after being set.
     */
    DataModel pageNavigationDataModel;
    /**
     * Reassigned by each AddClickEvent method; the listeners never read it, so reusing the field
     * does not affect them.
     */
    Button button;
    /**
     * Both preference fields are overwritten by every preference helper, so they hold whatever the
     * latest call opened, and no method depends on a value left by another.
     */
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    private SimpleGestureFilter detector;

    private AdView mAdView;
    /**
     * Null until a load callback delivers an ad, and emptied again once that ad is shown,
     * dismissed or fails to show, so a non-null value means one ready, unshown ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // Seeds the defaults on first run; it must come before anything below parses a stored
        // value, because a missing key reads back as "Test" and Integer.parseInt on that throws
        // NumberFormatException.
        AddAppSettings();
        //AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner gets its first request here; the listener set further down handles every
        // later request.
        mAdView.loadAd(adRequest);

        //Interstitial Ad
        LoadInterstitialAd();
        // The field starts null and is set only from the load callback, which normally has not run
        // yet at this point, so a fresh creation takes the else branch, where
        // RequestNewInterstitial finds the field still null and starts a second load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }

        // Every banner event except a successful load issues a fresh request, so a failed request
        // is retried at once and an opened, clicked or closed ad is replaced.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });

        //THE DEFAULT TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Nav Drawer Icon
        // Get the drawable
        @SuppressLint("ResourceType") Drawable drawable = getResources().
                getDrawable(R.drawable.ic_menu_black_24dp);
        // Tints the menu icon with the stored font colour so it matches the toolbar title that
        // SetFontColor colours later; this parse also depends on AddAppSettings having run.
        drawable = DrawableHelper
                .withContext(this)
                .withColor(Integer.parseInt(GetSpData("FontColor")))
                .withDrawable(drawable)
                .tint()
                .get();
        // And then
        toolbar.setNavigationIcon(drawable);

        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and adding it as a drawer
        // listener lets it follow opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // For Indexing, Book Navigation
        BuildNavigationIndex(); /// A MUST STEP

        //Condition To Handle The Index Chapter Or Last Page
        //---------------------------------START CONDITION
        if (getIntent().getExtras() == null) {
            // Run The App/Activity With The Values Stored Inside SP....

            ReadFile(GetSpData("PageNo"), GetSpData("Title"));

        } else {

            // Store This Title and Page No. Passed In The Intent
            // To Sharedpreferences To Use For ReadFile Function...
            SetSpData("Title", getIntent().getExtras().getString("Title"));
            // Both values are stored before ReadFile so that it receives them through GetSpData,
            // the same path the no-extras branch uses; ReadFile then stores them again.
            SetSpData("PageNo", getIntent().getExtras().getString("PageNo"));
            // getExtras() returns a copy, so the intent's own extras are dropped. A recreation then
            // goes on at the stored page.
            getIntent().replaceExtras((Bundle) null);

            ReadFile(GetSpData("PageNo"), GetSpData("Title"));

        }
        //---------------------------------END CONDITION

        detector = new SimpleGestureFilter(this, this);
        // Writes two fixed entries under "Username" and "Password" into the same store on every
        // creation; none of the methods here read them back.
        sharedPrefernces();
        // The button listeners are attached after the first page is drawn; two of them start page
        // steps and the third opens the store search.
        AddClickEventOnNextButton();
        AddClickEventOnPreviousButton();
        AddClickEventOnMoreButton();
    }

    /**
     * Starts one interstitial load. On success the ad is kept and given the content callback; on
     * failure the field is emptied and RequestNewInterstitial immediately starts another load.
     */
    public void LoadInterstitialAd() {

        // One callback object is built per load and shared by the three full-screen events; each
        // empties the field so the same ad is never shown twice, then asks for a replacement.
        final FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Set the ad reference to null so you don't show the ad a second time.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }

                    // Emptying the field as soon as the ad appears lets a replacement load while
                    // this ad is still on screen; the later dismiss event only loads again if the
                    // field is still null by then.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }
                };

        InterstitialAd.load(
                DisplayActivity.this,
                getString(R.string.interstitial_ad_id),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Each loaded ad is a new object, so the content callback is attached
                        // every time one arrives.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        RequestNewInterstitial();
                    }
                });
    }

    /**
     * Only the field is checked, not whether a request is already pending, so each call made while
     * the field is null starts its own load.
     */
    public void RequestNewInterstitial() {

        if (mInterstitialAd == null) {
            LoadInterstitialAd();
        }
    }

    /**
     * Opens the store and writes two fixed values with a synchronous commit.
     */
    public void sharedPrefernces() {
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString("Username", "TestUN");
        toEdit.putString("Password", "TestPWD");
        toEdit.commit();
    }


    /**
     * Commits synchronously, so a GetSpData right afterwards sees the value; every stored setting
     * in this class passes through here.
     */
    public void SetSpData(String Key, String Value) {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(Key, Value);
        toEdit.commit();
    }


    /**
     * Any key not yet stored reads back as "Test"; callers that parse the result rely on
     * AddAppSettings having seeded numeric strings.
     */
    public String GetSpData(String Key) {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        return sh_Pref.getString(Key, "Test");
    }

    // App Settings
    public void AddAppSettings() {
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        // The presence of "PageNo" stands for "already seeded", so defaults are written once; a
        // store that has PageNo but lacks another key keeps returning "Test" for that key.
        if (!sh_Pref.contains("PageNo")) {

            SetSpData("Title", getString(R.string.sp_first_title));
            SetSpData("PageNo", "1");
            SetSpData("FontSize", "18");
            SetSpData("FontSizeSpinnerIndex", "2");
            // Colours are kept as the decimal text of a signed ARGB int, the form
            // String.valueOf(int) produces, so Integer.parseInt reads them back unchanged.
            SetSpData("FontColor", "-1");
            SetSpData("BGColor", "-16777216");
            SetSpData("ReadModeSpinnerIndex", "0");
            SetSpData("FontFormatSpinnerIndex", "0");
        }
    }

    /**
     * Draws a page from its number. For PageNo "12" it looks for "C_12.txt" and falls back to
     * "C_12S.txt". Page and title are stored first because SetDisplayTitle and SetPageNo read them
     * from the store, not from the arguments; the text is then loaded and the stored size, colours
     * and typeface reapplied.
     */
    public void ReadFile(String PageNo, String Title) {

        String FileName = "C_" + PageNo + ".txt";
        String SeriesFileName = "C_" + PageNo + "S.txt";
        SetSpData("PageNo", PageNo);
        SetSpData("Title", Title);
        SetDisplayTitle();
        SetPageNo();
        ReadTextLineByLine(FileName, SeriesFileName);

        // SetFont stores whole numbers, so parseFloat reads "18" back as 18.0; SetFont then stores
        // the same value again.
        SetFont(Float.parseFloat(GetSpData("FontSize")));
        SetFontColor(Integer.parseInt(GetSpData("FontColor")));
        SetBGColor(Integer.parseInt(GetSpData("BGColor")));
        SetFontFormat();


    }


    /**
     * Stores the size rounded to a whole number, so 19.6 is kept as "20", but applies the
     * unrounded value in dp units.
     */
    public void SetFont(Float FontSize) {

        SetSpData("FontSize", String.valueOf(Math.round(FontSize)));

        TextView txtDisplayContent = findViewById(R.id.txtDisplayContent);
        txtDisplayContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize);


    }

    /**
     * One colour goes to the content, title, toolbar title and page number so they stay matched;
     * the drawer icon is tinted only in onCreate.
     */
    public void SetFontColor(int FontColor) {
        SetSpData("FontColor", String.valueOf(FontColor));

        TextView txtDisplayContent = findViewById(R.id.txtDisplayContent);
        txtDisplayContent.setTextColor(FontColor);

        TextView txtDisplayTitle = findViewById(R.id.txtDisplayTitle);
        txtDisplayTitle.setTextColor(FontColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(FontColor);

        TextView tvPageNo = findViewById(R.id.tvPageNo);
        tvPageNo.setTextColor(FontColor);

    }

    /**
     * The same colour is applied to the content layout, the drawer and the toolbar after being
     * stored.
     */
    public void SetBGColor(int BGColor) {

        SetSpData("BGColor", String.valueOf(BGColor));

        RelativeLayout relativeLayout = findViewById(R.id.layout_background);
        relativeLayout.setBackgroundColor(BGColor);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setBackgroundColor(BGColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(BGColor);

    }

    /**
     * Maps the stored spinner index to a style for content and title. "0" and "4" give the same
     * result: normal content with a bold title. Any other value, including the "Test" default,
     * matches no case and leaves both styles as they were.
     */
    public void SetFontFormat() {
        TextView txtDisplayContent = findViewById(R.id.txtDisplayContent);
        TextView txtDisplayTitle = findViewById(R.id.txtDisplayTitle);
        String FontFormatValue = GetSpData("FontFormatSpinnerIndex");
        switch (FontFormatValue) {
            case "0":

                // A null family with a style uses the default font in that style.
                txtDisplayContent.setTypeface(null, Typeface.NORMAL);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD);

                break;
            case "1":

                txtDisplayContent.setTypeface(null, Typeface.BOLD);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD);

                break;
            case "2":

                txtDisplayContent.setTypeface(null, Typeface.ITALIC);
                txtDisplayTitle.setTypeface(null, Typeface.ITALIC);

                break;
            case "3":

                txtDisplayContent.setTypeface(null, Typeface.BOLD_ITALIC);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD_ITALIC);

                break;
            case "4":

                txtDisplayContent.setTypeface(null, Typeface.NORMAL);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD);

                break;
        }
    }

    /**
     * The title always comes from the store and uses a fixed 30 dp size, independent of FontSize.
     */
    public void SetDisplayTitle() {
        TextView txtDisplayTitle = findViewById(R.id.txtDisplayTitle);
        txtDisplayTitle.setText(GetSpData("Title"));
        txtDisplayTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
    }

    /**
     * Shows the stored page string as is, at a fixed 20 dp.
     */
    public void SetPageNo() {
        TextView tvPageNo = findViewById(R.id.tvPageNo);
        tvPageNo.setText(GetSpData("PageNo"));
        tvPageNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    /**
     * Steps one page forward. At the page count from the total_page_count resource it shows a
     * toast and keeps the page. Otherwise the title comes from list position PageNo, because page
     * n sits at n-1: from page 4 the next page is 5, read from position 4, titled "Chapter 2. The
     * Two Brothers". The view is then scrolled back to the top.
     */
    public void NextPage() {
        Integer PageNo = Integer.parseInt(GetSpData("PageNo"));
        // The Integer unboxes to int here, so the comparison is by value.
        if (PageNo == Integer.parseInt(getResources().getString(R.string.total_page_count))) {

            Toast.makeText(this, "Sorry, You Are At The End Of The Book", Toast.LENGTH_SHORT).show();
        } else {

            Integer NextPageNo = PageNo + 1;

            pageNavigationDataModel = pageNavigationArrayList.get(NextPageNo - 1);

            ReadFile(NextPageNo.toString(), pageNavigationDataModel.getTitle());
            ScrollView scrollView = findViewById(R.id.scrollViewDisplay);
            scrollView.smoothScrollTo(0, 0);
        }

        // This runs whether or not the page changed, so a tap on the last page can still show an
        // interstitial.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }
    }

    /**
     * Steps one page back; page 1 shows a toast instead. From page 5 the previous page is 4, read
     * from position 3, titled "Chapter 1. A Grateful People".
     */
    public void PreviousPage() {

        Integer PageNo = Integer.parseInt(GetSpData("PageNo"));
        if (PageNo == 1) {
            Toast.makeText(this, "Sorry, You Are At The Beginning Of The Book", Toast.LENGTH_SHORT).show();
        } else {
            Integer PrevPageNo = PageNo - 1;

            pageNavigationDataModel = pageNavigationArrayList.get(PrevPageNo - 1);

            ReadFile(PrevPageNo.toString(), pageNavigationDataModel.getTitle());
            ScrollView scrollView = findViewById(R.id.scrollViewDisplay);
            scrollView.smoothScrollTo(0, 0);
        }

        // As in NextPage, runs even when the step was refused on page 1.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }

    }

    /**
     * Fixing the package sends the view intent to the store app; the drawer's more_app item builds
     * the same intent inline.
     */
    public void MoreApps() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("https://play.google.com/store/search?q=pub:examplepublisher&c=apps"));
        marketIntent.setPackage("com.android.vending");
        startActivity(marketIntent);
    }

    /**
     * The listener reads nothing from the button; the page step works entirely from the stored
     * page number.
     */
    public void AddClickEventOnNextButton() {
        button = findViewById(R.id.btnNext);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NextPage();
            }
        });
    }

    public void AddClickEventOnPreviousButton() {
        button = findViewById(R.id.btnPrevious);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreviousPage();
            }
        });
    }

    public void AddClickEventOnMoreButton() {
        button = findViewById(R.id.btnMore);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MoreApps();
            }
        });
    }

    /**
     * Picks the page file, or the series file when the page file can't be opened. The first line
     * is skipped; empty lines and lines containing the story_title_manipulation_text resource are
     * dropped; each kept line becomes newline, two tabs, the line, newline.
     */
    public void ReadTextLineByLine(String FilePath, String SeriesFilePath) {
        BufferedReader reader = null;
        boolean isSeries = false;

        StringBuilder sb = new StringBuilder();
        TextView txtDisplayContent = findViewById(R.id.txtDisplayContent);
        try {

            // Opened only to test that the asset exists and closed at once; any exception, not
            // just a missing file, switches to the series file.
            InputStream temp = getAssets().open(FilePath);
            temp.close();
        } catch (Exception e) {
            // Fall back to the series file when the page file is missing
            isSeries = true;
        }

        if (isSeries) {
            FilePath = SeriesFilePath;
        }
        try {
            InputStream is = getAssets().open(FilePath);
            // InputStreamReader with no charset uses the platform default, which is UTF-8 on
            // Android.
            reader = new BufferedReader(new InputStreamReader(is));

            String line;

            // Skip the first line
            reader.readLine();

            while ((line = reader.readLine()) != null) {
                // The marker is matched anywhere in a line, while only exactly empty lines are
                // dropped, so lines holding just spaces are kept.
                if (!(line.contains(getString(R.string.story_title_manipulation_text)) || line.equals("")))
                {
                    sb.append("\n");
                    // Example: lines "Heading", "", "Hello", "World" yield
                    // "\n\t\tHello\n\n\t\tWorld\n", so kept lines end up separated by a blank line
                    // and indented.
                    sb.append("\t\t" + line);
                    sb.append("\n");
                }

            }
            // Set only after the whole file is read; if opening or reading throws IOException it
            // is swallowed and the previous page's text stays on screen.
            txtDisplayContent.setText(sb.toString());

        } catch (IOException e) {
        } finally {
            // Closing the reader also closes the asset stream under it; a failure on close is
            // swallowed too.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads all of C_1.txt in a single read into a buffer sized by available() and shows it
     * unfiltered, header line and blank lines included.
     */
    public void ReadText() {
        AssetManager am = getAssets();
        TextView txtDisplayContent = findViewById(R.id.txtDisplayContent);
        try {
            InputStream is = am.open("C_1.txt");


            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String strTemp = new String(buffer);
            txtDisplayContent.setText(strTemp);
        } catch (IOException e) {
        }
    }


    /**
     * Feeds every touch to the gesture filter before normal dispatch; the filter's result is
     * ignored, so the event still reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Call onTouchEvent of SimpleGestureFilter class
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Swipe and double-tap callbacks do nothing, so gestures never change the page.
     */
    @Override
    public void onSwipe(int direction) {
    }

    @Override
    public void onDoubleTap() {
    }

    /**
     * Builds the 96-entry page list in reading order. Lookups go by list position rather than by
     * the page string in the second argument, so entries must stay in page order with no gaps or
     * duplicates.
     */
    public void BuildNavigationIndex() {


        pageNavigationArrayList = new ArrayList<>();
        // Position 0, page 1.
        pageNavigationArrayList.add(new DataModel
                ("Chapter 1. A Grateful People", "1", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 1. A Grateful People", "2", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 1. A Grateful People", "3", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 1. A Grateful People", "4", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 2. The Two Brothers", "5", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 2. The Two Brothers", "6", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 2. The Two Brothers", "7", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 2. The Two Brothers", "8", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 3. The Pupil of John de Witt", "9", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 3. The Pupil of John de Witt", "10", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 3. The Pupil of John de Witt", "11", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 3. The Pupil of John de Witt", "12", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 4. The Murderers", "13", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 4. The Murderers", "14", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 4. The Murderers", "15", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 4. The Murderers", "16", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 5. The Tulip-fancier and his Neighbour", "17", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 5. The Tulip-fancier and his Neighbour", "18", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 5. The Tulip-fancier and his Neighbour", "19", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 6. The Hatred of a Tulip-fancier", "20", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 6. The Hatred of a Tulip-fancier", "21", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 6. The Hatred of a Tulip-fancier", "22", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 7. The Happy Man makes Acquaintance with Misfortune", "23", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 7. The Happy Man makes Acquaintance with Misfortune", "24", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 7. The Happy Man makes Acquaintance with Misfortune", "25", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 7. The Happy Man makes Acquaintance with Misfortune", "26", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 8. An Invasion", "27", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 8. An Invasion", "28", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 8. An Invasion", "29", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 9. The Family Cell", "30", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 9. The Family Cell", "31", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 10. The Jailer’s Daughter", "32", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 10. The Jailer’s Daughter", "33", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 11. Cornelius van Baerle’s Will", "34", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 11. Cornelius van Baerle’s Will", "35", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 11. Cornelius van Baerle’s Will", "36", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 11. Cornelius van Baerle’s Will", "37", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 11. Cornelius van Baerle’s Will", "38", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 12. The Execution", "39", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 12. The Execution", "40", ""));

        // Chapters span two to five pages; each page gets its own entry repeating the chapter
        // title.
        pageNavigationArrayList.add(new DataModel
                ("Chapter 13. What was going on all this Time in the Mind of one of the Spectators", "41", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 13. What was going on all this Time in the Mind of one of the Spectators", "42", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 14. The Pigeons of Dort", "43", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 14. The Pigeons of Dort", "44", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 15. The Little Grated Window", "45", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 15. The Little Grated Window", "46", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 15. The Little Grated Window", "47", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 16. Master and Pupil", "48", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 16. Master and Pupil", "49", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 16. Master and Pupil", "50", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 17. The First Bulb", "51", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 17. The First Bulb", "52", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 17. The First Bulb", "53", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 18. Rosa’s Lover", "54", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 18. Rosa’s Lover", "55", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 19. The Maid and the Flower", "56", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 19. The Maid and the Flower", "57", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 19. The Maid and the Flower", "58", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 20. The Events which took place during those Eight Days", "59", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 20. The Events which took place during those Eight Days", "60", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 20. The Events which took place during those Eight Days", "61", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 21. The Second Bulb", "62", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 21. The Second Bulb", "63", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 21. The Second Bulb", "64", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 22. The Opening of the Flower", "65", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 22. The Opening of the Flower", "66", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 22. The Opening of the Flower", "67", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 23. The Rival", "68", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 23. The Rival", "69", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 23. The Rival", "70", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 24. The Black Tulip changes Masters", "71", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 24. The Black Tulip changes Masters", "72", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 25. The President van Systens", "73", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 25. The President van Systens", "74", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 25. The President van Systens", "75", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 26. A Member of the Horticultural Society", "76", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 26. A Member of the Horticultural Society", "77", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 26. A Member of the Horticultural Society", "78", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 27. The Third Bulb", "79", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 27. The Third Bulb", "80", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 27. The Third Bulb", "81", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 28. The Hymn of the Flowers", "82", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 28. The Hymn of the Flowers", "83", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 28. The Hymn of the Flowers", "84", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 29. In which Van Baerle, before leaving Loewestein, settles Accounts with Gryphus", "85", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 29. In which Van Baerle, before leaving Loewestein, settles Accounts with Gryphus", "86", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 29. In which Van Baerle, before leaving Loewestein, settles Accounts with Gryphus", "87", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 30. Wherein the Reader begins to guess the Kind of Execution that was awaiting Van Baerle", "88", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 30. Wherein the Reader begins to guess the Kind of Execution that was awaiting Van Baerle", "89", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 31. Haarlem", "90", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 31. Haarlem", "91", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 31. Haarlem", "92", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 32. A Last Request", "93", ""));
        pageNavigationArrayList.add(new DataModel
                ("Chapter 32. A Last Request", "94", ""));

        pageNavigationArrayList.add(new DataModel
                ("Chapter 33. Conclusion", "95", ""));
        // Page 96 at position 95; NextPage reads at most position total_page_count - 1, so that
        // resource must not exceed 96.
        pageNavigationArrayList.add(new DataModel
                ("Chapter 33. Conclusion", "96", ""));
    }

    //For Back Button Navigation
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and stays on the current page.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // Only a Back that finds the drawer closed navigates up to MainActivity.
            NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
        }
    }

    /**
     * Returns true without inflating anything, so the toolbar shows no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles each drawer item and then closes the drawer; returning false leaves the tapped item
     * unmarked as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.all_chapters) {


            Intent intent = new Intent(this, IndexActivity.class);
            // If IndexActivity is already in the task, the activities above it, this one included,
            // are finished instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.series) {
            startActivity(new Intent(this, SeriesActivity.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.font_increase) {

            // Steps by 2 dp. The bound is checked on the current size before stepping, so from a
            // stored 18 the size becomes 20 whenever 18 is below font_max; SetFont stores the
            // result for the next tap.
            if (Float.parseFloat(GetSpData("FontSize")) < Float.parseFloat(getResources().getString(R.string.font_max))) {
                SetFont(Float.parseFloat(GetSpData("FontSize")) + 2);
            }
        } else if (id == R.id.font_decrease) {
            // Mirror of the increase, checked against font_min before subtracting 2.
            if (Float.parseFloat(GetSpData("FontSize")) > Float.parseFloat(getResources().getString(R.string.font_min))) {
                SetFont(Float.parseFloat(GetSpData("FontSize")) - 2);
            }
        } else if (id == R.id.share_app) {
            ShareApp();
        } else if (id == R.id.rate_app) {
            launchMarket();
        } else if (id == R.id.more_app) {
            // Same store search intent as MoreApps, built here directly.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("https://play.google.com/store/search?q=pub:examplepublisher&c=apps"));
            marketIntent.setPackage("com.android.vending");
            startActivity(marketIntent);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return false;
    }

    //Share App
    public void ShareApp() {
        // The share text combines the app_description and author_name resources and is followed by
        // the app's store page link.
        String sBody = "If you love Reading books, stories, novels.... This is for you. Enjoy this Free e-Book.\n" +
                "〖" + getString(R.string.app_description) + "〗 By " + getString(R.string.author_name);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sBody
                + "\n" + "http://play.google.com/store/apps/details?id=com.dratero.sqebook306sq");
        sharingIntent.setType("text/plain");
        // Sent as a plain ACTION_SEND without a chooser wrapper, so the system's usual handling
        // picks or asks for the target app.
        startActivity(sharingIntent);
    }

    /**
     * Tries the store app through the market scheme. If no activity handles it, the web store page
     * is opened instead, and if that fails too a toast is shown.
     */
    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (
                ActivityNotFoundException e) {
            try {
                // This fallback sets no package, so any app that handles the web link can open it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (
                    ActivityNotFoundException ee) {
                Toast.makeText(this, " Sorry, Not able to open App Page on Play Store.", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
