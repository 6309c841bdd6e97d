// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
