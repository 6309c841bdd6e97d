/*
 * Extends AdMob's AdListener and overrides only the load failure, so every other ad event keeps
 * the base class behaviour.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Logs a failed AdMob load, of a native ad or a banner; the frame is left as it is. */
public class NativeAdEventListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("TAG", "Ad failed to load: " + error.getMessage());
    }
}
