/*
 * Saves images from a URL the user types into the photo vault's "Download" folder. A tap on Load
 * starts a new LoadImageTask with the trimmed URL. The task runs the disable runnable, then
 * fetches either the single image or every img src found in a page, writes each one to the vault
 * and adds a HidePhoto row. At the end it posts the progress and enable runnables to the UI
 * thread. Progress is the percentage of images processed, and the final count, or -1 when the URL
 * failed or gave no images, picks the status message.
 */
package com.smart.securefoldervaultapp.photoVallet;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.photo.MediaVaultActivity;
import app.photo.VaultStorage;
import app.photo.vault.ImageLoadDisableRunnable;
import app.photo.vault.ImageLoadEnableRunnable;
import app.photo.vault.ImageLoadProgressRunnable;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HidePhoto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads the images at a URL into the photo vault: the URL of an image, or of a page whose
 * {@code <img>} images are all taken. They go to the vault folder "Download", with the public
 * Downloads folder as the old path that unhiding restores them to.
 */
public class LoadImagesFromUrlActivity extends MediaVaultActivity {

    /**
     * Appended to the vault photo root to name the folder, and stored as each row's parentDir.
     */
    public static final String PARENT_DIR = "Download";

    public EditText urlInput;
    public Button loadButton;
    public ProgressBar progressBar;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_images_from_url);
        AdManager.setupToolbar(this, getString(R.string.media_load_from_url));
        urlInput = findViewById(R.id.edit_url);
        loadButton = findViewById(R.id.button_load);
        progressBar = findViewById(R.id.progress_load);
        statusText = findViewById(R.id.text_status);
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusText.setText(R.string.media_loading_images);
                // Reset before each run so the bar does not start from the previous run's value.
                progressBar.setProgress(0);
                // A new task on every tap, since an AsyncTask can be executed only once.
                new LoadImageTask(LoadImagesFromUrlActivity.this).execute(urlInput.getText().toString().trim());
            }
        });
    }

    /** Downloads in the background; the result is the number of images saved, or -1 on a bad URL. */
    public static class LoadImageTask extends AsyncTask<String, Integer, Integer> {

        /**
         * Captures the value of src in an img tag, in any letter case, quoted with single or
         * double quotes; an unquoted src is not matched.
         */
        private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

        public final LoadImagesFromUrlActivity activity;

        public LoadImageTask(LoadImagesFromUrlActivity activity) {
            this.activity = activity;
        }

        /** Lets the runnables report progress, which only the task itself may publish. */
        public static void reportProgress(LoadImageTask task, Integer[] values) {
            task.publishProgress(values);
        }

        @Override
        protected void onPreExecute() {
            // On the UI thread, before the download starts, so a second tap cannot start another.
            new ImageLoadDisableRunnable(this).run();
        }

        @Override
        protected Integer doInBackground(String... urls) {
            int saved;
            try {
                // A malformed URL throws here and ends in the catch with -1.
                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // getContentType connects implicitly, so this is the first network access.
                String type = connection.getContentType();
                ArrayList<URL> images = new ArrayList<>();
                // An image/ type means the URL is the image itself; save fetches it again, so this
                // connection is closed unread.
                if (type != null && type.startsWith("image/")) {
                    images.add(url);
                    connection.disconnect();
                } else {
                    // Any other type, or none, is read as a UTF-8 page; each match is resolved
                    // against the page URL, so a relative src works.
                    Matcher matcher = IMG_SRC.matcher(new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8));
                    while (matcher.find()) {
                        // A src that cannot form a URL throws, which ends the whole run with -1
                        // instead of skipping that one image.
                        images.add(new URL(url, matcher.group(1)));
                    }
                }
                saved = 0;
                for (int i = 0; i < images.size(); i++) {
                    if (save(images.get(i))) {
                        saved++;
                    }
                    // Percent done after each image, whether or not it saved: with 3 images it
                    // goes 33, 66, then 100.
                    publishProgress((i + 1) * 100 / images.size());
                }
                // No images found counts as a failure, so the status shows the error rather than 0
                // saved.
                if (images.isEmpty()) {
                    saved = -1;
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                saved = -1;
            }
            // Posted on both the success and the failure path, just before the result is returned.
            activity.runOnUiThread(new ImageLoadProgressRunnable(this));
            activity.runOnUiThread(new ImageLoadEnableRunnable(this));
            return saved;
        }

        /** Downloads one image into the vault and records it; false if it could not be read. */
        private boolean save(URL imageUrl) {
            // Uses the last segment of the URL path as the file name; a path ending in a slash
            // gives an empty name, so a timestamped .jpg name is used instead.
            String name = new File(imageUrl.getPath()).getName();
            if (name.isEmpty()) {
                name = "image_" + System.currentTimeMillis() + ".jpg";
            }
            try {
                // Read fully into memory before the folder is touched, so a failed download writes
                // nothing.
                byte[] bytes = readAll(imageUrl.openStream());
                File dir = AdManager.getOrCreateDirectory(VaultStorage.PHOTOS + PARENT_DIR);
                // Without the folder the image counts as not saved.
                if (dir == null) {
                    return false;
                }
                File file = new File(dir, name);
                // A file with the same name already in the folder is overwritten.
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                // The path unhiding will restore the file to: the public Downloads folder under
                // the same name; nothing is written there now.
                String oldPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name).getAbsolutePath();
                // The row is created only after the write succeeds.
                activity.getHelper().getHidePhotoDao().create(new HidePhoto(name, oldPath, file.getAbsolutePath(), PARENT_DIR));
                return true;
            } catch (IOException | SQLException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Takes the stream into try-with-resources, so it is closed even when a read fails.
         */
        private static byte[] readAll(InputStream in) throws IOException {
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toByteArray();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Only the first value is shown; doInBackground always publishes exactly one.
            activity.progressBar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer saved) {
            // -1 shows the error text; zero or more shows the count, so a page whose images all
            // failed reports 0 saved.
            if (saved < 0) {
                activity.statusText.setText(R.string.media_load_url_error);
            } else {
                activity.statusText.setText(activity.getString(R.string.media_images_saved, saved));
            }
        }
    }
}
