/*
 * Collects a pattern in two passes on a PatternGridView and saves it only when both passes match.
 * The firstPattern field is the step marker: while it is null the next press takes the first
 * drawing, and once it is set the next press checks the repeat. Saving goes through
 * AppPreferences.
 */
package com.smart.securefoldervaultapp.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.securefoldervaultapp.R;

import app.ui.util.AppPreferences;

/**
 * Sets or changes the pattern ("ACTION" = "ACTION_UPDATE_PATTERN_PASSWORD"): draw at least
 * {@link #MIN_DOTS} dots, then draw the same pattern again. Saving turns the pattern lock on and
 * the password and PIN locks off, and finishes with RESULT_OK.
 */
public class PatternPasswordActivity extends AppCompatActivity {

    public static final int MIN_DOTS = 4;

    public TextView messageText;
    public PatternGridView patternGrid;
    public Button nextButton, clearButton;
    /** The first drawing, or null while it is being drawn. */
    public String firstPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_pattern_password);

        messageText = findViewById(R.id.pattern_message);
        patternGrid = findViewById(R.id.pattern_grid);
        nextButton = findViewById(R.id.pattern_next);
        clearButton = findViewById(R.id.pattern_clear);

        messageText.setText(R.string.pattern_draw);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the grid is cleared; firstPattern is kept, so clearing during confirmation
                // stays in the confirm step.
                patternGrid.clear();
            }
        });
    }

    public void next() {
        String pattern = patternGrid.getPattern();
        // The grid is reset on every press, including errors, so each step starts from a blank
        // grid.
        patternGrid.clear();
        if (firstPattern == null) {
            // A first drawing of "123" has 3 dots, fewer than 4, so firstPattern stays null and
            // the user draws again.
            if (pattern.length() < MIN_DOTS) {
                messageText.setText(R.string.pattern_too_short);
            } else {
                firstPattern = pattern;
                messageText.setText(R.string.pattern_confirm);
            }
        } else if (!pattern.equals(firstPattern)) {
            // A wrong repeat drops the first drawing, so both drawings must be made again.
            firstPattern = null;
            messageText.setText(R.string.pattern_mismatch);
        } else {
            AppPreferences.setPattern(this, pattern);
            // Only one lock type is left on, so the pattern replaces any password or PIN lock.
            AppPreferences.setPatternLockEnabled(this, true);
            AppPreferences.setPasswordLockEnabled(this, false);
            AppPreferences.setPinLockEnabled(this, false);
            // RESULT_OK is set only on this path; leaving earlier returns the default result to
            // the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
