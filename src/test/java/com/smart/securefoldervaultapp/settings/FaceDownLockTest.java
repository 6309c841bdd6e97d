/*
 * Robolectric tests for the face-down action: FaceDownLockActivity stores what happens, and any
 * other vault screen of type FaceDownDetector carries it out when an accelerometer event reports
 * the phone turned over. A shadow accelerometer is registered before any screen starts, and the
 * settings screen opens on its default option. turnOver starts PrivacyPolicyActivity and sends one
 * event with the given z value. In these tests −9.8 counts as face down and 9.8 as face up.
 */
package com.smart.securefoldervaultapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.smart.securefoldervaultapp.PrivacyPolicyActivity;
import com.smart.securefoldervaultapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import c.o.a.uninstall.FaceDownDetector;

@RunWith(RobolectricTestRunner.class)
public class FaceDownLockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A shadow sensor of accelerometer type, also used to address the events sent in turnOver.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private FaceDownLockActivity faceDown;

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Five seconds of virtual time lets each screen finish its startup work before it is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Before
    public void openFaceDownSettings() {
        // The sensor has to be registered before the settings screen starts, so that screens
        // looking for an accelerometer find one.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        faceDown = start(FaceDownLockActivity.class);
        assertTrue(faceDown.defaultOption.isChecked());
    }

    /** Opens another vault screen and turns the phone over: z is the accelerometer's third value. */
    private FaceDownDetector turnOver(float z) {
        FaceDownDetector screen = start(PrivacyPolicyActivity.class);
        // The event goes to every listener registered with the sensor manager, so screens still
        // open from earlier steps receive it as well.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, z}).build());
        return screen;
    }

    @Test
    public void faceDownOpensTheChosenAppAndClosesTheVault() {
        // A launchable activity is registered so that it appears in the app chooser and can be
        // started.
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);

        // Switched off, turning the phone over does nothing.
        FaceDownDetector off = turnOver(-9.8f);
        assertFalse(off.isFinishing());

        faceDown.enableSwitch.performClick();
        faceDown.appOption.performClick();
        AlertDialog apps = (AlertDialog) ShadowDialog.getLatestDialog();
        int index = -1;
        // Finds the row whose label contains "notes"; if several match the last one wins, and with
        // none the index stays −1.
        for (int i = 0; i < apps.getListView().getCount(); i++) {
            if (apps.getListView().getItemAtPosition(i).toString().contains("notes")) {
                index = i;
            }
        }
        // Clicks that row, passing its position as both position and id; choosing an app checks
        // appOption and unchecks the default.
        apps.getListView().performItemClick(null, index, index);
        assertTrue(faceDown.appOption.isChecked());
        assertFalse(faceDown.defaultOption.isChecked());

        // Face up does nothing. Face down starts the chosen component and finishes the screen that
        // received the event.
        FaceDownDetector faceUp = turnOver(9.8f);
        assertFalse(faceUp.isFinishing());
        FaceDownDetector screen = turnOver(-9.8f);
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void faceDownOpensAValidUrlOnly() {
        faceDown.enableSwitch.performClick();
        faceDown.urlOption.performClick();
        EditText url = faceDown.urlDialog.findViewById(R.id.face_down_url_input);
        // Text that is not a web address shows a toast and keeps the dialog open.
        url.setText("not a web address");
        faceDown.urlDialog.findViewById(R.id.face_down_url_save).performClick();
        assertEquals("Please enter valid URL", ShadowToast.getTextOfLatestToast());
        assertTrue(faceDown.urlDialog.isShowing());
        url.setText("example.com/page");
        faceDown.urlDialog.findViewById(R.id.face_down_url_save).performClick();
        assertFalse(faceDown.urlDialog.isShowing());
        assertTrue(faceDown.urlOption.isChecked());

        // Clears earlier starts so the next started intent is the one caused by turning the phone
        // over.
        shadowOf(app).clearNextStartedActivities();
        FaceDownDetector screen = turnOver(-9.8f);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/page", opened.getDataString());
        assertTrue(screen.isFinishing());

        // Back to the default: the vault just closes.
        faceDown.defaultOption.performClick();
        assertFalse(faceDown.urlOption.isChecked());
        shadowOf(app).clearNextStartedActivities();
        FaceDownDetector closing = turnOver(-9.8f);
        // With the default option nothing is started; the screen only finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(closing.isFinishing());
    }
}
