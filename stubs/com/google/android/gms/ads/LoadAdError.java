// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: every load in this stand-in that a test has not filled ends with one of these, code 3 (no fill).
package com.google.android.gms.ads;

/**
 * Carries no cause or ResponseInfo, unlike the SDK's.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
