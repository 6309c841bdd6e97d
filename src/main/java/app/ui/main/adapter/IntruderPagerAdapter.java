/*
 * PagerAdapter that inflates one page for each Intruder and fills it through
 * IntruderAdapter.showIntruder. The page view itself serves as the key: instantiateItem adds and
 * returns it, isViewFromObject compares by identity, and destroyItem removes it. Pages are not
 * cached, so a page is rebuilt whenever the pager asks for it again.
 */
package app.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.intruder.IntruderDetailActivity;
import com.smart.securefoldervaultapp.model.Intruder;

import java.util.ArrayList;

/** One page per break-in photo, with the date and time it was taken. */
public class IntruderPagerAdapter extends PagerAdapter {

    public final IntruderDetailActivity activity;
    public final ArrayList<Intruder> intruders;

    public IntruderPagerAdapter(IntruderDetailActivity activity, ArrayList<Intruder> intruders) {
        this.activity = activity;
        this.intruders = intruders;
    }

    @Override
    public int getCount() {
        // The count comes from the shared list as it is now; after changing the list, the pager
        // needs notifyDataSetChanged.
        return intruders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so inflate returns the page itself, which is then added to the
        // container once, below.
        View page = LayoutInflater.from(activity).inflate(R.layout.item_intruder_page, container, false);
        IntruderAdapter.showIntruder(intruders.get(position), page.findViewById(R.id.intruder_image),
                page.findViewById(R.id.intruder_time));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
