/*
 * Checks what App writes to the default shared preferences on first start: a Gson JSON list of
 * themes under pref_themes and the chosen theme under pref_theme. Both are read back with Gson,
 * and the test expects the first theme to be the chosen one.
 */
package com.smart.securefoldervaultapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.securefoldervaultapp.model.Theme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void firstStartStoresTheThemeListAndTheFirstThemeSelected() {
        App app = (App) RuntimeEnvironment.getApplication();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // The anonymous TypeToken subclass keeps the generic List<Theme> type that Gson needs to
        // build Theme elements.
        List<Theme> themes = new Gson().fromJson(prefs.getString("pref_themes", ""),
                new TypeToken<List<Theme>>() {
                }.getType());
        Theme selected = new Gson().fromJson(prefs.getString("pref_theme", ""), Theme.class);

        assertTrue(themes.size() > 1);
        // The stored list keeps the first theme unselected while the pref_theme copy is flagged as
        // selected; the two are matched by name only.
        assertFalse(themes.get(0).isSelected());
        assertTrue(selected.isSelected());
        assertEquals(themes.get(0).getName(), selected.getName());
    }
}
