package sdk.log.trace;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A write buffer which reports the state of buffer.
 *
 */
public class LogBuffer implements Iterable<String> {
    private ConcurrentLinkedQueue<String> entries = null;
    private AtomicInteger totalLength = null;

    public LogBuffer() {
        entries = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }

    public int append(String entry) {
        int entryLength = entry.length();
        entries.add(entry);
        // Returns the running total in chars, not bytes. A null entry throws here before being
        // queued.
        return totalLength.addAndGet(entryLength);
    }

    public void clear() {
        entries.clear();
        totalLength.set(0);
    }

    public Iterator<String> iterator() {
        return entries.iterator();
    }

    /**
     * Flush data to given writers.
     *
     * @param writers
     *            The given writers element should not be null.
     * @param buffer
     *            The given buffer element should not be null.
     * @throws IOException
     *             throws if writing operations happens.
     */
    public void writeTo(Writer[] writers, char[] buffer)
            throws IOException
    {
        // Silently does nothing on null or empty buffer or fewer than two writers; the caller
        // still clears the buffer.
        if (null == writers || null == buffer || 0 == buffer.length
                || writers.length < 2)
        {
            return;
        }

        Writer logFileWriter = writers[0];
        Writer appFileWriter = writers[1];

        int freeBufferSize = buffer.length;
        int usedBufferSize = 0;
        for (String line : this) {
            int lineSize = line.length();
            int offset = 0;
            while (lineSize > 0) {
                int len;
                // Strictly greater, so a line that exactly fills the remaining space takes the
                // else branch; both yield the same len.
                if (freeBufferSize > lineSize) {
                    // Buffer enough
                    len = lineSize;
                } else {
                    // Buffer not enough, truncate to maximum buffer size
                    len = freeBufferSize;
                }

                int lineEnd = offset + len;
                // Copies into the buffer at usedBufferSize; a line longer than the buffer is split
                // across several writes. For example, with a 4-char buffer, "abcdef" is written as
                // "abcd", then "ef" is carried over.
                line.getChars(offset, lineEnd, buffer, usedBufferSize);
                freeBufferSize -= len;
                usedBufferSize += len;
                lineSize -= len;

                // Buffer full, flush to writer
                if (freeBufferSize == 0) {
                    if (logFileWriter != null) {
                        try {
                            // A full buffer writes its whole length. Per-writer failures are
                            // ignored so one bad file does not block the other.
                            logFileWriter.write(buffer, 0, buffer.length);
                        } catch (Exception e) {
                        }
                    }

                    if (appFileWriter != null) {
                        try {
                            appFileWriter.write(buffer, 0, buffer.length);
                        } catch (Exception e) {
                        }
                    }

                    // Reset the buffer for copying next part of line.
                    freeBufferSize = buffer.length;
                    offset = lineEnd;
                    usedBufferSize = 0;
                } else {
                    offset = lineEnd;
                }
            }
        }

        // Flush remaining data to writer
        if (usedBufferSize > 0) {
            if (logFileWriter != null) {
                try {
                    logFileWriter.write(buffer, 0, usedBufferSize);
                } catch (Exception e) {
                }
            }

            if (appFileWriter != null) {
                try {
                    appFileWriter.write(buffer, 0, usedBufferSize);
                } catch (Exception e) {
                }
            }
        }

        // Persist log cache immediately
        if (logFileWriter != null) {
            try {
                logFileWriter.flush();
            } catch (Exception e) {
            }
        }

        if (appFileWriter != null) {
            try {
                appFileWriter.flush();
            } catch (Exception e) {
            }
        }
    }

    public int getLength()
    {
        return totalLength.get();
    }
}
