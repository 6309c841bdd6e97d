/*
 * Drives a single WebView from the address field. The Go button and the keyboard's Go action both
 * call loadAddress, which fills in a scheme when needed and loads the address. Back steps through
 * the WebView's history before leaving, and the result is set only on that final exit. onDestroy
 * clears every store the WebView may have filled and then destroys it; the clear calls need the
 * WebView still alive, so this order matters.
 */
package com.smart.securefoldervaultapp.browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import app.ui.ads.AdManager;
import c.o.a.uninstall.FaceDownDetector;

/**
 * The private browser, opened for request 202 after the rewarded ad: an address field and a
 * WebView that loads what is typed. Back goes back in the page history, then leaves with
 * RESULT_OK and "result"="back", which makes MainActivity load its next rewarded ad. Nothing is
 * kept: history, cache, form data, cookies and web storage are cleared when the screen closes.
 */
public class BrowserActivity extends FaceDownDetector {

    public EditText addressInput;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_browser);
        AdManager.setupToolbar(this, getString(R.string.browser_title));

        addressInput = findViewById(R.id.browser_address);
        webView = findViewById(R.id.browser_web);
        // Links open inside this WebView instead of another browser.
        webView.setWebViewClient(new WebViewClient());

        findViewById(R.id.browser_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddress();
            }
        });
        addressInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the keyboard handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loadAddress();
                    return true;
                }
                return false;
            }
        });
    }

    /** Loads the typed address; one without a scheme, such as "example.com", gets "http://". */
    public void loadAddress() {
        String address = addressInput.getText().toString().trim();
        if (address.isEmpty()) {
            return;
        }
        if (!address.contains("://")) {
            address = "http://" + address;
        }
        webView.loadUrl(address);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // Set only here, on a real exit. The toolbar arrow goes through onBackPressed too, so it
        // also steps back through pages first.
        setResult(RESULT_OK, new Intent().putExtra("result", "back"));
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        // CookieManager and WebStorage are shared across the process, so this clears them for
        // every WebView in the app.
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        // Destroyed last, after the clear calls that need a live WebView.
        webView.destroy();
        super.onDestroy();
    }
}
