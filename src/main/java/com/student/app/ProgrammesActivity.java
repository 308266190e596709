/*
 * Loads one page into a WebView. onCreate turns on JavaScript and installs a client that swaps a
 * failed page for a blank one and shows a toast. It then loads whatever pageUrl makes of the
 * "key_url" extra. Subclasses change only pageUrl, as PdfActivity wraps the address for a viewer;
 * here the address is returned unchanged.
 */
package com.student.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page given in "key_url" in a WebView, with AboutActivity's error handling.
 */
public class ProgrammesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so errors in the first load reach it.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("about:blank");
                Toast.makeText(getApplicationContext(), "Error occured, please check newtwork connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webview.loadUrl(pageUrl(getIntent().getStringExtra("key_url")));
    }

    String pageUrl(String url) {
        return url;
    }
}
