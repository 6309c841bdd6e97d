package app.ui;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.smart.securefoldervaultapp.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

// Launches the in-app review flow once the review info has been fetched.
public final class ReviewSuccessHandler implements c.k.b.d.a.i.a_2 {
    @Override
    public final void a(c.k.b.d.a.i.r reviewTask) {
        MainActivity activity = this.activity;
        c.k.b.d.a.i.r requestTask = this.reviewTask;
        // Proceeds only when the fetched task succeeded; otherwise nothing changes, including
        // reviewInfo.
        if (reviewTask.e()) {
            activity.reviewInfo = (ReviewInfo) reviewTask.d();
            c.k.b.d.a.g.c_2 reviewManager = activity.inAppReviewManager;
            ReviewInfo reviewInfo = activity.reviewInfo;
            // Throws NullPointerException before launching if the activity has no review manager.
            Objects.requireNonNull(reviewManager);
            // The review flow starts as an activity carrying the confirmation intent, window flags
            // and a result receiver.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            c.k.b.d.a.i.n taskSource = new c.k.b.d.a.i.n<>();
            intent.putExtra("result_receiver", new c.k.b.d.a.g.b_2(reviewManager.b, taskSource));
            activity.startActivity(intent);
            c.k.b.d.a.i.r task = taskSource.a;
            // The handler is built with requestTask, the task stored at construction, not the
            // launch task.
            ReviewFailureHandler failureHandler = new ReviewFailureHandler(activity, requestTask);
            Objects.requireNonNull(task);
            Executor executor = c.k.b.d.a.i.e_2.a;
            task.b.a(new c.k.b.d.a.i.g_2<>(executor, failureHandler));
            task.c();
        }
    }

    public ReviewSuccessHandler(MainActivity activity, c.k.b.d.a.i.r reviewTask) {
        this.activity = activity;
        this.reviewTask = reviewTask;
    }

    public final MainActivity activity;

    public final c.k.b.d.a.i.r reviewTask;
}
