/*
 * Shows the top-level settings menu. onCreate applies AuthByFingerPrint.secureScreen before
 * inflating the layout, then looks up the ad containers and starts a remote config fetch whose
 * result goes to a SettingsConfigListener built with this activity. Five rows each open another
 * screen. The security and magic rows both open SettingNextActivity and differ only in the integer
 * "category" extra, 1 or 3, which that screen uses to pick the section it shows. On back press,
 * after the default handling, an interstitial is requested from the network that
 * AdConfigHelper.getAdNetwork names, and every value except "fb" goes to AdMob.
 */
package com.smart.securefoldervaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import c.o.a.uninstall.FaceDownDetector;
import c.o.a.uninstall.SettingsConfigListener;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.smart.securefoldervaultapp.PrivacyPolicyActivity;
import com.smart.securefoldervaultapp.R;

public class SettingActivity extends FaceDownDetector {

    public FirebaseRemoteConfig remoteConfig;
    public NativeAdLayout nativeAdContainer ;
    public FrameLayout commonFrame ;
    public InterstitialAd interstitialAd ;
    public FrameLayout admobBanner, admobNativeCard ;
    public LinearLayout fbBanner, fbNativeCard ;
    public RelativeLayout uninstallLayout, magicLayout, privacyLayout, securityLayout, faceLockLayout ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_setting);

        // This must be assigned before the fetchAndActivate call below, which dereferences it
        // without a null check.
        remoteConfig = AdManager.getRemoteConfig();
        AdManager.setupToolbar(this, getString(R.string.settings));
        // The Audience Network SDK is initialised before the Facebook ad containers are looked up
        // and before the config listener can fill them.
        AudienceNetworkAds.initialize(this);

        fbNativeCard = findViewById(R.id.card_square_fb_native);
        admobNativeCard = findViewById(R.id.card_square_admob_native);
        admobBanner = findViewById(R.id.banner_square_admob);
        fbBanner = findViewById(R.id.banner_square_fb);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);

        // Passing this activity as the first argument ties the completion listener to the
        // activity's lifecycle, so the callback is removed if the activity stops before the fetch
        // finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SettingsConfigListener(this));

        uninstallLayout = findViewById(R.id.rel_uninstall);
        faceLockLayout = findViewById(R.id.rel_facelock);
        magicLayout = findViewById(R.id.rel_magic);
        securityLayout = findViewById(R.id.rel_security);
        privacyLayout = findViewById(R.id.rel_privacy);

        // Each row launches with FLAG_ACTIVITY_NO_USER_ACTION, which stops the launch from
        // counting as a user leave, so this activity gets no onUserLeaveHint for it.
        uninstallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UninstallProtectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        faceLockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, FaceDownLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, SettingNextActivity.class);
                // Category 1 makes SettingNextActivity show only its security section, titled
                // "Security".
                intent.putExtra("category", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        magicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, SettingNextActivity.class);
                // Category 3 makes SettingNextActivity show only its magic section, titled "Magic
                // App".
                intent.putExtra("category", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the activity has already begun finishing when
        // the interstitial is requested.
        super.onBackPressed();

        // getAdNetwork is read up to twice. "admob" and any unrecognised value both reach
        // AdmobInterstitialHelper, and only "fb" uses the Facebook interstitial held in the field.
        if (AdConfigHelper.getAdNetwork(SettingActivity.this).equals("admob")) {
            AdmobInterstitialHelper.showInterstitial(SettingActivity.this);
        } else if (AdConfigHelper.getAdNetwork(SettingActivity.this).equals("fb")) {
            AdManager.showFacebookInterstitial(interstitialAd);
        } else {
            AdmobInterstitialHelper.showInterstitial(SettingActivity.this);
        }
    }
}
