/*
 * Serves as the base activity for the vault screens. onCreate applies the screen lock, subclasses
 * call setupAds once their layout is set, and queries use a database helper that is opened lazily
 * and released in onDestroy. Back, and the up arrow that routes to it, shows the chosen
 * interstitial before leaving.
 */
package app.photo;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import c.o.a.uninstall.FaceDownDetector;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HidePhoto;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * What the photo, video and music vault screens share: the lock, the database helper and the
 * vault queries, the banner and interstitial ads, and the backup when the screen goes away.
 */
public abstract class MediaVaultActivity extends FaceDownDetector {

    public FirebaseRemoteConfig remoteConfig;
    public FrameLayout admobBanner;
    public LinearLayout fbBanner;
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * This field is null until the first getHelper call and is set back to null in onDestroy.
     */
    public DatabaseHelper databaseHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
    }

    public DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            // OpenHelperManager counts each getHelper call; caching the helper here keeps it to
            // one acquisition, which the single release in onDestroy balances.
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /** Finds the layout's two banner views; the listener picks the ads once the remote config is fetched. */
    public void setupAds(OnCompleteListener<Boolean> listener) {
        // Call this after setContentView, because findViewById searches the current layout; before
        // that, both views come back null.
        admobBanner = findViewById(R.id.banner_admob);
        fbBanner = findViewById(R.id.banner_container);
        remoteConfig = AdManager.getRemoteConfig();
        // The listener is registered with this activity, so it is not called after the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, listener);
    }

    /** The hidden photos of one vault folder, in the order they were hidden. */
    public ArrayList<HidePhoto> queryPhotos(String parentDir) throws SQLException {
        // Ascending id gives insertion order; a folder with no rows gives an empty list.
        return (ArrayList<HidePhoto>) getHelper().getHidePhotoDao().queryBuilder()
                .orderBy("id", true).where().eq("parentDir", parentDir).query();
    }

    /** The hidden videos of one vault folder, in the order they were hidden. */
    public ArrayList<HideMovie> queryMovies(String parentDir) throws SQLException {
        return (ArrayList<HideMovie>) getHelper().getHideMovieDao().queryBuilder()
                .orderBy("id", true).where().eq("parentDir", parentDir).query();
    }

    @Override
    public void onBackPressed() {
        // The interstitial of the network the remote config chose, if this screen loaded one.
        if (AdConfigHelper.getAdType(this).equals("fb")) {
            AdManager.showFacebookInterstitial(fbInterstitialAd);
        } else if (interstitialAd != null) {
            AdmobInterstitialHelper.showInterstitial(this);
        }
        // The screen finishes right after the show call, whether or not an ad appeared.
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled, so the default up navigation is skipped.
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        // The backup starts on every destroy, including a configuration change, and before the
        // helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }
}
