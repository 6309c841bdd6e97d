/*
 * Loads an AdMob banner into SecureNotesActivity's admobBannerContainer, reading the unit id from
 * the banner string resource each time it runs. Nothing but the activity is held between runs.
 */
package app.notes;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;

public class SecureNotesFallbackBannerRunnable implements Runnable {
    public final SecureNotesActivity activity;

    public SecureNotesFallbackBannerRunnable(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(
                activity,
                activity.getResources().getString(R.string.banner),
                activity.admobBannerContainer);
    }
}
