/*
 * Shows one settings detail section, chosen by the "category" extra: 1 for security, 3 for magic
 * app, and 4 for features with all three sections hidden. It keeps the lock-type switches in step
 * with AppPreferences. The password, PIN and pattern switches act only on user presses: a press
 * forces the pressed switch on, and in the branches that open a setup screen (request codes 100,
 * 200 and 300) it clears the other two. The fingerprint switch confirms through a dialog and
 * writes its state straight to AppPreferences. onResume and onActivityResult re-read the stored
 * flags into the switches, and updateChangeAction rebinds the change-credential row whenever it
 * runs.
 */
package com.smart.securefoldervaultapp.settings;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import c.o.a.uninstall.FaceDownDetector;
import c.o.a.uninstall.SettingNextConfigListener;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.util.AppPreferences;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.smart.securefoldervaultapp.PrivacyPolicyActivity;
import com.smart.securefoldervaultapp.R;

import soup.neumorphism.NeumorphCardView;

public class SettingNextActivity extends FaceDownDetector {
    /**
     * onBackPressed shows a Facebook interstitial only when this field is non-null and the
     * configured network is "fb".
     */
    public InterstitialAd facebookInterstitial;
    /**
     * onBackPressed requests an AdMob interstitial only when this field is non-null, for "admob"
     * and for any network value other than "fb".
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public FirebaseRemoteConfig remoteConfig;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout fbNativeCard, fbBanner;
    public FrameLayout admobBanner, admobNativeCard , commonFrame ;
    public TextView customCallText, customCallSecondText;
    public SwitchCompat pinSwitch;
    public SwitchCompat passwordSwitch;
    public SwitchCompat patternSwitch;
    public SwitchCompat fingerprintSwitch;
    public SwitchCompat customCallSwitch;
    /**
     * The fingerprint confirmation dialog. The ok and close handlers dismiss it through this
     * field, so the field is assigned after those handlers are attached and before show() makes
     * them reachable.
     */
    public AlertDialog dialog;
    /**
     * Read once from the launching intent. When the extra is missing the value is 0, which matches
     * none of the section branches, so no toolbar title is set there and sections keep their
     * inflated visibility.
     */
    public int category;
    public LinearLayout securitySection, magicSection;
    public CardView privacyPolicyCard;
    public TextView recoverySecurityLockText, privacyPolicyText;
    public ImageView changePasswordIcon;
    public TextView changePasswordText;
    /**
     * Assigned only on API 23 and above. The fingerprint switch listener dereferences it when the
     * switch is turned on.
     */
    public FingerprintManager fingerprintManager;
    public NeumorphCardView fingerprintCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_setting_next);

        // This must be set before the fetchAndActivate call below, which dereferences it.
        remoteConfig = AdManager.getRemoteConfig();
        category = getIntent().getIntExtra("category", 0);
        fingerprintCard = findViewById(R.id.crd4);
        AudienceNetworkAds.initialize(this);

        fbNativeCard = findViewById(R.id.card_square_fb_native);
        admobNativeCard = findViewById(R.id.card_square_admob_native);
        admobBanner = findViewById(R.id.banner_square_admob);
        fbBanner = findViewById(R.id.banner_square_fb);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);

        // The activity-scoped overload drops the completion callback if this screen stops before
        // the fetch finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SettingNextConfigListener(this));

        PreferenceManager.getDefaultSharedPreferences(this);
        passwordSwitch = findViewById(R.id.switch_password);
        pinSwitch = findViewById(R.id.switch_pin);
        patternSwitch = findViewById(R.id.switch_pattern);
        fingerprintSwitch = findViewById(R.id.switch_fingure_lock);
        customCallSwitch = findViewById(R.id.custom_call_switch);
        customCallText = findViewById(R.id.customCallText);
        customCallSecondText = findViewById(R.id.customCallText2);
        TextView securityText = findViewById(R.id.text_view_security);
        TextView magicText = findViewById(R.id.text_view_magic);
        TextView privacyText = findViewById(R.id.text_view_privacy);
        securitySection = findViewById(R.id.relative_layout_securitys);
        magicSection =  findViewById(R.id.relative_layout_magics);
        privacyPolicyCard = findViewById(R.id.relative_layout_privacy_policys);
        recoverySecurityLockText = findViewById(R.id.textRecoverySecurityLock);
        privacyPolicyText = findViewById(R.id.text_view_privacy_policy);
        changePasswordText = findViewById(R.id.txtChangeP);
        changePasswordIcon = findViewById(R.id.img_p);


        Log.d("category==>>>", "onCreate: " + category);
        // These are three separate ifs, but category holds a single value, so at most one applies.
        // For example, category 4 sets the "Features" title and hides security, magic and privacy
        // policy together.
        if(category == 1){
            AdManager.setupToolbar(this, "Security");
            securitySection.setVisibility(View.VISIBLE);
            magicSection.setVisibility(View.GONE);
            privacyPolicyCard.setVisibility(View.GONE);
        }
        if(category == 3){
            AdManager.setupToolbar(this, "Magic App");
            securitySection.setVisibility(View.GONE);
            magicSection.setVisibility(View.VISIBLE);
            privacyPolicyCard.setVisibility(View.GONE);
        }
        if(category == 4){
            AdManager.setupToolbar(this, "Features");
            securitySection.setVisibility(View.GONE);
            magicSection.setVisibility(View.GONE);
            privacyPolicyCard.setVisibility(View.GONE);
        }

        //update change text
        updateChangeAction();

        // Initialize fingerprint switch for Devices running Marshmallow and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getSystemService may return null, hence the null check. Without fingerprint hardware
            // both the switch and its card are hidden, while below API 23 only the switch is
            // hidden.
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                fingerprintSwitch.setVisibility(View.VISIBLE);
            } else {
                fingerprintSwitch.setVisibility(View.GONE);
                fingerprintCard.setVisibility(View.GONE);
            }
        } else {
            fingerprintSwitch.setVisibility(View.GONE);
        }

//      initialize passward sawitch
        passwordSwitch.setChecked(AppPreferences.isPasswordLockEnabled(this));
        // The initial setChecked above runs before this listener is attached, so it triggers
        // nothing. Later calls to setChecked from code do reach the listener but are ignored
        // unless the view reports itself pressed.
        passwordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed separates a user tap from the setChecked calls made in onResume,
                // onActivityResult and the other listeners.
                if (buttonView.isPressed()) {
                    // Forces the switch back on even when the tap turned it off, so a tap never
                    // leaves password off. Moving away from password is done by picking PIN or
                    // pattern, whose listeners clear this switch.
                    passwordSwitch.setChecked(true);
                    // Example traces. With fingerprint on and password tapped from off to on, the
                    // first branch opens SetPasswordActivity and clears PIN and pattern. With
                    // fingerprint on and password tapped from on to off, the second branch keeps
                    // password on and clears the others without opening a screen. With fingerprint
                    // off and a tap to off, no branch runs.
                    if (fingerprintSwitch.isChecked() && isChecked) {
                        Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("no_action_bar", true);
                        intent.putExtra("inside", "inside2");
                        // Request code 100 marks password setup. onActivityResult ignores the code
                        // and re-reads all three lock flags for any result.
                        startActivityForResult(intent, 100);
                        // The other switches are cleared at launch, before any result arrives.
                        // onActivityResult later overwrites all three with the stored values.
                        pinSwitch.setChecked(false);
                        patternSwitch.setChecked(false);
                    } else if (fingerprintSwitch.isChecked()) {
                        passwordSwitch.setChecked(true);
                        pinSwitch.setChecked(false);
                        patternSwitch.setChecked(false);
                    } else if (isChecked && !fingerprintSwitch.isChecked()) {
                        Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("no_action_bar", true);
                        intent.putExtra("inside", "inside2");
                        startActivityForResult(intent, 100);
                        pinSwitch.setChecked(false);
                        patternSwitch.setChecked(false);
                    }
                }
            }
        });
        //initialize pin switch
        pinSwitch.setChecked(AppPreferences.isPinLockEnabled(this));
        pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same structure as the password listener, with PinPasswordActivity and request
                // code 200 for the launching branches.
                if (buttonView.isPressed()) {
                    Log.d("PINPASSOWD_PIN", "switch_pattern: ");
                    // Forces PIN on regardless of the tap direction, as the password and pattern
                    // listeners do for their switches.
                    pinSwitch.setChecked(true);
                    if (fingerprintSwitch.isChecked() && isChecked) {
                        Intent intent = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // ACTION_UPDATE_PASSWORD is the same action the change-PIN row sends from
                        // updateChangeAction.
                        intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                        intent.putExtra("inside", "inside2");
                        startActivityForResult(intent, 200);
                        patternSwitch.setChecked(false);
                        passwordSwitch.setChecked(false);
                    } else if (fingerprintSwitch.isChecked()) {
                        // Fingerprint is on and the tap turned PIN off. The other two are cleared
                        // and no screen opens, leaving PIN on through the forced check above.
                        passwordSwitch.setChecked(false);
                        patternSwitch.setChecked(false);
                    } else if (isChecked && !fingerprintSwitch.isChecked()) {
                        Intent intent = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                        intent.putExtra("inside", "inside2");
                        startActivityForResult(intent, 200);
                        patternSwitch.setChecked(false);
                        passwordSwitch.setChecked(false);
                    } else if (pinSwitch.isChecked()) {
                        pinSwitch.setChecked(true);
                    }
                }
            }
        });
        // initialize pattern switch
        patternSwitch.setChecked(AppPreferences.isPatternLockEnabled(this));
        patternSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    Log.d("PINPASSOWD_PATTERN", "switch_pattern: ");
                    // Forces pattern on, then branches on the fingerprint switch and the tap
                    // direction exactly as the password and PIN listeners do.
                    patternSwitch.setChecked(true);
                    if (fingerprintSwitch.isChecked() && isChecked) {
                        Intent patternLockIntent = new Intent(SettingNextActivity.this, PatternPasswordActivity.class);
                        patternLockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // These extras match the ones the change-pattern row in updateChangeAction
                        // sends, so both paths open the pattern screen in the same update mode.
                        patternLockIntent.putExtra("from", "changepassword");
                        patternLockIntent.putExtra("inside", "inside2");
                        patternLockIntent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                        // Request code 300 marks pattern setup. onActivityResult resyncs every
                        // switch regardless of the code.
                        startActivityForResult(patternLockIntent, 300);
                        pinSwitch.setChecked(false);
                        passwordSwitch.setChecked(false);
                    } else if (fingerprintSwitch.isChecked()) {
                        passwordSwitch.setChecked(false);
                        pinSwitch.setChecked(false);
                        patternSwitch.setChecked(true);
                    } else if (isChecked && !fingerprintSwitch.isChecked()) {
                        Intent patternLockIntent = new Intent(SettingNextActivity.this, PatternPasswordActivity.class);
                        patternLockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        patternLockIntent.putExtra("from", "changepassword");
                        patternLockIntent.putExtra("inside", "inside2");
                        patternLockIntent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                        startActivityForResult(patternLockIntent, 300);
                        pinSwitch.setChecked(false);
                        passwordSwitch.setChecked(false);
                    } else if (patternSwitch.isChecked()) {
                        patternSwitch.setChecked(true);
                    }
                }
            }
        });
        //unlock by finger print
        fingerprintSwitch.setChecked(AppPreferences.isFingerprintLockEnabled(this));
        passwordSwitch.setChecked(AppPreferences.isPasswordLockEnabled(this));
        // This listener has no isPressed check, so it runs on every change of the checked state,
        // including changes made in code such as the close and OK handlers below and the resync in
        // onResume.
        fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on needs both fingerprint hardware and at least one
                    // enrolled fingerprint. Otherwise the else branch shows a notice and turns the
                    // switch back off.
                    if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingNextActivity.this);
                        View view = SettingNextActivity.this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                        builder.setView(view);
                        TextView title = view.findViewById(R.id.text_title);
                        final TextView ok = view.findViewById(R.id.text_ok);
                        TextView close = view.findViewById(R.id.text_close);
                        TextView data = view.findViewById(R.id.text_data);
                        NeumorphCardView no = view.findViewById(R.id.btn_no);

                        // The title and the "no" button are hidden, leaving only the message and
                        // the ok and close actions.
                        title.setVisibility(View.GONE);
                        data.setText(Html.fromHtml(getResources().getString(R.string.use_fingerprint)));
                        no.setVisibility(View.GONE);

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog field is assigned below before show(), so it is
                                // non-null whenever this handler can be tapped.
                                dialog.dismiss();
                                Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                intent.putExtra("inside", "inside2");
                                // Accepting leads straight into password setup with request code
                                // 100 and clears the PIN and pattern switches, pairing fingerprint
                                // unlock with a password.
                                startActivityForResult(intent, 100);
                                pinSwitch.setChecked(false);
                                patternSwitch.setChecked(false);
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Unchecking re-enters this listener with isChecked false. That
                                // skips the if block and stores false through the common write at
                                // the end.
                                fingerprintSwitch.setChecked(false);
                            }
                        });
                        dialog = builder.create();
                        // The flag is already stored as true while this dialog is open, because
                        // the common write below runs right after show(). Making the dialog
                        // non-cancelable means back or an outside tap cannot close it without
                        // choosing ok or close.
                        dialog.setCancelable(false);
                        // A fully transparent window, so only the inflated layout's own
                        // background is visible around the content.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.show();
                    }
                    else {
                        // Used when hardware is missing or no fingerprint is enrolled. The single
                        // OK button turns the switch off, which re-enters this listener with
                        // isChecked false and stores false.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingNextActivity.this, R.style.MyDialogTheme);
                        builder.setMessage(getString(R.string.fingerprint_on_off_message));
                        builder.setPositiveButton(R.string.ok_d, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Turn the switch back off when no fingerprint support is available
                                fingerprintSwitch.setChecked(false);
                            }
                        });
                        builder.create();
                        builder.show();
                        // False is stored immediately, before OK is tapped, and the return skips
                        // the common write, so true is never stored on this path.
                        AppPreferences.setFingerprintLockEnabled(SettingNextActivity.this, false);
                        return;
                    }

                }

                // This write runs for both states, except on a device without support, and stores
                // the switch's new value.
                AppPreferences.setFingerprintLockEnabled(SettingNextActivity.this, isChecked);

            }
        });

        // Both custom call texts open the same page through AdManager.openWebPage using the view's
        // context.
        customCallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openWebPage(v.getContext(), "app-home.example");
            }
        });
        customCallSecondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openWebPage(v.getContext(), "app-home.example");
            }
        });
        recoverySecurityLockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras mark this as a recovery launch from settings. Note that "recovery" is
                // passed as the string "true", not as a boolean.
                Intent intent = new Intent(SettingNextActivity.this, SetupSecurityQuestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("no_action_bar", true);
                intent.putExtra("from_settings", true);
                intent.putExtra("recovery", "true");
                startActivity(intent);
            }
        });
        // The stored value is applied before the listener is attached, so loading it triggers no
        // component change.
        customCallSwitch.setChecked(AppPreferences.isCustomCallEnabled(SettingNextActivity.this));
        customCallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps persist the value. The new state is stored before the package
                // manager call.
                if (buttonView.isPressed()) {
                    AppPreferences.setCustomCallEnabled(SettingNextActivity.this, isChecked);
                    PackageManager packageManager = getPackageManager();
                    // When the switch turns off, the named alias component is set to enabled.
                    // DONT_KILL_APP keeps the app process alive through the component change.
                    ComponentName componentName = new ComponentName(SettingNextActivity.this, "com.test.simplesafefolder.MainActivityAlias");
                    if (!isChecked) {
                        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
            }
        });

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingNextActivity.this, PrivacyPolicyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });

        // This empty listener replaces the one updateChangeAction attached earlier in onCreate.
        // onPostResume runs updateChangeAction again before the screen takes input, which rebinds
        // the working handler.
        changePasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sets the change-credential row's label, icon and click target from the stored flags, in
     * priority order password, PIN, pattern, then fingerprint; the first true flag wins. For
     * example, password off with both PIN and pattern on gives "Change Pin" and request code 200.
     * In the fingerprint branch, password and PIN were already found off, so its final else shows
     * the password option. If no flag is set, the row keeps its previous text and listener.
     */
    public final void updateChangeAction() {

        if (AppPreferences.isPasswordLockEnabled(SettingNextActivity.this)) {
            //change password:
            changePasswordText.setText("Change Password");
            changePasswordIcon.setImageResource(R.drawable.ic_security_password);
            changePasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("inside", "inside2");
                    intent.putExtra("no_action_bar", true);
                    startActivityForResult(intent, 100);
                }
            });
        } else if (AppPreferences.isPinLockEnabled(SettingNextActivity.this)) {
            //change password:
            changePasswordText.setText("Change Pin");
            changePasswordIcon.setImageResource(R.drawable.ic_pin);
            changePasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("inside", "inside2");
                    intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                    startActivityForResult(intent, 200);
                }
            });
        } else if (AppPreferences.isPatternLockEnabled(SettingNextActivity.this)) {
            //change password:
            changePasswordText.setText("Change Pattern");
            changePasswordIcon.setImageResource(R.drawable.ic_pattern);

            changePasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent patternLockIntent = new Intent(SettingNextActivity.this, PatternPasswordActivity.class);
                    patternLockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    patternLockIntent.putExtra("from", "changepassword");
                    patternLockIntent.putExtra("inside", "inside2");
                    patternLockIntent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                    startActivityForResult(patternLockIntent, 300);
                }
            });
        } else if (AppPreferences.isFingerprintLockEnabled(SettingNextActivity.this)) {

            if (AppPreferences.isPasswordLockEnabled(SettingNextActivity.this)) {
            changePasswordText.setText("Change Password");
                changePasswordIcon.setImageResource(R.drawable.ic_security_password);
                changePasswordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("no_action_bar", true);
                        intent.putExtra("inside", "inside2");
                        startActivityForResult(intent, 100);
                    }
                });
            } else if (AppPreferences.isPinLockEnabled(SettingNextActivity.this)) {
                //change password:
                changePasswordText.setText("Change Pin");
                changePasswordIcon.setImageResource(R.drawable.ic_pin);
                changePasswordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                        intent.putExtra("inside", "inside2");
                        startActivityForResult(intent, 200);
                    }
                });
            } else {
                changePasswordText.setText("Change Password");
                changePasswordIcon.setImageResource(R.drawable.ic_security_password);
                changePasswordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("no_action_bar", true);
                        intent.putExtra("inside", "inside2");
                        startActivityForResult(intent, 100);
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The default back handling starts finishing the screen before updateChangeAction
        // refreshes the row and before the ad check.
        super.onBackPressed();

        updateChangeAction();

        // An ad is shown only when the interstitial field for the selected network is non-null.
        // "admob" and any unrecognised value both use the AdMob field.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            if (adMobInterstitial != null) {
                AdmobInterstitialHelper.showInterstitial(this);
            }
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (facebookInterstitial != null) {
                AdManager.showFacebookInterstitial(facebookInterstitial);
            }
        } else {
            if (adMobInterstitial != null) {
                AdmobInterstitialHelper.showInterstitial(this);
            }
        }
    }

    @Override
    public void onPostResume() {
        // Runs after onResume on every return to this screen, including the return from a setup
        // screen, so the change row follows whichever lock type is now stored.
        super.onPostResume();
        updateChangeAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting switches from code reaches their listeners. The credential listeners ignore
        // these calls through isPressed, while the fingerprint listener reacts to any change of
        // its state.
        passwordSwitch.setChecked(AppPreferences.isPasswordLockEnabled(this));
        pinSwitch.setChecked(AppPreferences.isPinLockEnabled(this));
        patternSwitch.setChecked(AppPreferences.isPatternLockEnabled(this));
        fingerprintSwitch.setChecked(AppPreferences.isFingerprintLockEnabled(this));
        passwordSwitch.setChecked(AppPreferences.isPasswordLockEnabled(this));
        customCallSwitch.setChecked(AppPreferences.isCustomCallEnabled(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, replaces the clears made at launch time with the stored
        // password, PIN and pattern flags. The fingerprint switch is left unchanged here.
        passwordSwitch.setChecked(AppPreferences.isPasswordLockEnabled(this));
        pinSwitch.setChecked(AppPreferences.isPinLockEnabled(this));
        patternSwitch.setChecked(AppPreferences.isPatternLockEnabled(this));
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving through Home or a similar user action finishes this activity and those below it
        // in its task. Launches from this screen carry FLAG_ACTIVITY_NO_USER_ACTION, so they do
        // not trigger it.
        finishAffinity();
        if (getIntent().getBooleanExtra("no_user_leave_hint", false)) {
            finishAffinity();
        }
    }
}
