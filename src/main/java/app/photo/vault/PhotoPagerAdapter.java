/*
 * Pager adapter that shows each HidePhoto full screen in a zoomable SubsamplingScaleImageView.
 * instantiateItem creates each page view, loads it from the photo's new path, tags it by position
 * and adds it to the container; destroyItem removes it again. Tapping a page shows the
 * PhotosPagerActivity controls and restarts that activity's hide timer, so the context must be
 * that activity.
 */
package app.photo.vault;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.smart.securefoldervaultapp.model.HidePhoto;
import com.smart.securefoldervaultapp.photoVallet.PhotosPagerActivity;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<HidePhoto> photos;

    public PhotoPagerAdapter(Context context, ArrayList<HidePhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SubsamplingScaleImageView photoView = new SubsamplingScaleImageView(context);
        photoView.setImage(ImageSource.uri(photos.get(position).getNewPathUrl()));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast fails unless the adapter was built with a PhotosPagerActivity.
                PhotosPagerActivity activity = (PhotosPagerActivity) context;
                activity.controlsLayout.setVisibility(View.VISIBLE);

                if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                    // Posts the activity's hideRunnable 3000 ms after the latest tap.
                    activity.handler.removeCallbacks(activity.hideRunnable);
                    activity.handler.postDelayed(activity.hideRunnable, 3000);
                }
            }
        });
        // The tag lets a page be found by position, e.g. position 3 is tagged "view_tag3".
        photoView.setTag("view_tag" + position);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes that addView.
        container.removeView((SubsamplingScaleImageView) object);
    }

}
