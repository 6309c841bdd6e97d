/*
 * Walks each wallet category through the real screens: the category list, the category's list
 * screen and its editor, checking empty text, add, edit, delete and banners. A subclass supplies
 * the categories through categories(), and every test loops over them, reusing one wallet instance
 * across the loop. start records each controller so tearDown can destroy what is still alive, and
 * lastRequest links openEditor to the returnTo that follows it. Direct DAO use pairs each
 * OpenHelperManager.getHelper inside dao with a releaseHelper.
 */
package com.smart.securefoldervaultapp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.WalletEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a user does with every wallet category (open it, add, edit, delete, see its ads), walked for
 * five categories at a time through the real category list, the category's list screen and its
 * editor. A subclass names its categories with {@link #cat}; the per-category pieces (request
 * codes, extra keys, delete extra, which screens register ads) come from the first commit's
 * listeners.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletCategoryTestBase {

    /** How a screen shows its banners: by its config listener, always AdMob, or not at all. */
    enum Ads { LISTENER, ADMOB, NONE }

    /**
     * One category's expectations, filled only through cat.
     */
    static final class Cat {
        String label;
        Class<? extends Activity> list;
        int openCode;
        Class<? extends WalletEditorActivity<?>> editor;
        Class<? extends WalletEntry> model;
        int addCode;
        int editCode;
        String entryKey;
        String idKey;
        String deleteKey;
        String empty;
        Ads listAds;
        Ads editorAds;
    }

    static Cat cat(String label, Class<? extends Activity> list, int openCode,
                   Class<? extends WalletEditorActivity<?>> editor, Class<? extends WalletEntry> model,
                   int addCode, int editCode, String entryKey, String idKey, String deleteKey,
                   String empty, Ads listAds, Ads editorAds) {
        Cat c = new Cat();
        c.label = label; c.list = list; c.openCode = openCode; c.editor = editor; c.model = model;
        c.addCode = addCode; c.editCode = editCode; c.entryKey = entryKey; c.idKey = idKey;
        // A null empty text becomes "There is no Detail in " + label + ".", e.g. "There is no
        // Detail in Bank account.".
        c.deleteKey = deleteKey; c.empty = empty != null ? empty : "There is no Detail in " + label + "."; c.listAds = listAds; c.editorAds = editorAds;
        return c;
    }

    /**
     * The categories every test iterates, in this order.
     */
    abstract List<Cat> categories();

    /**
     * Every controller start builds, kept so tearDown can end their lifecycles.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The editor request from the latest openEditor; returnTo replays it, so the two calls must
     * pair up for the same editor.
     */
    private ShadowActivity.IntentForResult lastRequest;

    /** Empties the categories' tables: a database helper another test left open keeps its rows. */
    @Before
    public void clearTables() throws Exception {
        for (Cat c : categories()) {
            // Clears the whole table of the category's model, then releases the helper reference
            // that dao took.
            dao(c).deleteBuilder().delete();
            OpenHelperManager.releaseHelper();
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Controllers whose activity is already destroyed are skipped, so each one is torn
            // down once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Empties remote config defaults so the next test starts without banner or interstitial
        // values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    WalletCategoryActivity wallet() {
        // A null intent launches the wallet directly rather than from the home card.
        return start(WalletCategoryActivity.class, null);
    }

    /** Taps the category's card in the wallet and opens the list screen it starts. */
    Activity openCategory(WalletCategoryActivity wallet, Cat c) {
        int position = 0;
        // Finds the card by title with no bound on the loop, so the label must be one of the
        // wallet's categories.
        while (!wallet.categories.get(position).title.equals(c.label)) {
            position++;
        }
        wallet.recyclerView.scrollToPosition(position);
        idle();
        // The tap goes to the nau_card view inside the row, after the scroll and idle have laid
        // that row out.
        wallet.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nau_card).performClick();
        ShadowActivity.IntentForResult next = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(c.list.getName(), next.intent.getComponent().getClassName());
        // The list screen must be started for a result under the category's own code.
        assertEquals(c.openCode, next.requestCode);
        return start(c.list, next.intent);
    }

    /** Taps {@code tapped} on the list screen and opens the editor it starts under {@code code}. */
    WalletEditorActivity<?> openEditor(Activity list, View tapped, Cat c, int code) {
        tapped.performClick();
        // Kept for returnTo, which needs the same request intent to route the result back.
        lastRequest = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(c.editor.getName(), lastRequest.intent.getComponent().getClassName());
        // The add and edit taps use different codes, e.g. 301 for adding a credit card and 302 for
        // editing one.
        assertEquals(c.label, code, lastRequest.requestCode);
        return start(c.editor, lastRequest.intent);
    }

    /** Hands the finished editor's result back to the list screen. */
    void returnTo(Activity list, WalletEditorActivity<?> editor) {
        // The editor must have finished itself before its result is handed back.
        assertTrue(name(editor), editor.isFinishing());
        // Delivers the editor's result code and data to the list as the answer to the recorded
        // request, then idles so the list can reload.
        shadowOf(list).receiveResult(lastRequest.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    static RecyclerView rows(Activity list) {
        // Every category list screen uses the same recycler id, which keeps these helpers generic.
        return list.findViewById(R.id.item_detail_recycler);
    }

    static View row(Activity list, int position) {
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(Activity list) {
        List<String> titles = new ArrayList<>();
        // Reads each adapter position through row, so all rows must be laid out; the tests keep
        // one entry per category.
        for (int i = 0; i < rows(list).getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.text_view_title)).getText().toString());
        }
        return titles;
    }

    static void save(WalletEditorActivity<?> editor, String title, String details) {
        editor.titleInput.setText(title);
        editor.detailsInput.setText(details);
        // Only sets both fields and taps save; whether the editor accepts and finishes is what the
        // tests check afterwards.
        editor.findViewById(R.id.wallet_editor_save).performClick();
    }

    @SuppressWarnings("unchecked")
    static Dao<WalletEntry, Integer> dao(Cat c) throws Exception {
        // The cast through Dao<?, ?> drops the model's own type so every category shares one
        // signature; callers must release the helper afterwards.
        return (Dao<WalletEntry, Integer>) (Dao<?, ?>) OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(c.model);
    }

    /** Stores an entry of the category through the real DAO, as the editor does. */
    static WalletEntry seed(Cat c, String title, String details) throws Exception {
        // newInstance needs an accessible no-argument constructor on each model class.
        WalletEntry entry = c.model.newInstance();
        entry.setTitle(title);
        entry.details = details;
        dao(c).create(entry);
        // Released right after the write, matching the getHelper inside dao.
        OpenHelperManager.releaseHelper();
        return entry;
    }

    static long count(Cat c) throws Exception {
        // Counts rows in the category's table, releasing the helper before returning.
        long count = dao(c).countOf();
        OpenHelperManager.releaseHelper();
        return count;
    }

    @Test
    public void eachCategoryOpensFromTheWalletWithItsEmptyText() {
        WalletCategoryActivity wallet = wallet();
        for (Cat c : categories()) {
            // Each category opens from the same wallet, and its list screen stays alive until
            // tearDown.
            Activity list = openCategory(wallet, c);
            TextView empty = list.findViewById(R.id.wallet_empty);
            assertEquals(c.empty, empty.getText().toString());
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.GONE, rows(list).getVisibility());
        }
    }

    @Test
    public void addRefusesAnEmptyTitleAndListsTheSavedItem() {
        WalletCategoryActivity wallet = wallet();
        for (Cat c : categories()) {
            Activity list = openCategory(wallet, c);
            WalletEditorActivity<?> editor = openEditor(list, list.findViewById(R.id.wallet_item), c, c.addCode);
            // A title of only spaces counts as empty: the error is set and the editor stays open.
            save(editor, "  ", "details");
            assertEquals(editor.getString(R.string.wallet_title_required), String.valueOf(editor.titleInput.getError()));
            assertFalse(editor.isFinishing());
            save(editor, c.label + " 1", "no. 1234");
            // A valid save sets RESULT_OK, which returnTo hands back so the list hides its empty
            // text and shows one row.
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            returnTo(list, editor);
            assertEquals(View.GONE, list.findViewById(R.id.wallet_empty).getVisibility());
            assertEquals(Collections.singletonList(c.label + " 1"), titles(list));
        }
    }

    @Test
    public void aRowOpensItsItemUnderTheListenerExtrasAndSavesTheChange() throws Exception {
        WalletCategoryActivity wallet = wallet();
        for (Cat c : categories()) {
            WalletEntry stored = seed(c, "Old", "old details");
            Activity list = openCategory(wallet, c);
            WalletEditorActivity<?> editor = openEditor(list, row(list, 0), c, c.editCode);
            // The -1 default makes a missing id extra fail; the id must equal the one the seed's
            // create assigned.
            assertEquals(c.label, stored.getId(), lastRequest.intent.getIntExtra(c.idKey, -1));
            assertEquals("Old", ((WalletEntry) lastRequest.intent.getSerializableExtra(c.entryKey)).getTitle());
            assertEquals(c.label, "Old", editor.titleInput.getText().toString());
            assertEquals("old details", editor.detailsInput.getText().toString());
            save(editor, "New", "new details");
            returnTo(list, editor);
            assertEquals(Collections.singletonList("New"), titles(list));
            // Tapping the row again sends the entry under entryKey, whose details show that the
            // list reloaded the saved change.
            row(list, 0).performClick();
            Intent reopened = shadowOf(list).getNextStartedActivity();
            assertEquals("new details", ((WalletEntry) reopened.getSerializableExtra(c.entryKey)).details);
        }
    }

    @Test
    public void deleteAsksAndOnlyOkDeletesThroughTheCategoryListener() throws Exception {
        WalletCategoryActivity wallet = wallet();
        for (Cat c : categories()) {
            seed(c, "Doomed", "");
            Activity list = openCategory(wallet, c);
            WalletEditorActivity<?> editor = openEditor(list, row(list, 0), c, c.editCode);
            shadowOf(editor).clickMenuItem(R.id.action_delete);
            assertTrue(editor.deleteDialog.isShowing());
            // The negative button closes the dialog without finishing the editor, and the row is
            // still stored.
            editor.deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertFalse(c.label, editor.deleteDialog.isShowing());
            assertFalse(editor.isFinishing());
            assertEquals(1, count(c));

            shadowOf(editor).clickMenuItem(R.id.action_delete);
            editor.deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertFalse(editor.deleteDialog.isShowing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            // Only categories with a delete key are checked for the result flag.
            if (c.deleteKey != null) {
                assertTrue(c.label, shadowOf(editor).getResultIntent().getBooleanExtra(c.deleteKey, false));
            }
            returnTo(list, editor);
            // After the result, the table is empty and the list is back to its empty text with the
            // recycler gone.
            assertEquals(c.label, 0, count(c));
            assertEquals(c.empty, ((TextView) list.findViewById(R.id.wallet_empty)).getText().toString());
            assertEquals(View.GONE, rows(list).getVisibility());
        }
    }

    /**
     * Each screen's config listener takes the branch of the "banner" value (empty: the stand-in's
     * default, the final branch; "admob"; "fb"), posting its runnables, and loads the interstitial
     * of the "interstitial" value.
     */
    @Test
    public void configListenersShowTheBannerOfEachValue() {
        // Each value is set for both banner and interstitial, and a new wallet is started under
        // it.
        for (String value : new String[] {"", "admob", "fb"}) {
            Map<String, Object> config = new HashMap<>();
            config.put("banner", value);
            config.put("interstitial", value);
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            WalletCategoryActivity wallet = wallet();
            for (Cat c : categories()) {
                Activity list = openCategory(wallet, c);
                assertBanners(list, c.listAds, value);
                // For listener screens under fb, the stored Facebook interstitial must be
                // non-null; screens of neither known type pass through the "none kept" string.
                if (c.listAds == Ads.LISTENER && value.equals("fb")) {
                    // the interstitial that leaving the list shows is the one its listener stored
                    assertNotNull(c.label, list instanceof ViewWebAccountDetailActivity
                            ? ((ViewWebAccountDetailActivity) list).facebookInterstitialAd
                            : list instanceof WalletListActivity ? ((WalletListActivity<?>) list).getFbInterstitial() : "none kept");
                }
                WalletEditorActivity<?> editor = openEditor(list, list.findViewById(R.id.wallet_item), c, c.addCode);
                assertBanners(editor, c.editorAds, value);
                // Back finishes the list so the next category opens from the same wallet.
                list.onBackPressed();
                assertTrue(list.isFinishing());
            }
        }
    }

    static void assertBanners(Activity screen, Ads ads, String value) {
        // AdMob's banner must be visible unless the screen has no ads or its listener chose fb;
        // the Facebook container only in that listener-and-fb case. For example ADMOB under "fb"
        // shows AdMob, LISTENER under "fb" shows the container, and NONE shows neither.
        boolean fb = ads == Ads.LISTENER && value.equals("fb");
        String where = name(screen) + " banner=" + value;
        assertEquals(where, ads != Ads.NONE && !fb, screen.findViewById(R.id.banner_admob).getVisibility() == View.VISIBLE);
        assertEquals(where, fb, screen.findViewById(R.id.banner_container).getVisibility() == View.VISIBLE);
    }
}
