/*
 * Activity that, while the face-down feature is enabled and the activity is in the foreground,
 * watches the accelerometer. onResume registers the listener and onPause removes it. On a
 * screen-down reading, it opens the saved app (mode 1) or URL (mode 2), then closes the task.
 * Static helpers report whether the app may draw over other apps.
 */
package c.o.a.uninstall;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.securefoldervaultapp.R;

import app.ui.util.AppPreferences;

public class FaceDownDetector extends AppCompatActivity {

    /**
     * Set only in onResume when the feature is enabled; otherwise it stays null, which onPause
     * checks.
     */
    public SensorManager sensorManager;
    public AppPreferences prefs;

    /**
     * From API 23 the platform check is used; older releases, or a runtime lacking that method,
     * use the reflective app-op check.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return Settings.canDrawOverlays(context);
            } catch (NoSuchMethodError e) {
                return hasOverlayPermissionLegacy(context);
            }
        } else {
            return hasOverlayPermissionLegacy(context);
        }
    }

    public static boolean hasOverlayPermissionLegacy(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // 24 is the system alert window app op
            int mode = (Integer) AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                    .invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts; any other mode, or any exception, gives false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
    }

    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Re-read on every reading; -1 means no mode was saved and matches neither action.
            int faceDownType = prefs.getInt(R.string.pref_face_down_type, -1);
            // A strongly negative z value means the screen faces the ground
            if (!(event.values[2] >= -5)) {
                if (faceDownType == 1) {
                    String packageName = prefs.getString(R.string.pref_face_down_string);
                    // A null intent, for a package that is missing or has no launcher activity,
                    // starts nothing.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } else if (faceDownType == 2) {
                    String url = prefs.getString(R.string.pref_face_down_string);
                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = "http://" + url;
                    }
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                    openUrlIntent.setData(Uri.parse(url));
                    startActivity(openUrlIntent);
                }
                try {
                    // This runs on every face-down reading, even when no mode matched; if
                    // finishAffinity throws, finish() still closes this activity.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefs.getBoolean(R.string.pref_is_face_down_enable, false)) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                    Log.d("TAG", "TYPE_ACCELEROMETER not available");
                }
                // If the device has no accelerometer, the null sensor is still passed here and no
                // readings arrive.
                sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
}
