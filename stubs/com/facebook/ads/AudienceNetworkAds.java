// Stand-in for Facebook Audience Network (audience-network-sdk), which the package registries here do not serve: initialization accepts the call and does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
