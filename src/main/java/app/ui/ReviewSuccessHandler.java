/*
 * Completion listener for the review-info request. On success it stores the ReviewInfo on
 * MainActivity and launches the review flow through the activity's inAppReviewManager, then
 * attaches a ReviewFailureHandler that clears reviewInfo if the launch task fails. A failed info
 * request leaves reviewInfo unchanged and launches nothing.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.smart.securefoldervaultapp.MainActivity;

import java.util.Objects;

// Launches the in-app review flow once the review info has been fetched.
public final class ReviewSuccessHandler implements OnCompleteListener<ReviewInfo> {
    @Override
    public final void onComplete(Task<ReviewInfo> reviewTask) {
        // The task given to the constructor is only passed on to ReviewFailureHandler; the check
        // below uses the task argument of this completion.
        Task<ReviewInfo> requestTask = this.reviewTask;
        if (reviewTask.isSuccessful()) {
            activity.reviewInfo = reviewTask.getResult();
            ReviewManager reviewManager = activity.inAppReviewManager;
            ReviewInfo reviewInfo = activity.reviewInfo;
            // Fails fast with a NullPointerException if the activity has no review manager, before
            // launchReviewFlow is reached.
            Objects.requireNonNull(reviewManager);
            reviewManager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(new ReviewFailureHandler(activity, requestTask));
        }
    }

    public ReviewSuccessHandler(MainActivity activity, Task<ReviewInfo> reviewTask) {
        this.activity = activity;
        this.reviewTask = reviewTask;
    }

    public final MainActivity activity;

    public final Task<ReviewInfo> reviewTask;
}
