/*
 * Shows a remote web page in a WebView. When the WebView reports a load error, it replaces the
 * page with a blank one and shows a short network message.
 */
package com.student.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        WebView webview = findViewById(R.id.webview);
        webview.loadUrl("http://school.example/check/check.php");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading about:blank hides the WebView's own error page, and the toast then asks
                // the user to check connectivity before the default handling runs.
                view.loadUrl("about:blank");
                Toast.makeText(getApplicationContext(), "Error occured, please check newtwork connectivity", Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });


    }
}
