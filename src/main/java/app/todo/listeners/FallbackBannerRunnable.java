/*
 * Runnable doing the same banner load as AdmobBannerRunnable, into adContainer with
 * R.string.banner; RemoteConfigListener posts it when the config's banner value is neither "admob"
 * nor "fb".
 */
package app.todo.listeners;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

public class FallbackBannerRunnable implements Runnable {

    private final ToDoListActivity activity;

    public FallbackBannerRunnable(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.adContainer);
    }
}
