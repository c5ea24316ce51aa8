/*
 * Loads an app-open ad in the background and shows it over the most recently started activity when
 * the whole app returns to the foreground. The constructor registers the same instance for
 * activity callbacks and for the process lifecycle. onActivityStarted keeps currentActivity up to
 * date, and onStart decides between showing and loading. A shown ad is used once: dismissing it
 * clears the field and starts the next load. A start with no ad ready only begins a load for the
 * next return.
 */
package com.dratero.sqebook306sq;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground.
 * The process lifecycle calls onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Serves as the context for loading and supplies the ad unit id string.
     */
    private final Application myApplication;
    /**
     * Holds the ad ready to show, or null when none has loaded yet or the last one was dismissed.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Holds the last started activity. It is cleared only when that same activity is destroyed, so
     * it can point at a stopped screen.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        // Both registrations are needed. Without the activity callbacks currentActivity stays null
        // and nothing is shown; without the observer onStart is never called.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Each call starts a new load, and a finished load overwrites any stored ad. There is no
     * failure callback, so a failed load leaves the field unchanged, and a later onStart that
     * still finds it null loads again.
     */
    public void fetchAd() {
        AppOpenAd.load(myApplication, myApplication.getString(R.string.app_open_ad_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    /**
     * This is the process-level ON_START, which fires when the app comes back from the background,
     * not on every switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (appOpenAd != null && currentActivity != null) {
            // The callback is set before show so that dismissal drops the used ad and queues a
            // fresh one. Without it the field would keep pointing at an ad that has already been
            // shown.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    fetchAd();
                }
            });
            appOpenAd.show(currentActivity);
        } else {
            // When no ad is ready, or there is no activity to show it over, this start only
            // prepares an ad for the next one.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The identity check keeps a newer activity, already stored by onActivityStarted, from
        // being cleared when an older one is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
