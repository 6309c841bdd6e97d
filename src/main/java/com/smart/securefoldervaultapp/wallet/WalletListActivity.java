/*
 * Runs the list screen for any wallet category. onCreate sets up the toolbar, ads and
 * RecyclerView, then calls loadItems, which gets the database helper once and requeries all rows
 * on every call. The add image starts editorClass under addRequestCode, and onActivityResult
 * reloads for either request code. The helper is held from the first load until onDestroy, which
 * also starts a backup. Leaving by back or home shows an interstitial from the network
 * AdConfigHelper reports.
 */
package com.smart.securefoldervaultapp.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.walletModels.WalletEntry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The list screen every wallet category shares, as ViewSocialNetworkDetailActivity does it: the
 * category's rows, or a message when there are none; the add image opens the editor, and the list
 * reloads whenever the editor returns. A category supplies its DAO, its adapter and its ads.
 */
public abstract class WalletListActivity<M extends WalletEntry> extends FaceDownDetector {
    /**
     * Replaced by each successful query; it starts empty, so a failed first query shows the empty
     * message instead of touching a null list.
     */
    public List<M> items = new ArrayList<M>();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<?> adapter;
    /**
     * Kept for the click listener below, where this would refer to the listener.
     */
    public Context context;
    public ImageView addButton;
    public TextView emptyView;
    public DatabaseHelper databaseHelper = null;
    public FirebaseRemoteConfig remoteConfig;
    /** The category name, shown as the title and in the empty message. */
    public final int titleRes;
    /**
     * Started with no extras for a new entry, so the editor opens in add mode.
     */
    public final Class<?> editorClass;
    /** The editor answers under addRequestCode for a new entry, editRequestCode for a tapped one. */
    public final int addRequestCode;
    public final int editRequestCode;

    protected WalletListActivity(int titleRes, Class<?> editorClass, int addRequestCode, int editRequestCode) {
        this.titleRes = titleRes;
        this.editorClass = editorClass;
        this.addRequestCode = addRequestCode;
        this.editRequestCode = editRequestCode;
    }

    public abstract Dao<M, Integer> getDao(DatabaseHelper helper);

    /** The category's adapter over {@code items}. */
    public abstract RecyclerView.Adapter<?> createAdapter(List<M> items);

    /**
     * Keeps the banner containers under the names the category's config listener reads and
     * registers that listener; a category without one leaves the banners hidden.
     */
    public abstract void loadAds(FrameLayout admobBanner, LinearLayout fbBanner);

    /** The Facebook interstitial the config listener stored, shown on leaving; none by default. */
    public InterstitialAd getFbInterstitial() {
        // Categories without a Facebook interstitial keep this, so the Facebook branch of
        // onBackPressed passes null.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_common_view_detail);
        AdManager.setToolbar(this, getString(titleRes));
        context = this;
        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);
        // loadAds runs before the list views are looked up, so an implementation must touch only
        // the two containers it is given.
        loadAds((FrameLayout) findViewById(R.id.banner_admob), (LinearLayout) findViewById(R.id.banner_container));
        addButton = findViewById(R.id.wallet_item);
        emptyView = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, editorClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, addRequestCode);
            }
        });
        recyclerView = findViewById(R.id.item_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The views must be found first, because loadItems toggles recyclerView and emptyView.
        loadItems();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // Shares the editor's menu resource but hides its delete action, which has nothing to act
        // on in the list.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reads every row of the category and shows them in a new adapter, or the empty message. On
     * SQLException the previous items stay.
     */
    public final void loadItems() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // queryForAll returns a new list each time, so a new adapter is built below instead of
            // notifying the old one.
            items = getDao(databaseHelper).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // With 0 rows the list is hidden and the message is wallet_empty_category formatted with
        // the category name; with 1 or more rows the list shows.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.wallet_empty_category, getString(titleRes)));
        }
        // Built even when the list is empty, so the first entry added later appears through the
        // adapter made on the next reload.
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled editor also triggers a requery.
        if (requestCode == addRequestCode || requestCode == editRequestCode) {
            loadItems();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is already finishing when the interstitial call is made.
        super.onBackPressed();
        // Any network name other than "fb" falls through to AdMob.
        if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            AdManager.showFacebookInterstitial(getFbInterstitial());
        } else {
            AdmobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onDestroy() {
        // Started before super.onDestroy each time this screen is destroyed, including when it is
        // recreated for a configuration change.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home takes the same back path, interstitial included, and then still falls through to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
