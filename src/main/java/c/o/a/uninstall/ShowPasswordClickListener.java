/*
 * Switches the password field to its shown state. It shows passwordShownIcon, hides
 * passwordHiddenIcon, sets the card to shape type 1, sets the input type to the password variation
 * with no class bits, and moves the cursor to the end of the text.
 */
package c.o.a.uninstall;

import android.text.InputType;
import android.view.View;

import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

public class ShowPasswordClickListener implements View.OnClickListener {
    public final AuthByFingerPrint activity;

    public ShowPasswordClickListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.passwordShownIcon.setVisibility(View.VISIBLE);
        activity.passwordHiddenIcon.setVisibility(View.GONE);
        activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        activity.passwordCard.setShapeType(1);
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}
