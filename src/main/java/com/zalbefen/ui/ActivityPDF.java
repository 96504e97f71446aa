/*
 * Opens a PDF into pdfLayout through one of three paths. A remote URL whose file already sits
 * non-empty in the cache is shown at once. A remote URL with no cached copy is downloaded by
 * RemotePdfViewPager, and the page is shown later in onSuccess. A local path is copied through
 * AssetCopier into the cache under the same relative path and then shown. The progress view stays
 * visible until a page view is attached.
 */
package com.zalbefen.ui;

import app.ui.handlers.PdfFinishDialogListener;
import app.ui.handlers.PdfRecreateDialogListener;
import app.settings.AppHelper;
import app.settings.MarketSettings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.locale.BaseActivity;

import app.pdf.AssetCopier;
import app.pdf.PdfPageAdapter;
import app.pdf.PdfViewPager;
import app.pdf.RemotePdfViewPager;

import ir.ketabcheh.demo.R;

import java.io.File;

/**
 * Shows a PDF either from a downloaded copy in the cache, keyed by the URL's file name, or from a
 * local path. Download progress and results arrive through onSuccess, onProgressUpdate and onFailure.
 */
public final class ActivityPDF extends BaseActivity implements RemotePdfViewPager.Listener {
    public static final int defaultPage = 0;

    public final Context context = this;
    public final AppHelper layoutHelper = new AppHelper();
    public final MarketSettings settings = new MarketSettings(this);

    public PdfPageAdapter pageAdapter;
    public LinearLayout pdfLayout;
    public PdfViewPager pdfView;
    public LinearLayout progressLayout;
    public View progressView;
    public String path;
    public String url;
    public boolean online;
    public RemotePdfViewPager downloader;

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

        // A missing "online" extra defaults to true, so only callers that pass false use the local
        // path.
        online = getIntent().getBooleanExtra("online", true);
        path = getIntent().getStringExtra("path");
        url = getIntent().getStringExtra("url");

        if (online == true) {
            File outputFile = new File(getCacheDir(), layoutHelper.getFileNameFromUrl(url));
            // A zero-length cached file counts as absent and triggers a new download.
            if (outputFile.exists() && (outputFile.length() > 0)) {
                pdfView = new PdfViewPager(context, layoutHelper.getFileNameFromUrl(url));
                pageAdapter = new PdfPageAdapter(context, layoutHelper.getFileNameFromUrl(url));
            } else {
                downloader = new RemotePdfViewPager(this, url, this);
                // Returns before the view is added. The progress view stays visible until onSuccess
                // or onFailure is called.
                return;
            }
        } else {
            pdfView = new PdfViewPager(context, path);
            AssetCopier assetCopier = new AssetCopier(context);
            // Copies into the cache dir under the same relative path that PdfViewPager and
            // PdfPageAdapter are given.
            assetCopier.copy(path, new File(getCacheDir(), path).getAbsolutePath());
            pageAdapter = new PdfPageAdapter(context, path);
        }

        pdfView.setAdapter(pageAdapter);

        pdfLayout.addView(pdfView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutHelper.hideProgress(progressView, settings.getProgress());
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // Names the adapter's file after the URL's last path segment, the same name the cache
        // check derives. For example, a URL ending in /docs/book.pdf gives book.pdf.
        pageAdapter = new PdfPageAdapter(this, url.substring(url.lastIndexOf('/') + 1));
        downloader.setAdapter(pageAdapter);
        // The downloader itself is the page view added to the layout here, since onCreate returned
        // before adding any view.
        pdfLayout.addView(downloader, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutHelper.hideProgress(progressView, settings.getProgress());
    }

    @Override
    public void onProgressUpdate(int totalDownloaded, int totalSize) {}

    @Override
    public void onFailure(Exception e) {
        // Shows the failure message, with retry handled by PdfRecreateDialogListener and close by
        // PdfFinishDialogListener.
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

        // pageAdapter is still null if the activity is destroyed before a download finishes.
        if (pageAdapter != null) {
            pageAdapter.close();
        }
    }
}
