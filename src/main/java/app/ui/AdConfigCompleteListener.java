/*
 * Applies remote config to MainActivity's home screen ads once a config fetch completes.
 * onComplete reads "square_ads_homewallet" and, for each of two square ad slots, shows the view
 * that value selects, hides the others and starts the matching AdMob or Facebook load, some
 * directly and some posted to a view as a Runnable. It then reads "interstitial", stores it on the
 * activity, passes it to AdConfigHelper and loads an AdMob or Facebook interstitial. All state
 * lives in public fields of the activity, which must be set up before this listener runs.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import ads.banner.AdLoader2;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.util.DebugLog;

/**
 * Holds only the activity; every ad view, remoteConfig and interstitialType is read or written on
 * that activity at callback time.
 */
public class AdConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public AdConfigCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on completion whether the fetch succeeded or not; on failure the branches still run on
     * whatever values remoteConfig already holds, so a failed fetch only skips the log line.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.logValue("Config params updated: ", updated, "TAG");
        }

        // Handle Square Ads
        String bannerAds = activity.remoteConfig.getString("square_ads_homewallet");

        // Apart from "fb_native_small", each branch hides every slot view but the chosen one in
        // both the unsuffixed and the "2" set; for example "admob_banner" leaves bannerSquareAdmob
        // and bannerSquareAdmob2 visible and all the rest gone.
        if (bannerAds.equals("admob_banner")) {
            activity.nativeAdContainer5.setVisibility(View.GONE);
            activity.nativeAdContainer6.setVisibility(View.GONE);

            activity.cardSquareFbNative.setVisibility(View.GONE);
            activity.cardSquareAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.VISIBLE);
            activity.bannerSquareFb.setVisibility(View.GONE);
            activity.frameCommon5.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            // The load is posted to the queue of bannerSquareFb, which this branch has just
            // hidden, so it runs later on the main thread; TopBannerLoadRunnable puts the banner
            // into bannerSquareAdmob.
            activity.bannerSquareFb.post(new TopBannerLoadRunnable(activity));

            activity.cardSquareFbNative2.setVisibility(View.GONE);
            activity.cardSquareAdmobNative2.setVisibility(View.GONE);
            activity.bannerSquareAdmob2.setVisibility(View.VISIBLE);
            activity.bannerSquareFb2.setVisibility(View.GONE);
            activity.frameCommon5.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            activity.bannerSquareFb2.post(new BottomBannerLoadRunnable(activity));

        } else if (bannerAds.equals("admob_native")) {
            activity.nativeAdContainer5.setVisibility(View.GONE);
            activity.nativeAdContainer6.setVisibility(View.GONE);

            activity.cardSquareFbNative.setVisibility(View.GONE);
            activity.cardSquareAdmobNative.setVisibility(View.VISIBLE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.GONE);
            activity.frameCommon5.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            // Both native slots load the same native_ad_homewallet unit, first into
            // cardSquareAdmobNative and then into cardSquareAdmobNative2.
            AdLoader2.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad_homewallet), activity.cardSquareAdmobNative);

            activity.frameCommon6.setVisibility(View.GONE);
            activity.cardSquareFbNative2.setVisibility(View.GONE);
            activity.cardSquareAdmobNative2.setVisibility(View.VISIBLE);
            activity.bannerSquareAdmob2.setVisibility(View.GONE);
            activity.bannerSquareFb2.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            AdLoader2.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad_homewallet), activity.cardSquareAdmobNative2);

        } else if (bannerAds.equals("fb_banner")) {
            activity.nativeAdContainer5.setVisibility(View.GONE);
            activity.nativeAdContainer6.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            activity.cardSquareFbNative.setVisibility(View.GONE);
            activity.cardSquareAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.VISIBLE);
            activity.frameCommon5.setVisibility(View.GONE);
            AdManager.loadFacebookBanner(activity, activity.bannerSquareFb);

            activity.frameCommon6.setVisibility(View.GONE);
            activity.cardSquareFbNative2.setVisibility(View.GONE);
            activity.cardSquareAdmobNative2.setVisibility(View.GONE);
            activity.bannerSquareAdmob2.setVisibility(View.GONE);
            activity.bannerSquareFb2.setVisibility(View.VISIBLE);
            activity.frameCommon6.setVisibility(View.GONE);
            AdManager.loadFacebookBanner(activity, activity.bannerSquareFb2);

        } else if (bannerAds.equals("fb_native")) {
            activity.nativeAdContainer5.setVisibility(View.GONE);
            activity.nativeAdContainer6.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            activity.cardSquareFbNative.setVisibility(View.VISIBLE);
            activity.cardSquareAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.GONE);
            activity.frameCommon5.setVisibility(View.GONE);
            // The Facebook native ads load into nativeAdContainer and nativeAdContainer2, while
            // visibility is set on the cardSquareFbNative views.
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer);

            activity.frameCommon6.setVisibility(View.GONE);
            activity.cardSquareFbNative2.setVisibility(View.VISIBLE);
            activity.cardSquareAdmobNative2.setVisibility(View.GONE);
            activity.bannerSquareAdmob2.setVisibility(View.GONE);
            activity.bannerSquareFb2.setVisibility(View.GONE);
            AdManager.loadFacebookNative(activity, activity.nativeAdContainer2);

        } else if (bannerAds.equals("native_small")) {
            activity.nativeAdContainer5.setVisibility(View.GONE);
            activity.nativeAdContainer6.setVisibility(View.GONE);

            activity.cardSquareFbNative.setVisibility(View.GONE);
            activity.cardSquareAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.GONE);
            activity.frameCommon5.setVisibility(View.VISIBLE);
            // Only this branch shows frameCommon5 and frameCommon6, which every other branch
            // except "fb_native_small" hides, and it loads the small native unit directly into
            // them.
            AdLoader2.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad_homewallet_small), activity.frameCommon5);

            activity.cardSquareFbNative2.setVisibility(View.GONE);
            activity.cardSquareAdmobNative2.setVisibility(View.GONE);
            activity.bannerSquareAdmob2.setVisibility(View.GONE);
            activity.bannerSquareFb2.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.VISIBLE);
            AdLoader2.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad_homewallet_small), activity.frameCommon6);

        } else if (bannerAds.equals("fb_native_small")) {
            // Only nativeAdContainer5 and nativeAdContainer6 change here; the card, banner and
            // frame views keep whatever visibility they had, and both loads run later through the
            // posted tasks.
            activity.nativeAdContainer5.setVisibility(View.VISIBLE);
            activity.nativeAdContainer5.post(new TopSmallNativeAdTask(activity));

            activity.nativeAdContainer6.setVisibility(View.VISIBLE);
            activity.nativeAdContainer6.post(new BottomSmallNativeAdTask(activity));

        } else {
            // Any value that none of the strings above matches exactly (case-sensitive) lands
            // here: the AdMob banner layout again, but loaded through HomeWalletBannerTask and
            // BannerLoadTask.
            activity.nativeAdContainer5.setVisibility(View.GONE);
            activity.nativeAdContainer6.setVisibility(View.GONE);

            activity.cardSquareFbNative.setVisibility(View.GONE);
            activity.cardSquareAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.VISIBLE);
            activity.bannerSquareFb.setVisibility(View.GONE);
            activity.bannerSquareFb.post(new HomeWalletBannerTask(activity));

            activity.cardSquareFbNative2.setVisibility(View.GONE);
            activity.cardSquareAdmobNative2.setVisibility(View.GONE);
            activity.bannerSquareAdmob2.setVisibility(View.VISIBLE);
            activity.bannerSquareFb2.setVisibility(View.GONE);
            activity.frameCommon5.setVisibility(View.GONE);
            activity.frameCommon6.setVisibility(View.GONE);
            activity.bannerSquareFb2.post(new BannerLoadTask(activity));
        }

        // Handle Interstitial Ads
        activity.interstitialType = activity.remoteConfig.getString("interstitial");
        // The value is kept in interstitialType on the activity and handed to AdConfigHelper
        // before any interstitial load starts.
        AdConfigHelper.setInterstitialType(activity, activity.interstitialType);

        // Only "fb" picks Facebook; "admob" and every other value run the same AdMob load of the
        // interstitial unit with MainInterstitialLoadCallback, so an unexpected value still yields
        // an AdMob interstitial.
        if (activity.interstitialType.equals("admob")) {
            InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial), new AdRequest.Builder().build(), new MainInterstitialLoadCallback(activity));
        } else if (activity.interstitialType.equals("fb")) {
            // activity.loadInterstitialAd builds the Facebook ad, which is kept in
            // facebookInterstitial and then handed to AdManager.setupFacebookInterstitial.
            activity.facebookInterstitial = activity.loadInterstitialAd(activity);
            AdManager.setupFacebookInterstitial(activity, activity.facebookInterstitial);
        } else {
            InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial), new AdRequest.Builder().build(), new MainInterstitialLoadCallback(activity));
        }
    }
}
