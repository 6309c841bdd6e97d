package com.smart.securefoldervaultapp.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HidePhoto;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Loading images from a URL (served by the test on 127.0.0.1) into the photo vault. */
@RunWith(RobolectricTestRunner.class)
public class LoadImagesFromUrlActivityTest {

    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        // Clearing the shared helper makes the first getHelper call in rows() build one for this
        // test's application instead of reusing one left by an earlier test.
        OpenHelperManager.setHelper(null);
        // Port 0 lets the system pick a free port, so base can only be built after start, from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/a.png", "image/png", new byte[]{1, 2, 3});
        serve("/img/b.png", "image/png", new byte[]{4, 5});
        // The page mixes lower- and upper-case tags, double and single quotes, a relative src and
        // a root-relative src, so both forms must be found and resolved against the page URL to
        // give the two saved images.
        serve("/page", "text/html", "<p><img src=\"a.png\"> <IMG alt='b' SRC='/img/b.png'></p>".getBytes(StandardCharsets.UTF_8));
        serve("/text", "text/html", "<p>no images</p>".getBytes(StandardCharsets.UTF_8));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void serve(String path, String type, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // The declared length equals the body length; the 3 and 2 bytes served here are the
            // file lengths checked later.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Opened from the photo vault's menu, as a user does. */
    static LoadImagesFromUrlActivity open() {
        PhotoVideoActivity vault = Robolectric.buildActivity(PhotoVideoActivity.class, new Intent().putExtra("isMovieTypeMedia", false)).setup().get();
        shadowOf(vault).clickMenuItem(R.id.action_load_url);
        return Robolectric.buildActivity(LoadImagesFromUrlActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
    }

    /** Types the URL, taps Load and waits for the status that ends the load. */
    static String load(LoadImagesFromUrlActivity screen, String url) throws Exception {
        screen.urlInput.setText(url);
        screen.loadButton.performClick();
        // The button stays unclickable for the whole load and is clickable again once it ends, as
        // checked after the wait.
        assertFalse(screen.loadButton.isClickable());
        String loading = screen.getString(R.string.media_loading_images);
        // Waits at most 200 rounds of 25 ms, about 5 s. Each round idles the main looper so
        // results posted from the load reach the status text, and the loop stops as soon as that
        // text changes.
        for (int i = 0; i < 200 && screen.statusText.getText().toString().equals(loading); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.loadButton.isClickable());
        return screen.statusText.getText().toString();
    }

    static List<HidePhoto> rows() throws Exception {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getHidePhotoDao().queryForAll();
    }

    @Test
    public void imagesOfAPageOrAnImageUrlAreSavedIntoTheVaultsDownloadFolder() throws Exception {
        LoadImagesFromUrlActivity screen = open();
        assertEquals("2 images saved to the vault", load(screen, base + "/page"));
        assertEquals(100, screen.progressBar.getProgress());
        List<HidePhoto> rows = rows();
        assertEquals(2, rows.size());
        // Rows follow the order of the img tags on the page: a.png first, b.png second.
        assertEquals("a.png", rows.get(0).getTitle());
        assertEquals("Download", rows.get(0).getParentDir());
        // The lengths 3 and 2 match the bodies served for a.png and b.png.
        assertEquals(3, new File(rows.get(0).getNewPathUrl()).length());
        assertEquals(2, new File(rows.get(1).getNewPathUrl()).length());
        assertTrue(rows.get(1).getNewPathUrl().endsWith("/.Securefolder_smartapp/Photos/Download/b.png"));

        // A URL that serves an image directly saves one file, which adds to the two earlier rows
        // to give 3.
        assertEquals("1 images saved to the vault", load(screen, base + "/a.png"));
        assertEquals(3, rows().size());
    }

    @Test
    public void badAddressesAndPagesWithoutImagesShowTheError() throws Exception {
        LoadImagesFromUrlActivity screen = open();
        String error = screen.getString(R.string.media_load_url_error);
        // "nonsense" is not a usable URL, /text has no img tag, and /missing matches no server
        // context, so the server answers it with 404.
        assertEquals(error, load(screen, "nonsense"));
        assertEquals(error, load(screen, base + "/text"));
        assertEquals(error, load(screen, base + "/missing"));
        // None of the three failures leaves a row behind.
        assertEquals(0, rows().size());
    }
}
