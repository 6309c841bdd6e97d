package app.ui;

import com.smart.securefoldervaultapp.MainActivity;

// Clears the review info when the review request task did not succeed.
public final class ReviewFailureHandler implements c.k.b.d.a.i.a_2 {

    public final MainActivity activity;

    @Override
    public final void a(c.k.b.d.a.i.r task) {
        MainActivity activity = this.activity;
        c.k.b.d.a.i.r reviewTask = this.reviewTask;
        // The outcome is read from the task stored at construction, not from the task passed in,
        // so the two can differ.
        if (!reviewTask.e()) {
            activity.reviewInfo = null;
        }
    }

    public ReviewFailureHandler(MainActivity activity, c.k.b.d.a.i.r reviewTask) {
        this.activity = activity;
        this.reviewTask = reviewTask;
    }

    public final c.k.b.d.a.i.r reviewTask;
}
