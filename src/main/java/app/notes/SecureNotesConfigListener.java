/*
 * Handles the finished remote config fetch for the secure notes list screen and chooses its ad
 * networks. The "banner" key shows either admobBannerContainer or bannerContainer, hides the
 * other, and loads an AdMob or Facebook banner into the visible one. The "interstitial" key is
 * stored through AdConfigHelper and then picks which interstitial is loaded. Both keys are read
 * even when the fetch failed, so they use the values remoteConfig already holds.
 */
package app.notes;

import android.view.View;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;

public class SecureNotesConfigListener implements OnCompleteListener<Boolean> {
    public final SecureNotesActivity activity;

    public SecureNotesConfigListener(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log line depends on success; the ad setup below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        String banner = activity.remoteConfig.getString("banner");
        if (banner.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // Posted so the banner loads after this callback returns and the visibility change is
            // in place.
            activity.admobBannerContainer.post(new SecureNotesBannerPostRunnable(activity));
        } else if (banner.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(activity, activity.bannerContainer);
        } else {
            // Any value other than "admob" or "fb" falls back to the AdMob layout, loaded through
            // SecureNotesFallbackBannerRunnable.
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new SecureNotesFallbackBannerRunnable(activity));
        }

        String interstitial = activity.remoteConfig.getString("interstitial");
        // Stored for every value before loading, including values neither branch below recognises.
        AdConfigHelper.setInterstitialType(activity, interstitial);

        if (interstitial.equals("admob")) {
            AdmobInterstitialHelper.load(activity,
                    activity.getResources()
                            .getString(R.string.interstitial));
        } else if (interstitial.equals("fb")) {
            // The current interstitialAd goes into createInterstitial, and its return value
            // replaces the field before it is loaded.
            activity.interstitialAd = AdManager.createInterstitial(activity,
                    activity.interstitialAd);
            AdManager.loadInterstitial(activity, activity.interstitialAd);
        } else {
            // Unknown values load the same AdMob interstitial as "admob".
            AdmobInterstitialHelper.load(activity,
                    activity.getResources()
                            .getString(R.string.interstitial));
        }
    }
}
