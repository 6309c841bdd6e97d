/*
 * Static helpers grouped by concern. The ad part wraps Facebook Audience Network: banners and
 * native ads are built for an activity and start loading at once, while interstitials are created
 * and loaded first and shown later by showFacebookInterstitial, only once isAdLoaded is true.
 * Remote config access goes through the FirebaseRemoteConfig singleton. The file helpers resolve
 * the app's directory under Downloads, find a removable volume under /storage, and copy or move
 * files with one shared 8 KB stream copy. The public static flags are process-wide and return to
 * false whenever the process starts.
 */
package app.ui.ads;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMovie;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.ads.FbNativeAdListener;

/** The app's shared helpers: remote config, Facebook ads, toolbars, vault files and more. */
public class AdManager {

    /** Read by the to-do screens; set by MainActivity through {@link #setAdFlag}. */
    public static Boolean adFlag = false;
    public static Boolean adsEnabled = false;
    public static Boolean register = false;
    /** Whether dialling the launch number opens the app even with the custom-call setting off. */
    public static boolean launchOnDialEnabled = false;

    /**
     * context is not used; the flag lives only in the static field, so it is lost when the process
     * ends.
     */
    public static void setAdFlag(Context context, boolean flag) {
        adFlag = flag;
    }

    // ---- Remote config ----

    public static FirebaseRemoteConfig getRemoteConfig() {
        // getInstance returns the default app's singleton, so every caller shares one fetch state
        // and one set of activated values.
        return FirebaseRemoteConfig.getInstance();
    }

    public static FirebaseRemoteConfig getConfig() {
        return getRemoteConfig();
    }

    // ---- Facebook banner and native ads ----

    /** Puts an Audience Network banner into {@code container} and starts loading it. */
    public static void loadFacebookBanner(Activity activity, ViewGroup container) {
        // The unit id comes from R.string.fb_banner, and the banner has a fixed height of 50 dp.
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Clearing the container first keeps repeated calls for the same container from stacking
        // banners.
        container.removeAllViews();
        container.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // A failure is only logged; the container is left as it is.
                Log.e("TAG", "Banner ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener has to be attached through the load config; its other callbacks do nothing.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    public static void loadFbBanner(Activity activity, ViewGroup container) {
        loadFacebookBanner(activity, container);
    }

    public static void showBanner(Activity activity, ViewGroup container) {
        loadFacebookBanner(activity, container);
    }

    public static void loadBanner(Activity activity, ViewGroup container) {
        loadFacebookBanner(activity, container);
    }

    /** The small "banner" slots that are native ad layouts get a native ad. */
    public static void loadBanner(Activity activity, NativeAdLayout nativeAdLayout) {
        // Java picks this overload from the argument's declared type at compile time, so a
        // NativeAdLayout passed to a "banner" call gets a native ad.
        loadFacebookNative(activity, nativeAdLayout);
    }

    /** Loads a native ad; its listener shows the layout once the ad loads and hides it on error. */
    public static void loadFacebookNative(Activity activity, NativeAdLayout nativeAdLayout) {
        // R.string.fb_native_menu is the only native unit used here, whichever slot is being
        // filled.
        NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native_menu));
        FbNativeAdListener listener = new FbNativeAdListener(nativeAd, activity, nativeAdLayout);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    public static void loadNativeAd(Activity activity, NativeAdLayout nativeAdLayout) {
        loadFacebookNative(activity, nativeAdLayout);
    }

    public static void showNativeAd(Activity activity, NativeAdLayout nativeAdLayout) {
        loadFacebookNative(activity, nativeAdLayout);
    }

    // ---- Facebook interstitial ----

    /** A new interstitial for the app's unit; the caller stores it in place of {@code old}. */
    public static InterstitialAd createInterstitial(Activity activity, InterstitialAd old) {
        // Every call builds a new object, even when old has already loaded, so an earlier load is
        // discarded once the caller replaces its reference.
        return new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
    }

    public static InterstitialAd createFbInterstitial(Activity activity, InterstitialAd old) {
        return createInterstitial(activity, old);
    }

    public static InterstitialAd prepareInterstitial(Activity activity, InterstitialAd old) {
        return createInterstitial(activity, old);
    }

    public static InterstitialAd getOrCreateInterstitial(Activity activity, InterstitialAd old) {
        return createInterstitial(activity, old);
    }

    /**
     * Starts loading {@code ad} (nothing for null). It is shown later, when the screen is left,
     * by {@link #showFacebookInterstitial}.
     */
    public static void loadInterstitial(Activity activity, InterstitialAd ad) {
        // Returning quietly on null lets callers pass a field that has not been created yet.
        if (ad == null) {
            return;
        }
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // The failure is only logged; isAdLoaded stays false, so a later
                // showFacebookInterstitial does nothing.
                Log.e("TAG", "Interstitial ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // From this point isAdLoaded is true, which is the condition that
                // showFacebookInterstitial checks.
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * The set, load, show and setup variants below all only start a load. None of them displays
     * the ad.
     */
    public static void setFbInterstitial(Activity activity, InterstitialAd ad) {
        loadInterstitial(activity, ad);
    }

    public static void loadFbInterstitial(Activity activity, InterstitialAd ad) {
        loadInterstitial(activity, ad);
    }

    public static void showInterstitial(Activity activity, InterstitialAd ad) {
        loadInterstitial(activity, ad);
    }

    public static void showFbInterstitial(Activity activity, InterstitialAd ad) {
        loadInterstitial(activity, ad);
    }

    public static void setupFacebookInterstitial(Activity activity, InterstitialAd ad) {
        loadInterstitial(activity, ad);
    }

    public static void requestInterstitial(InterstitialAd ad) {
        // loadInterstitial never uses its activity, so null is passed here.
        loadInterstitial(null, ad);
    }

    /** Shows {@code ad} only if it has loaded; null is allowed. */
    public static void showFacebookInterstitial(InterstitialAd ad) {
        // A call made before the load has finished does nothing, and the ad is not requested again
        // afterwards.
        if (ad != null && ad.isAdLoaded()) {
            ad.show();
        }
    }

    // ---- Toolbar ----

    /** Titles the action bar and shows its up arrow, which the screens handle as back. */
    public static void setupToolbar(AppCompatActivity activity, String title) {
        // getSupportActionBar is null when the theme has no action bar and none was set; nothing
        // changes in that case.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            // This only shows the arrow. Its press arrives as android.R.id.home in
            // onOptionsItemSelected, which the screen must handle, as VaultListActivity does.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static void setToolbar(AppCompatActivity activity, String title) {
        setupToolbar(activity, title);
    }

    public static void setToolbarTitle(AppCompatActivity activity, String title) {
        setupToolbar(activity, title);
    }

    public static void setActionBarTitle(AppCompatActivity activity, String title) {
        setupToolbar(activity, title);
    }

    // ---- Files ----

    /** Whether {@code file} lies on the removable SD card. */
    public static boolean isOnSdCard(File file) {
        String sdCard = getSdCardPath();
        // The separator stops a sibling volume with a longer name from matching. With sdCard
        // "/storage/ABCD-1234", "/storage/ABCD-1234/a.jpg" matches but "/storage/ABCD-12345/a.jpg"
        // does not.
        return sdCard != null && file.getAbsolutePath().startsWith(sdCard + File.separator);
    }

    /** The root of the first removable volume, or null when none is mounted. */
    public static String getSdCardPath() {
        // listFiles returns null when /storage cannot be read, and its order is unspecified, so
        // when several removable volumes are mounted any one of them may be returned.
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File volume : volumes) {
                // "emulated" is the built-in storage and "self" links to it.
                String name = volume.getName();
                if (volume.isDirectory() && !name.equals("emulated") && !name.equals("self")) {
                    return volume.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * The directory {@code subPath} under the public Downloads directory, where the app keeps its
     * ".Securefolder_smartapp" data (MainActivity's database, MoviePlayerActivity's temp files);
     * it is created if missing.
     */
    public static String getStoragePath(String subPath) {
        // subPath is appended without a separator, so it must start with one:
        // "/.Securefolder_smartapp" gives ".../Download/.Securefolder_smartapp".
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + subPath);
        // The result of mkdirs is not checked here; getOrCreateDirectory checks isDirectory
        // afterwards instead.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The directory of {@link #getStoragePath}, or null if it could not be created. */
    public static File getOrCreateDirectory(String subPath) {
        File dir = new File(getStoragePath(subPath));
        return dir.isDirectory() ? dir : null;
    }

    /** Copies {@code file} into {@code dir}; returns the copy, or null if either is missing. */
    public static File copyFileToDirectory(File file, File dir) throws IOException {
        // Checking first means a missing source or target directory gives null rather than an
        // IOException.
        if (!file.isFile() || !dir.isDirectory()) {
            return null;
        }
        // The copy keeps the source's name and overwrites any file of that name already in dir.
        File copy = new File(dir, file.getName());
        copy(file, copy);
        return copy;
    }

    /** Moves {@code from} to {@code to}: a rename, or else a copy and a delete. */
    public static void moveFile(File from, File to, Context context) throws IOException {
        // renameTo signals failure by returning false, for example when the two paths are on
        // different filesystems, and that case falls through to the copy.
        if (from.renameTo(to)) {
            return;
        }
        // If the copy throws, the source is left in place, because it is deleted only after the
        // copy has finished. The result of delete is ignored, and context is not used.
        copy(from, to);
        from.delete();
    }

    private static void copy(File from, File to) throws IOException {
        // try-with-resources closes both streams even when a read or write throws.
        // FileOutputStream truncates an existing target.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream. Only count bytes are written, because the
            // last read usually fills the buffer only partly.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /** Rescans both of the movie's paths, so the gallery drops the old entry and finds the new. */
    public static void refreshGallery(HideMovie movie, Context context) {
        // Both paths are scanned so the scanner drops the entry for the old, now missing path and
        // adds the new one. A null MIME type is inferred from the extension, and no callback is
        // set.
        MediaScannerConnection.scanFile(context,
                new String[]{movie.getOldPathUrl(), movie.getNewPathUrl()}, null, null);
    }

    // ---- Other ----

    /** The app's theme list, a JSON array of Theme, from res/raw/themes.json; null if unreadable. */
    public static String getThemesJson(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.themes)) {
            // The bytes are collected first and decoded once, so a UTF-8 character split across
            // two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The resource stream is closed by try-with-resources before null is returned.
            return null;
        }
    }

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The MD5 hex of {@code androidId} (of "" for null), as ad test-device ids are made. */
    public static String toDeviceId(String androidId) {
        try {
            // A null id is hashed as "" instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %02x prints the unsigned value, so -1 becomes "ff" and 10 becomes
                // "0a". The 16-byte digest gives 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            return "";
        }
    }

    /** Opens {@code url} in the browser; "http://" is added when it has no scheme. */
    public static void openWebPage(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity throws unless
        // FLAG_ACTIVITY_NEW_TASK is set, so only those contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This throws ActivityNotFoundException when no app handles the URL, and nothing here
        // catches it.
        context.startActivity(intent);
    }

    /** Posts the app's notification; tapping it opens the app. */
    public static void showNotification(Context context) {
        String channelId = "primary_notification_channel";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels are required from API 26. Calling this again with the same id does
        // not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_appicon)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true);
        // The launch intent is null when the package has no launcher activity; the notification is
        // then posted without a tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_IMMUTABLE is required when targeting Android 12 or later. Request code 0
            // together with FLAG_UPDATE_CURRENT reuses a single PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The fixed id 1 makes each call replace the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }
}
