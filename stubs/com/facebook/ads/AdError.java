// Stand-in for Facebook Audience Network (audience-network-sdk), which the package registries here do not serve: every load in this stand-in ends with one of these, code 1001 (no fill).
package com.facebook.ads;

/**
 * Has none of the SDK's predefined errors, such as NO_FILL.
 */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
