/*
 * Loads an Audience Network native ad into the drawer row's NativeAdLayout when run, and hands
 * that layout to FbNativeAdListener to fill once the ad arrives.
 */
package app.list;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.FbNativeAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.smart.securefoldervaultapp.R;

public class FbNativeAdLoader implements Runnable {

    public final Context context;
    public final RecyclerView.ViewHolder holder;

    public FbNativeAdLoader(NavDrawerAdapter navDrawerAdapter, final Context context, final RecyclerView.ViewHolder holder) {
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The context must be an Activity and the holder a NavViewHolder, or these casts throw.
        final Activity activity = (Activity) context;
        NativeAdLayout nativeAdLayout = ((NavDrawerAdapter.NavViewHolder) holder).fbAdLayout;
        // The placement id comes from the fb_native_menu string resource.
        NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_menu));
        FbNativeAdListener adListener = new FbNativeAdListener(nativeAd, activity, nativeAdLayout);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
