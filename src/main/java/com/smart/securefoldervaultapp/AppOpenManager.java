package com.smart.securefoldervaultapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ui.AppOpenShowCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads and shows app open ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so the flag is shared by every instance; onStart shows an ad only while it is false.
     */
    public static boolean isShowingAd;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Application application;
    public Activity currentActivity;

    /**
     * Constructor
     *
     * @param application Application context
     */
    public AppOpenManager(Application application) {
        // Registering here keeps currentActivity pointing at the activity most recently started or
        // resumed.
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request fresh ad
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (appOpenAd != null) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when the ad was loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Stays set until code outside this class clears it; while it is non-null,
                        // loadAd returns immediately.
                        appOpenAd = ad;
                    }

                    /**
                     * Called when the ad failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, "ca-app-pub-0000000000000000/0000000000", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Kept so that onStart can show the ad over the activity currently in front.
        currentActivity = activity;
        String noAdActivity = "SplashActivity";
        String currentActivityName = currentActivity.getClass().getSimpleName();

        if (noAdActivity.equals(currentActivityName)) {

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        String noAdActivity = "SplashActivity";
        String currentActivityName = currentActivity.getClass().getSimpleName();

        if (noAdActivity.equals(currentActivityName)) {

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {


    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even if another activity started afterwards.
        currentActivity = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // If an ad is already showing, none is loaded or no activity is current, a new load is
        // requested instead of showing.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenShowCallback appOpenShowCallback = new AppOpenShowCallback(this);
            String noAdActivity = "SplashActivity";
            String currentActivityName = currentActivity.getClass().getSimpleName();

            // The ad is never shown over SplashActivity. The check compares simple class names, so
            // renaming that class changes this behaviour. The ad stays loaded for the next start.
            if (!noAdActivity.equals(currentActivityName)) {
                appOpenAd.setFullScreenContentCallback(appOpenShowCallback);
                appOpenAd.show(currentActivity);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }
}
