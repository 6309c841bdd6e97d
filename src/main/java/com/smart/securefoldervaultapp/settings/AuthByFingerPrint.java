/*
 * Every way in ends in unlock(), which shows whichever interstitial is ready (AdMob first, then
 * Audience Network) or calls proceed() at once; proceed() starts MainActivity and finishes this
 * screen. onCreate wires the PIN and pattern checks, picks the entry section, and starts the
 * fingerprint listener and the camera, both of which hold resources that onDestroy releases. A
 * wrong entry goes through captureIntruder, whose picture callback saves the JPEG and its row and
 * then restarts the preview for the next attempt. The AdMob ad is static, so a loaded ad is shared
 * across instances of this screen.
 */
package com.smart.securefoldervaultapp.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Intruder;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;
import c.o.a.uninstall.AuthAdDismissCallback;
import c.o.a.uninstall.AuthConfigListener;
import c.o.a.uninstall.HidePasswordClickListener;
import c.o.a.uninstall.PasswordSubmitListener;
import c.o.a.uninstall.ShowPasswordClickListener;
import soup.neumorphism.NeumorphCardView;

/**
 * The lock screen. It asks for the PIN where the PIN lock is on, for the pattern where the
 * pattern lock is on, and for the password otherwise (the password lock, and the fallback of the
 * fingerprint lock). With the fingerprint lock on and a fingerprint enrolled, an authenticated
 * fingerprint unlocks too. The right entry unlocks: an interstitial shows if one has loaded, and
 * MainActivity opens after it (proceed()). With the intruder alert on, a wrong entry takes a
 * picture with the front camera and records an Intruder row. "Forgot password?" asks the stored
 * security question; the right answer opens the set-up screen of the lock that is on, and a saved
 * new one opens MainActivity.
 */
public class AuthByFingerPrint extends AppCompatActivity {

    private static final String TAG = "AuthByFingerPrint";
    /**
     * The request code for the set-up screen opened after a right security answer;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_NEW_LOCK = 400;

    /**
     * Static: it is set by InterstitialLoadCallback and read by unlock(), and it outlives the
     * activity that loaded it.
     */
    public static InterstitialAd interstitialAd;
    public FirebaseRemoteConfig remoteConfig;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public TextView titleText;
    public View passwordShownIcon, passwordHiddenIcon;
    public EditText passwordInput, pinInput;
    public NeumorphCardView passwordCard;
    public PatternGridView patternGrid;
    public Camera camera;
    public Camera.PictureCallback pictureCallback;
    public int wrongAttempts;
    /**
     * Set only when fingerprint listening has started; onDestroy cancels it to stop listening.
     */
    public CancellationSignal fingerprintCancel;

    /**
     * The entry call at the top of every screen: keeps the screen out of screenshots and the
     * recent-apps preview (FLAG_SECURE).
     */
    public static void secureScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** The AdMob load callback: keeps the loaded ad, whose dismissal then leads on to proceed(). */
    public static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AuthByFingerPrint activity;

        public InterstitialLoadCallback(AuthByFingerPrint activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Stores the ad in the static field that unlock() checks.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(new AuthAdDismissCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d(TAG, "Interstitial failed to load: " + loadAdError.getMessage());
            // A null here makes unlock() fall through to the Audience Network ad, or straight to
            // proceed().
            interstitialAd = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the flag is already on before any content is drawn.
        secureScreen(this);
        setContentView(R.layout.activity_auth_by_finger_print);

        remoteConfig = AdManager.getRemoteConfig();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AuthConfigListener(this));

        titleText = findViewById(R.id.auth_title);
        passwordCard = findViewById(R.id.auth_password_card);
        passwordInput = findViewById(R.id.auth_password_input);
        passwordShownIcon = findViewById(R.id.auth_password_shown);
        passwordHiddenIcon = findViewById(R.id.auth_password_hidden);
        pinInput = findViewById(R.id.auth_pin_input);
        patternGrid = findViewById(R.id.auth_pattern_grid);
        Button passwordSubmit = findViewById(R.id.auth_password_submit);
        Button pinSubmit = findViewById(R.id.auth_pin_submit);
        Button patternSubmit = findViewById(R.id.auth_pattern_submit);

        passwordSubmit.setOnClickListener(new PasswordSubmitListener(this));
        passwordHiddenIcon.setOnClickListener(new ShowPasswordClickListener(this));
        passwordShownIcon.setOnClickListener(new HidePasswordClickListener(this));
        pinSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed PIN must match the stored one exactly as a string, with no trimming,
                // so leading zeros count.
                if (pinInput.getText().toString().equals(AppPreferences.getPin(AuthByFingerPrint.this))) {
                    unlock();
                } else {
                    captureIntruder();
                    pinInput.setError(getString(R.string.auth_wrong_pin));
                }
            }
        });
        patternSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pattern = patternGrid.getPattern();
                // The grid is cleared before the check, so every attempt, right or wrong, starts
                // from an empty grid.
                patternGrid.clear();
                if (pattern.equals(AppPreferences.getPattern(AuthByFingerPrint.this))) {
                    unlock();
                } else {
                    captureIntruder();
                    titleText.setText(R.string.auth_wrong_pattern);
                }
            }
        });

        // Password is the default section. PIN wins over pattern when both flags are on, and the
        // chosen section is the only one made visible.
        int section = R.id.auth_password_section;
        titleText.setText(R.string.auth_enter_password);
        if (AppPreferences.isPinLockEnabled(this)) {
            section = R.id.auth_pin_section;
            titleText.setText(R.string.auth_enter_pin);
        } else if (AppPreferences.isPatternLockEnabled(this)) {
            section = R.id.auth_pattern_section;
            titleText.setText(R.string.auth_draw_pattern);
        }
        findViewById(section).setVisibility(View.VISIBLE);
        View forgot = findViewById(R.id.auth_forgot);
        // The forgot link shows only once a security answer is stored; an empty stored answer
        // hides it.
        forgot.setVisibility(AppPreferences.getSecurityAnswer(this).isEmpty() ? View.GONE : View.VISIBLE);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askSecurityQuestion();
            }
        });
        // Runs after the title is chosen, because it prepends the fingerprint hint to that title.
        listenForFingerprint();

        pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera takenBy) {
                saveIntruderPicture(data);
                try {
                    // takePicture stops the preview, so the preview is restarted here for the next
                    // wrong entry; a failure to restart is only logged.
                    takenBy.startPreview();
                } catch (RuntimeException e) {
                    Log.d(TAG, "Preview did not restart", e);
                }
            }
        };
        // The camera is opened at start only when the alert is on, so the first wrong entry can
        // take a picture without waiting for the camera.
        if (AppPreferences.canCaptureIntruder(this)) {
            openCamera();
        }
    }

    /** With the fingerprint lock on and a fingerprint enrolled, an authenticated fingerprint unlocks. */
    public void listenForFingerprint() {
        // FingerprintManager exists from API 23 (M). Below that, or with the fingerprint lock off,
        // the typed entry is the only way in.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !AppPreferences.isFingerprintLockEnabled(this)) {
            return;
        }
        FingerprintManager manager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        // With no sensor or no enrolled finger, the screen stays on the typed entry and shows no
        // fingerprint hint.
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            return;
        }
        // The password title, for example, becomes the touch hint, then a line break, then the
        // password prompt.
        titleText.setText(getString(R.string.auth_touch_fingerprint) + "\n" + titleText.getText());
        fingerprintCancel = new CancellationSignal();
        // Passes no crypto object and flags of 0; the CancellationSignal is kept so that onDestroy
        // can stop listening.
        manager.authenticate(null, fingerprintCancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                unlock();
            }

            @Override
            public void onAuthenticationFailed() {
                // A fingerprint that does not match only changes the title: it takes no picture
                // and does not go through the wrong-entry path.
                titleText.setText(R.string.auth_wrong_fingerprint);
            }
        }, null);
    }

    /** Shows the stored question; the right answer opens the set-up screen of the lock that is on. */
    public void askSecurityQuestion() {
        final EditText answerInput = new EditText(this);
        answerInput.setHint(R.string.security_answer_hint);
        new AlertDialog.Builder(this)
                .setTitle(AppPreferences.getSecurityQuestion(this))
                .setView(answerInput)
                .setNegativeButton(R.string.lock_cancel, null)
                .setPositiveButton(R.string.ok_d, (dialog, which) -> {
                    // Unlike the PIN, the answer is trimmed before the comparison, so surrounding
                    // spaces do not matter, but case must match.
                    if (!answerInput.getText().toString().trim().equals(AppPreferences.getSecurityAnswer(this))) {
                        Toast.makeText(this, R.string.auth_wrong_answer, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The same set-up screens and actions as the settings' change row.
                    Intent intent = new Intent(this, SetPasswordActivity.class);
                    // Defaults to the password set-up screen; the same PIN-first order as in
                    // onCreate picks the PIN or pattern screen, along with its update action.
                    if (AppPreferences.isPinLockEnabled(this)) {
                        intent = new Intent(this, PinPasswordActivity.class).putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                    } else if (AppPreferences.isPatternLockEnabled(this)) {
                        intent = new Intent(this, PatternPasswordActivity.class).putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // Started for a result so that a saved new lock comes back to
                    // onActivityResult; cancelling leaves this lock screen open.
                    startActivityForResult(intent, REQUEST_NEW_LOCK);
                })
                .show();
    }

    /** A new lock saved after the security question opens home. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_LOCK && resultCode == RESULT_OK) {
            proceed();
        }
    }

    /** Opens the front camera (any camera when there is no front one); null when none opens. */
    public void openCamera() {
        // -1 marks that no front camera was found. Camera.open() with no id opens the first
        // back-facing camera, or returns null when there is none.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (camera != null) {
                // A picture needs a running preview; an off-screen texture serves as its target.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
        } catch (Exception e) {
            // When opening fails, camera stays null and captureIntruder does nothing.
            Log.d(TAG, "Camera not available", e);
        }
    }

    /** Takes an intruder picture when the alert is on and a camera is open. */
    public void captureIntruder() {
        // Checks the setting again as well as the camera, since the camera may have failed to
        // open.
        if (AppPreferences.canCaptureIntruder(this) && camera != null) {
            try {
                camera.takePicture(null, null, pictureCallback);
            } catch (RuntimeException e) {
                Log.d(TAG, "Picture not taken", e);
            }
        }
    }

    /** Saves the JPEG in the vault folder and records an Intruder row with its time and path. */
    public void saveIntruderPicture(byte[] data) {
        // One millisecond time both names the file, as intruder_<time>.jpg, and goes into the row.
        long time = System.currentTimeMillis();
        File dir = new File(AdManager.getStoragePath("/.Securefolder_smartapp/.Intruder"));
        File file = new File(dir, "intruder_" + time + ".jpg");
        // The row is written only after the bytes are, so a failed write leaves no row pointing at
        // a missing file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            Intruder intruder = new Intruder();
            intruder.setTime(time);
            intruder.setPath(file.getAbsolutePath());
            OpenHelperManager.getHelper(this, DatabaseHelper.class).getIntruderDao().create(intruder);
        } catch (Exception e) {
            Log.e(TAG, "Intruder picture not saved", e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Loads with a default request; the callback stores the ad in the static field once it
     * arrives.
     */
    public void loadAdmobInterstitial(AuthByFingerPrint activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(activity));
    }

    public com.facebook.ads.InterstitialAd createFbInterstitial(AuthByFingerPrint activity) {
        return AdManager.createFbInterstitial(activity, activity.fbInterstitial);
    }

    /** The right entry: show the loaded interstitial, whose dismissal calls proceed(), or proceed now. */
    public void unlock() {
        if (interstitialAd != null) {
            // A new dismiss callback is set each time, so dismissal calls proceed() on this
            // instance even when another instance loaded the ad.
            interstitialAd.setFullScreenContentCallback(new AuthAdDismissCallback(new InterstitialLoadCallback(this)));
            interstitialAd.show(this);
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            // Only an Audience Network ad that has finished loading is shown; otherwise unlocking
            // goes straight to proceed().
            fbInterstitial.show();
        } else {
            proceed();
        }
    }

    /** Opens the vault's home screen and closes the lock screen. */
    public void proceed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        // finish() keeps the lock screen out of the back stack, so back from MainActivity does not
        // return to it.
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops fingerprint listening and frees the camera for other apps; camera is then nulled
        // so that captureIntruder cannot use a released camera.
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
