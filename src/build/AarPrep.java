// Build step (run by antrun in Java's single-file source mode): unpacks the AAR dependencies that Maven copied to
// target/aar-in/{main,test}, runs Jetifier on those still built on the old support library, and puts their classes
// on the class paths (target/classes for main, target/test-classes for test) and their res/ under target/aars.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AarPrep {
    public static void main(String[] args) throws Exception {
        // The only argument is the build's target directory; every input and output path below is
        // resolved inside it.
        Path target = Paths.get(args[0]);
        // Nothing to do when the same AARs were already unpacked by an earlier build.
        Path stamp = target.resolve("aars.done");
        // The listing records each file under aar-in with its size. Adding, removing or resizing
        // any AAR changes the listing, so the stamp no longer matches and the work is redone.
        String inputs = listing(target.resolve("aar-in"));
        // A matching stamp alone is not enough: if target/classes has been wiped, classes/androidx
        // is gone and every AAR is unpacked again.
        if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), "UTF-8").equals(inputs)
                && Files.isDirectory(target.resolve("classes/androidx"))) {
            System.out.println("AARs up to date");
            return;
        }
        // Holds the base names of the main AARs so the test pass can skip them. This only works
        // because main is processed before test.
        Set<String> mainNames = new HashSet<>();
        int unpacked = 0, jetified = 0;
        for (String scope : new String[] {"main", "test"}) {
            Path in = target.resolve("aar-in").resolve(scope);
            if (!Files.isDirectory(in)) continue;
            // Main classes go to target/classes and test classes to target/test-classes. Resources
            // from both scopes go to the same target/aars tree.
            Path classesOut = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) { ds.forEach(aars::add); }
            // Sorting makes the order fixed. Extraction overwrites existing files, so when two
            // AARs ship the same class file, the one that sorts last wins.
            Collections.sort(aars);
            for (Path aar : aars) {
                // Strips only a trailing .aar, so "core-1.0.aar" becomes "core-1.0". That name is
                // used both for the skip check and for the directory under aars.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                // An AAR copied to both scopes is unpacked once, into the main class path.
                if (scope.equals("test") && mainNames.contains(name)) continue;
                if (scope.equals("main")) mainNames.add(name);
                Path src = aar;
                // A rewritten copy is written to aar-jetified under the same file name. From then
                // on it, not the original, is what gets unpacked.
                if (needsJetifier(aar)) {
                    Path out = target.resolve("aar-jetified").resolve(aar.getFileName());
                    Files.createDirectories(out.getParent());
                    Set<FileMapping> mappings = new HashSet<>();
                    mappings.add(new FileMapping(aar.toFile(), out.toFile()));
                    // Uses Jetifier's default mapping configuration and rewrites the single
                    // aar-to-out pair held in mappings.
                    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, false, false, false, null).transform2(mappings, true, true);
                    src = out;
                    jetified++;
                }
                // Each AAR gets its own directory named by its base name. Its res/ and other
                // contents stay there after the jars are pulled out.
                Path dir = target.resolve("aars").resolve(name);
                unzip(src, dir);
                extractJar(dir.resolve("classes.jar"), classesOut);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path j : ds) extractJar(j, classesOut);
                    }
                }
                unpacked++;
            }
        }
        System.out.println(unpacked + " AARs unpacked, " + jetified + " rewritten by Jetifier");
        // The stamp is written only after every AAR has been processed. A run that throws
        // therefore leaves the old stamp, and the next build repeats the work.
        Files.write(stamp, inputs.getBytes("UTF-8"));
    }

    /**
     * Returns an empty string when the directory is missing. Otherwise it returns one
     * "relative/path size" line per regular file, sorted and joined with newlines, for example
     * "main/core-1.0.aar 48213".
     */
    static String listing(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return "";
        try (java.util.stream.Stream<Path> all = Files.walk(dir)) {
            return all.filter(Files::isRegularFile).map(p -> dir.relativize(p) + " " + p.toFile().length())
                    .sorted().collect(java.util.stream.Collectors.joining("\n"));
        }
    }

    /**
     * Returns true only when some .class entry in classes.jar contains the bytes
     * "android/support/" and the manifest package does not start with androidx. or
     * com.google.android.material. With no manifest the package stays "" and only the byte search
     * decides. With no classes.jar the result is false.
     */
    static boolean needsJetifier(Path aar) throws IOException {
        boolean support = false;
        String pkg = "";
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry m = z.getEntry("AndroidManifest.xml");
            if (m != null) {
                String xml = new String(readAll(z.getInputStream(m)), "UTF-8");
                // Takes the first package="..." attribute found anywhere in the manifest text.
                java.util.regex.Matcher mm = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                if (mm.find()) pkg = mm.group(1);
            }
            ZipEntry c = z.getEntry("classes.jar");
            if (c != null) {
                try (ZipInputStream jar = new ZipInputStream(z.getInputStream(c))) {
                    // The !support test stops the scan at the first class that references the old
                    // package. Each readAll here reads only the current jar entry.
                    for (ZipEntry e; (e = jar.getNextEntry()) != null && !support; ) {
                        if (e.getName().endsWith(".class")) support = contains(readAll(jar), "android/support/".getBytes("UTF-8"));
                    }
                }
            }
        }
        return support && !pkg.startsWith("androidx.") && !pkg.startsWith("com.google.android.material");
    }

    /**
     * Brute-force byte search. For hay "abcabd" and needle "abd", i=0 fails at j=2, and i=3
     * matches and returns true. An empty needle matches at i=0, so the result is true.
     */
    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    /**
     * Reads until read returns -1. For a ZipInputStream that is the end of the current entry, not
     * of the whole archive.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Files overwrite what is already in dir. Nothing is deleted first, so files left by an
     * earlier unpack remain.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing and then checking startsWith drops entries such as "../x" that would
                // resolve outside dir.
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractJar(Path jar, Path out) throws IOException {
        if (!Files.exists(jar)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // && binds tighter than ||, so an entry is skipped if it is a directory, or if it
                // is under META-INF/ and does not end in .kotlin_module. The .kotlin_module files
                // are still copied.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                Path p = out.resolve(e.getName()).normalize();
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
