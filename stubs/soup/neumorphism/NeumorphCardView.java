// Stand-in for NeumorphCardView of the Neumorphism view library (soup.neumorphism), which the package registries here do not serve: a plain FrameLayout that keeps its shape type and draws no shadows.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {

    private int shapeType;

    public NeumorphCardView(Context context) {
        super(context);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        // XML attributes are not read, so getShapeType stays 0 until setShapeType is called, where
        // the library takes the shape type from XML.
        super(context, attrs);
    }

    // 0 = flat, 1 = pressed, 2 = basin.
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getShapeType() {
        return shapeType;
    }
}
