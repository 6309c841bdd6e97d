/*
 * Robolectric tests that check whether a failed unlock on AuthByFingerPrint records an intruder.
 * With the intruder alert on, a wrong password or PIN opens camera 1, saves a picture under the
 * Downloads vault folder and stores an Intruder row through the ORMLite DAO. With the alert off,
 * no camera is opened and nothing is stored. Before each test, setUp registers two cameras and
 * turns on the password lock. The static OpenHelperManager helper is cleared before and after each
 * test, so every test gets a new database helper.
 */
package com.smart.securefoldervaultapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Intruder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.List;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class IntruderCaptureTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void releaseDatabase() {
        // The helper is static and process-wide, so it is cleared here; otherwise the next test
        // would reuse this test's helper.
        OpenHelperManager.setHelper(null);
    }

    @Before
    public void setUp() {
        OpenHelperManager.setHelper(null);
        // Camera 0 faces back and camera 1 faces front, so opening id 1 shows that the front
        // camera was chosen.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // With a stored password and the password lock on, the lock screen asks for a password.
        AppPreferences.setVaultPassword(app, "secret");
        AppPreferences.setPasswordLockEnabled(app, true);
    }

    private AuthByFingerPrint lockScreen() {
        AuthByFingerPrint lock = Robolectric.buildActivity(AuthByFingerPrint.class).setup().get();
        // Runs the tasks posted during setup before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    private List<Intruder> captures() throws Exception {
        // Goes through the shared helper, so it reads the same database the lock screen wrote to.
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getIntruderDao().queryForAll();
    }

    @Test
    public void wrongPasswordWithTheAlertOnTakesAFrontPictureAndStoresIt() throws Exception {
        AppPreferences.setIntruderEnabled(app, true);
        AuthByFingerPrint lock = lockScreen();
        // The camera is opened as soon as the screen is set up, before any wrong entry is made.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // Taken before the click, so the stored time must lie between this value and the time
        // after saving.
        long before = System.currentTimeMillis();
        lock.passwordInput.setText("wrong");
        lock.findViewById(R.id.auth_password_submit).performClick();

        List<Intruder> rows = captures();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getTime() >= before && rows.get(0).getTime() <= System.currentTimeMillis());
        File picture = new File(rows.get(0).getPath());
        assertTrue(picture.isFile());
        // The picture must sit inside the hidden vault folder under the public Downloads
        // directory.
        File vault = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                ".Securefolder_smartapp");
        assertTrue(picture.getPath().startsWith(vault.getPath()));
    }

    @Test
    public void alertOffTakesNothingAndAWrongPinAlsoCaptures() throws Exception {
        AuthByFingerPrint lock = lockScreen();
        // With the alert off, no camera is held at all.
        assertNull(lock.camera);
        lock.passwordInput.setText("wrong");
        lock.findViewById(R.id.auth_password_submit).performClick();
        assertEquals(0, captures().size());

        // Turning on the alert and the PIN lock only takes effect on a newly built lock screen, so
        // one is built below.
        AppPreferences.setIntruderEnabled(app, true);
        AppPreferences.setPin(app, "1234");
        AppPreferences.setPinLockEnabled(app, true);
        lock = lockScreen();
        lock.pinInput.setText("0000");
        lock.findViewById(R.id.auth_pin_submit).performClick();
        // Exactly one row, which also confirms that the wrong password entered earlier with the
        // alert off stored nothing.
        assertEquals(1, captures().size());
    }
}
