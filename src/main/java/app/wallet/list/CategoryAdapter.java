/*
 * Builds the wallet home grid of categories, where every row shows a CategoryItem's title and
 * icon, and rows at two fixed positions also carry an ad slot. onCreateViewHolder inflates one
 * layout for all view types and stores the remote config from AdManager in a field.
 * onBindViewHolder reads a string from that config to choose which ad view to show and load.
 * RecyclerView always creates a holder before binding it, so the field is set by the time a bind
 * reads it. Taps on the card or the whole row go to listeners given the adapter and the bound
 * position.
 */
package app.wallet.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.smart.securefoldervaultapp.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

import ads.banner.AdLoader2;
import app.ui.ads.AdManager;
import app.util.DebugLog;
import app.wallet.model.CategoryItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<CategoryItem> categories;
    public final Context context;
    /**
     * Assigned in onCreateViewHolder and overwritten on each holder creation; null until the first
     * holder exists.
     */
    public  FirebaseRemoteConfig remoteConfig;
    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.categories = categories;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The type comes from the item, but onCreateViewHolder ignores it, so every type gets the same
     * layout and holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return categories.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder returns a CategoryViewHolder for every view
        // type.
        CategoryViewHolder holder = (CategoryViewHolder) baseHolder;

        // Positions 3 and 10 host an ad slot whose type comes from remote config
        if (position == 3 || position == 10 ) {
            holder.adsContainer.setVisibility(View.VISIBLE);

            Context context = this.context;
            // The config value picks the ad format. For example, "fb_banner" shows only fbBanner
            // and loads a Facebook banner into it, while an empty or unlisted value falls through
            // to the last branch.
            String bannerConfigType = remoteConfig.getString("square_ads_homewallet");

            // Besides showing their own view, the branches hide the other ad views, because a
            // recycled holder may still show a different format from an earlier bind.
            if (bannerConfigType.equals("admob_banner")) {

                holder.fbNativeCard.setVisibility(View.GONE);
                holder.admobNativeCard.setVisibility(View.GONE);
                holder.admobBanner.setVisibility(View.VISIBLE);
                holder.fbBanner.setVisibility(View.GONE);
                holder.fbNativeAdSmall.setVisibility(View.GONE);
                holder.frameCommonSmall.setVisibility(View.GONE);

                // Posting puts HomeWalletBannerLoader on the UI thread's queue, so it runs after
                // this bind returns and the new visibilities are already set.
                holder.fbBanner.post(new HomeWalletBannerLoader(this, context, holder));
            } else if (bannerConfigType.equals("admob_native")) {
                holder.fbNativeCard.setVisibility(View.GONE);
                holder.admobNativeCard.setVisibility(View.VISIBLE);
                holder.admobBanner.setVisibility(View.GONE);
                holder.fbBanner.setVisibility(View.GONE);
                holder.fbNativeAdSmall.setVisibility(View.GONE);
                holder.frameCommonSmall.setVisibility(View.GONE);
                // Each bind of an ad position starts a new load, so scrolling the slot away and
                // back requests another ad. The cast needs the adapter's context to be an
                // Activity.
                AdLoader2.loadNativeAd((Activity) context, context.getResources().getString(R.string.native_ad), holder.admobNativeCard);

            } else if (bannerConfigType.equals("fb_banner")) {
                holder.fbNativeCard.setVisibility(View.GONE);
                holder.admobNativeCard.setVisibility(View.GONE);
                holder.admobBanner.setVisibility(View.GONE);
                holder.fbBanner.setVisibility(View.VISIBLE);
                holder.fbNativeAdSmall.setVisibility(View.GONE);
                holder.frameCommonSmall.setVisibility(View.GONE);
                AdManager.loadFacebookBanner((Activity) context, holder.fbBanner);

            } else if (bannerConfigType.equals("fb_native")) {


                holder.fbNativeCard.setVisibility(View.VISIBLE);
                holder.admobNativeCard.setVisibility(View.GONE);
                holder.admobBanner.setVisibility(View.GONE);
                holder.fbBanner.setVisibility(View.GONE);
                holder.fbNativeAdSmall.setVisibility(View.GONE);
                holder.frameCommonSmall.setVisibility(View.GONE);
                AdManager.loadFacebookNative((Activity) context, holder.fbNativeAd);
            }
            else if (bannerConfigType.equals("native_small")) {

                holder.fbNativeCard.setVisibility(View.GONE);
                holder.admobNativeCard.setVisibility(View.GONE);
                holder.admobBanner.setVisibility(View.GONE);
                holder.fbBanner.setVisibility(View.GONE);
                holder.fbNativeAdSmall.setVisibility(View.GONE);
                holder.frameCommonSmall.setVisibility(View.VISIBLE);


                // Uses its own ad unit string, separate from the full-size native branch, and
                // loads into frameCommonSmall instead of admobNativeCard.
                AdLoader2.loadNativeAd((Activity) context, context.getResources().getString(R.string.native_ad_homewallet_small), holder.frameCommonSmall);


            }
                else if (bannerConfigType.equals("fb_native_small")) {


                holder.fbNativeCard.setVisibility(View.GONE);
                holder.admobNativeCard.setVisibility(View.GONE);
                holder.admobBanner.setVisibility(View.GONE);
                holder.fbBanner.setVisibility(View.GONE);
                holder.frameCommonSmall.setVisibility(View.GONE);
                holder.fbNativeAdSmall.setVisibility(View.VISIBLE);



                    // Posted like the AdMob banner branch, so FbNativeSmallAdLoader runs after
                    // this bind returns, with access to the adapter, context and holder.
                    holder.fbNativeAdSmall.post(new FbNativeSmallAdLoader(this, context, holder));
            }
            else {

                holder.fbNativeCard.setVisibility(View.GONE);
                holder.admobNativeCard.setVisibility(View.GONE);
                holder.admobBanner.setVisibility(View.VISIBLE);
                holder.fbBanner.setVisibility(View.GONE);
                holder.fbNativeAdSmall.setVisibility(View.GONE);
                // Fallback for any other config value, including an empty string. It shows the
                // AdMob banner view but posts WalletBannerLoader, not the loader used for
                // "admob_banner".
                holder.fbBanner.post(new WalletBannerLoader(this,context,holder));
            }


        }else {
            // Rows without an ad hide the slot and every ad view, which clears an ad a recycled
            // holder showed at position 3 or 10.
            holder.adsContainer.setVisibility(View.GONE);
            holder.fbNativeAdSmall.setVisibility(View.GONE);
            holder.fbNativeCard.setVisibility(View.GONE);
            holder.admobNativeCard.setVisibility(View.GONE);
            holder.admobBanner.setVisibility(View.GONE);
            holder.fbBanner.setVisibility(View.GONE);
            holder.frameCommonSmall.setVisibility(View.GONE);
        }
        Log.e("TAG::: ", "onBindViewHolder:Going...else.. ");

            CategoryViewHolder viewHolder = holder;
        // Title and icon are bound at every position, ad positions included, so the ad slot
        // appears alongside the category instead of replacing it.
        viewHolder.titleView.setText(categories.get(position).title);
        viewHolder.iconView.setImageResource(categories.get(position).iconRes);
        // Both listeners keep the position from bind time; the lint suppression on the parameter
        // silences the warning about this. If items move without a rebind, the listeners still
        // carry the old index.
        viewHolder.neumorphCard.setOnClickListener( new CategoryCardClickListener(this, position));
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent,R.layout.wallet_category_item_layout, null);
        // Casting the parent's context requires the list to live in an Activity; any other Context
        // throws ClassCastException here.
        Activity currentActivity = (Activity) parent.getContext();
        // Binding reads this field, so it must be assigned here before any onBindViewHolder call;
        // it is refreshed on every holder creation.
        remoteConfig =  AdManager.getRemoteConfig();
        return new CategoryViewHolder(view);
    }

    /**
     * Looks up the category views and every ad container once, so binding only toggles visibility
     * and starts loads.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public NeumorphCardView neumorphCard;
        public FrameLayout admobNativeCard, admobBanner;
        public LinearLayout fbNativeCard, fbBanner, adsContainer;
        public NativeAdLayout fbNativeAd, fbNativeAdSmall;
        public FrameLayout frameCommon, frameCommonSmall;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_category);
            iconView = itemView.findViewById(R.id.img_category);
            neumorphCard = itemView.findViewById(R.id.nau_card);

            // Shown only at the ad positions and hidden on every other row.
            adsContainer = itemView.findViewById(R.id.adsl);

            fbNativeCard = itemView.findViewById(R.id.card_square_fb_native);
            admobNativeCard = itemView.findViewById(R.id.card_square_admob_native);
            admobBanner = itemView.findViewById(R.id.banner_square_admob);
            fbBanner = itemView.findViewById(R.id.banner_square_fb);

            fbNativeAd = itemView.findViewById(R.id.native_ad_container);
            fbNativeAdSmall = itemView.findViewById(R.id.native_ad_container5);

            frameCommon = itemView.findViewById(R.id.framcommon);
            frameCommonSmall = itemView.findViewById(R.id.framcommon5);

        }
    }

}
