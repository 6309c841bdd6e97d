// Stand-in for Facebook Audience Network (audience-network-sdk), which the package registries here do not serve: the events shared by the interstitial and native listeners.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
