// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: a request that carries nothing, since no load ever reaches a network.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Extras are dropped here; the SDK sends them to that adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
