// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: options are accepted and kept nowhere, since no ad is ever delivered.
package com.google.android.gms.ads;

public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
