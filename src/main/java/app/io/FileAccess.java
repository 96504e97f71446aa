/*
 * Declares the file operations a download needs: reserving space under a root directory, resolving
 * a request's URL, opening a FileSink to write into, and checking, validating and naming files.
 */
package app.io;

import app.io.download.DownloadRequest;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileAccess {
    boolean reserveSpace(final String rootDir, long filesizeToReserve) throws IOException;

    String getUrl(DownloadRequest file);

    FileSink openStream(DownloadRequest file) throws IOException;

    boolean isCached(String file);

    boolean isValid(String file) throws FileNotFoundException;

    String createName(String name, boolean overwrite) throws IOException;
}
