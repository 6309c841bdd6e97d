/*
 * Loads the home wallet 300x250 banner into a category row's banner view. It is packaged as a
 * Runnable so it can be posted to run later.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;

public class HomeWalletBannerLoader implements Runnable {
    public final Context context;
    public final RecyclerView.ViewHolder holder;

    public HomeWalletBannerLoader(CategoryAdapter adapter, Context context2, RecyclerView.ViewHolder holder2) {
        this.context = context2;
        this.holder = holder2;
    }

    @Override
    public void run() {
        Context context2 = this.context;
        // The context must be an Activity and the holder a CategoryAdapter.CategoryViewHolder;
        // otherwise a cast fails when this runs.
        AdLoader2.loadBanner((Activity) context2, context2.getResources().getString(R.string.banner_homewallet_300X250), ((CategoryAdapter.CategoryViewHolder) this.holder).admobBanner);
    }
}
