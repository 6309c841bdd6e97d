package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialShowCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public InterstitialShowCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG1", "The ad was dismissed.");
        // Navigation happens on dismissal, not when the ad is shown, so the user leaves only after
        // closing the ad.
        owner.activity.openMainActivity();

    }

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG1", "The ad failed to show.");
        // The same exit on failure to show, so an ad that cannot show does not keep the user here.
        owner.activity.openMainActivity();

    }

    /**
     * Called when fullscreen content is shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG1", "The ad was shown.");
    }
}
