/*
 * Click handler that shows MainActivity's rewarded ad and, after a rewarded viewing, opens
 * BrowserActivity. The activity.isInitialized flag carries the reward between callbacks: the earn
 * listener sets it to true, and the dismiss callback opens the browser only when it is set, then
 * clears it and loads the next ad. When no ad is loaded, a toast is shown instead.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.browser.BrowserActivity;

public class RewardAdClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RewardAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no loaded ad there is nothing to show, so the method returns before any callback is
        // attached.
        if (activity.rewardedAd == null) {
            Toast.makeText(this.activity, "Video ads are not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback is attached before show is called so that the show, dismiss and failure
        // events reach it.
        activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                if (!activity.isFinishing()) {
                    if (activity.alertDialog != null) {
                        activity.alertDialog.dismiss();
                    }
                }


                activity.rewardedAd = null;
                // For example, a user who watches to the end sets the flag, and dismissal then
                // starts BrowserActivity with request code 202; a user who closes early leaves it
                // false, so only the reload happens.
                if (activity.isInitialized) {
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    activity.startActivityForResult(intent, 202);
                }

                // The flag is reset so that a later ad's dismissal cannot open the browser without
                // its own reward.
                activity.isInitialized = false;
                activity.loadRewardedAd();
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show skips the browser and only requests a new ad.
                activity.loadRewardedAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                // The ad is cleared as soon as showing starts, so a later click gets the toast
                // until rewardedAd is set again.
                activity.rewardedAd = null;
            }
        });
        activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.e("TAGREWARD", "The user earned the reward.");


                if (!activity.isFinishing()) {
                    if (activity.alertDialog != null) {
                        activity.alertDialog.dismiss();
                    }
                }

                activity.isInitialized = true;
            }
        });
        // The dialog is dismissed right after show is called, with the same finishing and null
        // checks used in the callbacks.
        if (!activity.isFinishing()) {
            if (activity.alertDialog != null) {
                activity.alertDialog.dismiss();
            }
        }
    }
}
