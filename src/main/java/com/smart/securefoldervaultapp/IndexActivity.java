/*
 * Landing screen shown before the vault opens: it sizes five horizontally scrolling cards, wires
 * rate, share and more-apps actions, and routes the user onward through openNextScreen. When
 * AdManager.isOnline reports a connection, onCreate reveals the scroll area and fetches remote
 * config with RemoteConfigListener; otherwise it reveals rootLayout instead. openNextScreen and
 * onActivityResult use the same AppPreferences checks. Without a password the user goes to
 * SetPasswordActivity for a result, and onActivityResult reads the saved preferences, not the
 * result code, to decide whether to close the app or continue to security-question setup.
 */
package com.smart.securefoldervaultapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DismissDialogListener;
import app.ui.FillAllStarsListener;
import app.ui.FillFirstStarListener;
import app.ui.FillTwoStarsListener;
import app.ui.IndexRatingStars3Listener;
import app.ui.IndexRatingStars4Listener;
import app.ui.RemoteConfigListener;
import app.ui.StoreRedirectListener;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;

import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.SetPasswordActivity;
import com.smart.securefoldervaultapp.settings.SetupSecurityQuestionActivity;

import soup.neumorphism.NeumorphCardView;

/**
 * Entry and exit are ruled by AppPreferences state; nothing here stores state across restarts
 * itself.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * Obtained from AdManager in onCreate and fetched only when the device is online.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Request code for the SetPasswordActivity launch; onActivityResult does not compare against
     * it and reacts to any result.
     */
    private static final int INDEX = 300;


    /**
     * Made visible only in the offline branch of onCreate.
     */
    public RelativeLayout rootLayout;
    /**
     * Made visible only in the online branch, before the remote-config fetch starts.
     */
    public HorizontalScrollView horizontalScroll;
    public LinearLayout fbNativeCard;
    public LinearLayout fbNativeCard1;
    public LinearLayout fbNativeCard2;
    public LinearLayout fbNativeCard3;
    public LinearLayout fbNativeCard4;
    /**
     * The three action cards below get click listeners at the end of onCreate.
     */
    public NeumorphCardView rateUsCard;
    public NeumorphCardView shareCard;
    public NeumorphCardView moreAppsCard;
    public LinearLayout admobNativeCard;
    public LinearLayout admobNativeCard1;
    public LinearLayout admobNativeCard2;
    public LinearLayout admobNativeCard3;
    public LinearLayout admobNativeCard5;
    public NativeAdLayout nativeAdContainer;
    public NativeAdLayout nativeAdContainer1;
    public NativeAdLayout nativeAdContainer2;
    public NativeAdLayout nativeAdContainer3;
    public NativeAdLayout nativeAdContainer4;
    public FrameLayout commonFrame;
    public FrameLayout commonFrame1;
    public FrameLayout commonFrame2;
    public FrameLayout commonFrame3;
    public FrameLayout commonFrame4;
    /**
     * Both continue views route through openNextScreen, so either tap behaves the same.
     */
    public NeumorphCardView continueCard;
    public NeumorphCardView continueTextCard;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(IndexActivity.this);
        // secureScreen is applied before the layout is inflated, so the protection holds from the
        // first frame.
        setContentView(R.layout.activity_continue);
        remoteConfig = AdManager.getRemoteConfig();
        new AdConfigHelper(this);
        getIntent().getBooleanExtra("Password_match", false);
        PackageManager manager = IndexActivity.this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(IndexActivity.this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // parseDouble expects versionName to be a plain decimal such as "2.1"; a name like "2.1.0"
        // would throw NumberFormatException here.
        double versionNumber = Double.parseDouble(info.versionName);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Each card gets the screen width divided by 1.3, so part of the next card shows at the
        // edge of the scroll. On a 1080 px wide screen that is 1080 / 1.3 = 830.77, cast down to
        // 830 px.
        int width = (int) (displaymetrics.widthPixels / 1.3f);
        View layout1 = findViewById(R.id.lin1);
        View layout2 = findViewById(R.id.lin2);
        View layout3 = findViewById(R.id.lin3);
        View layout4 = findViewById(R.id.lin4);
        View layout5 = findViewById(R.id.lin5);
        // The casts assume each of lin1 to lin5 sits directly inside a LinearLayout; otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();

        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) layout3.getLayoutParams();
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) layout4.getLayoutParams();
        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) layout5.getLayoutParams();

        param1.width = width;
        param2.width = width;
        param3.width = width;
        param4.width = width;
        param5.width = width;

        // The params are set back on each view so a layout pass picks up the new width.
        layout1.setLayoutParams(param1);
        layout2.setLayoutParams(param2);
        layout3.setLayoutParams(param3);
        layout4.setLayoutParams(param4);
        layout5.setLayoutParams(param5);

        rootLayout = findViewById(R.id.l_view);
        horizontalScroll = findViewById(R.id.h_scroll);
        fbNativeCard = findViewById(R.id.card_square_fb_native);
        fbNativeCard1 = findViewById(R.id.card_square_fb_native1);
        fbNativeCard2 = findViewById(R.id.card_square_fb_native2);
        fbNativeCard3 = findViewById(R.id.card_square_fb_native3);
        fbNativeCard4 = findViewById(R.id.card_square_fb_native4);
        admobNativeCard = findViewById(R.id.card_square_admob_native);
        admobNativeCard1 = findViewById(R.id.card_square_admob_native1);
        admobNativeCard2 = findViewById(R.id.card_square_admob_native2);
        admobNativeCard3 = findViewById(R.id.card_square_admob_native3);
        admobNativeCard5 = findViewById(R.id.card_square_admob_native5);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAdContainer1 = findViewById(R.id.native_ad_container1);
        nativeAdContainer2 = findViewById(R.id.native_ad_container2);
        nativeAdContainer3 = findViewById(R.id.native_ad_container3);
        nativeAdContainer4 = findViewById(R.id.native_ad_container4);
        commonFrame = findViewById(R.id.framcommon);
        commonFrame1 = findViewById(R.id.framcommon1);
        commonFrame2 = findViewById(R.id.framcommon2);
        commonFrame3 = findViewById(R.id.framcommon3);
        commonFrame4 = findViewById(R.id.framcommon4);
        continueCard = findViewById(R.id.txt_continue);
        continueTextCard = findViewById(R.id.txt_conti_);
        rateUsCard = findViewById(R.id.image_rate_us);
        shareCard = findViewById(R.id.image_share);
        moreAppsCard = findViewById(R.id.image_more_app);
        if (AdManager.isOnline(this)) {
            horizontalScroll.setVisibility(View.VISIBLE);
            // The activity-scoped form of addOnCompleteListener removes the listener in onStop, so
            // RemoteConfigListener is not called back on a stopped screen.
            remoteConfig.fetchAndActivate().addOnCompleteListener(IndexActivity.this, new RemoteConfigListener(IndexActivity.this));

        } else {
            rootLayout.setVisibility(View.VISIBLE);

        }

        continueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNextScreen();
            }
        });
        continueTextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNextScreen();
            }
        });

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The store link is built from the running package name, so the shared text points
                // at this build's own listing.
                String shareBody = "Hey, I am using this amazing app " + getResources().getString(R.string.app_name) + " download this app at:" + '\n' + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                // The chosen share target is started without any request code, so no result comes
                // back here.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(sendIntent);
            }
        });
        rateUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog sDialog = new Dialog(IndexActivity.this);
                // The dialog can only be closed through its own close icon or OK button, not by
                // tapping outside it.
                sDialog.setCanceledOnTouchOutside(false);
                // requestWindowFeature must come before setContentView, or the dialog window
                // rejects it.
                sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (sDialog.getWindow() != null)
                    sDialog.getWindow().setBackgroundDrawableResource(R.drawable.rateus_background);
                sDialog.setContentView(R.layout.rate_us);
                LinearLayout sDialogParent = (LinearLayout) sDialog.findViewById(R.id.rate_us_dialog);
                final TextView okbtn = (TextView) sDialog.findViewById(R.id.alert_btn_ok);
                final ImageView firstStar = (ImageView) sDialog.findViewById(R.id.oneStar);
                final ImageView secondStar = (ImageView) sDialog.findViewById(R.id.twoStars);
                final ImageView thirdStar = (ImageView) sDialog.findViewById(R.id.threeStars);
                final ImageView fourStar = (ImageView) sDialog.findViewById(R.id.fourStars);
                final ImageView fifthStar = (ImageView) sDialog.findViewById(R.id.fiveStars);
                final ImageView cornerCancelIcon = (ImageView) sDialog.findViewById(R.id.closeapp);
                // Each star listener receives all five star views so a tap can fill or clear the
                // whole row to match the chosen rating.
                firstStar.setOnClickListener(new FillFirstStarListener(IndexActivity.this, firstStar, secondStar, thirdStar, fourStar, fifthStar));
                secondStar.setOnClickListener(new FillTwoStarsListener(IndexActivity.this, firstStar, secondStar, thirdStar, fourStar, fifthStar));
                thirdStar.setOnClickListener(new IndexRatingStars3Listener(IndexActivity.this, firstStar, secondStar, thirdStar, fourStar, fifthStar));
                fourStar.setOnClickListener(new IndexRatingStars4Listener(IndexActivity.this, firstStar, secondStar, thirdStar, fourStar, fifthStar));
                fifthStar.setOnClickListener(new FillAllStarsListener(IndexActivity.this, firstStar, secondStar, thirdStar, fourStar, fifthStar));
                cornerCancelIcon.setOnClickListener(new DismissDialogListener(IndexActivity.this, sDialog));
                // OK is handed the dialog so StoreRedirectListener can dismiss it as it redirects.
                okbtn.setOnClickListener(new StoreRedirectListener(IndexActivity.this, sDialog));
                // Showing a dialog on a finishing activity can fail with a window token error, so
                // the dialog is shown only while the activity is live.
                if (!isFinishing())
                    sDialog.show();
            }
        });
        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app accepts the flagged intent, the same link is retried as a plain
                    // VIEW intent without the flags.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
                }
            }
        });


    }


    /**
     * There are three outcomes. With no password saved, SetPasswordActivity is started for a
     * result with index set to "back". If any of the fingerprint, pattern, PIN or password locks
     * is on, the user goes to AuthByFingerPrint. Otherwise MainActivity opens directly.
     */
    public void openNextScreen() {
        if (!AppPreferences.isPasswordSet(IndexActivity.this)) {
            startActivityForResult(new Intent(IndexActivity.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("index", "back"), INDEX);
        } else {
            if (AppPreferences.isFingerprintLockEnabled(IndexActivity.this) || AppPreferences.isPatternLockEnabled(IndexActivity.this) || AppPreferences.isPinLockEnabled(IndexActivity.this) || AppPreferences.isPasswordLockEnabled(IndexActivity.this)) {
                Intent intent = new Intent(IndexActivity.this, AuthByFingerPrint.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // finish() in both branches keeps this screen from reappearing on back.
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The keyboard is kept hidden on return from the password screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If the user came back without saving a password, finishAffinity closes this and every
        // activity below it in the task, ending the app flow.
        if (!AppPreferences.isPasswordSet(IndexActivity.this)) {
            finishAffinity();
        } else {
            // With a password and at least one lock enabled, security-question setup follows.
            // from_settings is false and indexNext is passed to mark this entry path. With a
            // password but no lock enabled, the user stays on this screen.
            if (AppPreferences.isFingerprintLockEnabled(IndexActivity.this) || AppPreferences.isPatternLockEnabled(IndexActivity.this) || AppPreferences.isPinLockEnabled(IndexActivity.this) || AppPreferences.isPasswordLockEnabled(IndexActivity.this)) {
                Intent intent = new Intent(IndexActivity.this, SetupSecurityQuestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("from_settings", false);
                intent.putExtra("indexNext", "val");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity after the default back handling closes the rest of the task too, so back
        // here leaves the app rather than revealing earlier screens.
        finishAffinity();

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
