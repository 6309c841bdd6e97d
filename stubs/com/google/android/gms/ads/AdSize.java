// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: the size of a banner, 320 by 50 dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
