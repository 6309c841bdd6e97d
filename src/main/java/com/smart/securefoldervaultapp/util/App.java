package com.smart.securefoldervaultapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;

import b.u.a_2;
import b.u.b_2;

import c.k.f.g_2;
import c.k.f.o.i_2;
import c.k.f.o.j.g.u;
import c.k.f.o.j.g.v;
import c.k.f.o.j.g.y;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.securefoldervaultapp.AppOpenManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.Theme;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Application entry. Analytics, crash reporting, ads and theme seeding all run here before any
 * activity starts.
 */
public class App extends b_2 {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.e(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Log a message to Crashlytics
        g_2 firebaseApp = g_2.b();
        firebaseApp.a();
        i_2 crashlytics = firebaseApp.d.a(i_2.class);
        // Startup stops with a NullPointerException carrying this message if the component lookup
        // returns null.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        y crashlyticsCore = crashlytics.a;
        long elapsed = System.currentTimeMillis() - crashlyticsCore.c_4;
        u controller = crashlyticsCore.f;
        controller.d.b(new v(controller, elapsed, "my message"));

        AppOpenManager appOpenManager = new AppOpenManager(this);


        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each adapter's name, description and latency. The keys come from the same
                // map, so each lookup finds its entry.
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
        Type type = new c.k.d.e.b_2<ArrayList<Theme>>() {
        }.a;
        c.k.g.i_2 gson = new c.k.g.i_2();


        // The default theme is written only on first run: the first parsed theme is marked
        // selected and stored alone, so the JSON must hold at least one entry. A null or empty
        // response leaves the preference empty, and the next launch tries again.
        if (TextUtils.isEmpty(preferences.getString(R.string.pref_theme))) {
            String response = AdManager.getThemesJson(App.this);
            if (response != null && !response.isEmpty()) {

                List<Theme> themeList = (ArrayList<Theme>) gson.c(response, type);
                Theme selected = themeList.get(0);
                selected.setSelected(true);
                preferences.putString(R.string.pref_theme, new c.k.g.i_2().g(selected));
                preferences.save();

            }

        }
        // The full theme list is stored when absent. Each of these blocks fetches the JSON on its
        // own.
        if (TextUtils.isEmpty(preferences.getString(R.string.pref_themes))) {

            String response = AdManager.getThemesJson(App.this);
            if (response != null && !response.isEmpty()) {

                List<Theme> themeList = (ArrayList<Theme>) gson.c(response, type);
                preferences.putString(R.string.pref_themes, gson.g(themeList));
                preferences.save();
            }
        } else {

            String allTheme = preferences.getString(R.string.pref_themes);
            List<Theme> themeList;
            c.k.g.i_2 gsons = new c.k.g.i_2();
            themeList = (ArrayList<Theme>) gsons.c(allTheme, new c.k.d.e.b_2<ArrayList<Theme>>() {
            }.a);
            // The first stored theme decides: a non-local list is replaced by a fresh fetch on
            // every launch, while a local one is kept as is.
            Theme theme = themeList.get(0);

            if (!theme.isLocal()) {
                String response = AdManager.getThemesJson(App.this);
                // A null or empty fetch keeps the stored list.
                if (response != null && !response.isEmpty()) {

                    themeList = (ArrayList<Theme>) gson.c(response, type);
                    preferences.putString(R.string.pref_themes, gson.g(themeList));
                    preferences.save();

                }
            }
        }

    }
}
