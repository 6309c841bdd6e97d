/*
 * Switches the password field to its hidden state. It shows passwordHiddenIcon and hides
 * passwordShownIcon, sets a text-class password input type, sets the card to shape type 0, and
 * moves the cursor to the end of the text.
 */
package c.o.a.uninstall;

import android.text.InputType;
import android.view.View;

import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

public class HidePasswordClickListener implements View.OnClickListener {
    public final AuthByFingerPrint activity;

    public HidePasswordClickListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordShownIcon.setVisibility(View.GONE);
        activity.passwordHiddenIcon.setVisibility(View.VISIBLE);
        activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        activity.passwordCard.setShapeType(0);
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}
