package app.todo.listeners;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

/**
 * Loads the banner into adContainer using the unit id from R.string.banner.
 */
public class AdmobBannerRunnable implements Runnable {

    private final ToDoListActivity activity;

    public AdmobBannerRunnable(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.adContainer);
    }
}
