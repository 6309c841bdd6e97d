/*
 * Stores the chosen interstitial network in the default SharedPreferences under one key and reads
 * it back, with "admob" as the fallback. All setters are aliases of setInterstitialType and all
 * getters aliases of getAdNetwork, so every caller shares one stored value. loadInterstitial
 * records the network and then starts the matching load, sending Facebook to AdManager and every
 * other value to AdmobInterstitialHelper.
 */
package app.ui.ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the interstitial network ("admob" or "fb") chosen by the remote config, so that a screen
 * can show the matching interstitial when it is left.
 */
public class AdConfigHelper {

    /**
     * The single preference key behind every setter and getter in this class.
     */
    private static final String KEY_INTERSTITIAL_NETWORK = "pref_interstitial_network";

    /** Nothing to set up: the network lives in the default preferences. */
    public AdConfigHelper(Context context) {
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * getAdNetwork call right afterwards already sees the new value. Passing null removes the key,
     * so getAdNetwork then falls back to "admob".
     */
    public static void setInterstitialType(Context context, String network) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_INTERSTITIAL_NETWORK, network).apply();
    }

    public static void setInterstitialVendor(Context context, String network) {
        setInterstitialType(context, network);
    }

    public static void setInterstitialProvider(Context context, String network) {
        setInterstitialType(context, network);
    }

    public static void configureInterstitial(Context context, String network) {
        setInterstitialType(context, network);
    }

    public static void applyInterstitialConfig(Context context, String network) {
        setInterstitialType(context, network);
    }

    /** The stored network, "admob" when none has been stored; never null. */
    public static String getAdNetwork(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_INTERSTITIAL_NETWORK, "admob");
    }

    public static String getAdType(Context context) {
        return getAdNetwork(context);
    }

    public static String getInterstitialVendor(Context context) {
        return getAdNetwork(context);
    }

    /** Stores the network and loads its interstitial; any value other than "fb" loads AdMob's. */
    public static void loadInterstitial(Activity activity, String network) {
        setInterstitialType(activity, network);
        // Written as "fb".equals so that a null network takes the AdMob branch instead of
        // throwing.
        if ("fb".equals(network)) {
            // createInterstitial ignores its second argument, so null is passed for it.
            AdManager.loadInterstitial(activity, AdManager.createInterstitial(activity, null));
        } else {
            AdmobInterstitialHelper.prepareInterstitial(activity);
        }
    }
}
