/*
 * One-line static helpers with no shared state; several same-signature aliases forward to one
 * implementation each, so changing log or setWindowBackground changes every alias as well.
 */
package app.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import ads.banner.AdLoader2;

/**
 * Small static helpers shared across the app: debug logging, layout inflation, dialog window
 * backgrounds, text fields and native ad slots.
 */
public final class DebugLog {

    private DebugLog() {
    }

    /**
     * Logs {@code message + value} under {@code tag}. The value is boxed so that both boolean and
     * Boolean arguments fit; a null value is logged as "null".
     */
    public static void log(String message, Boolean value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logBoolean(String message, Boolean value, String tag) {
        log(message, value, tag);
    }

    public static void logValue(String message, Boolean value, String tag) {
        log(message, value, tag);
    }

    public static void logWithFlag(String message, Boolean value, String tag) {
        log(message, value, tag);
    }

    public static void logDebug(String message, Boolean value, String tag) {
        log(message, value, tag);
    }

    /**
     * Inflates {@code layout} with the parent's context. Callers pass null as {@code root}, so the
     * view is not attached and gets no layout params from the parent.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root) {
        // With a non-null root, the two-argument inflate attaches the view to that root and
        // returns the root, not the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root);
    }

    /** Gives a dialog window a plain colour background; callers pass 0 (transparent). */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Sets only the background, exactly as setWindowBackground does; no window flags are changed.
     */
    public static void applyWindowFlags(int color, Window window) {
        setWindowBackground(color, window);
    }

    /**
     * Likewise sets only the background; no attributes are touched.
     */
    public static void applyWindowAttributes(int color, Window window) {
        setWindowBackground(color, window);
    }

    public static StringBuilder builderOf(String text) {
        // A null text throws NullPointerException from the StringBuilder constructor.
        return new StringBuilder(text);
    }

    public static StringBuilder buildText(String text) {
        return builderOf(text);
    }

    /** True when the field holds nothing but whitespace. */
    public static boolean isEmpty(EditText editText) {
        // Because of the trim, "  " counts as empty, and a field with no text also gives true.
        return editText.getText().toString().trim().isEmpty();
    }

    public static void placeCursorAtEnd(EditText editText) {
        // Selecting at the text length puts the cursor after the last character; for empty text
        // that is position 0.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Loads a native ad for {@code unit} into {@code frame}, then returns the string {@code nextRes},
     * so that calls can be nested to fill several frames in turn.
     */
    public static String wrapNativeAd(Activity activity, String unit, FrameLayout frame, int nextRes) {
        // The string is fetched and returned whatever loadNativeAd did, so a nested call moves on
        // to the next frame unless loadNativeAd throws.
        AdLoader2.loadNativeAd(activity, unit, frame);
        return activity.getString(nextRes);
    }
}
