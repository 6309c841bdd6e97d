/*
 * A Robolectric test that clicks each row of SettingActivity and checks which screen the started
 * intent names. Both security and magic rows open SettingNextActivity and differ only in their
 * "category" extra. The privacy row's intent is then used to build PrivacyPolicyActivity, which
 * should show the policy text under its own action bar title.
 */
package com.smart.securefoldervaultapp.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.smart.securefoldervaultapp.PrivacyPolicyActivity;
import com.smart.securefoldervaultapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks a row and asserts that the next started intent targets the expected class. The intent
     * is returned so its extras can be checked.
     */
    private static Intent click(SettingActivity settings, int row, Class<?> expected) {
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachRowOpensItsScreenAndThePrivacyPolicyShowsItsText() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(settings, R.id.rel_uninstall, UninstallProtectionActivity.class);
        click(settings, R.id.rel_facelock, FaceDownLockActivity.class);
        // Security opens category 1 and Magic opens category 3; 0 is the value read when the extra
        // is missing.
        assertEquals(1, click(settings, R.id.rel_security, SettingNextActivity.class).getIntExtra("category", 0));
        assertEquals(3, click(settings, R.id.rel_magic, SettingNextActivity.class).getIntExtra("category", 0));

        // The policy screen is built from the exact intent the row started.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                click(settings, R.id.rel_privacy, PrivacyPolicyActivity.class)).setup().get();
        assertEquals(policy.getString(R.string.info_privacy_policy),
                ((TextView) policy.findViewById(R.id.text_view_privacy_policy)).getText().toString());
        assertEquals("Privacy Policy", policy.getSupportActionBar().getTitle().toString());
    }
}
