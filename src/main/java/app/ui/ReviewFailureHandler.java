package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.smart.securefoldervaultapp.MainActivity;

// Clears the review info when the review launch task did not succeed.
public final class ReviewFailureHandler implements OnCompleteListener<Void> {

    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        // The outcome is read from the completed launch task passed in.
        if (!task.isSuccessful()) {
            activity.reviewInfo = null;
        }
    }

    public ReviewFailureHandler(MainActivity activity, Task<ReviewInfo> reviewTask) {
        this.activity = activity;
        this.reviewTask = reviewTask;
    }

    public final Task<ReviewInfo> reviewTask;
}
