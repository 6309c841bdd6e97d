package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.securefoldervaultapp.AppOpenManager;

public class AppOpenShowCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenShowCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the shown ad and load a new one.
        manager.appOpenAd = null;
        // isShowingAd is static: it is set true when the ad is shown and false only on dismissal.
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Called when fullscreen content is shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
