/*
 * Lists all stored web-account records from the ORMLite database in a vertical RecyclerView,
 * switching to an empty-state message when there are none. onCreate sets up the screen, starts an
 * asynchronous Remote Config fetch reported to a separate listener, and loads the rows before
 * building the adapter. The add button opens the edit screen with request code 1201. When a result
 * arrives for 1201 or 1202, the list is reloaded and passed to the adapter's webAccounts. The
 * database helper is obtained on the first load and released in onDestroy, after a backup is
 * started.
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
import app.ads.callbacks.ViewWebAccountConfigListener;
import app.wallet.list.WebAccountAdapter;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.walletModels.WebAccount;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewWebAccountDetailActivity extends FaceDownDetector {
    /**
     * Replaced by a new list on each load instead of being refilled. After a reload it is
     * reassigned to adapter.webAccounts so the adapter sees the new rows.
     */
    public List<WebAccount> items = new ArrayList<WebAccount>();
    public RecyclerView recyclerView;
    public WebAccountAdapter adapter;
    public Context context;
    public ImageView addButton;
    public TextView emptyView;
    /**
     * Null until loadWebAccounts first runs. It is reset to null after release in onDestroy, so
     * another load would fetch a fresh helper.
     */
    public DatabaseHelper databaseHelper = null;
    public FirebaseRemoteConfig remoteConfig;
    public LinearLayout facebookBannerLayout;
    public FrameLayout admobBannerLayout;
    /**
     * Passed to AdManager.showFacebookInterstitial on back when the configured network is "fb".
     */
    public InterstitialAd facebookInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_common_view_detail);
        AdManager.setToolbar(this, getResources().getString(R.string.title_webAccount));
        context = this;
        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);
        facebookBannerLayout = findViewById(R.id.banner_container);
        admobBannerLayout = findViewById(R.id.banner_admob);
        // The activity-scoped listener is detached if this activity stops before the fetch
        // completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ViewWebAccountDetailActivity.this,new ViewWebAccountConfigListener(this));
        addButton = findViewById(R.id.wallet_item);
        emptyView = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditWebAccountDetailActivity.class);
                // Keeps this activity from receiving onUserLeaveHint when it launches the edit
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // 1201 is one of the two request codes onActivityResult answers by reloading.
                startActivityForResult(intent, 1201);
            }
        });
        recyclerView = findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Order matters: loading needs recyclerView and emptyView already found, and it must come
        // before the adapter is built so the adapter receives the loaded list, not the initial
        // empty one.
        loadWebAccounts();
        adapter = new WebAccountAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.vault_switch_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // The shared menu's delete action is hidden on this screen.
        delete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Reads every row via the DAO, then shows the list or the empty message. If the query throws
     * SQLException, the trace is printed and items keeps its previous list, so the visibility
     * matches the old data. Example: 3 rows show the RecyclerView and hide the message.
     */
    public final void loadWebAccounts() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            Dao<WebAccount, Integer> webAccountDao = databaseHelper.getWebAccountDao();
            items = webAccountDao.queryForAll();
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
            emptyView.setText("There is no Detail in Web Account.");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload regardless of resultCode, so a cancelled edit still refreshes the
        // list.
        if (requestCode == 1201) {
            loadWebAccounts();
            // Required because the load creates a new list object. notifyDataSetChanged then
            // rebinds every row.
            adapter.webAccounts = items;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 1202) {
            loadWebAccounts();
            adapter.webAccounts = items;
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is already finishing because super.onBackPressed ran first. A network name
        // other than "admob" or "fb" falls back to AdMob.
        if(AdConfigHelper.getAdNetwork(ViewWebAccountDetailActivity.this).equals("admob")){
            AdmobInterstitialHelper.showInterstitial(ViewWebAccountDetailActivity.this);
        }else if(AdConfigHelper.getAdNetwork(ViewWebAccountDetailActivity.this).equals("fb")){
            AdManager.showFacebookInterstitial(facebookInterstitialAd);
        }else{
            AdmobInterstitialHelper.showInterstitial(ViewWebAccountDetailActivity.this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // The backup starts before the superclass teardown and before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // Matches the single getHelper call, and only if a helper was actually obtained.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed, so it shows the same interstitial
            // as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
