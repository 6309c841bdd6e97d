/*
 * Listener for ad SDK initialization that ignores its activity argument and does nothing on
 * completion, so finishing initialization triggers no action here.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.smart.securefoldervaultapp.SplashActivity2;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(SplashActivity2 activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
