/*
 * Adapts a FileOutputStream to the FileSink interface, using the stream's channel for seeks so
 * that writes can land at any offset in the file.
 */
package app.io;

import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileSinkStream extends FileSink {
    public final FileOutputStream stream;

    public FileSinkStream(final FileOutputStream stream, final ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        this.stream = stream;
        // Rewinds to offset 0 so the first write starts at the beginning of the file, wherever the
        // channel was left.
        stream.getChannel().position(0);
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public void seek(long position) throws IOException {
        // The stream and its channel share one file position, so moving the channel moves where
        // the next write lands.
        stream.getChannel().position(position);
    }

    @Override
    public void write(byte[] byteArray, int offset, int size) throws IOException {
        stream.write(byteArray, offset, size);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
