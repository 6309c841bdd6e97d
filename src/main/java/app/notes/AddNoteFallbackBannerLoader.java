/*
 * Loads an AdMob banner into the AddNote screen's admobBannerContainer, taking the unit id from
 * the banner string resource on each run.
 */
package app.notes;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.secureNotes.AddNote;

public class AddNoteFallbackBannerLoader implements Runnable {
    public final AddNote note;

    public AddNoteFallbackBannerLoader(AddNote note) {
        this.note = note;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(
                note,
                note.getResources().getString(R.string.banner),
                note.admobBannerContainer);
    }
}
