// Stand-in for MaterialShowcaseView (uk.co.deanwild:materialshowcaseview), which the package registries here do not serve: what a showcase points at.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Rect;

public interface Target {

    Rect getBounds();
}
