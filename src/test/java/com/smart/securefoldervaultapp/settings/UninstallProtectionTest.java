/*
 * A Robolectric test for UninstallProtectionActivity's switch. Turning it on shows the app's own
 * dialog. Close turns the switch back off, and OK asks the system, through ACTION_ADD_DEVICE_ADMIN
 * with request code 1, to make UninstallAdminReceiver a device admin. After the result, the switch
 * shows whether the policy manager reports that receiver as active, and a newly opened screen does
 * the same.
 */
package com.smart.securefoldervaultapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.smart.securefoldervaultapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UninstallProtectionTest {

    private static UninstallProtectionActivity open() {
        UninstallProtectionActivity screen = Robolectric.buildActivity(UninstallProtectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UninstallProtectionActivity.class)).setup().get();
        // Idles the main looper for five seconds so delayed work posted during setup runs before
        // the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return screen;
    }

    /** Switch on, OK in the app's prompt: returns the request made to the system. */
    private static ShadowActivity.IntentForResult askForAdmin(UninstallProtectionActivity screen) {
        // The switch alone only shows the dialog. The system request starts after OK, and OK
        // closes the dialog.
        screen.protectionSwitch.performClick();
        assertTrue(screen.adminDialog.isShowing());
        screen.adminDialog.findViewById(R.id.text_ok).performClick();
        assertFalse(screen.adminDialog.isShowing());
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void switchAsksTheSystemToMakeTheAppADeviceAdminAndShowsWhetherItIsOne() {
        UninstallProtectionActivity screen = open();
        // The app is not yet an admin, so the switch starts off.
        assertFalse(screen.protectionSwitch.isChecked());

        // Declining the app's prompt turns the switch back off.
        screen.protectionSwitch.performClick();
        screen.adminDialog.findViewById(R.id.text_close).performClick();
        assertFalse(screen.adminDialog.isShowing());
        assertFalse(screen.protectionSwitch.isChecked());

        ShadowActivity.IntentForResult ask = askForAdmin(screen);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.getAction());
        // The request must name this app's admin receiver, because the later activity check uses
        // the same component.
        assertEquals(1, ask.requestCode);
        ComponentName admin = ask.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(new ComponentName(screen, UninstallAdminReceiver.class), admin);
        // The user declines the system screen: the switch shows the app is no admin.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.protectionSwitch.isChecked());

        ask = askForAdmin(screen);
        // Marks the receiver as an active admin in the shadow policy manager, as a user's
        // acceptance would, so that RESULT_OK leaves the switch on.
        shadowOf(screen.policyManager).setActiveAdmin(admin);
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(screen.protectionSwitch.isChecked());
        // A new screen reads the admin state when it opens, so it also starts checked.
        assertTrue(open().protectionSwitch.isChecked());
    }
}
