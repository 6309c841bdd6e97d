/*
 * A remote config completion listener shared by several screens: the subclass supplies the
 * screen's two banner containers and the loadInterstitial step. The task's outcome is only logged,
 * and the branches below run on success and failure alike, reading whatever values remote config
 * holds at that moment.
 */
package app.ui.main.callback;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.R;

import ads.banner.AdLoader2;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

/**
 * Once the remote config fetch completes, shows the banner of the configured network ("fb" the
 * Facebook one, any other value the AdMob one), stores the interstitial network and hands it to
 * {@link #loadInterstitial}, as the app's other config listeners do.
 */
public abstract class BannerAdCallback implements OnCompleteListener<Boolean> {

    public final Activity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final FrameLayout admobBanner;
    public final LinearLayout fbBanner;

    public BannerAdCallback(Activity activity, FirebaseRemoteConfig remoteConfig, FrameLayout admobBanner,
                            LinearLayout fbBanner) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.admobBanner = admobBanner;
        this.fbBanner = fbBanner;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // getResult is read only on success, since on a failed task it would throw.
        if (task.isSuccessful()) {
            Log.d("TAG", "Config params updated: " + task.getResult());
        }

        // If the fetch failed or the key is unset, getString returns the last activated value or
        // "", and "" takes the AdMob branch.
        if (remoteConfig.getString("banner").equals("fb")) {
            // Afterwards exactly one of the two containers is visible.
            admobBanner.setVisibility(View.GONE);
            fbBanner.setVisibility(View.VISIBLE);
            AdManager.loadFbBanner(activity, fbBanner);
        } else {
            admobBanner.setVisibility(View.VISIBLE);
            fbBanner.setVisibility(View.GONE);
            // post defers the AdMob load to a later pass of the UI thread's message queue, after
            // the visibility change above.
            admobBanner.post(new Runnable() {
                @Override
                public void run() {
                    AdLoader2.loadBanner(activity, activity.getString(R.string.banner), admobBanner);
                }
            });
        }

        String interstitial = remoteConfig.getString("interstitial");
        // The network is stored before loadInterstitial runs, so it is already saved when a screen
        // reads it through AdConfigHelper.getAdNetwork.
        AdConfigHelper.applyInterstitialConfig(activity, interstitial);
        loadInterstitial(interstitial);
    }

    /** Loads the interstitial of {@code network}; "fb" means Facebook, any other value AdMob. */
    public abstract void loadInterstitial(String network);
}
