/*
 * A blocking byte queue served to remote readers. A producer appends ByteArray chunks with write
 * and ends them with writeEof. readByte, readBytes and skip consume the chunks under one
 * ReentrantLock, using the readIndex/readOffset cursor. A reader that finds no queued chunk waits
 * on dataAvailable for up to timeoutMillis; on a timeout or an interrupt it closes the stream and
 * throws. Each chunk that is fully read is recycled, and its slot is refilled with the shared EOF
 * marker.
 */
package anetwork.channel.aidl.remote;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.entity.RequestConfig;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ByteStream extends ParcelableInputStream.Stub {
    private LinkedList<ByteArray> buffers;
    /**
     * Expected content length set by configure, not a count of the bytes written; close resets it
     * to 0.
     */
    private int totalLength;
    private int readIndex; // read array index
    private int readOffset; // read buffer offset

    /**
     * Milliseconds that each blocking read waits for a new chunk before it closes the stream;
     * configure replaces it with the request's read timeout.
     */
    private int timeoutMillis = 10000;

    private final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Shared marker compared by identity. It ends the stream when read, and it fills the slots of
     * chunks already consumed, so it must never be recycled.
     */
    private static final ByteArray EOF = ByteArray.create(0);
    final ReentrantLock lock = new ReentrantLock();
    final Condition dataAvailable = lock.newCondition();

    public ByteStream() {
        this.buffers = new LinkedList<>();
    }

    /**
     * Chunks written after close are dropped without notice; signal wakes one reader that is
     * waiting for data.
     */
    public void write(ByteArray byteArray) {
        if (closed.get()) {
            return;
        }
        lock.lock();
        try {
            buffers.add(byteArray);
            dataAvailable.signal();
        } finally {
            lock.unlock();
        }
    }


    public void writeEof() {
        write(ByteStream.EOF);
    }


    @Override
    public int available() throws RemoteException {
        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }

        lock.lock();
        try {
            if (readIndex == buffers.size()) {
                return 0;
            }

            int totalAvailable = 0;
            ListIterator<ByteArray> it = buffers.listIterator(readIndex);
            while (it.hasNext()) {
                ByteArray byteArray = it.next();
                totalAvailable += byteArray.getDataLength();
            }

            // Sums the chunk lengths from the current chunk onward and subtracts what was already
            // read from it. For example, chunks of 4 and 6 bytes with readOffset 1 give 9.
            return totalAvailable - readOffset;

        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() throws RemoteException {
        // compareAndSet runs the cleanup only once, even when close is called again from a
        // timed-out read.
        if (this.closed.compareAndSet(false, true)) {
            lock.lock();
            try {
                for (ByteArray byteArray : buffers) {
                    // For reading to the EOF case, the EOF cannot be recycled.
                    if (byteArray != EOF)
                        byteArray.recycle();
                }
                buffers.clear();
                // After this, available, readByte and readBytes throw because they check the
                // closed flag first.
                buffers = null;
                readIndex = -1;
                readOffset = -1;
                totalLength = 0;
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public int length() throws RemoteException {
        return totalLength;
    }

    @Override
    public int read(byte[] buffer) throws RemoteException {
        return readBytes(buffer, 0, buffer.length);
    }

    @Override
    public int readByte() throws RemoteException {
        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        lock.lock();
        try {
            while (true) {
                if (readIndex == buffers.size()) {
                    // Wait for new data.
                    if (!dataAvailable.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        close();
                        throw new RuntimeException("await timeout.");
                    }
                }
                ByteArray byteArray = buffers.get(readIndex);
                if (byteArray == EOF) {
                    return -1;
                }
                if (readOffset < byteArray.getDataLength()) {
                    // Returns the byte as an unsigned value from 0 to 255, so it never looks like
                    // end of stream.
                    byte ret = byteArray.getBuffer()[readOffset];
                    readOffset += 1;
                    return ret & 0xFF;
                } else {
                    // reach end of buffers
                    releaseCurrent();
                    readIndex += 1;
                    readOffset = 0;
                }
            }
        } catch (InterruptedException e) {
            close();
            throw new RuntimeException("await interrupt");
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int len) throws RemoteException {
        if (closed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        if (buffer == null) {
            throw new NullPointerException();
        } else if (offset < 0 || len < 0 || len + offset > buffer.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        boolean end = false;
        int pos = offset;
        lock.lock();
        try {
            // Copies chunk by chunk until len bytes are filled or the EOF marker is met, blocking
            // whenever every queued chunk has been consumed.
            while (pos < offset + len) {
                if (readIndex == buffers.size()) {
                    // Wait for new data.
                    if (!dataAvailable.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        close();
                        throw new RuntimeException("await timeout.");
                    }
                }
                ByteArray byteArray = buffers.get(readIndex);
                if (byteArray == EOF) {
                    end = true;
                    break;
                }
                int available = byteArray.getDataLength() - readOffset;
                int need = offset + len - pos;
                // If the chunk holds fewer bytes than are still needed, it is drained and
                // released. Otherwise only the needed part is copied, and the chunk stays current
                // even when it is exactly used up; it is released on the next read. For example, 3
                // bytes left with 10 needed copies 3 and moves on.
                if (available < need) {
                    System.arraycopy(byteArray.getBuffer(), readOffset, buffer, pos, available);
                    pos += available;
                    // reach end of buffers
                    releaseCurrent();
                    readIndex += 1;
                    readOffset = 0;
                } else {
                    System.arraycopy(byteArray.getBuffer(), readOffset, buffer, pos, need);
                    readOffset += need;
                    pos += need;
                }
            }
        } catch (InterruptedException e) {
            close();
            throw new RuntimeException("await interrupt");
        } finally {
            lock.unlock();
        }
        // Returns the number of bytes copied, or -1 when none were copied, which includes EOF at
        // the start and a request with len 0.
        if (end && pos - offset <= 0) {
            return -1;
        } else {
            return (pos - offset) > 0 ? pos - offset : -1;
        }
    }

    @Override
    public long skip(int count) throws RemoteException {
        int skiped = 0;
        lock.lock();
        try {
            while (skiped < count) {
                if (readIndex == buffers.size()) {
                    break;
                }
                ByteArray byteArray = buffers.get(readIndex);
                if (byteArray == EOF) {
                    break;
                }

                int availableLen = byteArray.getDataLength() - readOffset;
                if (availableLen < (count - skiped)) {
                    // reach end of buffers
                    skiped = skiped + (byteArray.getDataLength() - readOffset);
                    releaseCurrent();
                    readIndex += 1;
                    readOffset = 0;
                    // Stops after draining one chunk, so a single call may skip less than count.
                    // For example, 5 bytes left in the current chunk with count 10 returns 5.
                    break;
                } else {
                    readOffset = readOffset + (count - skiped);
                    skiped = count;
                }

            }
        } finally {
            lock.unlock();
        }
        return skiped;
    }

    /**
     * Called with the lock already held, which the reentrant lock allows. The consumed chunk is
     * swapped for EOF, so close will not recycle it a second time.
     */
    private void releaseCurrent() {
        lock.lock();
        try {
            buffers.set(readIndex, EOF).recycle();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets the value that length reports and the per-wait read timeout; waits already in progress
     * keep the old timeout.
     */
    public void configure(RequestConfig config, int contentLength) {
        this.totalLength = contentLength;
        String seqNo = config.seqNo;
        this.timeoutMillis = config.readTimeout;
    }
}
