package com.smart.securefoldervaultapp.settings;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device administrator that uninstall protection activates: while it is active the app
 * cannot be uninstalled. Its policies are in res/xml/device_admin.xml.
 */
public class UninstallAdminReceiver extends DeviceAdminReceiver {
}
