/*
 * Reads an InputStream to its end into one byte array. readAllBytes fills buffers of growing size
 * one after another and queues them in order. It then passes the queue and the byte count to
 * concatBuffers, which reuses or resizes the first buffer and copies the rest behind it.
 */
package app.misc;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

import java.io.InputStream;

public abstract class ByteStreams {

    // Joins the buffers in {@code bufs} into one byte array of {@code totalLen} bytes.
    public static byte[] concatBuffers (final ArrayDeque bufs, final int totalLen) {
        if (bufs.isEmpty()) {
            return new byte[0];
        }
        else {
            byte[] dest = (byte[]) bufs.remove();
            if (dest.length == totalLen) {
                return dest;
            }
            else {
                // startPosition is the number of bytes still to copy, and it is negative when the
                // first buffer was only partly filled: 50 bytes in a 128-byte buffer gives -78,
                // copyOf trims to 50 and the loop is skipped.
                int startPosition = totalLen - dest.length;
                dest = Arrays.copyOf(dest, totalLen);

                while (startPosition > 0) {
                    byte[] src = (byte[]) bufs.remove();
                    // Every queued buffer is full except possibly the last: with buffers of 128
                    // and 512 and totalLen 300, 172 bytes of the second land at offset 128.
                    int copyLength = Math.min(startPosition, src.length);
                    System.arraycopy(src, 0, dest, totalLen - startPosition, copyLength);
                    startPosition -= copyLength;
                }

                return dest;
            }
        }
    }

    /**
     * Reads all bytes from an input stream into a byte array. The given stream is fully consumed.
     *
     * @return A byte array containing all the bytes from the stream.
     * @throws IOException if an I/O error occurs.
     */
    public static byte[] readAllBytes (final InputStream input) throws IOException {
        ArrayDeque bufs = new ArrayDeque(20);
        int startSize = 8192;
        int totalLen = 0;
        // highestOneBit(0) is 0, so reading starts with a 128-byte buffer.
        int bufSize = Math.min(startSize, Math.max(128, Integer.highestOneBit(0) * 2));

        do {
            // At the 2147483639-byte cap one more byte is read; any data left throws, and end of
            // stream returns what was gathered.
            if (totalLen >= 2147483639) {
                if (input.read() != -1) {
                    throw new OutOfMemoryError("input is too large to fit in a byte array");
                }
                else {
                    return concatBuffers(bufs, totalLen);
                }
            }

            byte[] buf = new byte[Math.min(bufSize, 2147483639 - totalLen)];
            int numReadSoFar = 0;
            bufs.add(buf);

            while (numReadSoFar < buf.length) {
                int numRead = input.read(buf, numReadSoFar, buf.length - numReadSoFar);
                if (numRead == -1) {
                    return concatBuffers(bufs, totalLen);
                }

                totalLen += numRead;
                numReadSoFar += numRead;
            }

            // Sizes grow fourfold below 4096 and double after that (128, 512, 2048, 8192, 16384);
            // the product is a long so it cannot wrap before the clamp.
            long newBufSize = (bufSize < 4096 ? 4L : 2L) * bufSize;
            if (newBufSize > 2147483647L) {
                bufSize = Integer.MAX_VALUE;
            }
            else if (newBufSize < -2147483648L) {
                bufSize = -2147483648;
            }
            else {
                bufSize = (int) newBufSize;
            }
        }
        while (true);
    }

}
