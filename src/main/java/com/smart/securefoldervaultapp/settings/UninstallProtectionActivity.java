/*
 * Binds a switch to the device-admin state of UninstallAdminReceiver, with the system's answer as
 * the only source of truth. The switch starts from isAdminActive, changes on user clicks, and is
 * synced with the system again when the activation request returns. Turning it on does not
 * activate anything by itself; it opens a non-cancelable prompt whose OK and close buttons are
 * handled by DeviceAdminClickListener and SwitchOffClickListener. Remote config is fetched at
 * start and handed to ConfigFetchCompleteListener for the ad containers.
 */
package com.smart.securefoldervaultapp.settings;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.R;

import app.ui.ads.AdManager;
import c.o.a.uninstall.ConfigFetchCompleteListener;
import c.o.a.uninstall.DeviceAdminClickListener;
import c.o.a.uninstall.FaceDownDetector;
import c.o.a.uninstall.SwitchOffClickListener;

/**
 * Uninstall protection: the switch shows whether the app is an active device administrator.
 * Turning it on shows the admin prompt, whose OK asks the system to activate the admin
 * (DeviceAdminClickListener, request 1); turning it off removes the admin.
 */
public class UninstallProtectionActivity extends FaceDownDetector {

    public FirebaseRemoteConfig remoteConfig;
    public View fbNativeContainer;
    public FrameLayout admobNativeFrame, admobBannerFrame;
    public LinearLayout fbBannerContainer;
    public NativeAdLayout fbNativeLayout;
    public InterstitialAd fbInterstitial;
    public Dialog adminDialog;
    public ComponentName adminComponent;
    public DevicePolicyManager policyManager;
    public SwitchCompat protectionSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_uninstall_protection);
        setTitle(R.string.uninstall_title);

        fbNativeContainer = findViewById(R.id.card_square_fb_native);
        admobNativeFrame = findViewById(R.id.card_square_admob_native);
        admobBannerFrame = findViewById(R.id.banner_square_admob);
        fbBannerContainer = findViewById(R.id.banner_square_fb);
        fbNativeLayout = findViewById(R.id.native_ad_container);
        remoteConfig = AdManager.getRemoteConfig();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ConfigFetchCompleteListener(this));

        // The policy manager and the admin component are both needed before the switch can read
        // its starting state.
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, UninstallAdminReceiver.class);
        protectionSwitch = findViewById(R.id.uninstall_switch);
        // The starting state comes from the system rather than from stored prefs, so it is correct
        // even if the admin was removed in system settings.
        protectionSwitch.setChecked(policyManager.isAdminActive(adminComponent));
        // A click listener is used instead of a checked-change listener, so setChecked calls from
        // code, as in onActivityResult, do not reopen the prompt.
        protectionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the switch has already toggled, so checked means the
                // user just turned it on.
                if (protectionSwitch.isChecked()) {
                    showAdminDialog();
                } else {
                    // Turning the switch off removes the admin at once, with no prompt.
                    policyManager.removeActiveAdmin(adminComponent);
                }
            }
        });
    }

    public void showAdminDialog() {
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.device_administrator_permission_title);
        ((TextView) view.findViewById(R.id.text_data)).setText(R.string.alert_for_permission_of_device_admin);
        // Only the OK and close buttons stay visible in this prompt.
        view.findViewById(R.id.btn_no).setVisibility(View.GONE);
        view.findViewById(R.id.text_ok).setOnClickListener(new DeviceAdminClickListener(this));
        // The close listener gets the switch itself so it can act on it when the prompt is
        // dismissed.
        view.findViewById(R.id.text_close).setOnClickListener(new SwitchOffClickListener(this, protectionSwitch));
        adminDialog = new AlertDialog.Builder(this).setView(view).create();
        // With cancel disabled, back cannot close the prompt, so one of its two buttons always
        // runs and the switch is handled.
        adminDialog.setCancelable(false);
        adminDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the activation request sent by DeviceAdminClickListener. The switch is
        // synced with the system whether the user allowed or declined, so a decline leaves it
        // unchecked.
        if (requestCode == 1) {
            protectionSwitch.setChecked(policyManager.isAdminActive(adminComponent));
        }
    }
}
