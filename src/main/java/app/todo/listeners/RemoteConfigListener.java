/*
 * Completion handler for a remote-config fetch that picks which banner container the to-do screen
 * shows and which loader fills it, then starts the interstitial setup. The fetch result is only
 * logged; the "banner" and "interstitial" values are read from activity.remoteConfig whether or
 * not the task succeeded, so a failed fetch still uses whatever values the config currently holds.
 */
package app.todo.listeners;

import android.view.View;

import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    private final ToDoListActivity activity;

    public RemoteConfigListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.logDebug("Config params updated: ", updated, "TAG");
        }
        // A value of "admob" and any unmatched value, the empty string included, both show
        // adContainer and load the same banner; only "fb" hides it and switches to
        // bannerContainer.
        String bannerAds = activity.remoteConfig.getString("banner");
        if (bannerAds.equals("admob")) {
            activity.adContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // post queues the load on the view's thread, so it runs after the visibility change
            // above has been applied.
            activity.adContainer.post(new AdmobBannerRunnable(activity));
        } else if (bannerAds.equals("fb")) {
            activity.adContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            AdManager.loadFbBanner(activity, activity.bannerContainer);
        } else { // Any other value defaults to AdMob
            activity.adContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.adContainer.post(new FallbackBannerRunnable(activity));
        }
        String interstitialAds = activity.remoteConfig.getString("interstitial");
        AdConfigHelper.loadInterstitial(activity, interstitialAds);
    }
}
