/*
 * Checks BrowserActivity on the shadow WebView. Typed addresses load with or without a scheme, and
 * Back walks the WebView's history before it leaves the screen. Destroying the screen must wipe
 * history, cache and cookies. Because the shadow never really loads pages, the test pushes each
 * visit into history itself so that Back has pages to return to.
 */
package com.smart.securefoldervaultapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;

import com.smart.securefoldervaultapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTypedAddressesGoesBackThenLeavesWithBackAndKeepsNothing() {
        // As MainActivity's rewarded-ad listener starts it, for request 202
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, start).setup();
        BrowserActivity browser = controller.get();
        ShadowWebView web = shadowOf(browser.webView);

        browser.addressInput.setText("example.com");
        browser.findViewById(R.id.browser_go).performClick();
        assertEquals("http://example.com", web.getLastLoadedUrl());
        web.pushEntryToHistory(web.getLastLoadedUrl()); // the shadow loads no page; this is the page's visit
        browser.addressInput.setText("https://example.org/page");
        browser.addressInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.org/page", web.getLastLoadedUrl());
        web.pushEntryToHistory(web.getLastLoadedUrl());
        CookieManager.getInstance().setCookie("https://example.org", "visit=1");

        // With two history entries, the first Back goes back one page and keeps the screen open.
        // With one entry left, the second Back finishes the screen with RESULT_OK and a result
        // extra of back.
        browser.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals("back", shadowOf(browser).getResultIntent().getStringExtra("result"));

        // Destroying the screen must clear the WebView's history and cache and remove the cookie
        // set above.
        controller.destroy();
        assertTrue(web.wasClearHistoryCalled());
        assertTrue(web.wasClearCacheCalled());
        assertNull(CookieManager.getInstance().getCookie("https://example.org"));
    }
}
