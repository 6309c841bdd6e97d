/*
 * Handles the finished remote config fetch for the AddNote screen and picks its ad networks from
 * two config keys. The "banner" value decides which of two containers is visible and whether an
 * AdMob or a Facebook banner is loaded into it. The "interstitial" value is first stored through
 * AdConfigHelper and then chooses which interstitial to load. Both keys are read even when the
 * fetch failed, so they use whatever values remoteConfig already holds.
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
import com.smart.securefoldervaultapp.secureNotes.AddNote;

public class AddNoteConfigListener implements OnCompleteListener<Boolean> {
    public final AddNote note;

    public AddNoteConfigListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Success only affects logging; a failed task still falls through to the ad setup below.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        final String banner = note.remoteConfig.getString("banner");
        if (banner.equals("admob")) {
            note.admobBannerContainer.setVisibility(View.VISIBLE);
            note.bannerFacebook.setVisibility(View.GONE);
            // Posted rather than called directly, so the load runs on the container's message
            // queue after this callback returns.
            note.admobBannerContainer.post(new AddNoteBannerLoader(note));
        } else if (banner.equals("fb")) {
            note.admobBannerContainer.setVisibility(View.GONE);
            note.bannerFacebook.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(note, note.bannerFacebook);
        } else {
            // Any value other than "admob" or "fb" gets the AdMob layout, loaded through the
            // fallback loader instead of AddNoteBannerLoader.
            note.admobBannerContainer.setVisibility(View.VISIBLE);
            note.bannerFacebook.setVisibility(View.GONE);
            note.admobBannerContainer.post(new AddNoteFallbackBannerLoader(note));
        }

        final String interstitial = note.remoteConfig.getString("interstitial");
        // Stored before loading, for every value, including ones matched by neither branch below.
        AdConfigHelper.setInterstitialType(note, interstitial);

        if (interstitial.equals("admob")) {
            AdmobInterstitialHelper.load(note,
                    note.getResources()
                            .getString(R.string.interstitial));
        } else if (interstitial.equals("fb")) {
            // The current interstitialAd is handed to createInterstitial, and the returned object
            // replaces it on the note before loadInterstitial uses it.
            note.interstitialAd = AdManager.createInterstitial(note,
                    note.interstitialAd);
            AdManager.loadInterstitial(note, note.interstitialAd);
        } else {
            // Unrecognised values load the same AdMob interstitial as "admob".
            AdmobInterstitialHelper.load(note,
                    note.getResources()
                            .getString(R.string.interstitial));
        }
    }
}
