/*
 * Sets up hidden photos as real JPEG files in the vault's Photos/Camera folder, each with a
 * HidePhoto row whose old path points into DCIM/Camera. Each test opens that folder's grid the way
 * a user does. The tests then drive multi-select, open the pager or slideshow, or unhide photos.
 * Time-based behaviour is checked by moving the paused main looper's clock with idle instead of
 * sleeping. The helpers hidden, openFolder and showsPhoto are also used by PhotoVideoActivityTest,
 * and waitFor holds each check until an asynchronous image load or unhide has finished.
 */
package com.smart.securefoldervaultapp.photoVallet;

import static com.smart.securefoldervaultapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HidePhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.time.Duration;

import app.photo.vault.HiddenMediaAdapter;
import app.photo.vault.PhotoItemClickListener;

/** A vault folder's photo grid: selection, the pager, the slideshow and unhiding. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Before
    public void setUp() {
        OpenHelperManager.setHelper(null);
        // Uses the same storage root for both APIs, so the vault path and the DCIM path share one
        // base.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    static DatabaseHelper db() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    static void idle(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task that falls
        // due. This is how the 3 s control timer and the slideshow steps fire without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A photo that was hidden from DCIM/Camera: its file in the vault and its row. */
    static HidePhoto hidden(String name) throws Exception {
        // Vault files sit under Downloads/.Securefolder_smartapp/Photos/<folder>/. The folder name
        // "Camera" is the last part of the DCIM/Camera source path.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".Securefolder_smartapp/Photos/Camera/" + name);
        PhotoVideoActivityTest.jpeg(file);
        // The old path under DCIM/Camera is not created here; the unhide test expects the file to
        // reappear there.
        HidePhoto photo = new HidePhoto(name, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name).getAbsolutePath(), file.getAbsolutePath(), "Camera");
        db().getHidePhotoDao().create(photo);
        return photo;
    }

    /** The photo vault's only folder, opened as a user does. */
    static PhotoActivity openFolder() {
        PhotoVideoActivity vault = Robolectric.buildActivity(PhotoVideoActivity.class, new Intent().putExtra("isMovieTypeMedia", false)).setup().get();
        // Every photo from hidden() is in "Camera", so the vault lists one folder, at position 0.
        shadowOf(vault.folderList).performItemClick(0);
        PhotoActivity grid = Robolectric.buildActivity(PhotoActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        // idle(0) runs the queued main-looper work without moving the clock, so the grid's cells
        // exist before a test reads its children.
        idle(0);
        return grid;
    }

    /** Whether Glide has put a decoded photo, not its error image, into the view. */
    static boolean showsPhoto(ImageView view) {
        // getCreatedFromResId returns -1 when a drawable was not inflated from a resource. A
        // BitmapDrawable with -1 is therefore a decoded photo rather than a resource image.
        return view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    @Test
    public void longPressEntersSelectionAndTapsToggleWithinTheGrid() throws Exception {
        hidden("a.jpg");
        hidden("b.jpg");
        PhotoActivity grid = openFolder();
        RecyclerView view = grid.recyclerView;
        HiddenMediaAdapter adapter = grid.hideData;
        assertEquals(2, view.getChildCount());
        // Waiting for the second thumbnail keeps later clicks from racing the image loads.
        waitFor(() -> showsPhoto(view.getChildAt(1).findViewById(R.id.image_thumbnail)));

        // the long press enters selection mode; the click that follows it selects the item
        view.getChildAt(0).performLongClick();
        assertTrue(adapter.selectionMode);
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        assertEquals("[0, 1]", adapter.selectedPositions.toString());
        view.getChildAt(0).performClick();
        // A second tap on position 0 takes it out of the selection and leaves only 1.
        assertEquals("[1]", adapter.selectedPositions.toString());
        assertEquals(View.VISIBLE, view.getChildAt(1).findViewById(R.id.image_check).getVisibility());
        // A selected cell shows its check mark using the R.drawable.selected image.
        assertEquals(R.drawable.selected, shadowOf(((ImageView) view.getChildAt(1).findViewById(R.id.image_check)).getDrawable()).getCreatedFromResId());

        // a position outside the grid toggles nothing
        HiddenMediaAdapter.ViewHolder holder = (HiddenMediaAdapter.ViewHolder) view.getChildViewHolder(view.getChildAt(0));
        // A listener built for position 2 (past the two items) or -1 changes nothing, so positions
        // outside the adapter are ignored.
        new PhotoItemClickListener(adapter, 2, holder).onClick(view.getChildAt(0));
        new PhotoItemClickListener(adapter, -1, holder).onClick(view.getChildAt(0));
        assertEquals("[1]", adapter.selectedPositions.toString());

        // unselecting the last item leaves selection mode, so a tap opens again
        view.getChildAt(1).performClick();
        assertFalse(adapter.selectionMode);
        view.getChildAt(1).performClick();
        // Outside selection mode a tap starts the pager.
        assertEquals(PhotosPagerActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOpensThePagerAtThePhotoWhoseControlsHideAfterThreeSeconds() throws Exception {
        hidden("a.jpg");
        hidden("b.jpg");
        PhotoActivity grid = openFolder();
        grid.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(grid).getNextStartedActivityForResult();
        // The pager is requested with code 1250, the folder under "image_file_path" and the tapped
        // position.
        assertEquals(1250, opened.requestCode);
        assertEquals("Camera", opened.intent.getStringExtra("image_file_path"));
        assertEquals(1, opened.intent.getIntExtra("position", -1));

        PhotosPagerActivity pager = Robolectric.buildActivity(PhotosPagerActivity.class, opened.intent).setup().get();
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals(2, pager.pager.getAdapter().getCount());
        // The position text is the 1-based index, the count and the title: with position 1 of 2 it
        // reads "2 / 2 b.jpg".
        assertEquals("2 / 2 b.jpg", ((TextView) pager.findViewById(R.id.text_position)).getText().toString());
        // Each page is tagged "view_tag" plus its position, so position 1 is "view_tag1".
        SubsamplingScaleImageView photo = pager.pager.findViewWithTag("view_tag1");
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Each round draws the view onto a small bitmap canvas, until isImageLoaded reports that
        // the photo has been decoded.
        waitFor(() -> { photo.draw(canvas); return photo.isImageLoaded(); });
        assertEquals(View.VISIBLE, pager.controlsLayout.getVisibility());
        // 3100 ms is just past the 3 s after which the controls hide.
        idle(3100);
        assertEquals(View.GONE, pager.controlsLayout.getVisibility());

        // Tapping the photo shows the controls again and starts a new 3 s hide.
        pager.pager.findViewWithTag("view_tag1").performClick();
        assertEquals(View.VISIBLE, pager.controlsLayout.getVisibility());
        idle(3100);
        assertEquals(View.GONE, pager.controlsLayout.getVisibility());
    }

    @Test
    public void gridMenuStartsTheSlideshowThatAdvancesPhotoByPhoto() throws Exception {
        hidden("a.jpg");
        hidden("b.jpg");
        PhotoActivity grid = openFolder();
        shadowOf(grid).clickMenuItem(R.id.action_slideshow);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(PhotoSlideShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Camera", intent.getStringExtra("image_file_path"));

        PhotoSlideShowActivity show = Robolectric.buildActivity(PhotoSlideShowActivity.class, intent).setup().get();
        assertEquals(2, show.photos.size());
        // Waits for the first slide's image before the timed checks start.
        waitFor(() -> show.slideImage.getDrawable() != null);
        // Measured on the looper clock: 1100 ms of idle takes slideIndex to 1, and a further 3000
        // ms takes it to 2, which here equals photos.size().
        idle(1100);
        assertEquals(1, show.slideIndex);
        idle(3000);
        assertEquals(2, show.slideIndex);
    }

    @Test
    public void unhideMovesTheSelectedPhotoBackThenTheRest() throws Exception {
        HidePhoto a = hidden("a.jpg");
        HidePhoto b = hidden("b.jpg");
        PhotoActivity grid = openFolder();
        grid.recyclerView.getChildAt(0).performLongClick();
        // The long press enters selection mode, and this click selects a alone.
        grid.recyclerView.getChildAt(0).performClick();

        grid.findViewById(R.id.button_unhide).performClick();
        assertTrue(grid.dialog.isShowing());
        // Unhide first asks for confirmation with the unhide-photos message.
        assertEquals(grid.getString(R.string.media_unhide_photos_message), ((TextView) grid.dialog.findViewById(R.id.text_data)).getText().toString());
        grid.dialog.findViewById(R.id.text_close).performClick();
        assertFalse(grid.dialog.isShowing());
        assertTrue(new File(a.getNewPathUrl()).exists());

        grid.findViewById(R.id.button_unhide).performClick();
        grid.dialog.findViewById(R.id.text_ok).performClick();
        assertFalse(grid.dialog.isShowing());
        // The grid's count drops to 1 only after the move has finished, so the checks wait for it.
        waitFor(() -> grid.hideData.getItemCount() == 1);
        assertTrue(new File(a.getOldPathUrl()).exists());
        assertFalse(new File(a.getNewPathUrl()).exists());
        // b was not selected, so it stays in the vault.
        assertFalse(new File(b.getOldPathUrl()).exists());
        assertEquals(1, db().getHidePhotoDao().queryForAll().size());
        // The restored path of a is passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getOldPathUrl()));

        // with nothing selected, Unhide moves every photo of the folder
        grid.findViewById(R.id.button_unhide).performClick();
        grid.dialog.findViewById(R.id.text_ok).performClick();
        waitFor(() -> grid.hideData.getItemCount() == 0);
        assertTrue(new File(b.getOldPathUrl()).exists());
        assertEquals(0, db().getHidePhotoDao().queryForAll().size());
        assertEquals(View.VISIBLE, grid.emptyView.getVisibility());
    }
}
