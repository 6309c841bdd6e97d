// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which the package registries here do not serve: a circle round the target, read from the target when drawn.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class CircleShape implements Shape {

    private final Target target;

    public CircleShape(Target target) {
        this.target = target;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Rect bounds = target.getBounds();
        float radius = Math.max(bounds.width(), bounds.height()) / 2f + 8f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }
}
