package com.codegames.aparatview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the Aparat player view: a WebView that loads the embed page of a video id.
 * embedUrl is the page's address with %s for the id; the system property "aparatview.embedUrl"
 * overrides it (tests point it at this machine).
 */
public class AparatView extends WebView {
    public static String embedUrl = System.getProperty("aparatview.embedUrl",
            "https://www.aparat.com/video/video/embed/videohash/%s/vt/frame");

    public AparatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setVideoId(String id) {
        loadUrl(String.format(embedUrl, id));
    }
}
