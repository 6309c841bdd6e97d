/*
 * Sends a tap on a wallet category row to the matching detail screen. On each click it fetches the
 * name at the stored position from the adapter's list, switches over fifteen exact strings and has
 * the adapter's Activity start the chosen screen for a result. CategoryCardClickListener holds the
 * same table of names, screens and codes, so the two must be edited together.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.wallet.ViewAtmDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewBankAccountDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewBusinessCardDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewBusinessInfoDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewCreditCardDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewEcommerceDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewEmailAccountDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewGeneralPurposeDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewHealthAndHygieneDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewIdCardDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewInsuranceDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewLicenseDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewPassportDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewSocialNetworkDetailActivity;
import com.smart.securefoldervaultapp.wallet.ViewWebAccountDetailActivity;

/**
 * Opens the detail screen for a wallet category. The position is captured at bind time. If
 * categories change without a rebind, a click can reach the wrong entry or throw
 * IndexOutOfBoundsException.
 */
public class CategoryItemClickListener implements View.OnClickListener {
    /**
     * The adapter is kept so its context and categories are read when the row is clicked, not when
     * the listener is built.
     */
    public final CategoryAdapter adapter;
    /**
     * Fixed position; nothing here updates it when rows move.
     */
    public final int position;

    /**
     * No argument is validated; a null adapter or a bad index fails only on the first click.
     */
    public CategoryItemClickListener(CategoryAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public void onClick(View view) {
        // The adapter context must be an Activity: each branch starts its screen for a result.
        Activity activity = (Activity) this.adapter.context;
        // get() runs on each click, so the name reflects the list at that moment; a null entry
        // throws on .name.
        String category = this.adapter.categories.get(this.position).name;
        // Matching is exact and case-sensitive against the stored names, including "Health and
        // purpose" and "Licence" as written. A null name throws NullPointerException.
        switch (category) {
            // Code table, one distinct value per case from 1002 to 1016: ATM card 1002, Credit
            // card 1003, Id card 1004, Licence 1005, Passport card 1006, Insurance 1007, Email
            // account 1008, Social Network 1009, Business card 1010, E-commerce 1011, Web account
            // 1012, Bank account 1013, Business info 1014, General purpose 1015, Health and
            // purpose 1016.
            case "E-commerce":
                // Each branch adds the same flag and passes its own request code. The Activity's
                // onActivityResult uses that code to know which screen finished, so the codes must
                // match that handler.
                Intent intent = new Intent(view.getContext(), ViewEcommerceDetailActivity.class);
                // The flag tells the system not to call onUserLeaveHint on the Activity being
                // left.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Results return to the adapter's Activity, since that Activity is the one
                // launching.
                activity.startActivityForResult(intent, 1011);
                // Each case returns, so no case can run on into the next.
                return;
            case "Credit card":
                Intent intent2 = new Intent(view.getContext(), ViewCreditCardDetailActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent2, 1003);
                return;
            case "Bank account":
                Intent intent3 = new Intent(view.getContext(), ViewBankAccountDetailActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent3, 1013);
                return;
            // Note the capital N; "Social network" reaches default and nothing opens.
            case "Social Network":
                Intent intent4 = new Intent(view.getContext(), ViewSocialNetworkDetailActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent4, 1009);
                return;
            case "General purpose":
                Intent intent5 = new Intent(view.getContext(), ViewGeneralPurposeDetailActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent5, 1015);
                return;
            // The hygiene screen is reached only through this string, whose wording differs from
            // the class name.
            case "Health and purpose":
                Intent intent6 = new Intent(view.getContext(), ViewHealthAndHygieneDetailActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent6, 1016);
                return;
            // "Business info" and "Business card" differ only after the space; each has its own
            // screen and code, 1014 and 1010.
            case "Business info":
                Intent intent7 = new Intent(view.getContext(), ViewBusinessInfoDetailActivity.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent7, 1014);
                return;
            // "Passport card" must include "card"; "Passport" alone would reach default.
            case "Passport card":
                Intent intent8 = new Intent(view.getContext(), ViewPassportDetailActivity.class);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent8, 1006);
                return;
            // The string is spelled "Licence" and the class License; matching uses only the
            // string.
            case "Licence":
                Intent intent9 = new Intent(view.getContext(), ViewLicenseDetailActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent9, 1005);
                return;
            case "Business card":
                Intent intent10 = new Intent(view.getContext(), ViewBusinessCardDetailActivity.class);
                intent10.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent10, 1010);
                return;
            case "Web account":
                Intent intent11 = new Intent(view.getContext(), ViewWebAccountDetailActivity.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent11, 1012);
                return;
            case "Email account":
                Intent intent12 = new Intent(view.getContext(), ViewEmailAccountDetailActivity.class);
                intent12.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent12, 1008);
                return;
            // Lowest request code in the table; no case uses 1001.
            case "ATM card":
                // This branch builds its intent from the adapter context, while the others use the
                // clicked view's context.
                Intent resultIntent = new Intent(this.adapter.context, ViewAtmDetailActivity.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(resultIntent, 1002);
                return;
            // "ID card" with a capital D would miss this case.
            case "Id card":
                Intent intent13 = new Intent(view.getContext(), ViewIdCardDetailActivity.class);
                intent13.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent13, 1004);
                return;
            // Equality is on the whole string, so a longer name such as "Insurance card" would not
            // match.
            case "Insurance":
                Intent intent14 = new Intent(view.getContext(), ViewInsuranceDetailActivity.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivityForResult(intent14, 1007);
                return;
            // Names without a case fall through here, and the click has no effect.
            default:
                return;
        }
    }
}
