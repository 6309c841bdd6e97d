/*
 * Application class that loads secondary dex files, starts Firebase Analytics, Crashlytics,
 * app-open ads and the Mobile Ads SDK, then seeds the theme preferences from a themes JSON. If no
 * selected theme is stored, the first theme in the JSON is flagged as selected and saved alone. If
 * no theme list is stored, the whole JSON list is saved. If a list is already stored but its first
 * entry is not local, the stored list is replaced with a fresh copy of the JSON. Both preferences
 * hold Theme data serialised with Gson.
 */
package com.smart.securefoldervaultapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.securefoldervaultapp.AppOpenManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.Theme;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class App extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be loaded before any code that may need classes stored in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Log a message to Crashlytics
        FirebaseCrashlytics.getInstance().log("my message");

        // Constructed with the application; this method keeps no reference to it after creating
        // it.
        AppOpenManager appOpenManager = new AppOpenManager(this);


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Once initialisation completes, logs each mediation adapter's name, description
                // and startup latency.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });


        AppPreferences preferences = new AppPreferences(App.this);
        // The anonymous TypeToken subclass captures the generic type ArrayList<Theme>, so Gson
        // builds Theme objects instead of generic maps.
        Type type = new TypeToken<ArrayList<Theme>>() {
        }.getType();
        Gson gson = new Gson();


        // When no selected theme is stored, the first theme in the JSON becomes the default
        // selection and is stored on its own.
        if (TextUtils.isEmpty(preferences.getString(R.string.pref_theme))) {
            String response = AdManager.getThemesJson(App.this);
            if (response != null && !response.isEmpty()) {

                List<Theme> themeList = gson.fromJson(response, type);
                Theme selected = themeList.get(0);
                selected.setSelected(true);
                preferences.putString(R.string.pref_theme, new Gson().toJson(selected));
                preferences.save();

            }

        }
        // The theme list is stored separately from the selected theme, so each preference is
        // seeded independently.
        if (TextUtils.isEmpty(preferences.getString(R.string.pref_themes))) {

            String response = AdManager.getThemesJson(App.this);
            if (response != null && !response.isEmpty()) {

                List<Theme> themeList = gson.fromJson(response, type);
                preferences.putString(R.string.pref_themes, gson.toJson(themeList));
                preferences.save();
            }
        } else {

            String allTheme = preferences.getString(R.string.pref_themes);
            List<Theme> themeList;
            themeList = gson.fromJson(allTheme, new TypeToken<ArrayList<Theme>>() {
            }.getType());
            // Only the first entry's local flag decides whether the stored list is replaced; a
            // local first entry keeps the stored list unchanged.
            Theme theme = themeList.get(0);

            if (!theme.isLocal()) {
                String response = AdManager.getThemesJson(App.this);
                if (response != null && !response.isEmpty()) {

                    themeList = gson.fromJson(response, type);
                    preferences.putString(R.string.pref_themes, gson.toJson(themeList));
                    preferences.save();

                }
            }
        }

    }
}
