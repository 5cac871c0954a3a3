/*
 * Each build run clears the generated-sources directory and walks the AARs in argument order. Each
 * AAR is unpacked and patched once, its jars are extracted, and its res directory is added as a
 * further -S after the app's own. A single aapt run follows. main then reads aapt's text symbols
 * into a class/name map, and writeR builds each library package's R from its R.txt, using only the
 * symbols aapt also assigned. unzip never overwrites, so the first archive to supply a path wins.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (generate-sources), run by exec-maven-plugin as a single-file program:
 * unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
 * links the app's and the AARs' resources with Debian's aapt into target/resources.ap_, and writes
 * the R classes: aapt's own for the app package and the extra packages, and one per AAR package
 * from its R.txt with the ids aapt assigned.
 *
 * Arguments: basedir framework-res.apk app-package extra-packages(colon-separated) aar-paths
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String frameworkRes = args[1];
        String appPackage = args[2];
        String extraPackages = args[3];
        List<Path> aars = new ArrayList<>();
        // args[4] is optional; it is split on the platform path separator, and blank pieces, such
        // as one left by a trailing separator, are skipped.
        if (args.length > 4) for (String p : args[4].split(File.pathSeparator)) if (!p.isBlank()) aars.add(Paths.get(p));

        Path target = base.resolve("target");
        Path unpacked = target.resolve("aars");
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-symbols");
        // gen is wiped each run so that an R class of an AAR that is no longer listed does not
        // linger; symbols is kept, and aapt rewrites its R.txt.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);

        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString(), "-S", base.resolve("src/main/res").toString()));
        Map<String, Path> libraryRTxt = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // The .done marker is written only after unzip and patchValues finish, so an
            // interrupted unpack is redone from a deleted directory on the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                patchValues(dir.resolve("res"));
                Files.writeString(dir.resolve(".done"), "");
            }
            // Backslashes are turned into slashes first, so an AAR under an androidx/test/
            // directory is detected with either separator and goes to test-classes.
            boolean testOnly = aar.toString().replace('\\', '/').contains("/androidx/test/");
            Path classes = target.resolve(testOnly ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (var s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // Because unzip keeps files already present, a class found in two jars or two AARs
            // keeps the first copy extracted.
            for (Path jar : jars) unzip(jar, classes);
            if (Files.isDirectory(dir.resolve("res"))) {
                command.add("-S");
                command.add(dir.resolve("res").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Keyed by manifest package, so two AARs with one package keep the later R.txt; the
            // TreeMap makes writeR run in package order.
            if (pkg != null && Files.exists(rTxt) && Files.size(rTxt) > 0) libraryRTxt.put(pkg, rTxt);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        if (!extraPackages.isBlank()) {
            command.add("--extra-packages");
            command.add(extraPackages);
        }
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", command));

        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // Each R.txt line is type, class, name, value; the limit of 4 keeps a styleable
            // array's spaced brace value in one field.
            String[] f = line.split(" ", 4);
            // Keys look like string/app_name, and the value is aapt's final id text.
            if (f.length == 4) ids.put(f[1] + "/" + f[2], f[3]);
        }
        // The app package and the extra packages already got an R from aapt's -J output, so writeR
        // skips them.
        Set<String> own = new HashSet<>(Arrays.asList(extraPackages.split(":")));
        own.add(appPackage);
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet())
            if (!own.contains(e.getKey())) writeR(gen, e.getKey(), e.getValue(), ids);
    }

    /** Writes package.R with the library's own symbols and the values aapt assigned to them. */
    static void writeR(Path gen, String pkg, Path rTxt, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String value = ids.get(f[1] + "/" + f[2]);
            // A library symbol that aapt did not assign is dropped rather than written with the
            // library's own id.
            if (value == null) continue;
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(f[0].equals("int[]") ? "new int[] " + value : value).append(";\n");
        }
        // types is a TreeMap, so the inner classes come out in class-name order.
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // This takes the first package attribute found anywhere in the file text, and returns null
        // when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** aapt v1 reads neither {@code <id name=".."/>} nor a format on a framework attr in a styleable. */
    static void patchValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (var s = Files.walk(res)) {
            // Only .xml files whose directory name starts with values, such as values or
            // values-v21, are patched.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            // Turns each id tag into an item of type id, then drops the format attribute from an
            // android: attr whether it comes after or before name.
            String patched = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // A file is rewritten only when one of the patterns matched.
            if (!patched.equals(xml)) Files.writeString(f, patched, StandardCharsets.UTF_8);
        }
    }

    /** Extracts the files of a zip (an AAR, or a jar of classes) into dir; a file already there is kept. */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // After normalize, the startsWith check skips an entry whose name climbs out of
                // dir with ..; existing files are skipped too.
                if (!out.startsWith(dir) || Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry's bytes from the ZipInputStream.
                Files.copy(in, out);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse path order puts children before their parent, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
