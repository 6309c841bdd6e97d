/*
 * Runs the settings screen for the face-down lock, where the user turns the feature on and picks
 * what opens when the phone is laid face down. The switch and the three radio options all read and
 * write the shared prefs that the FaceDownDetector superclass provides. The app and URL options
 * only open a dialog, and the listener classes in c.o.a.uninstall do the storing. A radio button
 * is checked as soon as it is tapped, so showType() runs after a save or a cancel to make the
 * buttons show the stored type again. Remote config is fetched at start and handed to
 * FaceDownConfigListener together with the ad containers found here.
 */
package com.smart.securefoldervaultapp.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.R;

import java.util.ArrayList;

import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;
import c.o.a.uninstall.FaceDownAppPickListener;
import c.o.a.uninstall.FaceDownCancelListener;
import c.o.a.uninstall.FaceDownConfigListener;
import c.o.a.uninstall.FaceDownDetector;
import c.o.a.uninstall.FaceDownUrlSaveListener;

/**
 * Face-down lock settings: the enable switch, and what turning the phone face down opens before
 * the vault closes: nothing (type 0), an app (type 1, its package) or a URL (type 2). The
 * choices are stored where FaceDownDetector reads them.
 */
public class FaceDownLockActivity extends FaceDownDetector {

    public FirebaseRemoteConfig remoteConfig;
    public LinearLayout fbNativeCard, fbBanner;
    public FrameLayout admobNativeCard, admobBanner;
    public NativeAdLayout nativeAdContainer;
    public InterstitialAd fbInterstitial;
    public AppPreferences prefsWriter;
    public SwitchCompat enableSwitch;
    public RadioButton defaultOption, appOption, urlOption;
    public Dialog urlDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_face_down_lock);
        setTitle(R.string.face_down_title);
        // The anonymous listeners below write through this alias, so it must point to the same
        // prefs object that showType() reads.
        prefsWriter = prefs;

        fbNativeCard = findViewById(R.id.card_square_fb_native);
        admobNativeCard = findViewById(R.id.card_square_admob_native);
        admobBanner = findViewById(R.id.banner_square_admob);
        fbBanner = findViewById(R.id.banner_square_fb);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        remoteConfig = AdManager.getRemoteConfig();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new FaceDownConfigListener(this));

        enableSwitch = findViewById(R.id.face_down_switch);
        defaultOption = findViewById(R.id.face_down_default);
        appOption = findViewById(R.id.face_down_app);
        urlOption = findViewById(R.id.face_down_url);

        // The switch is set before its listener is attached, so restoring the stored value does
        // not fire a write; the stored default is off.
        enableSwitch.setChecked(prefs.getBoolean(R.string.pref_is_face_down_enable, false));
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This runs on every toggle, so the stored flag always matches the switch.
                prefsWriter.put(R.string.pref_is_face_down_enable, isChecked).apply();
            }
        });
        showType();

        defaultOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is committed before showType() reads it back, so the radio group
                // reflects 0 even if it had shown 1 or 2.
                prefsWriter.put(R.string.pref_face_down_type, 0).commit();
                showType();
            }
        });
        appOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this option has already checked it, but the stored type changes only if
                // an app is picked; otherwise the dialog's cancel path restores the old check.
                showAppDialog();
            }
        });
        urlOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUrlDialog();
            }
        });
    }

    /** Checks the option of the stored type. */
    public void showType() {
        // The default is 0 when nothing is stored. A value outside 0 to 2 leaves all three options
        // unchecked.
        int type = prefs.getInt(R.string.pref_face_down_type, 0);
        defaultOption.setChecked(type == 0);
        appOption.setChecked(type == 1);
        urlOption.setChecked(type == 2);
    }

    /** Lists the launchable apps; picking one stores it (FaceDownAppPickListener). */
    public void showAppDialog() {
        ArrayList<PackageInfo> packages = new ArrayList<>();
        ArrayList<CharSequence> labels = new ArrayList<>();
        // Getting installed packages with no flags is enough here, because only the package name
        // and application label are read.
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            // The app's own package and packages with no launch intent are skipped, so every entry
            // listed can be started.
            if (!info.packageName.equals(getPackageName())
                    && getPackageManager().getLaunchIntentForPackage(info.packageName) != null) {
                // packages and labels are filled in step, so the label at position i belongs to
                // packages.get(i); FaceDownAppPickListener gets that list and maps a tapped
                // position back to its package.
                packages.add(info);
                labels.add(info.applicationInfo.loadLabel(getPackageManager()));
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.face_down_choose_app)
                .setItems(labels.toArray(new CharSequence[0]), new FaceDownAppPickListener(this, packages))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        showType();
                    }
                })
                .show();
    }

    /** Asks for the URL; Save checks and stores it (FaceDownUrlSaveListener), Cancel keeps the old choice. */
    public void showUrlDialog() {
        urlDialog = new Dialog(this);
        urlDialog.setContentView(R.layout.dialog_face_down_lock_url);
        // With cancel disabled, back cannot dismiss the dialog, so only the Save and Cancel
        // buttons close it and restore state.
        urlDialog.setCancelable(false);
        EditText urlInput = urlDialog.findViewById(R.id.face_down_url_input);
        // The EditText itself is passed, not its text, so the listener reads whatever is typed
        // when Save is pressed.
        urlDialog.findViewById(R.id.face_down_url_save).setOnClickListener(new FaceDownUrlSaveListener(this, urlInput));
        urlDialog.findViewById(R.id.face_down_url_cancel).setOnClickListener(new FaceDownCancelListener(this));
        urlDialog.show();
    }
}
