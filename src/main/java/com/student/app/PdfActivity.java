package com.student.app;

import android.net.Uri;

/**
 * Shows the PDF given in "key_url". A WebView can't draw a PDF itself, so the page is an online
 * document viewer that embeds the document.
 */
public class PdfActivity extends ProgrammesActivity {

    @Override
    String pageUrl(String url) {
        return "https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(url);
    }
}
