// Stand-in for the AdMob mediation adapter of Google Mobile Ads (play-services-ads), which the package registries here do not serve: only its class object is used, as the key of network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
