// Stand-in for the APK channel reader (the library is not served): finds the APK Signing Block
// that sits right before a zip's central directory and splits it into its id-value pairs.
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApkSigningBlock {
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /** The whole signing block: its size, the id-value pairs, its size again and the magic. */
    public final ByteBuffer buffer;

    private ApkSigningBlock(ByteBuffer block) {
        this.buffer = block;
    }

    /** Reads the signing block of the zip in the channel. */
    public static ApkSigningBlock find(FileChannel channel) throws IOException, SignatureNotFoundException {
        long size = channel.size();
        if (size < 22) throw new SignatureNotFoundException("not a zip");
        int tail = (int) Math.min(size, 22 + 0xffff);
        ByteBuffer end = read(channel, size - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50 && (end.getShort(i + 20) & 0xffff) == tail - 22 - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) throw new SignatureNotFoundException("no end of central directory");
        long centralDir = end.getInt(eocd + 16) & 0xffffffffL;
        if (centralDir < 32) throw new SignatureNotFoundException("no signing block");
        ByteBuffer footer = read(channel, centralDir - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) throw new SignatureNotFoundException("no signing block");
        long blockSize = footer.getLong(0);
        long start = centralDir - blockSize - 8;
        if (blockSize < 24 || start < 0) throw new SignatureNotFoundException("bad signing block size");
        ByteBuffer block = read(channel, start, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) throw new SignatureNotFoundException("signing block sizes differ");
        return new ApkSigningBlock(block);
    }

    /** The signing block's pairs: id to value. */
    public static Map<Integer, ByteBuffer> idValues(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> map = new LinkedHashMap<>();
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) throw new SignatureNotFoundException("bad pair length " + length);
            int id = pairs.getInt();
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            map.put(id, value);
            pairs.position(pairs.position() + (int) length - 4);
        }
        return map;
    }

    private static ByteBuffer read(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) break;
        }
        buffer.flip();
        return buffer;
    }
}
