package stark.common.basic.utils;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

/**
 * Stand-in for the stark framework (not served): media file facts read from the file itself.
 */
public class MediaUtil {

    /**
     * The MP4 file's length in ms, 0 when it can't be read.
     */
    public static long getDuration(String path) {
        try (IsoFile isoFile = new IsoFile(path)) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            return 0;
        }
    }
}
