/*
 * Tests ActivityPDF's remote mode against a small HTTP server run in the test JVM on the loopback
 * interface. serve() loads a three-page PDF from test resources, answers every path with it or
 * with a bare status, and counts requests in an AtomicInteger because the handler runs on the
 * server's own thread. open() starts the viewer with the online and url extras, awaitMain() pumps
 * the main looper until the download result has been posted back, and stopServer() releases the
 * port after each test.
 */
package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import ir.ketabcheh.demo.R;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPDFTest {
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private byte[] pdf;

    /** Serves a three-page PDF (or only the given status) from this machine; returns its URL. */
    private String serve(int status) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/three-pages.pdf")) {
            pdf = in.readAllBytes();
        }
        // Port 0 lets the system pick a free port, which getAddress() reads back for the URL; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 tells HttpServer to send no body, so non-200 answers are headers
            // only; a 200 answer declares the exact byte count before it writes the bytes.
            exchange.sendResponseHeaders(status, status == 200 ? pdf.length : -1);
            if (status == 200) exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        // The path ends in book.pdf, the file name the tests then look for in the cache directory;
        // the server itself ignores the path.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/book.pdf";
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Starts the viewer with the extras ActivityPDF reads for a remote file. */
    private static ActivityPDF open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPDF.class)
                .putExtra("online", true).putExtra("url", url);
        return Robolectric.buildActivity(ActivityPDF.class, intent).setup().get();
    }

    /** Runs the main looper until the worker thread's result has arrived. */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s of wall time with 10 ms sleeps between rounds, because the download
        // runs on a real thread that idle() alone does not wait for.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    private static int pagesShown(ActivityPDF activity) {
        // pdfLayout's first child is a ViewPager, and its adapter count is the number of pages
        // shown.
        return ((ViewPager) activity.pdfLayout.getChildAt(0)).getAdapter().getCount();
    }

    /** The PDF is downloaded into the cache and shown a page per page; a second start reuses it. */
    @Test
    public void downloadsOnceIntoCacheAndShowsEachPage() throws Exception {
        String url = serve(200);
        ActivityPDF first = open(url);
        awaitMain(() -> first.pdfLayout.getChildCount() == 1);
        assertEquals(3, pagesShown(first));
        assertEquals(pdf.length, new File(first.getCacheDir(), "book.pdf").length());
        assertEquals(View.GONE, first.progressView.findViewById(R.id.progress).getVisibility());

        // The second viewer is checked without waiting, and the request counter still at 1 shows
        // that no second download took place.
        ActivityPDF second = open(url);
        assertEquals(3, pagesShown(second));
        assertEquals(1, requests.get());
    }

    /** A failed download offers retry and close; close ends the screen and nothing is cached. */
    @Test
    public void failedDownloadOffersRetryAndClose() throws Exception {
        ActivityPDF activity = open(serve(404));

        awaitMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.close), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // After a 404, nothing is added to pdfLayout and no book.pdf is left in the cache.
        assertEquals(0, activity.pdfLayout.getChildCount());
        assertFalse(new File(activity.getCacheDir(), "book.pdf").exists());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
