/*
 * Startup screen that shows the app version with a spinning loader and then decides where the user
 * goes. When the device is online, onCreate schedules ConnectivityCheckTask three seconds later;
 * offline it calls openNextScreen at once. openNextScreen and onActivityResult use the same
 * routing as the index screen: set a password first, then authentication or security-question
 * setup if any lock is enabled, otherwise MainActivity. loadInterstitialAd shows an interstitial
 * as soon as it loads and falls back to openNextScreen when loading fails.
 */
package com.smart.securefoldervaultapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.ConnectivityCheckTask;
import app.ui.FullScreenCallback;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.SetPasswordActivity;
import com.smart.securefoldervaultapp.settings.SetupSecurityQuestionActivity;
import com.victor.loading.rotate.RotateLoading;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code for the SetPasswordActivity launch; onActivityResult reacts the same to any
     * code.
     */
    private static final int INDEX = 300;
    /**
     * Holds the loaded interstitial and is set back to null when a load fails.
     */
    public InterstitialAd interstitialAd;
    public RotateLoading loadingView;
    public AlertDialog updateDialog;
    public double firstNumber;
    public double secondNumber;
    public double versionNumber;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public FirebaseRemoteConfig remoteConfig;
    public DatabaseReference databaseReference;
    public String adUnitKey;
    public String adUnitName;
    public String adUnitId;

    /**
     * There are three outcomes. With no saved password, SetPasswordActivity is opened for a
     * result. If any lock type is enabled, the user goes to AuthByFingerPrint. Otherwise
     * MainActivity opens. The last two finish the splash so back does not return to it.
     */
    public void openNextScreen() {
        if (!AppPreferences.isPasswordSet(SplashActivity.this)) {
            startActivityForResult(new Intent(SplashActivity.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("index", "back"), INDEX);

        } else {
            if (AppPreferences.isFingerprintLockEnabled(SplashActivity.this) || AppPreferences.isPatternLockEnabled(SplashActivity.this) || AppPreferences.isPinLockEnabled(SplashActivity.this) || AppPreferences.isPasswordLockEnabled(SplashActivity.this)) {


                Intent intent = new Intent(SplashActivity.this, AuthByFingerPrint.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();

            }
        }
    }

    public void loadInterstitialAd() {
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = AdManager.toDeviceId(android_id).toUpperCase();


        Bundle extras = new Bundle();
        // The "rdp" extra set to 1 asks AdMob for restricted data processing on this request.
        extras.putInt("rdp", 1);

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        InterstitialAd.load(this, getResources().getString(R.string.Interstitial_app_loading), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The ad is shown the moment it loads. FullScreenCallback, which receives
                        // this activity, is attached right after the show call.
                        interstitialAd.show(SplashActivity.this);

                        ad.setFullScreenContentCallback(new FullScreenCallback(SplashActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        // A failed load never blocks startup: the flow continues to the normal
                        // next screen.
                        openNextScreen();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Only saved preferences decide here, not resultCode. Returning without a password closes
        // the whole task; with a password and an enabled lock, security-question setup follows
        // with from_settings false.
        if (!AppPreferences.isPasswordSet(SplashActivity.this)) {
            finishAffinity();
        } else {
            if (AppPreferences.isFingerprintLockEnabled(SplashActivity.this) || AppPreferences.isPatternLockEnabled(SplashActivity.this) || AppPreferences.isPinLockEnabled(SplashActivity.this) || AppPreferences.isPasswordLockEnabled(SplashActivity.this)) {

                Intent intent = new Intent(SplashActivity.this, SetupSecurityQuestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("from_settings", false);
                intent.putExtra("indexNext", "val");
                startActivity(intent);
                finish();


            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        AuthByFingerPrint.secureScreen(SplashActivity.this);

        remoteConfig = AdManager.getRemoteConfig();

        // Resolves the default database instance and its "user" reference
        databaseReference = FirebaseDatabase.getInstance().getReference("user");
        new AdConfigHelper(this);
        loadingView = findViewById(R.id.progressBar);
        // The loader spins until this activity finishes; nothing here stops it.
        loadingView.start();
        getIntent().getBooleanExtra("Password_match", false);
        PackageManager manager = SplashActivity.this.getPackageManager();
        String versionName = null;
        try {
            // If the package lookup fails, versionName stays null and the version label is set to
            // null text.
            versionName = manager.getPackageInfo(SplashActivity.this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(MainActivity.TAG, "addItems: " + versionName);
        TextView version = findViewById(R.id.version);

        version.setText(versionName);
        new AdConfigHelper(this);
        getIntent().getBooleanExtra("Password_match", false);
        PackageManager manager1 = SplashActivity.this.getPackageManager();
        PackageInfo info1 = null;
        try {
            info1 = manager1.getPackageInfo(SplashActivity.this.getPackageName(), 0);
            // parseDouble expects a plain decimal version such as "3.0"; its NumberFormatException
            // is not caught by this block.
            versionNumber = Double.parseDouble(info1.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Online, ConnectivityCheckTask runs after 3000 ms and the splash waits for it to continue
        // the flow. Offline, routing happens immediately with no delay.
        if (AdManager.isOnline(this)) {
            new Handler().postDelayed(new ConnectivityCheckTask(this), 3000);

        } else {
            openNextScreen();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
