/*
 * Watches outgoing calls; when the dialed number equals the stored password or the app's launch
 * number, it cancels the call and opens IndexActivity in a new task.
 */
package com.smart.securefoldervaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.ui.ads.AdManager;
import app.ui.util.AppPreferences;

import com.smart.securefoldervaultapp.IndexActivity;
import com.smart.securefoldervaultapp.R;

public class CustomOutgoingCallReceiver extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        boolean processCalls = AppPreferences.shouldProcessCalls(context);

        String number = null;
        if (intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) != null) {
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        }

        String password = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pref_password","");

        String launchNo = context.getString(R.string.pref_def_dial_launch_number);

        // Call handling must be on, by preference or by AdManager's flag; a missing number never
        // matches, and an empty stored password only matches an empty number.
        if((processCalls || AdManager.launchOnDialEnabled) && number != null && (number.equals(password) || number.equals(launchNo)) ){
            // Clearing the result data of the ordered outgoing-call broadcast stops the call from
            // being placed.
            setResultData(null);
            Intent launchIntent = new Intent(context, IndexActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}
