// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: no native ad is ever delivered, so the class carries only its listener type.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd ad);
    }
}
