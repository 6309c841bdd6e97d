/*
 * Opens MainActivity's static drawerLayout from the start edge when clicked; the activity argument
 * is not kept, because the drawer is reached through the static field.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import com.smart.securefoldervaultapp.MainActivity;

public class OpenDrawerClickListener implements View.OnClickListener {

    public OpenDrawerClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
        MainActivity.drawerLayout.openDrawer(Gravity.START);
    }
}
