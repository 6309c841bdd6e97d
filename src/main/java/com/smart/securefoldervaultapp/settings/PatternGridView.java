/*
 * Builds a 3x3 grid of buttons in code and records taps as a string of dot numbers. Each button
 * computes its number from its row and column and appends it on the first tap only. The dots array
 * keeps every button so clear() can reset their labels along with the recorded string.
 */
package com.smart.securefoldervaultapp.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The pattern entry: a 3x3 grid of dots, numbered 1 to 9. Tapping dots draws the pattern; each
 * dot counts once, and the pattern is the dot numbers in the order they were tapped.
 */
public class PatternGridView extends LinearLayout {

    /**
     * Labels for an untouched dot and a tapped one.
     */
    private static final String DOT_OFF = "\u25CB";
    private static final String DOT_ON = "\u25CF";

    /**
     * Each dot number is a single digit, so the length of this string is the number of dots
     * tapped.
     */
    private final StringBuilder pattern = new StringBuilder();
    private final Button[] dots = new Button[9];

    public PatternGridView(Context context) {
        this(context, null);
    }

    public PatternGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int col = 0; col < 3; col++) {
                // Numbers run row by row: row 1, column 2 gives 1*3+2+1 = 6.
                final int number = row * 3 + col + 1;
                Button dot = new Button(context);
                dot.setText(DOT_OFF);
                dot.setContentDescription("dot " + number);
                dot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A repeat tap is ignored: with "1235" recorded, tapping dot 3 again
                        // leaves the pattern unchanged.
                        if (pattern.indexOf(String.valueOf(number)) < 0) {
                            pattern.append(number);
                            ((Button) v).setText(DOT_ON);
                        }
                    }
                });
                // Width 0 with weight 1 gives each of the three dots an equal share of the row.
                rowLayout.addView(dot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                // Stored at number-1 so clear() can reach every dot.
                dots[number - 1] = dot;
            }
        }
    }

    /** The dots tapped so far, e.g. "1235". */
    public String getPattern() {
        return pattern.toString();
    }

    public void clear() {
        // Both the recorded digits and every dot label are reset, so the grid and getPattern()
        // agree again.
        pattern.setLength(0);
        for (Button dot : dots) {
            dot.setText(DOT_OFF);
        }
    }
}
