// Build step run by exec-maven-plugin in generate-sources: expands each AAR's classes.jar into the
// class folders, gathers the AARs' res/ and runs Debian's aapt once, making one R per package.
// Arguments: <aar dir> <test aar dir> <target dir> <generated R dir> <manifest> <app res dir> <framework-res.apk>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Aars {
    /**
     * The test AARs are expanded first with no command or package set, so their classes and
     * resources are unpacked but never handed to aapt; the main AARs then add their -S entries and
     * packages.
     */
    public static void main(String[] a) throws Exception {
        Path target = Paths.get(a[2]);
        // The app's own resource dir is the first -S; expand appends one -S per main AAR after it.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", a[4], "-S", a[5]));
        // A TreeSet keeps the package names sorted and lists each once, e.g. {b.x, a.y} joins to
        // "a.y:b.x".
        Set<String> packages = new TreeSet<>();
        expand(Paths.get(a[1]), target.resolve("test-classes"), target.resolve("aar-test-res"), null, null);
        expand(Paths.get(a[0]), target.resolve("classes"), target.resolve("aar-res"), cmd, packages);
        cmd.addAll(List.of("-I", a[6], "-J", a[3], "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Files.createDirectories(Paths.get(a[3]));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit from aapt fails the step and shows the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    static void expand(Path aars, Path classes, Path resRoot, List<String> cmd, Set<String> packages) throws IOException {
        // A missing AAR directory is skipped without creating the class folder.
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(files::add); }
        // Name order fixes the -S order, and a class found in two classes.jar files ends up with
        // the copy from the later AAR.
        Collections.sort(files);
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : files) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path res = resRoot.resolve(name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().equals("classes.jar")) {
                        unzip(zip.getInputStream(e), classes);
                    } else if (e.getName().equals("AndroidManifest.xml") && packages != null) {
                        Matcher m = pkg.matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) packages.add(m.group(1));
                    } else if (e.getName().startsWith("res/") && !e.isDirectory()) {
                        // Dropping the four characters of "res/" maps e.g. res/values/ids.xml to
                        // <resRoot>/<name>/values/ids.xml.
                        Path out = res.resolve(e.getName().substring(4));
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (e.getName().endsWith(".xml")) {
                            // Each self-closing <id name="foo"/> in an XML file becomes <item
                            // type="id" name="foo"/>; other files are copied byte for byte.
                            data = new String(data, "UTF-8").replaceAll("<id name=\"([^\"]+)\"\\s*/>",
                                    "<item type=\"id\" name=\"$1\"/>").getBytes("UTF-8");
                        }
                        Files.write(out, data);
                        hasRes = true;
                    }
                }
            }
            // An AAR with no file under res/ adds no -S.
            if (hasRes && cmd != null) cmd.addAll(List.of("-S", res.toString()));
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Directory entries are skipped because each file's parents are created below, and
                // an entry whose normalized path leaves dir, e.g. "../x", is skipped.
                if (e.isDirectory() || !out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
