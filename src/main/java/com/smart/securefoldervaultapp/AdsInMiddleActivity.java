/*
 * Interstitial waiting screen that hands straight on to MainActivity. onCreate styles the window,
 * applies AuthByFingerPrint.secureScreen and inflates the loading layout. It then starts
 * MainActivity and finishes, but still issues an interstitial request whose result goes to
 * InterstitialLoadCallback, and starts a background thread that counts progress. The progress
 * field is written only by that thread.
 */
package com.smart.securefoldervaultapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.InterstitialLoadCallback;
import app.ui.ads.AdManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

public class AdsInMiddleActivity extends AppCompatActivity {

    public int progress = 0;
    public final Handler progressHandler = new Handler();

    /**
     * FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing on this activity as it is
     * paused. The password_match extra is passed as true for MainActivity to read, and finish()
     * drops this screen from the back stack.
     */
    public void openMainActivity() {
        Intent intent = new Intent(AdsInMiddleActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("password_match", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // The translucent-status flag is cleared first, then LAYOUT_STABLE with LAYOUT_FULLSCREEN
        // lets content lay out behind the status bar with insets that stay fixed as system bars
        // change.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        win.setAttributes(winParams);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        AuthByFingerPrint.secureScreen(AdsInMiddleActivity.this);
        setContentView(R.layout.activity_ads_in_middle);
        AuthByFingerPrint.secureScreen(AdsInMiddleActivity.this);

        AdManager.getRemoteConfig();
        final TextView textView = findViewById(R.id.txtLoadingValue);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // finish() inside openMainActivity only takes effect after onCreate returns, so the ad
        // request and thread below are still created.
        openMainActivity();
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = AdManager.toDeviceId(android_id).toUpperCase();


        // The "rdp" extra set to 1 asks AdMob for restricted data processing on this request.
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // The ad unit id comes from the interstitial_Home string resource.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_Home), request,
                new InterstitialLoadCallback(this));


        // Counts the loading progress up to 50, one step every 100 ms
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                // progress starts at 0, so the loop runs 50 times, about 5 seconds in all; an
                // interrupt is only logged and the loop keeps going.
                while (progress < 50) {
                    progress += 1;
                    progressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        background.start();
    }

}
