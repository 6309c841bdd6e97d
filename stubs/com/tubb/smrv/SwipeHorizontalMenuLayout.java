// Stand-in for SwipeHorizontalMenuLayout of the SwipeMenuRecyclerView library (com.tubb.smrv), which the package registries here do not serve: a plain FrameLayout that does not swipe.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {

    public SwipeHorizontalMenuLayout(Context context) {
        super(context);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
