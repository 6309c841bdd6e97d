/*
 * Follows the contacts card from MainActivity into ContactListActivity, then adds and deletes a
 * private contact. Fresh instances of the screen are opened to check that every change reaches the
 * database. A blank name or number is refused with an error on that field, and nothing is added.
 */
package com.smart.securefoldervaultapp.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    /**
     * Drops ORMLite's statically cached helper before and after the test so a helper from another
     * test is not reused.
     */
    @Before
    @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void addsAndDeletesPrivateContactsRefusingAnEmptyNameOrNumber() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets main-looper tasks due within the next five seconds run before the card is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.findViewById(R.id.layout_contacts).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), intent.getComponent().getClassName());
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, contacts.emptyView.getVisibility());

        contacts.numberInput.setText("555 0100");
        contacts.findViewById(R.id.contact_add).performClick();
        assertNotNull(contacts.nameInput.getError());
        contacts.nameInput.setText("Ann");
        // A number made of a single space counts as empty, so the error moves to the number field
        // and the empty view stays.
        contacts.numberInput.setText(" ");
        contacts.findViewById(R.id.contact_add).performClick();
        assertNotNull(contacts.numberInput.getError());
        assertEquals(View.VISIBLE, contacts.emptyView.getVisibility());

        contacts.numberInput.setText("555 0100");
        contacts.findViewById(R.id.contact_add).performClick();
        // A screen built without an intent still lists Ann, so the contact was saved, not only
        // shown.
        ContactListActivity reopened = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        assertEquals(View.GONE, reopened.emptyView.getVisibility());
        View row = reopened.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.contact_item_name)).getText().toString());
        assertEquals("555 0100", ((TextView) row.findViewById(R.id.contact_item_number)).getText().toString());

        // Deleting the row brings the empty view back at once, and a third, fresh screen loads
        // zero contacts from the database.
        row.findViewById(R.id.contact_item_delete).performClick();
        assertEquals(View.VISIBLE, reopened.emptyView.getVisibility());
        assertEquals(0, Robolectric.buildActivity(ContactListActivity.class).setup().get().contacts.size());
    }
}
