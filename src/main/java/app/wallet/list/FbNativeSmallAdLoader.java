/*
 * Packs a context and a row so the native-ad call can run later as a Runnable.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ads.AdManager;

/**
 * Runnable that shows a native ad in a row's fbNativeAdSmall. It needs an Activity context and a
 * CategoryAdapter.CategoryViewHolder.
 */
public class FbNativeSmallAdLoader implements Runnable {
    public final Context context;
    public final RecyclerView.ViewHolder holder;

    public FbNativeSmallAdLoader(CategoryAdapter adapter, Context context2, RecyclerView.ViewHolder holder2) {
        this.context = context2;
        this.holder = holder2;
    }

    @Override
    public void run() {
        // Both casts happen here, not in the constructor, so a wrong context or holder type fails
        // only when run() executes.
        AdManager.showNativeAd((Activity) this.context, ((CategoryAdapter.CategoryViewHolder) this.holder).fbNativeAdSmall);
    }
}
