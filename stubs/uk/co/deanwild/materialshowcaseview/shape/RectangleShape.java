// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which the package registries here do not serve: a rectangle fixed at the bounds given, optionally stretched to the full width.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleShape implements Shape {

    private final Rect bounds;
    private final boolean fullWidth;

    public RectangleShape(Rect bounds, boolean fullWidth) {
        this.bounds = new Rect(bounds);
        this.fullWidth = fullWidth;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (fullWidth) {
            canvas.drawRect(0, bounds.top, canvas.getWidth(), bounds.bottom, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
    }
}
