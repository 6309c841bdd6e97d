package c.o.a.uninstall;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint.AdCallbackHolder;

public class AuthAdDismissCallback extends FullScreenContentCallback {
    public final AdCallbackHolder holder;

    public AuthAdDismissCallback(AdCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG1", "The ad was dismissed.");
        holder.outer.loadAdmobInterstitial(holder.outer, holder.outer.getResources().getString(R.string.interstitial_Home));
        holder.outer.proceed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AuthByFingerPrint.interstitialAd = null;
        Log.d("TAG1", "The ad failed to show.");
        holder.outer.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG1", "The ad was shown.");
    }
}
