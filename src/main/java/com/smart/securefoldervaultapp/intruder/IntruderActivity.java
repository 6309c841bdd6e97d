/*
 * Shows the stored intruder records, largest "time" first, and lets the user turn intruder capture
 * on or off. onCreate secures the window, sets up the toolbar and the remote-config ad callback,
 * and binds the switch to AppPreferences. It then borrows the shared DatabaseHelper, queries the
 * Intruder table and hands the list to IntruderAdapter. onDestroy starts a backup and then
 * releases the helper. Leaving through back or the toolbar home button offers an interstitial
 * chosen by the stored ad type.
 */
package com.smart.securefoldervaultapp.intruder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.adapter.IntruderAdapter;
import app.ui.main.callback.IntruderAdCallback;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.util.AppPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Intruder;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class IntruderActivity extends FaceDownDetector {

    public FirebaseRemoteConfig remoteConfig;

    public RecyclerView recyclerView;
    public ArrayList<Intruder> intruders;
    public ImageView backButton;
    public SwitchCompat intruderSwitch;
    public TextView emptyView;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    public Dao<Intruder, Integer> intruderDao;
    public DatabaseHelper databaseHelper = null;

    /**
     * Needs intruders to be non-null, which holds only after a successful query. With zero records
     * the empty text is shown and the list is hidden; one or more records do the reverse.
     */
    public void updateEmptyView() {
        if (intruders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call starts finishing this activity first, so the ad request comes after
        // the screen is already closing.
        super.onBackPressed();

        Log.d("TAGINTRU===", "onBackPressed: ");
        String storedAdType = AdConfigHelper.getAdType(IntruderActivity.this);

        // "admob" and any unrecognised type both show AdMob, while "fb" shows the Facebook ad. In
        // each branch nothing is shown while the matching field is null.
        if (storedAdType.equals("admob")) {
            if (adMobInterstitialAd != null) {
                AdmobInterstitialHelper.showInterstitial(IntruderActivity.this);
            }
        } else if (storedAdType.equals("fb")) {
            if (fbInterstitialAd != null) {
                AdManager.showFacebookInterstitial(fbInterstitialAd);
            }
        } else {
            if (adMobInterstitialAd != null) {
                AdmobInterstitialHelper.showInterstitial(IntruderActivity.this);
            }
        }
    }

    /**
     * No method of this class assigns these two fields. They stay null unless another object sets
     * them, and onBackPressed then shows no ad.
     */
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);

        setContentView(R.layout.activity_intruder);
        AdManager.setupToolbar(this, getResources().getString(R.string.title_intruder));


        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmob = findViewById(R.id.banner_admob);
        // With the activity-scoped form of addOnCompleteListener, the Task API removes the
        // listener when this activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new IntruderAdCallback(this));


        intruderSwitch = findViewById(R.id.intruderSwitch);
        backButton = findViewById(R.id.back);

        // One-time hint pointing at the intruder switch
        MaterialShowcaseView.Builder showcaseBuilder = new MaterialShowcaseView.Builder(this);
        showcaseBuilder.setTarget(intruderSwitch);
        showcaseBuilder.setContentText("You can tap here to ON intruder to identify the Unauthorized person.");
        showcaseBuilder.setDelay(1000);
        showcaseBuilder.withRectangleShape();
        int showcaseColor = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
        showcaseBuilder.setMaskColour(showcaseColor);
        // The hint is keyed by this id, so it appears once, after a 1000 ms delay. It never shows
        // again once dismissed, and reusing the id elsewhere would suppress that hint too.
        showcaseBuilder.singleUse("sequence_03");
        showcaseBuilder.show();

        // The stored state is restored before the listener is attached, so setting it here does
        // not write the preference back.
        intruderSwitch.setChecked(AppPreferences.isIntruderEnabled(IntruderActivity.this));

        intruderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed filters out changes made from code, so only a user's touch updates the
                // stored setting.
                if (compoundButton.isPressed()) {
                    AppPreferences.setIntruderEnabled(IntruderActivity.this, isChecked);
                }


            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(IntruderActivity.this, MainActivity.class);
                // This flag suppresses onUserLeaveHint on this activity. The activity is not
                // finished and stays on the back stack beneath MainActivity.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(i);
            }
        });

        recyclerView = findViewById(R.id.intruder_recycler_view);
        emptyView = findViewById(R.id.intruder_empty);

        recyclerView.setHasFixedSize(true);
        // Not reversed (false), so the first item, the newest record, stays at the
        // top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Any failure here (getting the helper, the query or the cast) is only printed. intruders
        // and adapter then stay null, and updateEmptyView is never reached.
        try {
            if (null == databaseHelper) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }

            intruderDao = databaseHelper.getIntruderDao();
            // The cast relies on OrmLite's query returning an ArrayList.
            intruders = (ArrayList<Intruder>) intruderDao
                    .queryBuilder().orderBy("time", false).query();

            updateEmptyView();

            Log.d("ERERERERE==>>", "onCreateView:222 " + intruders.size());

            adapter = new IntruderAdapter(IntruderActivity.this, intruders);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IntruderAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAGINTRU===", "onResume: " + adapter);
    }

    @Override
    public void onPause() {
        // The adapter's dialog is dismissed before the window pauses so it does not outlive it.
        // adapter is null when loading failed in onCreate.
        if (null != adapter) {
            if (null != adapter.dialog) {
                adapter.dialog.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAGINTRU===", "onStop: ");
    }

    @Override
    public void onDestroy() {
        // The backup is started while the helper is still held; the release comes afterwards.
        SafeFolderBackupService.startBackup(this);

        if (null != databaseHelper) {
            // This pairs with the getHelper in onCreate. Nulling the field keeps a second
            // onDestroy path from releasing the helper twice.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button takes the same path as back, including the ad, and then still falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
