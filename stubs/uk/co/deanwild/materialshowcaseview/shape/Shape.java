// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which the package registries here do not serve: the outline drawn around the target, in window coordinates.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {

    void draw(Canvas canvas, Paint paint);
}
