// Stand-in for Facebook Audience Network (audience-network-sdk), which the package registries here do not serve: the size of a banner, full width by 50 dp.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
