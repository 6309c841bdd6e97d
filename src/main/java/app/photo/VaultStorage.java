/*
 * Holds path constants and static helpers for the vault's files. findDeviceFiles walks external
 * storage recursively to list files by extension, hide moves one into a vault subfolder obtained
 * from AdManager, and unhide moves it back. Callers can then give both paths to refreshGallery.
 */
package app.photo;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import app.ui.ads.AdManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The vault's files: hidden photos, videos and music live under Downloads/.Securefolder_smartapp
 * (a hidden folder, so the gallery does not list them); hiding moves a device file there and
 * unhiding moves it back to its old path.
 */
public final class VaultStorage {

    public static final String ROOT = "/.Securefolder_smartapp";
    public static final String PHOTOS = ROOT + "/Photos/";
    public static final String VIDEOS = ROOT + "/Videos/";
    /**
     * Unlike PHOTOS and VIDEOS, MUSIC has no trailing slash, so appending a file name to it needs
     * a separator.
     */
    public static final String MUSIC = ROOT + "/Music";

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov", ".m4v"};
    public static final String[] AUDIO_EXTENSIONS = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac", ".amr"};

    private VaultStorage() {
    }

    /**
     * The paths of the device's files that end in one of the extensions, sorted. Hidden folders
     * (the vault among them) and Android/ (other apps' data) are skipped.
     */
    public static ArrayList<String> findDeviceFiles(String[] extensions) {
        ArrayList<String> paths = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, paths);
        // The sort is on the full path string, so files group by folder.
        Collections.sort(paths);
        return paths;
    }

    private static void collect(File dir, String[] extensions, ArrayList<String> paths) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder or for a path that is not a directory;
        // such a branch is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The name is lower-cased once, so both tests ignore case: "IMG.JPG" matches ".jpg",
            // and a folder named "Android" is skipped.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (!name.equals("android")) {
                    collect(file, extensions, paths);
                }
            } else {
                for (String extension : extensions) {
                    if (name.endsWith(extension)) {
                        paths.add(file.getAbsolutePath());
                        // break stops at the first matching extension, so each file is added at
                        // most once.
                        break;
                    }
                }
            }
        }
    }

    /** Moves {@code file} into the vault folder {@code subPath} (created if missing); returns its new file. */
    public static File hide(File file, String subPath, Context context) throws IOException {
        File dir = AdManager.getOrCreateDirectory(subPath);
        if (dir == null) {
            throw new IOException("Cannot create the vault folder " + subPath);
        }
        // The file keeps its name, so same-named files from different folders map to the same path
        // in the vault.
        File hidden = new File(dir, file.getName());
        AdManager.moveFile(file, hidden, context);
        return hidden;
    }

    /**
     * Moves a hidden file back to its old path. A hidden file that is already gone counts as
     * done, so its row can go too.
     */
    public static void unhide(String newPathUrl, String oldPathUrl, Context context) throws IOException {
        File file = new File(newPathUrl);
        if (!file.exists()) {
            return;
        }
        File oldFile = new File(oldPathUrl);
        // mkdirs recreates the old parent folder if it was removed while the file was hidden, and
        // does nothing if it exists.
        oldFile.getParentFile().mkdirs();
        AdManager.moveFile(file, oldFile, context);
    }

    /** Rescans both paths, so the media store drops the one that went and finds the one that came. */
    public static void refreshGallery(Context context, String oldPathUrl, String newPathUrl) {
        // Null MIME types let the scanner infer each type from the file, and no completion
        // callback is asked for.
        MediaScannerConnection.scanFile(context, new String[]{oldPathUrl, newPathUrl}, null, null);
    }
}
