/*
 * Runnable that makes the load button of the task's activity clickable again, reversing
 * ImageLoadDisableRunnable.
 */
package app.photo.vault;

import com.smart.securefoldervaultapp.photoVallet.LoadImagesFromUrlActivity;

public class ImageLoadEnableRunnable implements Runnable {

    public final LoadImagesFromUrlActivity.LoadImageTask task;

    public ImageLoadEnableRunnable(LoadImagesFromUrlActivity.LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.loadButton.setClickable(true);
    }
}
