package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Stand-in for the stark framework (not served): new file paths under the app's files folder.
 */
public class FileUtil {

    /**
     * A path that does not exist yet in folder (e.g. "/myEdit") under the app's files folder, which
     * is created.
     */
    public static String generateFilePath(String folder, String extension) {
        return generate(new File(PathUtils.getInternalAppFilesPath() + folder), extension);
    }

    static synchronized String generate(File dir, String extension) {
        dir.mkdirs();
        long time = System.currentTimeMillis();
        File file;
        while ((file = new File(dir, time + extension)).exists()) time++;
        return file.getPath();
    }
}
