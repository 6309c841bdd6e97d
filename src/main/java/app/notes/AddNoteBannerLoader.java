package app.notes;

import ads.banner.AdLoader;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.secureNotes.AddNote;

public class AddNoteBannerLoader implements Runnable {
    public final AddNote note;

    public AddNoteBannerLoader(AddNote note) {
        this.note = note;
    }

    @Override
    public void run() {
        AdLoader.loadBanner(
                note,
                note.getResources().getString(R.string.banner),
                note.admobBannerContainer);
    }
}
