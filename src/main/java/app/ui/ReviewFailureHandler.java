package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.smart.securefoldervaultapp.MainActivity;

// Clears the review info when the review request task did not succeed.
public final class ReviewFailureHandler implements OnCompleteListener<Void> {

    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        MainActivity activity = this.activity;
        Task<ReviewInfo> reviewTask = this.reviewTask;
        // The outcome is read from the task stored at construction, not from the task passed in,
        // so the two can differ.
        if (!reviewTask.isSuccessful()) {
            activity.reviewInfo = null;
        }
    }

    public ReviewFailureHandler(MainActivity activity, Task<ReviewInfo> reviewTask) {
        this.activity = activity;
        this.reviewTask = reviewTask;
    }

    public final Task<ReviewInfo> reviewTask;
}
