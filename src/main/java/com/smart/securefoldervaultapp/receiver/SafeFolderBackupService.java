/*
 * Copies the app's SQLite database file to a hidden folder under the public Downloads directory.
 * Callers use startBackup, which sends an intent with a private action. onHandleIntent runs on
 * IntentService's worker thread, ignores every other action, and overwrites the previous copy each
 * time.
 */
package com.smart.securefoldervaultapp.receiver;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class SafeFolderBackupService extends IntentService {

    private static final String ACTION_BACKUP = "Secure.action.BACKUP";

    public SafeFolderBackupService() {
        super("SafeFolderBackupService");
    }

    /**
     * Exceptions from startService, such as the background-start restriction, are caught and
     * logged so the calling screen carries on.
     */
    public static void startBackup(Context context){
        try {
            Intent intent = new Intent(context, SafeFolderBackupService.class);
            intent.setAction(ACTION_BACKUP);
            context.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_BACKUP.equals(action)) {
                try {
                    String currentDBPath = null;
                    String backupDBPath = null;

                    File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // Nothing is copied when Downloads is not writable or the database file does
                    // not exist yet.
                    if (sd.canWrite()) {
                        currentDBPath = this.getDatabasePath( "securefolder_smartapp.db" ).getAbsolutePath();
                        backupDBPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + ".Securefolder_smartapp/securefolder_smartapp.db";
                        File currentDB = new File(currentDBPath);
                        File backupDB = new File(backupDBPath);

                        if (currentDB.exists()) {
                            // Creates the hidden folder first, since FileOutputStream fails when
                            // the parent directory is missing.
                            backupDB.getParentFile().mkdirs();
                            // try-with-resources closes both channels even when the transfer
                            // throws; the outer catch then logs the error.
                            try (FileChannel src = new FileInputStream(currentDB).getChannel();
                                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                                // Copies the source's full size starting at position 0 in one
                                // call; the output stream has already truncated any older, longer
                                // backup.
                                dst.transferFrom(src, 0, src.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }


}
