/*
 * Shows the privacy policy text under a toolbar titled "Privacy Policy", with secureScreen applied
 * and inter-word justification on API 26 and later.
 */
package com.smart.securefoldervaultapp;

import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

public class PrivacyPolicyActivity extends FaceDownDetector {

    public TextView privacyPolicyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(PrivacyPolicyActivity.this);
        setContentView(R.layout.activity_privacy_policy);
        // The toolbar title is set through AdManager.setToolbarTitle rather than directly on this
        // activity.
        AdManager.setToolbarTitle(PrivacyPolicyActivity.this,"Privacy Policy");
        privacyPolicyText = findViewById(R.id.text_view_privacy_policy);
        privacyPolicyText.setText(R.string.info_privacy_policy);
        // setJustificationMode exists only from API 26 (O); older devices show the text
        // ragged-right.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            privacyPolicyText.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }


    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
