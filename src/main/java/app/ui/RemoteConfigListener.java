/*
 * Completion listener for a remote config fetch that picks the ad network for IndexActivity's
 * native ad slots. Whatever the fetch outcome, it reads the native_splash value, shows one set of
 * five cards and hides the other. The value "fb" shows the Facebook cards and loads a native ad
 * into each of their containers; "admob" and any other value show the AdMob cards and make a
 * single AdLoader2.loadNative call.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.IndexActivity;
import com.smart.securefoldervaultapp.R;

import app.ui.ads.AdManager;

import app.util.DebugLog;
import ads.banner.AdLoader2;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final IndexActivity activity;

    public RemoteConfigListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is read only on success, because getResult on a failed Task throws; on
        // failure the method still goes on to read native_splash.
        if (task.isSuccessful()) {
            boolean updated = task.getResult().booleanValue();
            DebugLog.logWithFlag("Config params updated: ", updated, "TAG");
        }
        // Remote value decides which ad network fills the native slots.
        String nativeAds = activity.remoteConfig.getString("native_splash");
        Log.d("HOME SQUARE NATIVE==", "displayWelcomeMessage: " + nativeAds);
        // The comparison is case sensitive, so a value such as "AdMob" or "FB" takes the final
        // branch.
        if (nativeAds.equals("admob")) {
            // The Facebook cards are hidden first so that only one network's set is visible;
            // admobNativeCard5 is the fifth AdMob card switched on.
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.fbNativeCard1.setVisibility(View.GONE);
            activity.fbNativeCard2.setVisibility(View.GONE);
            activity.fbNativeCard3.setVisibility(View.GONE);
            activity.fbNativeCard4.setVisibility(View.GONE);

            activity.admobNativeCard.setVisibility(View.VISIBLE);
            activity.admobNativeCard1.setVisibility(View.VISIBLE);
            activity.admobNativeCard2.setVisibility(View.VISIBLE);
            activity.admobNativeCard3.setVisibility(View.VISIBLE);
            activity.admobNativeCard5.setVisibility(View.VISIBLE);
            // The nested calls run innermost first: commonFrame, then commonFrame1, 2 and 3 each
            // go to wrapNativeAd with the native_Splash id. Each call's returned string feeds the
            // next call, and the final string goes to loadNative together with commonFrame4.
            AdLoader2.loadNative(activity,  DebugLog.wrapNativeAd( activity,
                    DebugLog.wrapNativeAd(activity,
                            DebugLog.wrapNativeAd(activity,
                                    DebugLog.wrapNativeAd(activity,activity.getResources().getString(R.string.native_Splash), activity.commonFrame, R.string.native_Splash), activity.commonFrame1, R.string.native_Splash), activity.commonFrame2, R.string.native_Splash), activity.commonFrame3, R.string.native_Splash), activity.commonFrame4);

        } else if (nativeAds.equals("fb")) {

            // On the Facebook path the five Facebook cards become visible and the AdMob cards are
            // hidden, the reverse of the admob branch.
            activity.fbNativeCard.setVisibility(View.VISIBLE);
            activity.fbNativeCard1.setVisibility(View.VISIBLE);
            activity.fbNativeCard2.setVisibility(View.VISIBLE);
            activity.fbNativeCard3.setVisibility(View.VISIBLE);
            activity.fbNativeCard4.setVisibility(View.VISIBLE);

            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard1.setVisibility(View.GONE);
            activity.admobNativeCard2.setVisibility(View.GONE);
            activity.admobNativeCard3.setVisibility(View.GONE);
            activity.admobNativeCard5.setVisibility(View.GONE);
            // Each container gets its own call, so one completion makes five loadFacebookNative
            // calls.
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer);
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer1);
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer2);
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer3);
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer4);
        } else {
            // Any other value, for example "none", gets the same visibility and loading as the
            // admob branch, so AdMob acts as the default network.
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.fbNativeCard1.setVisibility(View.GONE);
            activity.fbNativeCard2.setVisibility(View.GONE);
            activity.fbNativeCard3.setVisibility(View.GONE);
            activity.fbNativeCard4.setVisibility(View.GONE);

            activity.admobNativeCard.setVisibility(View.VISIBLE);
            activity.admobNativeCard1.setVisibility(View.VISIBLE);
            activity.admobNativeCard2.setVisibility(View.VISIBLE);
            activity.admobNativeCard3.setVisibility(View.VISIBLE);
            activity.admobNativeCard5.setVisibility(View.VISIBLE);
            AdLoader2.loadNative(activity,  DebugLog.wrapNativeAd( activity,
                    DebugLog.wrapNativeAd(activity,
                            DebugLog.wrapNativeAd(activity,
                                    DebugLog.wrapNativeAd(activity,activity.getResources().getString(R.string.native_Splash), activity.commonFrame, R.string.native_Splash), activity.commonFrame1, R.string.native_Splash), activity.commonFrame2, R.string.native_Splash), activity.commonFrame3, R.string.native_Splash), activity.commonFrame4
            );
        }
    }
}
