package app.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the download library's output wrapper: a positioned write target. The app's
 * RandomFileSink and FileSinkStream extend it; the download stand-in writes through
 * RandomFileSink.
 */
public abstract class FileSink implements Closeable {
    public abstract void flush() throws IOException;

    public abstract void seek(long position) throws IOException;

    public abstract void write(byte[] buffer, int offset, int size) throws IOException;
}
