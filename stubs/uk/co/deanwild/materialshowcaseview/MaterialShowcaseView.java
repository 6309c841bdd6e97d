// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which the package registries here do not serve: show() lays a plain full-screen overlay (mask colour, content text, shape outline) over the activity; a tap removes it.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public class MaterialShowcaseView extends FrameLayout {

    private final TextView contentView;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Target target;
    private Shape shape;
    private int delay;
    private String singleUseId;
    Runnable onDismissed;

    public MaterialShowcaseView(Context context) {
        super(context);
        setBackgroundColor(0xDD000000);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        // The text always sits at the centre, while the library places it beside the target.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setMaskColour(int colour) {
        setBackgroundColor(colour);
    }

    public void setDelay(int delayMillis) {
        delay = delayMillis;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    // A tap anywhere always dismisses in this stand-in, so there is nothing to keep.
    public void setDismissOnTouch(boolean dismissOnTouch) {
    }

    // Adds the overlay to the activity's decor view after the delay; false if a single-use id was already dismissed.
    public boolean show(final Activity activity) {
        if (singleUseId != null && prefs(activity).getInt(singleUseId, 0) > 0) {
            return false;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getParent() == null && !activity.isFinishing()) {
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                // Added at once, with no fade-in, which the library animates by default.
                decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delay);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shape != null) {
            // Only an outline is drawn over the mask; the library instead clears the target area
            // so that it shows through.
            shape.draw(canvas, outlinePaint);
        }
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (singleUseId != null) {
            prefs(getContext()).edit().putInt(singleUseId, 1).apply();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    // Single-use ids and sequence progress are remembered here.
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView showcaseView;
        private boolean rectangle;

        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.setTarget(new ViewTarget(target));
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.setContentText(text);
            return this;
        }

        public Builder setMaskColour(int colour) {
            showcaseView.setMaskColour(colour);
            return this;
        }

        public Builder setDelay(int delayMillis) {
            showcaseView.setDelay(delayMillis);
            return this;
        }

        public Builder withRectangleShape() {
            rectangle = true;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        // Without a rectangle request the target gets a circle.
        public MaterialShowcaseView build() {
            if (showcaseView.shape == null && showcaseView.target != null) {
                Target target = showcaseView.target;
                showcaseView.setShape(rectangle ? new RectangleShape(target.getBounds(), false) : new CircleShape(target));
            }
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            MaterialShowcaseView view = build();
            view.show(activity);
            return view;
        }
    }
}
