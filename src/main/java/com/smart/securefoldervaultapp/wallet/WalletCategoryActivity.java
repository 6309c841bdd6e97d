/*
 * Shows a fixed menu of wallet categories in a vertical RecyclerView. onCreate builds fifteen
 * CategoryItem entries from string and drawable resources, each with the same third argument 2,
 * and hands them to CategoryAdapter. It also sets the toolbar, requests the Remote Config instance
 * from AdManager and initializes Audience Network. Both items of the inflated settings menu are
 * hidden. Selecting any toolbar item is reported as handled, and the home item also runs the back
 * logic.
 */
package com.smart.securefoldervaultapp.wallet;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.wallet.list.CategoryAdapter;
import app.wallet.model.CategoryItem;

import com.facebook.ads.AudienceNetworkAds;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.util.ArrayList;
import java.util.List;

public class WalletCategoryActivity extends FaceDownDetector {
    /**
     * Built once in onCreate. Its order is the order rows appear, since it is given to the adapter
     * as is.
     */
    public List<CategoryItem> categories;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public FrameLayout admobBanner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_wallet_category);
        // Entries are added in display order. To add a category, append it here with a label
        // resource and an icon resource.
        categories = new ArrayList<CategoryItem>();
        categories.add(new CategoryItem(getResources().getString(R.string.bankaccount),R.drawable.ic_bankaccount, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.creditcard),R.drawable.ic_creditcard, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.passportcard),R.drawable.ic_passportcard, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.bussinessinfo),R.drawable.ic_businessinfo, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.iccard),R.drawable.ic_idcard, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.insurance),R.drawable.ic_insurance, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.atmcard),R.drawable.ic_atmcard, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.generalpupose),R.drawable.ic_generalpurpose, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.licence),R.drawable.ic_license, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.bussinesscard),R.drawable.ic_businesscard, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.webaccount),R.drawable.ic_webaccount, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.emailaccount),R.drawable.ic_emailaccount, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.healthpurpose),R.drawable.ic_healthpurpose, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.socialnetwork),R.drawable.ic_socialnetwork, 2));
        categories.add(new CategoryItem(getResources().getString(R.string.ecommerce),R.drawable.ic_ecommerce, 2));
        AdManager.setToolbar(WalletCategoryActivity.this,getResources().getString(R.string.title_wallet));
        AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        admobBanner = findViewById(R.id.banner_admob);
        recyclerView = findViewById(R.id.WalletRecycler);
        // Vertical and not reversed, so the first category added appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(WalletCategoryActivity.this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_info, menu);
        MenuItem infosettings = menu.findItem(R.id.info_settings);
        MenuItem infodelete = menu.findItem(R.id.info_delete);
        // Both items from the setting_info menu are hidden on this screen. The menu is still
        // inflated so the toolbar keeps the same structure as other screens using it.
        infodelete.setVisible(false);
        infosettings.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        // The superclass back handling runs first and finishes the activity.
        // AdConfigHelper.getAdNetwork is then read for "admob" and "fb".
        super.onBackPressed();
        if(AdConfigHelper.getAdNetwork(WalletCategoryActivity.this).equals("admob")){
        }else if(AdConfigHelper.getAdNetwork(WalletCategoryActivity.this).equals("fb")){
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStop() {

        super.onStop();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The home arrow is routed through onBackPressed, so it behaves like the back key.
            onBackPressed();
        }
        // Returns true for every item without calling super, so every selection is reported as
        // consumed, including ones other than home.
        return true;
    }
}
