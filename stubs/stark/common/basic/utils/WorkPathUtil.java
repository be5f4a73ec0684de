package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Stand-in for the stark framework (not served): files of the app's work folder.
 */
public class WorkPathUtil {

    /**
     * A new .mp4 path in the work video folder, named name or, when null, a fresh name.
     */
    public static String generateVideoFilePath(String name) {
        File dir = new File(PathUtils.getInternalAppFilesPath() + "/work/video");
        if (name == null) return FileUtil.generate(dir, ".mp4");
        dir.mkdirs();
        return new File(dir, name + ".mp4").getPath();
    }
}
