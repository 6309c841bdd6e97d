// Stand-in for Facebook Audience Network (audience-network-sdk), which the package registries here do not serve.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares destroy and getPlacementId.
 */
public interface Ad {
}
