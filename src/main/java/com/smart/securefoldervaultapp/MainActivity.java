/*
 * Hosts the vault's home screen: a grid of cards that open the feature screens, a navigation
 * drawer, and a startup sequence of dialogs, permission requests, rating prompts and ad loading.
 * onCreate wires the views and picks the first-run path. On the first launch it shows a disclosure
 * dialog; on later launches checkDatabaseBackup offers to restore a database copy from Downloads
 * through RestoreDatabaseTask and then hands over to showInfoDialog. Permission requests are
 * answered in onRequestPermissionsResult, and the three settings-screen dialogs come back through
 * onActivityResult with codes 2, 55 and 56. A second back press within two seconds leaves through
 * an interstitial or the fingerprint screen. The alertDialog and dialog fields are shared by
 * several dialogs, so each holds whichever dialog was built last.
 */
package com.smart.securefoldervaultapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MainFacebookInterstitialListener;
import app.ui.RewardAdClickListener;
import app.ui.DismissPremiumDialogListener;
import app.ui.DismissHomeDialogListener;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.PreferenceDismissListener;
import app.ui.RatingStars1Listener;
import app.ui.util.AppPreferences;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.util.NetworkChangeListener;
import app.ui.util.NetworkReceiverHelper;
import app.ui.RatingStars2Listener;
import app.ui.RatingStars3Listener;
import app.ui.RatingStars4Listener;
import app.ui.RatingStars5Listener;
import app.ui.DismissDialogClickListener;
import app.ui.RateAppClickListener;
import app.ui.OpenDrawerClickListener;
import app.ui.OpenSettingsClickListener;
import app.ui.CancelDialogClickListener;
import app.ui.AdConfigCompleteListener;
import app.ui.DismissAndRefreshClickListener;
import app.ui.ReviewSuccessHandler;
import app.list.NavDrawerAdapter;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.appLock.AppListService;
import com.smart.securefoldervaultapp.appLock.ApplicationListActivity;
import com.smart.securefoldervaultapp.appLock.ApplicationLockActivity;
import com.smart.securefoldervaultapp.appLock.DefaultAppLockActivity;
import com.smart.securefoldervaultapp.contact.ContactListActivity;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.intruder.IntruderActivity;
import com.smart.securefoldervaultapp.model.NavDrawerItem;
import com.smart.securefoldervaultapp.music.MusicActivity;
import com.smart.securefoldervaultapp.photoVallet.PhotoVideoActivity;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.FaceDownLockActivity;
import com.smart.securefoldervaultapp.settings.SettingActivity;
import com.smart.securefoldervaultapp.settings.SettingNextActivity;
import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;
import com.smart.securefoldervaultapp.wallet.WalletCategoryActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

/**
 * Extends FaceDownDetector and is the click listener for every home card itself; onClick tells the
 * cards apart by view id.
 */
public class MainActivity extends FaceDownDetector implements View.OnClickListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Feature cards found in onCreate; each one routes its clicks to onClick with this activity as
     * the listener.
     */
    public NeumorphCardView photosCard, reminderCard, videosCard, appLockCard, contactsCard, privateNotesCard,
            breakInAlertCard, privateBrowserCard, secureWalletCard, audioCard;
    /**
     * True from onStart until onPause or onStop. onBackPressed shows the exit toast only while it
     * is true and the activity is not finishing.
     */
    public boolean isStarted;
    public NeumorphCardView securityCard,faceDownCard,uninstallCard,privacyPolicyCard,settingsCard;
    public Toast toast;

    /**
     * Static, so it outlives this instance. onBackPressed reads it and assumes onCreate has
     * already assigned it.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Holds the offline dialog from the browser card and the location and accounts permission
     * dialogs. onBackPressed dismisses whatever it holds, and those dialogs' buttons dismiss
     * through this field rather than through a local.
     */
    public AlertDialog dialog;
    /**
     * Shared by the restore, info, disclosure, premium and camera-permission dialogs. Click
     * listeners read the field when clicked, so whichever dialog was assigned last is the one they
     * dismiss.
     */
    public AlertDialog alertDialog;
    /**
     * One helper shared by all instances. checkDatabaseBackup obtains it on demand. It is released
     * and set to null before a restore and again in onDestroy, so OpenHelperManager's getHelper
     * and releaseHelper calls stay paired.
     */
    public static DatabaseHelper databaseHelper = null;
    /**
     * Static AdMob interstitial. A confirmed exit shows it when it is non-null; otherwise the exit
     * goes straight to startFingerPrintAuth.
     */
    public static InterstitialAd interstitialAd;
    public String interstitialType;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable. A second press
     * while it is true performs the exit.
     */
    public boolean exitPending = false;
    public final ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();

    public ActionBarDrawerToggle drawerToggle;
    /**
     * Result string delivered with request code 202. onResume reloads the rewarded ad when it
     * equals back.
     */
    public String activityResultValue;
    /**
     * Null until the load callback delivers an ad, and set back to null when a load fails.
     */
    public RewardedAd rewardedAd;
    public ReviewInfo reviewInfo = null;

    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Ad slots of both networks are looked up in onCreate; this class only stores the references.
     */
    public NativeAdLayout nativeAdContainer,nativeAdContainer2,nativeAdContainer5,nativeAdContainer6; //FB
    public LinearLayout cardSquareFbNative,cardSquareFbNative2,bannerSquareFb,bannerSquareFb2; //FB
    public FrameLayout cardSquareAdmobNative,cardSquareAdmobNative2,bannerSquareAdmob,bannerSquareAdmob2; //ADMOB
    public FrameLayout frameCommon,frameCommon2,frameCommon5,frameCommon6;
    public AppUpdateManager appUpdateHelper;

    // =========Internet Connection=========
    public NetworkReceiverHelper networkReceiverHelper;
    /**
     * Set to true on the first connection-available callback. Nothing here sets it back to false.
     */
    public boolean isInitialized = false;
    // =========Internet Connection=========
    public ReviewManager inAppReviewManager;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Returns true only when camera, storage and audio are all granted already. Otherwise it asks
     * for just the missing ones with request code 1 and returns false, leaving the outcome to
     * onRequestPermissionsResult. Example: with only CAMERA granted, the request array is
     * WRITE_EXTERNAL_STORAGE followed by RECORD_AUDIO.
     */
    public final boolean requestMediaPermissions() {
        int audioPermission, cameraPermission, writeStoragePermission;
        cameraPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
        writeStoragePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        audioPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }

        // The order of the list follows the checks above, not the order in which the permissions
        // were read.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(MainActivity.this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    //----------Databse Backup----------->>>>>>>>
    public final void checkDatabaseBackup() {
        try {
            // RestoreDatabaseTask copies only when the app's database file already exists, so the
            // helper is obtained and the database opened here first.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(MainActivity.this, DatabaseHelper.class);
            }
            databaseHelper.getReadableDatabase();

            // Must match backupDBPath in RestoreDatabaseTask, because the existence check here and
            // the copy there have to read the same file.
            String dbPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + ".Securefolder_smartapp/securefolder_smartapp.db";
            Log.e(TAG, "dbBackupAlert: " + dbPath);
            File file = new File(dbPath);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // pref_is_restored is written only after a successful copy, so once it is set the
            // restore offer never comes back.
            boolean isRestored = prefs.getBoolean("pref_is_restored", false);
            if (!isRestored) {
                if (file.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    builder.setView(view);

                    final TextView title = (TextView) view.findViewById(R.id.text_title);
                    final TextView okButton = (TextView) view.findViewById(R.id.text_ok);
                    final TextView cancelButton = (TextView) view.findViewById(R.id.text_close);
                    final TextView texView = (TextView) view.findViewById(R.id.text_data);
                    // The btn_no view is cast to NeumorphCardView and hidden, so this dialog shows
                    // no ad area.
                    final FrameLayout nativeAdView = (NeumorphCardView) view.findViewById(R.id.btn_no);

                    title.setText(getResources().getString(R.string.restore_backup_title));
                    texView.setText(Html.fromHtml(getResources().getString(R.string.restore_backup_msg)));
                    nativeAdView.setVisibility(View.GONE);


                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The backup is copied over the database file, so the helper opened above closes first.
                            if (databaseHelper != null) {
                                OpenHelperManager.releaseHelper();
                                databaseHelper = null;
                            }
                            // The copy runs off the main thread. This dialog closes and the info
                            // dialog opens at once, without waiting for the copy to finish.
                            RestoreDatabaseTask restoreDatabaseTask = new RestoreDatabaseTask();
                            restoreDatabaseTask.execute();
                            // The dismiss must come before showInfoDialog, because showInfoDialog
                            // reassigns alertDialog to the new dialog.
                            alertDialog.dismiss();
                            showInfoDialog();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            showInfoDialog();
                        }
                    });
                    alertDialog = builder.create();
                    // Not cancelable, so it closes only through its two buttons, and both of them
                    // continue to showInfoDialog.
                    alertDialog.setCancelable(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.show();
                }
            } else {
                // A restore has already happened, so the offer is skipped and only the info dialog
                // remains.
                showInfoDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening the database or building the dialog still ends at the info
            // dialog.
            showInfoDialog();
        }
    }

    // Copies the backup database from the Downloads folder over the app database
    public class RestoreDatabaseTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {

            try {
                File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (sd.canWrite()) {
                    String currentDBPath = getDatabasePath("securefolder_smartapp.db").getAbsolutePath();

                    String backupDBPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + ".Securefolder_smartapp/securefolder_smartapp.db";
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(backupDBPath);

                    if (currentDB.exists()) {
                        // If the backup is missing, FileInputStream throws before the output is
                        // opened, so the current file is untouched. Otherwise opening the output
                        // truncates it, and transferFrom writes src.size() bytes starting at
                        // position 0, giving a byte copy of the backup. Try-with-resources closes
                        // both channels even when the copy fails.
                        try (FileChannel src = new FileInputStream(backupDB).getChannel();
                             FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }
                        new AppPreferences(MainActivity.this);
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                        // commit writes synchronously, so onPostExecute on the main thread already
                        // sees the flag.
                        prefs.edit().putBoolean("pref_is_restored", true).commit();
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Reads the flag instead of a return value: false means the copy was skipped or
            // failed.
            if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("pref_is_restored", false)) {
                Toast.makeText(MainActivity.this, "Backup could not be restored.", Toast.LENGTH_LONG).show();
            }
        }
    }

    //----------Databse Backup----------->>>>>>>>
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    // =========Internet Connection=========
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // True only when an active network exists and reports itself both connected and available.
        // A null ConnectivityManager or no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }
    // =========Internet Connection=========

    public final void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, getResources().getString(R.string.rewared_browser),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d(TAG, "Ad was loaded.");

                    }
                });
    }

    /////////--FACEBOOK INTERSTITIAL--/////////
    public com.facebook.ads.InterstitialAd loadInterstitialAd(Activity context) {
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.fb_interstitial));
        MainFacebookInterstitialListener adListener = new MainFacebookInterstitialListener(MainActivity.this);
        // Load a new interstitial.
        ad
                .loadAd(
                        ad
                                .buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
        return ad;
    }

    /**
     * Opens AuthByFingerPrint and finishes this activity, so the exit path ends on the
     * authentication screen instead of returning here. FLAG_ACTIVITY_NO_USER_ACTION stops
     * onUserLeaveHint from being called on this activity for the launch, and every card launch in
     * onClick uses the same flag.
     */
    public final void startFingerPrintAuth() {
        Intent intent = new Intent(this, AuthByFingerPrint.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        finish();
    }

    public void showFacebookInterstitial(com.facebook.ads.InterstitialAd facebookInterstitialAd) {
        Log.d("TAG", "showInterstitialModule: 111");
        // Shows the ad only when it exists and has finished loading. A null or unloaded ad falls
        // through to startFingerPrintAuth, so the exit still happens.
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            Log.d("TAG", "showInterstitialModule: 222");
            facebookInterstitialAd.show();
        } else {
            Log.d("TAG", "showInterstitialModule: 333");
            startFingerPrintAuth();
        }
    }

    /**
     * Shows the FAQ dialog unless pref_show_info is true. The camera-permission dialog's cancel
     * button sets that flag, and this dialog's do-not-show button hands the choice to
     * PreferenceDismissListener. The dialog is not cancelable, and it replaces whatever
     * alertDialog held before.
     */
    public final void showInfoDialog() {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "pref_show_info", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog_main1, null);
            builder.setView(view);

            final TextView title = (TextView) view.findViewById(R.id.text_title);
            final TextView okButton = (TextView) view.findViewById(R.id.text_ok);
            final TextView cancelButton = (TextView) view.findViewById(R.id.text_close);
            final TextView texView = (TextView) view.findViewById(R.id.text_data);
            final FrameLayout nativeAdView = (NeumorphCardView) view.findViewById(R.id.btn_no);

            title.setText(getResources().getString(R.string.faq));
            texView.setText(getResources().getString(R.string.info_main_description));
            // Unlike the restore dialog, this one keeps the btn_no area visible.
            nativeAdView.setVisibility(View.VISIBLE);
            cancelButton.setText(getResources().getString(R.string.do_not_show));
            okButton.setText("Close");


            okButton.setOnClickListener(new DismissHomeDialogListener(this));

            cancelButton.setOnClickListener(new PreferenceDismissListener(this));


            alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 only logs a result code that is not RESULT_OK.
        if (requestCode == 1) {

            if (resultCode == MainActivity.RESULT_OK) {
            } else {
                Log.e("! Result code: ", resultCode + "");
            }
        }

        if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {

                // A null result leaves the earlier activityResultValue in place.
                String result = data.getStringExtra("result");
                if (result != null) {
                    activityResultValue = result;
                }
                Log.e("TAG", "onActivityResult:==>>>ooo " + result);
            }
        }
        if (requestCode == 2) {
            Log.d(TAG, "onActivityResult: is called");
            // The settings screen returns no result of its own, so the grant state is read again
            // here. A refusal loops back to the camera dialog, whose cancel button closes the app.
            if(hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)){
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showCameraPermissionDialog();

            }
        }

        if (requestCode == 55) {
            Log.d(TAG, "onActivityResult: is called");
            // Both location permissions must be granted; if either is missing, the location dialog
            // opens again.
            if(hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)){
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showLocationPermissionDialog();

            }
        }

        if (requestCode == 56) {
            Log.d(TAG, "onActivityResult: is called");
            if(hasPermissions(Manifest.permission.GET_ACCOUNTS)){
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showAccountsPermissionDialog();

            }
        }


    }

    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (exitPending) {
            if (isNetworkAvailable()) {
                // Any ad type other than admob or fb falls through to the AdMob path below.
                if (AdConfigHelper.getAdType(MainActivity.this).equals("admob")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        startFingerPrintAuth();
                    }
                }else if (AdConfigHelper.getAdType(MainActivity.this).equals("fb")){

                    showFacebookInterstitial(facebookInterstitial);
                }
                else {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        startFingerPrintAuth();
                    }
                }
            } else {
                // Clearing isStarted hides the exit toast below, since this press is already
                // leaving.
                isStarted = false;
                startFingerPrintAuth();
            }
        }
        // Runs on both presses. After an exit, finish() has made isFinishing true, so the toast
        // stays hidden.
        exitPending = true;
        toast = Toast.makeText(this, "Press again to Exit", Toast.LENGTH_SHORT);
        if (isStarted && !isFinishing()) {
            toast.show();
        }
        // Posted on every press. After 2000 ms it clears the flag, so a later single press starts
        // the cycle again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_photos:
                Intent intent = new Intent(this, PhotoVideoActivity.class);
                intent.putExtra("isMovieTypeMedia", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.layout_videos:
                Intent intent1 = new Intent(this, PhotoVideoActivity.class);
                intent1.putExtra("isMovieTypeMedia", true);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent1);
                break;
            case R.id.layout_applock:
                AppPreferences prefs = new AppPreferences(MainActivity.this);
                // With no app-lock password yet, the lock screen opens in create mode; otherwise
                // the overlay checks decide the next screen.
                if (prefs.isAppLockPasswordEmpty()) {
                    Log.e("TAGAPPLOCK==>>>>", "onClick: ");
                    Intent intent2 = new Intent(this, ApplicationLockActivity.class);
                    intent2.putExtra("ACTION", "ACTION_CREATE");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent2);
                }else {

                    // The locked-app list opens only when both overlay checks pass; when the first
                    // check fails, DefaultAppLockActivity opens instead.
                    if (canDrawOverlays(MainActivity.this)){
                        if (hasOverlayPermissionLegacy(MainActivity.this)) {
                            Log.e("TAGAPPLOCK==>>>>", "onClick:33 ");
                            Intent intent3 = new Intent(this, ApplicationListActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivity(intent3);
                        }
                    }else {
                        Log.e("TAGAPPLOCK==>>>>", "onClick:22 ");
                        Intent intent2 = new Intent(this, DefaultAppLockActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.layout_contacts:
                Intent intent3 = new Intent(this, ContactListActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent3);
                break;
            case R.id.layout_privatenotes:
                Intent intent4 = new Intent(this, SecureNotesActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent4);
                break;
            case R.id.layout_break_in_alert:
                Intent intent5 = new Intent(this, IntruderActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent5);
                break;

            case R.id.layout_reminder:
                Intent intent7 = new Intent(this, ToDoListActivity.class);
                // datatrash is passed as false here and again for MusicActivity below.
                intent7.putExtra("datatrash", false);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent7);
                break;
            case R.id.layout_privatebrowser:
                // Online, the browser card opens a premium dialog whose watch button goes to
                // RewardAdClickListener. Offline, it opens a non-cancelable prompt to enable the
                // internet, held in the dialog field so a back press can dismiss it.
                if (isNetworkAvailable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.premium_template_layout, null);
                    builder.setView(view);

                    final TextView locktext = (TextView) view.findViewById(R.id.header_premium);
                    final Button okButton = (Button) view.findViewById(R.id.watchVideo);
                    final Button cancelButton = (Button) view.findViewById(R.id.cancel);
                    final TextView tittleText = (TextView) view.findViewById(R.id.text_premium);

                    cancelButton.setVisibility(View.VISIBLE);

                    okButton.setOnClickListener(new RewardAdClickListener(this));

                    cancelButton.setOnClickListener(new DismissPremiumDialogListener(this));

                    // The premium dialog is left cancelable, unlike the offline prompt below.
                    alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.show();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    builder.setView(view);
                    final TextView title = (TextView) view.findViewById(R.id.text_title);
                    final TextView okButton = (TextView) view.findViewById(R.id.text_ok);
                    final TextView cancelButton = (TextView) view.findViewById(R.id.text_close);
                    final TextView texView = (TextView) view.findViewById(R.id.text_data);


                    title.setText(getResources().getString(R.string.internet_Warning_msg));
                    texView.setText(getResources().getString(R.string.internet_enable_msg));
                    okButton.setText(getResources().getString(R.string.enable_internet));
                    cancelButton.setText("NOT NOW");


                    // The OK button goes to OpenSettingsClickListener and the cancel button to
                    // CancelDialogClickListener, both built with this activity.
                    okButton.setOnClickListener(new OpenSettingsClickListener(this));
                    cancelButton.setOnClickListener(new CancelDialogClickListener(this));

                    dialog = builder.create();

                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.show();
                }
                break;
            case R.id.layout_securewallet:
                Intent intent8 = new Intent(this, WalletCategoryActivity.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent8);
                break;
            case R.id.layout_audio:
                Intent intent9 = new Intent(this, MusicActivity.class);
                intent9.putExtra("datatrash", false);
                intent9.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent9);
                break;

            case R.id.layout_security:
                Intent intent10 = new Intent(this, SettingNextActivity.class);
                intent10.putExtra("category", 1);
                intent10.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent10);
                break;

            case R.id.layout_facedown:
                Intent intent11 = new Intent(this, FaceDownLockActivity.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent11);
                break;

            case R.id.layout_uninstall:
                Intent intent12 = new Intent(this, UninstallProtectionActivity.class);
                intent12.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent12);
                break;
            case R.id.layout_privacypolicy:
                Intent intent13 = new Intent(this, PrivacyPolicyActivity.class);
                intent13.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent13);
                break;
            case R.id.layout_settings:
                Intent intent14 = new Intent(this, SettingActivity.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent14);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AuthByFingerPrint.secureScreen(MainActivity.this);

        remoteConfig = AdManager.getConfig();
        AudienceNetworkAds.initialize(this);
        cardSquareFbNative = findViewById(R.id.card_square_fb_native);
        cardSquareAdmobNative = findViewById(R.id.card_square_admob_native);
        bannerSquareAdmob = findViewById(R.id.banner_square_admob);
        bannerSquareFb = findViewById(R.id.banner_square_fb);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAdContainer5 = findViewById(R.id.native_ad_container5);
        nativeAdContainer6 = findViewById(R.id.native_ad_container6);
        frameCommon = findViewById(R.id.framcommon);
        frameCommon5 = findViewById(R.id.framcommon5);

        cardSquareFbNative2 = findViewById(R.id.card_square_fb_native2);
        cardSquareAdmobNative2 = findViewById(R.id.card_square_admob_native2);
        bannerSquareAdmob2 = findViewById(R.id.banner_square_admob2);
        bannerSquareFb2 = findViewById(R.id.banner_square_fb2);
        nativeAdContainer2 = findViewById(R.id.native_ad_container2);
        frameCommon2 = findViewById(R.id.framcommon2);
        frameCommon6 = findViewById(R.id.framcommon6);

        // fetchAndActivate completes asynchronously, and AdConfigCompleteListener then runs on
        // this activity's main thread after onCreate has returned.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AdConfigCompleteListener(this));

        appUpdateHelper = AppUpdateManagerFactory.create(this);
        appUpdateHelper.getAppUpdateInfo();

        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "pref_key_disclosure", false)) {
            // The flag is committed before the dialog is shown, so the disclosure appears only
            // once, even if the app closes while the dialog is open.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
                    "pref_key_disclosure", true).commit();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(view);

            final TextView title = (TextView) view.findViewById(R.id.text_title);
            final TextView okButton = (TextView) view.findViewById(R.id.text_ok);
            final TextView cancelButton = (TextView) view.findViewById(R.id.text_close);
            final TextView texView = (TextView) view.findViewById(R.id.text_data);
            final FrameLayout nativeAdView = (NeumorphCardView) view.findViewById(R.id.btn_no);

            title.setText(getResources().getString(R.string.device_administrator_permission_title));
            texView.setText(Html.fromHtml(getResources().getString(R.string.alert_for_permission_of_device_admin)));
            nativeAdView.setVisibility(View.GONE);
            // Only the OK button remains and the dialog is not cancelable, so
            // DismissAndRefreshClickListener is the only way out. It is attached after create()
            // because it needs the dialog itself.
            cancelButton.setVisibility(View.GONE);


            alertDialog = builder.create();
            okButton.setOnClickListener(new DismissAndRefreshClickListener(this, alertDialog));
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.show();
        } else {

            // Not reached on the disclosure launch, so the restore offer and info dialog wait at
            // least until the next launch.
            checkDatabaseBackup();

        }

        SharedPreferences sp = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Launch counter for the rate-us dialog, starting from 1. It counts up to 5, shows the
        // dialog when it reads 5, then stores 0. Trace: launches read 1, 2, 3, 4, 5, so the first
        // dialog comes on the fifth launch; after the reset the reads run 0 to 5, so it shows
        // every sixth launch after that.
        int counter = sp.getInt(getString(R.string.counter_app), 1);
        if (counter == 5) {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.rateus_background);
            }
            dialog.setContentView(R.layout.rate_us);

            LinearLayout ll_main = dialog.findViewById(R.id.rate_us_dialog);
            TextView btOk = dialog.findViewById(R.id.alert_btn_ok);

            ImageView oneStar = (ImageView) dialog.findViewById(R.id.oneStar);
            ImageView twoStars = (ImageView) dialog.findViewById(R.id.twoStars);
            ImageView threeStars = (ImageView) dialog.findViewById(R.id.threeStars);
            ImageView fourStars = (ImageView) dialog.findViewById(R.id.fourStars);
            ImageView fiveStars = (ImageView) dialog.findViewById(R.id.fiveStars);
            ImageView cancel = (ImageView) dialog.findViewById(R.id.closeapp);
            // Every star listener receives the same five star views in the same order.
            oneStar.setOnClickListener(new RatingStars1Listener(this, oneStar, twoStars, threeStars, fourStars, fiveStars));

            twoStars.setOnClickListener(new RatingStars2Listener(this, oneStar, twoStars, threeStars, fourStars, fiveStars));

            threeStars.setOnClickListener(new RatingStars3Listener(this, oneStar, twoStars, threeStars, fourStars, fiveStars));

            fourStars.setOnClickListener(new RatingStars4Listener(this, oneStar, twoStars, threeStars, fourStars, fiveStars));

            fiveStars.setOnClickListener(new RatingStars5Listener(this, oneStar, twoStars, threeStars, fourStars, fiveStars));

            cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));

            btOk.setOnClickListener(new RateAppClickListener(this, dialog));
            // The dialog is skipped if the activity is already finishing, but the counter below
            // still advances.
            if (!isFinishing()) {
                dialog.show();
            }
        }
        if (counter < 5) {
            counter++;
        } else {
            counter = 0;
        }
        editor.putInt(getString(R.string.counter_app), counter);
        editor.commit();

        photosCard = (NeumorphCardView) findViewById(R.id.layout_photos);
        videosCard = (NeumorphCardView) findViewById(R.id.layout_videos);
        appLockCard = (NeumorphCardView) findViewById(R.id.layout_applock);
        contactsCard = (NeumorphCardView) findViewById(R.id.layout_contacts);
        privateNotesCard = (NeumorphCardView) findViewById(R.id.layout_privatenotes);
        breakInAlertCard = (NeumorphCardView) findViewById(R.id.layout_break_in_alert);
        privateBrowserCard = (NeumorphCardView) findViewById(R.id.layout_privatebrowser);
        secureWalletCard = (NeumorphCardView) findViewById(R.id.layout_securewallet);
        audioCard = (NeumorphCardView) findViewById(R.id.layout_audio);
        reminderCard = (NeumorphCardView) findViewById(R.id.layout_reminder);
        securityCard = (NeumorphCardView) findViewById(R.id.layout_security);
        faceDownCard = (NeumorphCardView) findViewById(R.id.layout_facedown);
        uninstallCard = (NeumorphCardView) findViewById(R.id.layout_uninstall);
        privacyPolicyCard = (NeumorphCardView) findViewById(R.id.layout_privacypolicy);
        settingsCard = (NeumorphCardView) findViewById(R.id.layout_settings);

        // Every card routes to this activity's onClick, so a new card also needs a case there.
        photosCard.setOnClickListener(this);
        reminderCard.setOnClickListener(this);
        videosCard.setOnClickListener(this);
        appLockCard.setOnClickListener(this);
        contactsCard.setOnClickListener(this);
        privateNotesCard.setOnClickListener(this);
        privateBrowserCard.setOnClickListener(this);
        secureWalletCard.setOnClickListener(this);
        audioCard.setOnClickListener(this);
        breakInAlertCard.setOnClickListener(this);
        securityCard.setOnClickListener(this);
        faceDownCard.setOnClickListener(this);
        uninstallCard.setOnClickListener(this);
        privacyPolicyCard.setOnClickListener(this);
        settingsCard.setOnClickListener(this);

        prefs = new AppPreferences(this);

        RecyclerView mDrawerList = (RecyclerView) findViewById(R.id.left_drawer);

        mDrawerList.setLayoutManager(new LinearLayoutManager(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        // Home-as-up must be on for the toolbar to show the navigation button that the custom
        // indicator and click listener below rely on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Stays null if the package lookup fails, so the label then reads Version null.
        String version = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "addItems: " + version);
        // Drawer rows are added in this order and handed to NavDrawerAdapter as one list.
        navDrawerItems.add(new NavDrawerItem(getString(R.string.share), R.drawable.ic_menu_share));
        navDrawerItems.add(new NavDrawerItem(getString(R.string.rate), R.drawable.ic_menu_rateus));
        navDrawerItems.add(new NavDrawerItem((getString(R.string.feedback)), R.drawable.ic_feedback));
        navDrawerItems.add(new NavDrawerItem((getString(R.string.more_apps)), R.drawable.ic_more_apps));
        TextView appVersion = (TextView) findViewById(R.id.version);
        appVersion.setText("Version "+version);

        mDrawerList.setAdapter(new NavDrawerAdapter(navDrawerItems, this));

        // Setting Title Customizing
        getSupportActionBar().setTitle("");

        toolbar.setTitleTextColor(Color.WHITE);

        // Hide the default drawer indicator
        drawerToggle.setDrawerIndicatorEnabled(false);

        // With the default indicator off, taps on the ic_menu icon go to OpenDrawerClickListener
        // instead of the toggle's own handling.
        drawerToggle.setToolbarNavigationClickListener(new OpenDrawerClickListener(this));
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu);

        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        // Brings the icon in line with the drawer's current open or closed state, after the
        // listener is registered.
        drawerToggle.syncState();

        // The return value is ignored; a missing permission leads into the request-code-1 branch
        // of onRequestPermissionsResult.
        requestMediaPermissions();

        Log.e(TAG, "onCreate: " + PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_key_disclosure", false));

        // The lock service starts only once an app-lock password exists, and is skipped while its
        // static isRunning flag is set.
        if (!new AppPreferences(this).isAppLockPasswordEmpty()) {
            if (!AppListService.isRunning) {
                startService(new Intent(this, AppListService.class));
            }
        }

        AdManager.setAdFlag(this, false);

        // =========Internet Connection=========
        networkReceiverHelper = new NetworkReceiverHelper(this);
        // The listener is set before the receiver is built and registered, so the first broadcast
        // already has a listener to reach.
        networkReceiverHelper.networkChangeListener = new NetworkChangeListener() {
            @Override
            public void onConnectionAvailable() {
                if(!isInitialized){
                    isInitialized = true;
                }
            }

            @Override
            public void onConnectionLost() {
            }
        };
        // NetworkReceiver is an inner class of the helper, so it is created through the helper
        // instance.
        networkReceiverHelper.networkReceiver = networkReceiverHelper.new NetworkReceiver();

        // Register the network receiver
        NetworkReceiverHelper.NetworkReceiver receiver = networkReceiverHelper.networkReceiver;
        if (receiver != null) {
            // Registered on the helper's context. onDestroy unregisters the same receiver through
            // the same context, and the two calls must stay paired.
            networkReceiverHelper.context.registerReceiver(receiver, networkReceiverHelper.intentFilter);
        }

        // Loaded on every creation; the click listener on the browser card's premium dialog is
        // built with this activity, which holds the result in rewardedAd.
        loadRewardedAd();

        SharedPreferences spRating = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);
        SharedPreferences.Editor editorrating = spRating.edit();
        // Launch counter for the in-app review request, starting from 1. It asks for a review when
        // it reads 2, counts up to 3, then stores 0. Trace: reads run 1, 2, 3, 0, 1, 2, so the
        // request comes on the second launch and on every fourth launch after that.
        int counterRating = spRating.getInt(getString(R.string.counter_rating), 1);
        if (counterRating == 2) {

            inAppReviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> results = inAppReviewManager.requestReviewFlow();
            // requestReviewFlow is asynchronous; ReviewSuccessHandler receives the same task and
            // reads its outcome when it completes.
            results.addOnCompleteListener(new ReviewSuccessHandler(this, results));
        }

        if (counterRating < 3) {
            counterRating++;
        } else {
            counterRating = 0;
        }
        editorrating.putInt(getString(R.string.counter_rating), counterRating);
        editorrating.commit();
    }


    @Override
    public void onDestroy() {
        Log.d("MAINACT===", "onDestroy: ");

        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

        // =========Internet Connection=========
        NetworkReceiverHelper.NetworkReceiver receiver = networkReceiverHelper.networkReceiver;
        if (receiver != null) {
            // unregisterReceiver throws for a receiver that is not registered, so this relies on
            // onCreate having registered it.
            networkReceiverHelper.context.unregisterReceiver(receiver);
        }
        // =========Internet Connection=========

        isStarted = false;
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        Log.d("MAINACT===", "onPause: ");

        isStarted = false;
        if (toast != null) {
            toast.cancel();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "Permission callback called-------");
        Map<String, Integer> perms = new HashMap<>();

        switch (requestCode) {
            case 1:
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                Log.d(TAG, "checkAndRequestPermissions: perms executed");

                // An empty grantResults means the request was interrupted; nothing happens and no
                // dialog is shown.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        Log.d(TAG, "checkAndRequestPermissions: granted");
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied but may still be asked again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            Log.d(TAG, "checkAndRequestPermissions: show again");
                            requestMediaPermissions();
                        }
                        //permission is denied (and never ask again is  checked)
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            showCameraPermissionDialog();
                        }
                    }
                }
                break;

            case 1001:
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                Log.d(TAG, "checkAndRequestPermissions: perms executed");

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        Log.d(TAG, "checkAndRequestPermissions: granted");
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied but may still be asked again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Log.d(TAG, "checkAndRequestPermissions: show again");
                            // Asks again only for the location permissions still missing, with the
                            // same code 1001, so the answer comes back to this case.
                            int locationPermission2 = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                            int locationPermission1 = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                            List<String> listPermission1 = new ArrayList<>();

                            if (locationPermission2 != PackageManager.PERMISSION_GRANTED) {
                                listPermission1.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                            if (locationPermission1 != PackageManager.PERMISSION_GRANTED) {
                                listPermission1.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            }

                            if (!listPermission1.isEmpty()) {
                                ActivityCompat.requestPermissions(MainActivity.this, listPermission1.toArray
                                        (new String[listPermission1.size()]), 1001);
                            }
                        }
                        //permission is denied (and never ask again is  checked)
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            showLocationPermissionDialog();
                        }
                    }
                }
                break;

            case 3:
                perms.put(Manifest.permission.GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Single-permission case: only the refusal branch acts, in the same way as the
                    // two cases above.
                    if (perms.get(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied but may still be asked again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                            Log.d(TAG, "checkAndRequestPermissions: show again");
                            int accountPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.GET_ACCOUNTS);

                            List<String> listPermission2 = new ArrayList<>();
                            if (accountPermission != PackageManager.PERMISSION_GRANTED) {
                                listPermission2.add(Manifest.permission.GET_ACCOUNTS);
                                Log.d(TAG, "checkAndRequestPermissions: list added");
                            }
                            if (!listPermission2.isEmpty()) {
                                // Uses code 3 again so the next answer lands back in this case.
                                ActivityCompat.requestPermissions(MainActivity.this, listPermission2.toArray
                                        (new String[listPermission2.size()]), 3);
                            }
                        }
                        //permission is denied (and never ask again is  checked)
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            showAccountsPermissionDialog();
                        }
                    }
                }
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (activityResultValue != null && activityResultValue.equals("back")) {
            loadRewardedAd();

        }
        Log.d("MAINACT===", "onResume: ");
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("MAINACT===", "onStart: ");
        // Enables the exit toast in onBackPressed until onPause or onStop clears this again.
        isStarted = true;
    }

    @Override
    public void onStop() {
        isStarted = false;
        if (toast != null) {
            toast.cancel();
        }
        super.onStop();
    }

    //    permission if alert dialog
    public void showCameraPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(alertLayout);

        TextView title = alertLayout.findViewById(R.id.text_title);
        TextView okButton = alertLayout.findViewById(R.id.text_ok);
        TextView cancelButton = alertLayout.findViewById(R.id.text_close);
        TextView texView = alertLayout.findViewById(R.id.text_data);
        final FrameLayout nativeAdView = (NeumorphCardView) alertLayout.findViewById(R.id.btn_no);

        title.setText(getResources().getString(R.string.device_permission_title));
        texView.setText(Html.fromHtml(getResources().getString(R.string.alert_for_permissions)));
        nativeAdView.setVisibility(View.VISIBLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the alertDialog field, which at this point holds the dialog
                // built at the end of this method.
                alertDialog.dismiss();
                // The package URI points the settings screen at this app's own details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 2);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (!isFinishing() && alertDialog != null) {
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    prefs.edit().putBoolean("pref_show_info", true).commit();
                }
                // Closes every activity in this task, so refusing the media permissions ends the
                // app.
                finishAffinity();
            }
        });

        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();

    }

    public void showLocationPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(alertLayout);

        TextView title = alertLayout.findViewById(R.id.text_title);
        TextView okButton = alertLayout.findViewById(R.id.text_ok);
        TextView cancelButton = alertLayout.findViewById(R.id.text_close);
        TextView texView = alertLayout.findViewById(R.id.text_data);


        title.setText(getResources().getString(R.string.device_permission_title));
        texView.setText(getResources().getString(R.string.alert_for_permissions));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 55);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    public void showAccountsPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(alertLayout);

        TextView title = alertLayout.findViewById(R.id.text_title);
        TextView okButton = alertLayout.findViewById(R.id.text_ok);
        TextView cancelButton = alertLayout.findViewById(R.id.text_close);
        TextView texView = alertLayout.findViewById(R.id.text_data);


        title.setText(getResources().getString(R.string.device_permission_title));
        texView.setText(getResources().getString(R.string.alert_for_permissions));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, 56);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });


        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

}
