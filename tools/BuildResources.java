/*
 * Builds the app's compiled resources and R classes in one pass. main first wipes the previous
 * run's output, then copies and rewrites the app's res and assets. It then runs each AAR named in
 * main-aars.txt through unpack, which spreads classes, res and assets into the shared target
 * folders, and adds a -S directory for each library that has resources. The assembled aapt command
 * writes R.java and resources.ap_. The app R is then opened for subclassing so library R classes
 * can extend it. If main-aars.txt or test-aars.txt is missing, no AARs are read.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The build's aapt step, run by Maven in generate-sources:
 * java tools/BuildResources.java <project dir> <target dir>
 *
 * Unpacks each AAR's classes into target/classes (test AARs into target/test-classes), copies the
 * app's and the libraries' res/ with the rewrites aapt v1 needs, merges assets, runs aapt to make
 * R.java and target/resources.ap_, and gives each library package an R whose inner classes extend
 * the app's.
 */
public final class BuildResources {

    /**
     * Passed to aapt with -I so that android: attributes and framework resources resolve; the file
     * has to exist at this path on the build machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path work = target.resolve("aapt");
        Path gen = target.resolve("generated-sources/r");
        // Only res, assets and the generated sources are cleared; the two AAR list files in the
        // same work folder are read below, so they stay.
        deleteTree(work.resolve("res"));
        deleteTree(work.resolve("assets"));
        deleteTree(gen);
        Files.createDirectories(gen);

        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        String appPackage = packageOf(Files.readString(manifest));

        // The -m flag makes aapt place R.java in package directories under -J, and
        // --auto-add-overlay lets later -S directories add resources that earlier ones lack.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        Path appRes = work.resolve("res/app");
        copyRes(project.resolve("src/main/res"), appRes);
        command.add("-S");
        command.add(appRes.toString());

        Path assets = work.resolve("assets");
        Files.createDirectories(assets);
        copyTree(project.resolve("src/main/assets"), assets);

        Set<String> libraryPackages = new LinkedHashSet<>();
        // Gives each library its own res/libN folder; for example, the third listed AAR goes to
        // res/lib2. The index grows for every AAR, including those whose res is then left out.
        int index = 0;
        for (Path aar : listed(work.resolve("main-aars.txt"))) {
            Path res = work.resolve("res/lib" + index++);
            String pkg = unpack(aar, target.resolve("classes"), res, assets);
            // A null pkg means the AAR has no non-empty R.txt or no manifest package. Its classes
            // and assets are still unpacked and its res still copied, but that folder is not given
            // to aapt.
            if (pkg != null && Files.isDirectory(res)) {
                command.add("-S");
                command.add(res.toString());
            }
            // The app's own package is skipped because aapt writes its R directly; the
            // LinkedHashSet drops duplicates and keeps list order.
            if (pkg != null && !pkg.equals(appPackage)) libraryPackages.add(pkg);
        }
        for (Path aar : listed(work.resolve("test-aars.txt"))) {
            // Test AARs supply only classes; null res and assets make unpack skip both.
            unpack(aar, target.resolve("test-classes"), null, null);
        }

        command.addAll(List.of("-A", assets.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", command));

        // With -m, aapt writes R under its package path; for example, package a.b.c becomes
        // a/b/c/R.java.
        Path rJava = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Dropping final from the inner classes lets library R classes extend them; the outer R is
        // declared without static, so it does not match and stays final.
        String rSource = Files.readString(rJava).replace("public static final class ", "public static class ");
        Files.writeString(rJava, rSource);
        List<String> types = new ArrayList<>();
        // Collects the inner class names, such as attr or id, in source order; the match runs on
        // the rewritten text, so it looks for the non-final form.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(rSource);
        while (m.find()) types.add(m.group(1));
        for (String pkg : libraryPackages) {
            // Each library R mirrors the app's inner classes by extension, so library code that
            // reads its own R.id fields gets the app's merged values through inheritance.
            StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String type : types) {
                out.append("    public static final class ").append(type).append(" extends ")
                        .append(appPackage).append(".R.").append(type).append(" {}\n");
            }
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.append("}\n"));
        }
    }

    /**
     * Returns the first package attribute found, or null when there is none.
     */
    static String packageOf(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Entries are split on the platform path separator and trimmed at both ends, and empty
     * segments are skipped; a missing file gives an empty list.
     */
    static List<Path> listed(Path file) throws IOException {
        List<Path> paths = new ArrayList<>();
        if (!Files.exists(file)) return paths;
        for (String p : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!p.isEmpty()) paths.add(Path.of(p));
        }
        return paths;
    }

    /** Unpacks one AAR; returns its package when it has a non-empty R.txt, else null. */
    static String unpack(Path aar, Path classes, Path res, Path assets) throws IOException {
        String pkg = null;
        boolean hasR = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // The jars are copied to a temporary file first, because ZipFile opens only files
                // on disk.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    Path jar = Files.createTempFile("aar", ".jar");
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING);
                    }
                    unzipClasses(jar, classes);
                    Files.delete(jar);
                } else if (name.equals("AndroidManifest.xml")) {
                    pkg = packageOf(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                } else if (name.equals("R.txt")) {
                    // A size of -1 (unknown) also counts as non-empty.
                    hasR = e.getSize() != 0;
                } else if (res != null && name.startsWith("res/")) {
                    // Strips the four-character res/ prefix; for example, res/values/v.xml goes to
                    // libN/values/v.xml.
                    Path out = res.resolve(name.substring(4));
                    Files.createDirectories(out.getParent());
                    if (name.endsWith(".xml")) {
                        Files.writeString(out, rewrite(out, new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8)));
                    } else {
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (assets != null && name.startsWith("assets/")) {
                    // Strips the seven-character assets/ prefix. All libraries share one assets
                    // folder, so a later file with the same path replaces an earlier one,
                    // including the app's.
                    Path out = assets.resolve(name.substring(7));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // The package is returned only once the whole archive has been read, so the order of the
        // manifest and R.txt entries does not matter.
        return hasR ? pkg : null;
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                // Only .class entries are kept; other files inside the jars are not extracted.
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyRes(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Mirrors the source tree below the target folder.
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                // XML files go through rewrite; all other files are copied byte for byte.
                if (f.toString().endsWith(".xml")) Files.writeString(out, rewrite(out, Files.readString(f)));
                else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The rewrites aapt v1 needs on XML written for newer tools. */
    static String rewrite(Path file, String xml) {
        // The parent folder name decides which rules apply, so qualified folders such as
        // values-v21 count too.
        if (file.getParent().getFileName().toString().startsWith("values")) {
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
            // These two rules drop format from redeclared android: attributes in either attribute
            // order; for example, <attr name="android:x" format="dimension"> becomes <attr
            // name="android:x">.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            return xml;
        }
        // Outside values folders, @id/ references become @+id/, so aapt creates an id that no
        // values file declares.
        return xml.replace("\"@id/", "\"@+id/");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path f : (Iterable<Path>) files.sorted(java.util.Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
