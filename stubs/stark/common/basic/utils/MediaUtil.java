package stark.common.basic.utils;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.tools.ByteBufferByteChannel;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * Stand-in for the stark framework (not served): media file facts read from the file itself.
 */
public class MediaUtil {

    /**
     * The MP4 file's length in ms, 0 when it can't be read.
     */
    public static long getDuration(String path) {
        try (FileChannel in = new RandomAccessFile(path, "r").getChannel()) {
            MovieHeaderBox header = readMoov(in).getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads only the moov box: parsing the whole file would copy its media data aside.
     */
    public static MovieBox readMoov(FileChannel in) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(16);
        for (long pos = 0, size; pos + 8 <= in.size(); pos += size) {
            header.clear();
            in.read(header, pos);
            size = header.getInt(0) & 0xffffffffL;
            if (size == 1) {
                size = header.getLong(8);
            } else if (size == 0) {
                size = in.size() - pos;
            }
            if (size < 8) {
                break;
            }
            if ("moov".equals(IsoFile.bytesToFourCC(Arrays.copyOfRange(header.array(), 4, 8)))) {
                ByteBuffer moov = ByteBuffer.allocate((int) size);
                in.read(moov, pos);
                moov.flip();
                return new IsoFile(new ByteBufferByteChannel(moov)).getMovieBox();
            }
        }
        throw new IOException("not an MP4 file");
    }
}
