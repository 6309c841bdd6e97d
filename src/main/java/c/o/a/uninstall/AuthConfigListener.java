/*
 * Runs when a remote-config fetch for the authentication activity completes and picks which
 * interstitial network to preload. It reads interstitial_home whether or not the fetch succeeded.
 * Only "fb" selects a Facebook Audience Network ad; "admob" and every other value load the AdMob
 * interstitial.
 */
package c.o.a.uninstall;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

public class AuthConfigListener implements OnCompleteListener<Boolean> {
    public final AuthByFingerPrint activity;

    public AuthConfigListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed fetch only skips this log line; the ad choice below still runs.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }
        String interstitialType = activity.remoteConfig.getString("interstitial_home");
        Log.e("TAG::", "displayWelcomeMessage: " + interstitialType);
        if (interstitialType.equals("admob")) {
            activity.loadAdmobInterstitial(activity, activity.getResources().getString(R.string.interstitial_Home));
        } else if (interstitialType.equals("fb")) {
            // The new instance is stored on the activity before loading, so the activity holds the
            // same ad that AuthInterstitialAdListener reports on.
            activity.fbInterstitial = activity.createFbInterstitial(activity);
            activity.fbInterstitial.loadAd(activity.fbInterstitial.buildLoadAdConfig().withAdListener(new AuthInterstitialAdListener(activity)).build());
        } else {
            activity.loadAdmobInterstitial(activity, activity.getResources().getString(R.string.interstitial_Home));
        }
    }
}
