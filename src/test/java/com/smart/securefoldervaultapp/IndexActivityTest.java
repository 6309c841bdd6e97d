/*
 * Tests IndexActivity and the outgoing-call interception that opens it. With custom call enabled,
 * dialing the launch number or the vault password cancels the call and starts IndexActivity in a
 * new task; any other number, or any number with the setting off, goes through unchanged. The
 * landing screen's share, more-apps and rate buttons must start the expected store and share
 * intents. Its continue buttons lead to password setup, home or the lock screen, depending on the
 * stored password and PIN lock.
 */
package com.smart.securefoldervaultapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.util.AppPreferences;

/** The landing screen, and the dial code that opens it. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Dials {@code number} as the phone app does; returns the number the call goes on with. */
    private String dial(String number) {
        // A one-element array, so the anonymous receiver can hand back the final result data.
        String[] result = new String[1];
        Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        // An ordered broadcast whose initial result data is the number. The app's receivers run
        // first and may rewrite or clear it, and this final receiver reads what is left.
        app.sendOrderedBroadcast(call, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Null means a receiver cleared the number, which cancels the call.
                result[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        // Delivers the broadcast to every receiver before the result is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private IndexActivity open(Intent intent) {
        // A null intent is accepted, for opening the screen as a plain launch.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    /**
     * Returns the resource the star's drawable came from, to tell filled stars from outlined ones.
     */
    private static int star(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dialCodeOpensTheLandingScreenWhichSharesRatesAndContinues() {
        AppPreferences.setCustomCallEnabled(app, true);
        // With the setting on, the launch number is swallowed: the result is null.
        assertNull(dial(app.getString(R.string.pref_def_dial_launch_number)));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), landing.getComponent().getClassName());
        // The screen is started from a broadcast, outside any activity, so it needs NEW_TASK.
        assertTrue((landing.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        IndexActivity index = open(landing);
        // The store path that both the share text and the rate link must contain.
        String store = "details?id=" + index.getPackageName();

        index.findViewById(R.id.image_share).performClick();
        Intent share = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("app " + index.getString(R.string.app_name) + " download"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        index.findViewById(R.id.image_more_app).performClick();
        // More apps opens the developer's page in the store.
        assertTrue(shadowOf(index).getNextStartedActivity().getDataString().contains("store/apps/dev?id="));

        index.findViewById(R.id.image_rate_us).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Tapping the third star fills it and leaves the fourth outlined.
        rate.findViewById(R.id.threeStars).performClick();
        assertEquals(R.drawable.star_fill, star(rate, R.id.threeStars));
        assertEquals(R.drawable.star_storke, star(rate, R.id.fourStars));
        rate.findViewById(R.id.alert_btn_ok).performClick();
        assertFalse(rate.isShowing());
        // OK closes the rate dialog and opens the store listing through the market scheme.
        assertEquals("market://" + store, shadowOf(index).getNextStartedActivity().getDataString());

        index.findViewById(R.id.txt_continue).performClick();
        // With no password stored, continue asks SetPasswordActivity for result code 300 with
        // index set to back.
        ShadowActivity.IntentForResult setPassword = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), setPassword.intent.getComponent().getClassName());
        assertEquals("back", setPassword.intent.getStringExtra("index"));
        assertEquals(300, setPassword.requestCode);
    }

    @Test
    public void continueGoesHomeWithoutALockAndToTheLockScreenWithOne() {
        // A password is stored but PIN lock is off, so continue goes straight home.
        AppPreferences.setVaultPassword(app, "2468");
        IndexActivity index = open(null);
        index.findViewById(R.id.txt_conti_).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // The landing screen finishes after starting the next screen.
        assertTrue(index.isFinishing());

        // With PIN lock on, continue goes to AuthByFingerPrint instead.
        AppPreferences.setPinLockEnabled(app, true);
        index = open(null);
        index.findViewById(R.id.txt_continue).performClick();
        assertEquals(AuthByFingerPrint.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());
    }

    @Test
    public void onlyTheLaunchNumberOrPasswordWithTheSettingOnOpensTheApp() {
        AppPreferences.setVaultPassword(app, "2468");
        // The setting is still off, so even the password goes through unchanged.
        assertEquals("2468", dial("2468"));
        AppPreferences.setCustomCallEnabled(app, true);
        assertEquals("5551234", dial("5551234"));
        // An ordinary number starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With the setting on, the password is swallowed like the launch number and opens the
        // landing screen.
        assertNull(dial("2468"));
        assertEquals(IndexActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
