/*
 * Requests one AdMob native ad for the drawer's ad row when run, after NavDrawerAdapter posts it
 * to the row's frame. NativeAdLoadedListener gets the activity and the row's FrameLayout to show
 * the ad, and NativeAdEventListener receives the load events.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.smart.securefoldervaultapp.R;

public class GoogleNativeAdLoader implements Runnable {

    public final Context context;
    public final RecyclerView.ViewHolder holder;

    public GoogleNativeAdLoader(NavDrawerAdapter navDrawerAdapter, final Context context, final RecyclerView.ViewHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The casts throw unless the context is an Activity and the holder a NavViewHolder.
        final Activity activity = (Activity) context;
        String ADUNIT = context.getResources().getString(R.string.native_menu);
        FrameLayout frameLayout = ((NavDrawerAdapter.NavViewHolder) holder).adFrame;

        // The SDK is initialized on every run, before the loader is built.
        MobileAds.initialize(activity, new app.ads.AdsInitListener());
        AdLoader.Builder builder = new AdLoader.Builder(activity, ADUNIT);
        builder.forNativeAd(new app.ads.NativeAdLoadedListener(activity, frameLayout));
        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        // These options also request custom mute-this-ad support on top of start-muted video.
        AdLoader adLoader = builder.withAdListener(new app.ads.NativeAdEventListener())
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestCustomMuteThisAd(true).build())
                .build();
        AdRequest adRequest=new AdRequest.Builder().build();
        // Starts the asynchronous load; results arrive on the listeners above.
        adLoader.loadAd(adRequest);
    }
}
