/*
 * Walks the app from its launcher intent, one screen at a time, and is run by hand rather than
 * with the tests. Each loop builds the screen named by the pending intent, idles, prints its texts
 * and any showing dialog, optionally types into it, and passes a finished for-result screen's
 * result back to its opener. It then picks the newest start not yet read from the screens opened
 * so far. When the walk ends, the last screen's decor view is drawn into a bitmap and saved as
 * PNG.
 */
package com.smart.securefoldervaultapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in Robolectric, Android's host here (README: "Start the app"): the launcher
 * activity from the manifest, through the Application class; each screen the app opens is
 * followed; each screen's visible texts are printed and the last screen is written to
 * target/start-app.png. With -Dtype=TEXT it types TEXT into a screen's empty text fields and
 * presses its first button, as a user would. Not part of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String typed = System.getProperty("type");
        List<Activity> opened = new ArrayList<>();
        // The launch intent is wrapped like the starts read later, with request code -1, which the
        // result hand-back below treats as not started for a result.
        ShadowActivity.IntentForResult next = new ShadowActivity.IntentForResult(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        Activity activity = null;
        Activity opener = null;
        // At most 12 screens are followed, so screens that keep starting one another cannot loop
        // for ever.
        for (int screen = 0; screen < 12 && next != null; screen++) {
            // An intent with no component, such as an implicit view or share, leaves the app and
            // ends the walk.
            if (next.intent.getComponent() == null) {
                System.out.println("== (outside the app) " + next.intent.getAction());
                break;
            }
            Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next.intent).setup().get();
            idle();
            System.out.println("== " + type.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen; isShowing leaves out one already
            // dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            if (typed != null && typeAndSubmit(activity.getWindow().getDecorView(), typed)) {
                System.out.println("-- typed \"" + typed + "\" and pressed the button");
                idle();
            }
            // A screen opened for a result that has finished hands its result code and data back
            // to its opener, as the system would, so the opener can go on.
            if (activity.isFinishing() && next.requestCode >= 0 && opener != null) {
                shadowOf(opener).receiveResult(next.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                idle();
            }
            opened.add(activity);
            opener = null;
            next = null;
            // Searches from the newest screen back to the oldest and takes the first unread start.
            // Reading removes it, so an older screen's later starts are followed in turn.
            for (int i = opened.size() - 1; i >= 0 && next == null; i--) {
                next = shadowOf(opened.get(i)).getNextStartedActivityForResult();
                opener = opened.get(i);
            }
        }
        View root = activity.getWindow().getDecorView();
        // Both sizes are at least 1 because createBitmap rejects a zero size, which a screen that
        // was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the directory the test run starts in.
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** With -Dtype=TEXT: types TEXT into each empty text field of the screen and presses its first button. */
    private static boolean typeAndSubmit(View root, String text) {
        List<EditText> fields = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collect(root, fields, buttons);
        // A screen without both an empty field and an enabled button is left untouched and
        // reported as not typed.
        if (fields.isEmpty() || buttons.isEmpty()) {
            return false;
        }
        for (EditText field : fields) {
            field.setText(text);
        }
        buttons.get(0).performClick();
        return true;
    }

    private static void collect(View view, List<EditText> fields, List<Button> buttons) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only empty fields are taken, so values the screen filled in itself stay as they are.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            fields.add((EditText) view);
        } else if (view instanceof Button && view.isEnabled()) {
            buttons.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), fields, buttons);
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint instead, so empty input fields still show what
            // they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
