/*
 * Binds the navigation drawer rows from a list of NavDrawerItem, with every row using the same
 * layout. Row 1 also hosts a native ad. Remote config picks the ad network, and the row posts a
 * FbNativeAdLoader or GoogleNativeAdLoader runnable to the matching container. A click listener
 * set on every bind switches on the row position to fire the share, rate, feedback mail or
 * developer page intent, closing MainActivity's static drawer first. The Context must be an
 * Activity, since the click handlers and both ad loaders cast it.
 */
package app.list;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ads.AdManager;

import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<NavDrawerItem> items;
    public final LayoutInflater inflater;
    /**
     * Fetched from AdManager in every onCreateViewHolder, so it is non-null by the first bind and
     * reflects the config as of the latest row view created.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Refreshed from the package's versionName on every bind, shown in the version row and copied
     * into the feedback mail body. It stays null if the lookup has never succeeded.
     */
    public String appVersion;

    public NavDrawerAdapter(ArrayList<NavDrawerItem> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position returns the same value, the list size, so all rows share one view type and
     * one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {

        // The version row is found by its literal title, not its position; every other row hides
        // the version text.
        if (items.get(pos).getTitle().equals("Version Info")) {
            ((NavViewHolder) holder).versionView.setVisibility(View.VISIBLE);
        } else {
            ((NavViewHolder) holder).versionView.setVisibility(View.GONE);
        }
        Log.e("TAG:Pos:", "onBindViewHolder: "+pos );
        try {
            // On NameNotFoundException the stack trace is printed and appVersion keeps its
            // previous value.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(items.size()>0) {
            // Row 1 carries the ad. A remote "square_ads" value of "fb_native" selects the
            // Audience Network container; any other value selects the Google frame. remoteConfig is
            // set in onCreateViewHolder, which always runs before a bind.
            if (pos == 1) {
                if (remoteConfig.getString("square_ads").equals("fb_native")) {
                    ((NavViewHolder) holder).adFrame.setVisibility(View.GONE);
                    ((NavViewHolder) holder).fbAdLayout.setVisibility(View.VISIBLE);
                    ((NavViewHolder) holder).fbAdLayout.post(new FbNativeAdLoader(this, context, holder));
                } else {
                    ((NavViewHolder) holder).adFrame.setVisibility(View.VISIBLE);
                    ((NavViewHolder) holder).fbAdLayout.setVisibility(View.GONE);
                    ((NavViewHolder) holder).adFrame.post(new GoogleNativeAdLoader(this, context, holder));
                }
            } else {
                ((NavViewHolder) holder).adFrame.setVisibility(View.GONE);
                ((NavViewHolder) holder).fbAdLayout.setVisibility(View.GONE);
            }

            // Title, icon and version text are set together. Any exception, such as a bad icon
            // resource id, is printed, the setters after it are skipped, and binding continues
            // below.
            try {
                ((NavViewHolder) holder).titleView.setText(items.get(pos).getTitle());
                ((NavViewHolder) holder).iconView.setImageResource(items.get(pos).getImg());
                ((NavViewHolder) holder).versionView.setText(appVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reads back the title just set, so the hint appears only on the row whose title equals
        // the more_apps string.
        if(((NavViewHolder) holder).titleView.getText().toString().equals(context.getString(R.string.more_apps))){
            ((NavViewHolder) holder).hintView.setVisibility(View.VISIBLE);
        }else{
            ((NavViewHolder) holder).hintView.setVisibility(View.GONE);
        }


        Log.i("TAG", "onClick: " +pos);
        ((NavViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("TAG", "onClick: " +pos);
                // rows: 0 share, 1 rate, 2 feedback mail, 3 more apps
                switch (pos) {
                    case 0:
                        // drawerLayout is a static field on MainActivity; the null check covers
                        // the case where it has not been set.
                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(Gravity.START);
                        }
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        String shareMsg = "Hey, I am using this amazing app " + context.getResources().getString(R.string.app_name) + " download this app at:" + '\n' + Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());

                        share.putExtra(Intent.EXTRA_TEXT, shareMsg);
                        share.setType("text/plain");
                        ((Activity) context).startActivity(share);

                        break;

                    case 1:

                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(Gravity.START);
                        }
                        // The market scheme opens the Play Store app; if no activity handles it,
                        // the catch below retries with the web URL.
                        Uri uri=Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen out of the back stack, and
                        // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
                        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goMarket);
                        } catch (ActivityNotFoundException e) {

                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        break;

                    case 2:
                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(Gravity.START);
                        }
                        int apiVersion = Build.VERSION.SDK_INT;
                        Intent i = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type limits the targets to email handlers, which the
                        // chooser then lists.
                        i.setType("message/rfc822");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                        // The body lists the device model, SDK level, appVersion (null if never
                        // resolved) and package name, one per line.
                        i.putExtra(Intent.EXTRA_TEXT, "Model: " + Build.MODEL + "\n" + " Phone version: " + apiVersion + "\n" + " Version: " + appVersion + "\n" + "Pakage :" +context.getPackageName());
                        // An ActivityNotFoundException here is swallowed, so the tap then has no
                        // effect.
                        try {
                            ((Activity) context).startActivity(Intent.createChooser(i, "Send mail..."));
                        } catch (android.content.ActivityNotFoundException ex) {
                        }
                        break;



                    case 3:
                                if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    MainActivity.drawerLayout.closeDrawer(Gravity.START);
                                }


                                // Opens the developer page with the same flags as the rate row;
                                // the retry in the catch uses the same URL without those flags.
                                Uri uri1 =Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                                Intent intentdev=new Intent(Intent.ACTION_VIEW, uri1);
                                intentdev.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    context.startActivity(intentdev);
                                } catch (ActivityNotFoundException e) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                                }


                        break;

                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int type) {

        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        remoteConfig = AdManager.getRemoteConfig();
        return new NavViewHolder(view);
    }


    /**
     * Inner holder that caches the row's views. adFrame hosts the AdMob ad and fbAdLayout the
     * Audience Network ad, and on row 1 only one of the two is made visible.
     */
    public class NavViewHolder extends RecyclerView.ViewHolder {


        public TextView hintView;
        public final ImageView iconView;
        public TextView versionView;
        public TextView titleView;
        public FrameLayout adFrame;
        public NativeAdLayout fbAdLayout;

        public NavViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.txt_title);
            hintView=v.findViewById(R.id.txt);
            iconView = v.findViewById(R.id.img_icon);
            versionView = v.findViewById(R.id.txt_version_info);

            adFrame = v.findViewById(R.id.framcommon5);
            fbAdLayout = v.findViewById(R.id.native_ad_container);
        }
    }

}
