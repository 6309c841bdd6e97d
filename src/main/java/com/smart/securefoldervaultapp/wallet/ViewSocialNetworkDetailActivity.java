/*
 * Shows every stored social-network record from the ORMLite database in a vertical RecyclerView,
 * or an empty-state message when there are none. onCreate builds the screen and starts an
 * asynchronous Remote Config fetch that reports to a separate listener. It then loads all rows
 * before creating the adapter, so the adapter starts with the loaded list. The add button opens
 * the edit screen with request code 901. When a result arrives for 901 or 902, the list is
 * reloaded and handed to the adapter again. The database helper is fetched lazily on the first
 * load and released in onDestroy, after a backup is started.
 */
package com.smart.securefoldervaultapp.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import app.ads.callbacks.ViewSocialNetworkConfigListener;
import app.wallet.list.SocialNetworkAdapter;

import com.facebook.ads.AudienceNetworkAds;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.walletModels.SocialNetwork;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewSocialNetworkDetailActivity extends FaceDownDetector {
    /**
     * Each load replaces this with the new list from queryForAll instead of refilling it. The
     * adapter gets the list at construction and is given the new one after every reload in
     * onActivityResult.
     */
    public List<SocialNetwork> items = new ArrayList<SocialNetwork>();
    public RecyclerView recyclerView;
    public SocialNetworkAdapter adapter;
    public Context context;
    public ImageView addButton;
    public TextView emptyView;
    /**
     * Null until the first load. It is set back to null after release in onDestroy, so a later
     * load would ask OpenHelperManager for a helper again.
     */
    public DatabaseHelper databaseHelper = null;
    public FirebaseRemoteConfig remoteConfig;
    public LinearLayout fbBannerContainer;
    public FrameLayout admobBannerContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_common_view_detail);
        AdManager.setToolbar(this, getResources().getString(R.string.title_socialNetwork));
        context = this;
        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);
        fbBannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);
        // The fetch completes asynchronously. Passing the activity scopes the listener to it, so
        // the listener is removed if the activity stops before the fetch finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ViewSocialNetworkDetailActivity.this,new ViewSocialNetworkConfigListener(this));
        addButton = findViewById(R.id.wallet_item);
        emptyView = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditSocialNetworkDetailActivity.class);
                // With this flag, this activity does not receive onUserLeaveHint when the edit
                // screen is launched.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // 901 is one of the two request codes that onActivityResult answers by reloading
                // the list.
                startActivityForResult(intent, 901);
            }
        });
        recyclerView = findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Must run after recyclerView and emptyView are found, because it toggles their
        // visibility. It must also run before the adapter is built: it assigns a new list to
        // items, so an adapter created earlier would keep the initial empty list.
        loadSocialNetworks();
        adapter = new SocialNetworkAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.vault_switch_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // The menu resource is shared, so its delete action is hidden on this screen.
        delete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Queries all rows through the DAO, then shows either the list or the empty message. On
     * SQLException the trace is printed and items keeps its previous list, so the visibility
     * reflects the old data. For example, a query returning 0 rows hides the RecyclerView and
     * shows the text.
     */
    public final void loadSocialNetworks() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            Dao<SocialNetwork, Integer> socialNetworkDao = databaseHelper.getSocialNetworkDao();
            items = socialNetworkDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Social Network.");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list is reloaded even when the edit screen was
        // cancelled.
        if (requestCode == 901) {
            loadSocialNetworks();
            // Needed because the load swaps in a new list object. notifyDataSetChanged then
            // redraws every row.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 902) {
            loadSocialNetworks();
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the activity is already finishing when the
        // interstitial is requested. Any network name other than "admob" or "fb" falls back to
        // AdMob.
        if(AdConfigHelper.getAdNetwork(ViewSocialNetworkDetailActivity.this).equals("admob")){
            AdmobInterstitialHelper.showInterstitial(ViewSocialNetworkDetailActivity.this);
        }else if(AdConfigHelper.getAdNetwork(ViewSocialNetworkDetailActivity.this).equals("fb")){
            AdManager.showFacebookInterstitial(null);
        }else{
            AdmobInterstitialHelper.showInterstitial(ViewSocialNetworkDetailActivity.this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // The backup is started before the superclass teardown and before the database helper is
        // released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // Balances the one getHelper call from the first load. It runs only if that load
            // actually obtained a helper.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow is routed through onBackPressed, so it triggers the same ad
            // logic as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
