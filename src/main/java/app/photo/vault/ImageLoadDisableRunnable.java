/*
 * Runnable that makes the load button of the task's activity unclickable; ImageLoadEnableRunnable
 * reverses it.
 */
package app.photo.vault;

import com.smart.securefoldervaultapp.photoVallet.LoadImagesFromUrlActivity;

public class ImageLoadDisableRunnable implements Runnable {

    public final LoadImagesFromUrlActivity.LoadImageTask task;

    public ImageLoadDisableRunnable(LoadImagesFromUrlActivity.LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.loadButton.setClickable(false);
    }
}
