/*
 * Receives the Mobile Ads initialization callback and writes one debug line under the tag "TAG",
 * so that completion shows up in logcat.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs that Mobile Ads finished initializing; the status is not inspected. */
public class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("TAG", "Mobile Ads initialized.");
    }
}
