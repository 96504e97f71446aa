/*
 * Adapts a RandomAccessFile to the FileSink interface, starting at offset 0 and passing seeks,
 * writes and close straight through to the file.
 */
package app.io;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomFileSink extends FileSink {
    public final RandomAccessFile file;

    public RandomFileSink(final RandomAccessFile file) throws IOException {
        this.file = file;
        file.seek(0);
    }

    /**
     * Left empty because this class holds no buffer of its own; each write goes straight to
     * RandomAccessFile.
     */
    @Override
    public void flush() { }

    @Override
    public void seek(long position) throws IOException {
        file.seek(position);
    }

    @Override
    public void write(byte[] byteArray, int offset, int size) throws IOException {
        file.write(byteArray, offset, size);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
