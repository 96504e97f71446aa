package com.zalbefen.ui;

import app.ui.handlers.PdfFinishDialogListener;
import app.ui.handlers.PdfRecreateDialogListener;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.util.file.FileUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import common.ui.base.BaseActivity;

import f.a.a.a.d.d;

import ir.ketabcheh.demo.R;

import java.io.File;

/**
 * Shows a PDF either from a downloaded copy in the cache, keyed by the URL's file name, or from a
 * local path. Download progress and results arrive through e, b and m.
 */
public final class ActivityPDF extends BaseActivity implements f.a.a.a.f.a_2.a_3 {
    public static final int defaultPage = 0;

    public final Context context = this;
    public final AppHelper layoutHelper = new AppHelper();
    public final MarketSettings settings = new MarketSettings(this);

    public d pageAdapter;
    public LinearLayout pdfLayout;
    public f.a.a.a.a_2 pdfView;
    public LinearLayout progressLayout;
    public View progressView;
    public String path;
    public String url;
    public boolean online;
    public f.a.a.a.c downloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        // SECURITY: Prevent capture and screenshot attacks if enabled.
        if (settings.isFlagSecureEnabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        pdfLayout = findViewById(R.id.pdf_layout);
        progressLayout = findViewById(R.id.progress);
        progressView = layoutHelper.addProgressView(this, progressLayout, settings.getProgress());

        // A missing "online" extra counts as online, so url is then required.
        online = getIntent().getBooleanExtra("online", true);
        path = getIntent().getStringExtra("path");
        url = getIntent().getStringExtra("url");

        if (online == true) {
            File outputFile = new File(getCacheDir(), FileUtils.getFileNameFromUrl(url));
            // A zero-length file counts as absent and is downloaded again. This covers a download
            // that was cut off.
            if (outputFile.exists() && (outputFile.length() > 0)) {
                pdfView = new f.a.a.a.a_2(context, FileUtils.getFileNameFromUrl(url));
                pageAdapter = new d(context, FileUtils.getFileNameFromUrl(url));
            } else {
                downloader = new f.a.a.a.c(this, url, this);
                // Returns before the view is added. The progress view stays visible until e or m
                // is called.
                return;
            }
        } else {
            pdfView = new f.a.a.a.a_2(context, path);
            f.a.a.a.e.a_2 downloader = new f.a.a.a.e.b(context, new Handler());
            // The local path is also used as the relative name under the cache directory.
            downloader.a(path, new File(getCacheDir(), path).getAbsolutePath());
            pageAdapter = new d(context, path);
        }

        pdfView.setAdapter(pageAdapter);

        pdfLayout.addView(pdfView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutHelper.hideProgress(progressView, settings.getProgress());
    }

    @Override
    public void e(String url, String destinationPath) {
        // The file name is the part after the last '/', so "x/y/book.pdf" gives "book.pdf". With
        // no slash, lastIndexOf returns -1 and the whole string is kept.
        pageAdapter = new d(this, url.substring(url.lastIndexOf('/') + 1));
        downloader.setAdapter(pageAdapter);
        pdfLayout.addView(downloader, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutHelper.hideProgress(progressView, settings.getProgress());
    }

    @Override
    public void b(int totalDownloaded, int totalSize) {}

    @Override
    public void m(Exception e) {
        // Offers a retry or close on failure, with the exception message as the body text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(e.getMessage())
                .setPositiveButton(R.string.retry, new PdfRecreateDialogListener(this))
                .setNegativeButton(R.string.close, new PdfFinishDialogListener(this));
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // pageAdapter is still null when a download never completed. In that case nothing is
        // released.
        if (pageAdapter != null) {
            f.a.a.a.d.b cache = pageAdapter.e;
            if (cache != null) {
                f.a.a.a.d.g_2 bitmapCache = (f.a.a.a.d.g_2) cache;
                // Recycles each non-null entry in the first b slots and clears the slot, so no
                // reference to a recycled bitmap stays behind.
                for (int i = 0; i < bitmapCache.b; i++) {
                    if (bitmapCache.a[i] == null) continue;
                    bitmapCache.a[i].recycle();
                    bitmapCache.a[i] = null;
                }
            }

            PdfRenderer renderer = pageAdapter.d;
            if (renderer != null) {
                renderer.close();
            }
        }
    }
}
