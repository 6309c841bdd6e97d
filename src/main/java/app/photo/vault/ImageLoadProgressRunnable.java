/*
 * Runnable that reports a progress of 100 for the given task through LoadImageTask's static
 * reportProgress, passing the value as a one-element array.
 */
package app.photo.vault;

import com.smart.securefoldervaultapp.photoVallet.LoadImagesFromUrlActivity;

public class ImageLoadProgressRunnable implements Runnable {

    public final LoadImagesFromUrlActivity.LoadImageTask task;

    public ImageLoadProgressRunnable(LoadImagesFromUrlActivity.LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadImagesFromUrlActivity.LoadImageTask.reportProgress(task, new Integer[]{100});
    }
}
