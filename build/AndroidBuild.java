/*
 * Android part of the Maven build (what the Android Gradle plugin would do), a single-file JDK 17 program.
 * Run from the repo root by exec-maven-plugin:
 *
 *   java build/AndroidBuild.java main [options]   at generate-sources
 *   java build/AndroidBuild.java test [options]   at generate-test-sources
 *
 * (exec-maven-plugin goal exec: executable java, workingDirectory ${project.basedir}, arguments
 * build/AndroidBuild.java, main|test, --android-all, ${settings.localRepository}/org/robolectric/android-all/
 * 15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar). Exits 1 with aapt2's errors when it fails.
 *
 * Options (defaults in brackets; relative paths are resolved against the working directory):
 *   --aars FILE         ':'-separated AAR paths [main: target/aars-main.txt, test: target/aars-test.txt]
 *   --main-aars FILE    test mode: the main list, subtracted from --aars [target/aars-main.txt]
 *   --android-all JAR   org.robolectric:android-all jar, for android.R$attr ids
 *                       [~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/...jar]
 *   --res DIR           app resources [src/main/res]      --assets DIR   app assets [src/main/assets]
 *   --manifest FILE     app manifest [src/main/AndroidManifest.xml]
 *   --out DIR           build directory [target]
 *   --min-sdk N, --target-sdk N   used when the app manifest has no <uses-sdk> [24, 35]
 *
 * main: 1. unpacks classes.jar and libs/*.jar of every AAR into target/classes and deletes every other file
 *          there (stale compiler output would make kapt skip the Dagger component);
 *       2. copies each AAR's res/ with patches for Debian's aapt2 2.19 (framework-res of API 29): inlines
 *          @macro/x and drops <macro>; drops android: attributes unknown to that framework (style items,
 *          declare-styleable entries, XML attributes; android:lStar becomes app:lStar) and replaces
 *          unknown @android:color/system_* by fixed colours; "aapt2 compile"s each (cached per AAR under
 *          target/android/cache);
 *       3. merges the manifest: the app's plus every AAR's components and permissions (tools:node="remove"
 *          and "replace" in the app manifest are honoured, other tools:* are dropped);
 *       4. links target/android/app.ap_ (+ R.txt, ids.txt, AndroidManifest.xml);
 *       5. generates R classes (final galvito.android.R and identical com.galvito.* copies; non-final R per
 *          AAR package with the names of its R.txt; styleables rebuilt with android attr ids from
 *          android-all, sorted by id) and compiles them into target/classes.
 * test: the same for the test-only AARs into target/test-classes (linked into target/android-test with
 *       the main ids kept), then writes target/test-classes/com/android/tools/test_config.properties.
 */

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Builds an Android resource apk, a merged manifest and R classes for a Maven project by driving
 * the aapt2 binary and the JDK compiler from one static entry point. run reads the AAR lists and
 * unpacks their jars into the class directory. It then merges manifests, has compileAar patch and
 * compile each AAR's resources in parallel, and links them with the app's own. It turns the linked
 * R.txt into Java sources through Symbols and rClasses and compiles them with compileR; sweep
 * finally deletes every class-directory file that no step reported. The static fields are shared
 * state, so run must set opt, out and cache first, frameworkPublic must fill fwPublic before any
 * patching, and link fills droppedAttrs before rClasses reads it. Stamps made of path,
 * modification time and size let unchanged inputs skip unpacking, aapt2 compile and javac, and
 * Failure carries the errors that end the process with status 1.
 */
public class AndroidBuild {
    /**
     * Package forced onto the merged manifest, substituted for ${applicationId} in every manifest,
     * used for the final R class and written as android_custom_package in test mode.
     */
    static final String APP = "galvito.android";
    /**
     * Packages that each receive a byte-identical copy of the app's final R source when withApp is
     * true.
     */
    static final List<String> APP_COPIES = List.of("com.galvito.core", "com.galvito.data", "com.galvito.diagnostics",
            "com.galvito.dna", "com.galvito.form", "com.galvito.mobile_utils");
    /**
     * Fixed absolute locations; every aapt2 call runs this binary, and link passes this apk with
     * -I, as does the dump in frameworkPublic.
     */
    static final String AAPT2 = "/usr/bin/aapt2", FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String NS_ANDROID = "http://schemas.android.com/apk/res/android",
            NS_TOOLS = "http://schemas.android.com/tools", NS_AUTO = "http://schemas.android.com/apk/res-auto";
    /**
     * Appended to each AAR's cache stamp, so changing it makes every compiled AAR zip under cache
     * stale and recompiled.
     */
    static final String PATCH_VERSION = "1";
    /**
     * Manifest tags taken from library application elements, whose android:name is qualified with
     * the library package before matching.
     */
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "provider", "receiver", "service");

    /**
     * Option name without its leading dashes mapped to its value; filled by run and read for
     * defaults in link, mergeManifest and rClasses.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * out is the absolute build directory; cache always lives under the main work dir, so a test
     * run reuses zips compiled by the main run.
     */
    static Path out, cache;
    /**
     * Null until frameworkPublic fills it in run, so knownAttr, patch and fixRefs must not run
     * before that point.
     */
    static Set<String> fwPublic;
    /** declare-styleable name -> android attrs dropped from it for aapt2 ("android_lStar"), put back in the R classes. */
    static Map<String, Set<String>> droppedAttrs = new ConcurrentHashMap<>();

    /**
     * key is the file name plus the first 8 hex digits of the SHA-256 of the absolute path and
     * names the cache files; pkg is null without a package attribute; rTxt and manifest are empty
     * strings when the entry is absent.
     */
    record Aar(Path path, String key, String pkg, String rTxt, String manifest, boolean hasRes) {}

    /**
     * Used for errors meant for the user: main prints only the message, while any other exception
     * escapes with a stack trace.
     */
    static class Failure extends RuntimeException {
        Failure(String m) { super(m); }
    }

    /**
     * Only a Failure becomes a one-line message and exit status 1.
     */
    public static void main(String[] args) throws Exception {
        try {
            run(args);
        } catch (Failure f) {
            System.err.println("[AndroidBuild] ERROR: " + f.getMessage());
            System.exit(1);
        }
    }

    static void run(String[] args) throws Exception {
        if (args.length == 0 || !Set.of("main", "test").contains(args[0]))
            throw new Failure("usage: AndroidBuild main|test [--option value]...");
        boolean test = args[0].equals("test");
        // Arguments after the mode are read in pairs, so "--out build" stores out=build; a final
        // argument without a value is ignored.
        for (int i = 1; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        opt.putIfAbsent("aars", test ? "target/aars-test.txt" : "target/aars-main.txt");
        opt.putIfAbsent("main-aars", "target/aars-main.txt");
        opt.putIfAbsent("android-all", System.getProperty("user.home") + "/.m2/repository/org/robolectric/android-all/"
                + "15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar");
        out = Path.of(opt.getOrDefault("out", "target")).toAbsolutePath();
        // Test mode writes its link output to android-test but still takes cache, the main ids.txt
        // and the fallback apk and manifest from android.
        Path mainWork = out.resolve("android"), work = test ? out.resolve("android-test") : mainWork;
        cache = mainWork.resolve("cache");
        Files.createDirectories(cache);
        Files.createDirectories(work);
        Path classes = out.resolve(test ? "test-classes" : "classes");
        long t0 = System.currentTimeMillis();

        // In main mode this is the --aars list and own is the same list; in test mode it is the
        // --main-aars list, and own becomes the test list minus every path found in it, e.g. test
        // {a,b,c} and main {a,b} give own {c}.
        List<Aar> mainAars = readAars(opt.get(test ? "main-aars" : "aars"));
        List<Aar> own = mainAars;
        if (test) {
            Set<Path> seen = mainAars.stream().map(Aar::path).collect(Collectors.toSet());
            own = readAars(opt.get("aars")).stream().filter(a -> !seen.contains(a.path())).collect(Collectors.toList());
        }
        // keep gathers the relative paths of every class-directory file produced in this run;
        // sweep deletes all others at the end.
        Set<String> keep = extractClasses(own, classes, work.resolve("classes-state.txt"));
        log("%d AARs, %d files from them in %s", own.size(), keep.size(), out.relativize(classes));

        // These defaults remain when test mode has no own AARs, so the test config then points at
        // the main apk and manifest.
        Path apk = mainWork.resolve("app.ap_"), manifest = mainWork.resolve("AndroidManifest.xml");
        // Main mode always links; test mode links only with test-only AARs, and then links main
        // plus own AARs together so test resources can refer to main ones.
        if (!test || !own.isEmpty()) {
            List<Aar> all = new ArrayList<>(mainAars);
            if (test) all.addAll(own);
            fwPublic = frameworkPublic();
            Path rTxt = work.resolve("R.txt");
            manifest = work.resolve("AndroidManifest.xml");
            apk = work.resolve("app.ap_");
            mergeManifest(all, manifest);
            // Test mode passes the main ids.txt as stable ids, so resources present in both links
            // keep the numbers the main R classes were compiled with.
            link(all, manifest, apk, rTxt, test ? mainWork.resolve("ids.txt") : null, work.resolve("ids.txt"));
            // Test mode generates R sources only for packages of its own AARs and no app R; main
            // mode covers all AARs plus the app.
            Map<String, String> sources = rClasses(test ? own : all, rTxt, !test);
            keep.addAll(compileR(sources, work, classes));
        }
        if (test) {
            Path cfg = classes.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(cfg.getParent());
            // Paths are absolute because out was made absolute; in test mode without own AARs they
            // are the main apk and manifest.
            Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                    + "\nandroid_custom_package=" + APP + "\n");
            keep.add(classes.relativize(cfg).toString());
        }
        // Must run last, after every step has added its files to keep.
        sweep(classes, keep);
        log("%s done in %d ms", args[0], System.currentTimeMillis() - t0);
    }

    static void log(String f, Object... a) { System.out.println("[AndroidBuild] " + String.format(f, a)); }

    // ---------------------------------------------------------------- AARs and their classes

    static List<Aar> readAars(String listFile) throws IOException {
        // The list holds paths separated by the platform path separator; blanks and entries not
        // ending in .aar are skipped.
        Path f = Path.of(listFile);
        if (!Files.exists(f))
            throw new Failure("AAR list " + f.toAbsolutePath() + " not found (dependency:build-classpath at initialize?)");
        List<Aar> res = new ArrayList<>();
        for (String p : Files.readString(f).trim().split(File.pathSeparator)) {
            if (p.isBlank() || !p.endsWith(".aar")) continue;
            Path path = Path.of(p.trim()).toAbsolutePath();
            try (ZipFile z = new ZipFile(path.toFile())) {
                String manifest = text(z, "AndroidManifest.xml");
                // The package is taken from the first package="..." text by regex, without parsing
                // the XML.
                Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
                boolean hasRes = z.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
                String name = path.getFileName().toString().replaceFirst("\\.aar$", "");
                // Both text calls return "" for absent entries, which later checks with isBlank.
                res.add(new Aar(path, name + "-" + hash(path.toString()).substring(0, 8), m.find() ? m.group(1) : null,
                        text(z, "R.txt"), manifest, hasRes));
            }
        }
        return res;
    }

    /**
     * Returns "" rather than null when the entry is missing.
     */
    static String text(ZipFile z, String name) throws IOException {
        ZipEntry e = z.getEntry(name);
        return e == null ? "" : new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * File identity for caches: absolute path, modification time in ms and size; a change in any
     * of them counts as a changed file.
     */
    static String stamp(Path p) throws IOException { return p + "|" + Files.getLastModifiedTime(p).toMillis() + "|" + Files.size(p); }

    /** Unpacks classes.jar and libs/*.jar of each AAR into dest (skipping AARs unchanged since the last run); returns the files. */
    static Set<String> extractClasses(List<Aar> aars, Path dest, Path stateFile) throws IOException {
        // The state file holds "@ stamp" header lines, each followed by the relative paths of
        // files that AAR produced.
        Map<String, List<String>> old = new HashMap<>(), now = new LinkedHashMap<>();
        if (Files.exists(stateFile)) {
            List<String> cur = null;
            for (String l : Files.readAllLines(stateFile))
                if (l.startsWith("@ ")) old.put(l.substring(2), cur = new ArrayList<>());
                else if (cur != null) cur.add(l);
        }
        for (Aar a : aars) {
            String k = stamp(a.path());
            List<String> files = old.get(k);
            // A recorded list is reused only if every file in it still exists in dest; otherwise
            // the AAR is unpacked again.
            if (files == null || !files.stream().allMatch(f -> Files.exists(dest.resolve(f)))) files = unpackJars(a.path(), dest);
            now.put(k, files);
        }
        // Rewritten with only the current AARs, so files of AARs that left the list are no longer
        // kept and get swept.
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(stateFile))) {
            now.forEach((k, files) -> { w.println("@ " + k); files.forEach(w::println); });
        }
        return now.values().stream().flatMap(List::stream).collect(Collectors.toCollection(HashSet::new));
    }

    static List<String> unpackJars(Path aar, Path dest) throws IOException {
        List<String> files = new ArrayList<>();
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry je : Collections.list(z.entries())) {
                // Only classes.jar and jars directly under libs/ are opened; each nested jar is
                // read as a stream without extracting it to disk.
                if (!je.getName().equals("classes.jar") && !je.getName().matches("libs/[^/]+\\.jar")) continue;
                try (ZipInputStream in = new ZipInputStream(z.getInputStream(je))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        String n = e.getName();
                        // Directories, the jar manifest, signature files and module-info classes
                        // are never copied; a later jar overwrites an earlier file of the same
                        // name.
                        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                                || n.endsWith("module-info.class")) continue;
                        Path t = dest.resolve(n).normalize();
                        // Entries whose normalized path would leave dest, such as ../x, are
                        // skipped.
                        if (!t.startsWith(dest)) continue;
                        Files.createDirectories(t.getParent());
                        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                        files.add(dest.relativize(t).toString());
                    }
                }
            }
        }
        return files;
    }

    /** Deletes every file under dir that is not in keep (relative paths), then empty directories. */
    static void sweep(Path dir, Set<String> keep) throws IOException {
        if (!Files.isDirectory(dir)) return;
        int[] n = {0};
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parent, so a directory emptied by file
            // deletions is removed in the same pass.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                if (p.equals(dir)) continue;
                if (Files.isDirectory(p)) {
                    // Only empty directories are deleted; directories holding kept files stay.
                    try (Stream<Path> c = Files.list(p)) { if (c.findAny().isEmpty()) Files.delete(p); }
                } else if (!keep.contains(dir.relativize(p).toString())) { Files.delete(p); n[0]++; }
            }
        }
        // out must already be set, since the count is logged relative to it.
        if (n[0] > 0) log("removed %d stale files from %s", n[0], out.relativize(dir));
    }

    // ---------------------------------------------------------------- resources

    /** Public names ("type/name") of the framework that aapt2 links against. */
    static Set<String> frameworkPublic() throws IOException {
        Path f = cache.resolve("framework-public.txt");
        // Regenerated when the cached list is missing or older than the framework apk.
        if (!Files.exists(f) || Files.getLastModifiedTime(f).compareTo(Files.getLastModifiedTime(Path.of(FRAMEWORK))) < 0) {
            String dump = aapt2("dump resources", List.of("dump", "resources", FRAMEWORK));
            // Picks "type/name" from dump lines marked PUBLIC; e.g. "  resource 0x01010000
            // attr/theme PUBLIC" yields attr/theme.
            Matcher m = Pattern.compile("(?m)^ +resource 0x\\w+ ([\\w-]+/\\S+) PUBLIC").matcher(dump);
            StringBuilder sb = new StringBuilder();
            while (m.find()) sb.append(m.group(1)).append('\n');
            Files.writeString(f, sb);
        }
        return new HashSet<>(Files.readAllLines(f));
    }

    static boolean knownAttr(String name) { return fwPublic.contains("attr/" + name); }

    static final Pattern ANDROID_ATTR = Pattern.compile("(?<![@?/\\w])android:(\\w+)(?![/\\w])"),
            MACRO_REF = Pattern.compile("@macro/(\\w+)"), ANDROID_COLOR = Pattern.compile("@android:color/(\\w+)");

    /** Patched copy of one resource file, or null if it needs no patch. */
    static byte[] patch(String path, byte[] data, Map<String, String> macros) throws Exception {
        if (!path.endsWith(".xml")) return null;
        String s = new String(data, StandardCharsets.UTF_8);
        boolean need = s.contains("macro") || s.contains("android:lStar");
        // Each loop stops at the first unknown name, since need is then already true.
        for (Matcher m = ANDROID_ATTR.matcher(s); !need && m.find(); ) need = !knownAttr(m.group(1));
        for (Matcher m = ANDROID_COLOR.matcher(s); !need && m.find(); ) need = !fwPublic.contains("color/" + m.group(1));
        if (!need) return null;
        Document d;
        try {
            d = parse(new ByteArrayInputStream(data));
        } catch (org.xml.sax.SAXException e) {
            // A parse error leaves the file unpatched, so aapt2 compile reports it against the
            // original content.
            return null; // aapt2 reports it
        }
        // The regex is true for files directly in a values directory, e.g. values/strings.xml or
        // values-v21/x.xml; only there are macro, attr and item elements removed.
        patchElement(d.getDocumentElement(), path.matches("(.*/)?values[^/]*/[^/]+"), macros);
        return serialize(d);
    }

    static void patchElement(Element e, boolean values, Map<String, String> macros) {
        NamedNodeMap as = e.getAttributes();
        // Walks backwards because removing an attribute shifts the later indices of the live
        // NamedNodeMap.
        for (int i = as.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) as.item(i);
            if (NS_ANDROID.equals(a.getNamespaceURI()) && !knownAttr(a.getLocalName())) {
                e.removeAttributeNode(a);
                // The value moves to app:lStar, and xmlns:app is declared on the root element if
                // it is missing, so the serialized file stays well formed.
                if (a.getLocalName().equals("lStar")) {
                    Element root = e.getOwnerDocument().getDocumentElement();
                    if (!root.hasAttribute("xmlns:app")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", NS_AUTO);
                    e.setAttributeNS(NS_AUTO, "app:lStar", a.getValue());
                }
            } else a.setValue(fixRefs(a.getValue(), macros));
        }
        // next is read before the child may be removed, since removal clears its sibling link.
        for (Node c = e.getFirstChild(), next; c != null; c = next) {
            next = c.getNextSibling();
            if (c instanceof Element ce) {
                String name = ce.getAttribute("name");
                boolean unknownAndroid = name.startsWith("android:") && !knownAttr(name.substring(8));
                // In values files every <macro> is removed, as is any <attr> or <item> whose name
                // is an android attribute missing from fwPublic; all other elements are recursed
                // into.
                if (values && (ce.getTagName().equals("macro") || unknownAndroid && Set.of("attr", "item").contains(ce.getTagName()))) {
                    e.removeChild(ce);
                    // Records the dropped entry as e.g. Theme_Foo -> android_lStar, the naming
                    // rClasses uses, so the R classes can list it again.
                    if (e.getTagName().equals("declare-styleable") && ce.getTagName().equals("attr"))
                        droppedAttrs.computeIfAbsent(e.getAttribute("name").replace('.', '_'), k -> ConcurrentHashMap.newKeySet())
                                .add(name.replace(':', '_'));
                }
                else patchElement(ce, values, macros);
            } else if (c instanceof Text t) t.setData(fixRefs(t.getData(), macros));
        }
    }

    static String fixRefs(String v, Map<String, String> macros) {
        // Repeats so macros whose values reference other macros are expanded; an unknown macro
        // stays as is, and the cap of ten rounds ends the loop when one remains.
        for (int i = 0; i < 10 && v.contains("@macro/"); i++)
            v = MACRO_REF.matcher(v).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        // Framework colours missing from fwPublic are replaced by a grey from fixedColour; known
        // ones are left unchanged.
        return ANDROID_COLOR.matcher(v).replaceAll(m -> fwPublic.contains("color/" + m.group(1)) ? m.group() : fixedColour(m.group(1)));
    }

    /** Stand-in for a dynamic system colour of API 31+: grey of the palette tone, else light or dark by role. */
    static String fixedColour(String name) {
        // A numeric suffix is a tone from 0 to 1000, clamped, mapped to grey: 0 gives 255
        // (#FFFFFFFF), 500 gives 255 - 127 = 128 (#FF808080), 1000 gives 0. Without one, names
        // containing exactly one of "_dark" and "on_" get 0x1C, others 0xFB.
        Matcher m = Pattern.compile("_(\\d+)$").matcher(name);
        int g = m.find() ? 255 - Math.min(1000, Integer.parseInt(m.group(1))) * 255 / 1000
                : name.contains("_dark") != name.contains("on_") ? 0x1C : 0xFB;
        return String.format("#FF%02X%02X%02X", g, g, g);
    }

    /** Patches and compiles one set of resource files (relative path "type-config/file" to bytes) into zip. */
    static void compileRes(Map<String, byte[]> files, Path tmp, Path zip, Path originalDir) throws Exception {
        // Macros are collected from all values files before patching, so a file can use a macro
        // declared in another file of the same set.
        Map<String, String> macros = new HashMap<>();
        for (var f : files.entrySet())
            if (f.getKey().startsWith("values") && new String(f.getValue(), StandardCharsets.UTF_8).contains("<macro")) {
                NodeList ms = parse(new ByteArrayInputStream(f.getValue())).getElementsByTagName("macro");
                for (int i = 0; i < ms.getLength(); i++)
                    macros.put(((Element) ms.item(i)).getAttribute("name").replace('.', '_'), ms.item(i).getTextContent().trim());
            }
        // Clears leftovers from an earlier failed run so they are not compiled with this set.
        deleteTree(tmp);
        for (var f : files.entrySet()) {
            byte[] p = patch(f.getKey(), f.getValue(), macros);
            Path t = tmp.resolve(f.getKey());
            Files.createDirectories(t.getParent());
            Files.write(t, p != null ? p : f.getValue());
        }
        try {
            // aapt2 compile --dir compiles the whole tree into a single zip at zip.
            String o = aapt2("compile " + (originalDir != null ? originalDir : zip.getFileName()),
                    List.of("compile", "--dir", tmp.toString(), "-o", zip.toString()));
            // For app resources, the remaining output is printed with temp paths rewritten to the
            // source directory so messages name the files that get edited.
            if (originalDir != null && !o.isBlank()) System.out.print(o.replace(tmp.toString(), originalDir.toString()));
        } catch (Failure f) {
            throw new Failure(originalDir == null ? f.getMessage() : f.getMessage().replace(tmp.toString(), originalDir.toString()));
        } finally {
            // The temp tree is deleted whether aapt2 succeeded or failed.
            deleteTree(tmp);
        }
    }

    static Path compileAar(Aar a) {
        try {
            // A cache hit needs both files present and the stamp equal to the AAR stamp plus
            // PATCH_VERSION.
            Path zip = cache.resolve(a.key() + ".zip"), st = cache.resolve(a.key() + ".stamp");
            String stamp = stamp(a.path()) + "|" + PATCH_VERSION;
            if (Files.exists(zip) && Files.exists(st) && Files.readString(st).equals(stamp)) return zip;
            Map<String, byte[]> files = new TreeMap<>();
            try (ZipFile z = new ZipFile(a.path().toFile())) {
                // The "res/" prefix is stripped so keys look like values/values.xml; entries
                // containing ".." are skipped.
                for (ZipEntry e : Collections.list(z.entries()))
                    if (e.getName().startsWith("res/") && !e.isDirectory() && !e.getName().contains(".."))
                        files.put(e.getName().substring(4), z.getInputStream(e).readAllBytes());
            }
            compileRes(files, cache.resolve("tmp-" + a.key()), zip, null);
            // The stamp is written only after a successful compile, so a failed AAR is compiled
            // again on the next run.
            Files.writeString(st, stamp);
            return zip;
        } catch (Failure f) {
            throw new Failure("resources of " + a.path() + ":\n" + f.getMessage());
        } catch (Exception e) {
            throw new Failure("resources of " + a.path() + ": " + e);
        }
    }

    static void link(List<Aar> aars, Path manifest, Path apk, Path rTxt, Path stableIds, Path emitIds) throws Exception {
        List<Aar> withRes = aars.stream().filter(Aar::hasRes).collect(Collectors.toList());
        // AARs compile in parallel; each uses its own cache paths by key, and the only shared map
        // they write, droppedAttrs, is concurrent.
        List<Path> zips = withRes.parallelStream().map(AndroidBuild::compileAar).collect(Collectors.toList());
        Collections.reverse(zips); // later -R overlays win: the first AAR of the class path has the last word
        // Resolved against the working directory, like every relative option.
        Path res = Path.of(opt.getOrDefault("res", "src/main/res")).toAbsolutePath();
        if (Files.isDirectory(res)) {
            Map<String, byte[]> files = new TreeMap<>();
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!p.getFileName().toString().startsWith(".")) files.put(res.relativize(p).toString(), Files.readAllBytes(p));
            }
            if (!files.isEmpty()) {
                Path zip = apk.resolveSibling("app-res.zip");
                compileRes(files, apk.resolveSibling("tmp-app-res"), zip, res);
                // Added after the reversal, so the app's resources come last as an overlay and win
                // over every AAR.
                zips.add(zip);
            }
        }
        // --emit-ids records the ids this link assigned; a later test link reads the main file
        // through --stable-ids.
        List<String> cmd = new ArrayList<>(List.of("link", "-o", apk.toString(), "--manifest", manifest.toString(),
                "-I", FRAMEWORK, "--auto-add-overlay", "--no-version-vectors", "--output-text-symbols", rTxt.toString(),
                "--min-sdk-version", opt.getOrDefault("min-sdk", "24"), "--target-sdk-version", opt.getOrDefault("target-sdk", "35"),
                "--emit-ids", emitIds.toString()));
        // The stable-ids file is passed only if it exists, e.g. it is absent when the main run has
        // not linked yet.
        if (stableIds != null && Files.exists(stableIds)) cmd.addAll(List.of("--stable-ids", stableIds.toString()));
        Path assets = Path.of(opt.getOrDefault("assets", "src/main/assets"));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toAbsolutePath().toString()));
        for (Path z : zips) cmd.addAll(List.of("-R", z.toString()));
        try {
            System.out.print(aapt2("link", cmd));
        } catch (Failure f) { // name the AAR instead of the deleted patched copy
            String m = f.getMessage();
            // Temp paths in aapt2 messages are turned back into the AAR's res/ or the app res
            // directory.
            for (Aar a : withRes) m = m.replace(cache.resolve("tmp-" + a.key()).toString(), a.path() + "!/res");
            throw new Failure(m.replace(apk.resolveSibling("tmp-app-res").toString(), res.toString()));
        }
        log("linked %s (%d resource sets)", out.relativize(apk), zips.size());
    }

    static String aapt2(String what, List<String> args) throws IOException {
        List<String> cmd = new ArrayList<>(List.of(AAPT2));
        cmd.addAll(args);
        // Merging stderr into stdout lets one read drain all output, so the process cannot block
        // on a full unread pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new Failure("aapt2 " + what + " failed:\n" + o);
        } catch (InterruptedException e) {
            throw new Failure("interrupted");
        }
        // Dump output is returned whole for parsing; for other commands lines with "note:" are
        // dropped and the rest printed.
        return what.startsWith("dump") ? o : o.lines().filter(l -> !l.contains("note:")).map(l -> l + "\n").collect(Collectors.joining());
    }

    // ---------------------------------------------------------------- manifest

    static void mergeManifest(List<Aar> aars, Path outFile) throws Exception {
        Path appManifest = Path.of(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        // Without an app manifest a minimal one with an empty application is used;
        // ${applicationId} is replaced as text before parsing.
        Document d = parse(new ByteArrayInputStream((Files.exists(appManifest) ? Files.readString(appManifest)
                : "<manifest xmlns:android=\"" + NS_ANDROID + "\"><application/></manifest>")
                .replace("${applicationId}", APP).getBytes(StandardCharsets.UTF_8)));
        Element root = d.getDocumentElement();
        root.setAttribute("package", APP);
        Element app = child(root, "application", null);
        if (app == null) app = (Element) root.appendChild(d.createElement("application"));
        for (Aar a : aars) {
            if (a.manifest().isBlank()) continue;
            Element lib = parse(new ByteArrayInputStream(a.manifest().replace("${applicationId}", APP)
                    .getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            // From libraries only top-level uses-permission and permission elements and the
            // application's component elements are merged; all other elements are not.
            for (Element e : children(lib))
                if (Set.of("uses-permission", "permission").contains(e.getTagName())) merge(root, e, null);
            Element libApp = child(lib, "application", null);
            if (libApp != null) for (Element e : children(libApp)) if (COMPONENTS.contains(e.getTagName())) merge(app, e, a.pkg());
        }
        // Inserted as the first child, using the same defaults that link passes to aapt2.
        if (child(root, "uses-sdk", null) == null) {
            Element sdk = d.createElement("uses-sdk");
            sdk.setAttributeNS(NS_ANDROID, "android:minSdkVersion", opt.getOrDefault("min-sdk", "24"));
            sdk.setAttributeNS(NS_ANDROID, "android:targetSdkVersion", opt.getOrDefault("target-sdk", "35"));
            root.insertBefore(sdk, root.getFirstChild());
        }
        // Runs after merging because merge reads tools:node from the app's elements.
        stripTools(root);
        // stripTools removes only attributes in the tools namespace; the xmlns:tools declaration
        // itself is removed here.
        root.removeAttribute("xmlns:tools");
        Files.write(outFile, serialize(d));
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element ce) r.add(ce);
        return r;
    }

    /**
     * A null name matches the first element with that tag.
     */
    static Element child(Element parent, String tag, String name) {
        for (Element c : children(parent))
            if (c.getTagName().equals(tag) && (name == null || name.equals(c.getAttributeNS(NS_ANDROID, "name")))) return c;
        return null;
    }

    /** Merges lib element e into parent: new by (tag, android:name) is copied, existing gets missing attributes and children. */
    static void merge(Element parent, Element e, String pkg) {
        // Component names are qualified with the library package: with pkg a.b, ".Foo" and "Foo"
        // become a.b.Foo, while "x.Foo" stays.
        String name = e.getAttributeNS(NS_ANDROID, "name");
        if (pkg != null && COMPONENTS.contains(e.getTagName()) && !name.isEmpty())
            name = name.startsWith(".") ? pkg + name : name.contains(".") ? name : pkg + "." + name;
        Element have = null;
        for (Element c : children(parent)) {
            String cn = c.getAttributeNS(NS_ANDROID, "name");
            // App components written as ".Foo" are qualified with APP so they can match a library
            // entry for the same class.
            if (COMPONENTS.contains(c.getTagName()) && cn.startsWith(".")) cn = APP + cn;
            // If several children match, the last one is used.
            if (c.getTagName().equals(e.getTagName()) && cn.equals(name) && !name.isEmpty()) have = c;
        }
        if (have == null) {
            // New named elements are always copied; unnamed ones such as intent-filter only when
            // no equal node is already there.
            if (!name.isEmpty() || children(parent).stream().noneMatch(c -> c.isEqualNode(e))) {
                Element n = (Element) parent.getOwnerDocument().importNode(e, true);
                // The copy gets the qualified name, so the merged manifest holds no relative
                // library names.
                if (!name.isEmpty()) n.setAttributeNS(NS_ANDROID, "android:name", name);
                parent.appendChild(n);
            }
            return;
        }
        // tools:node remove or replace on the app element means the library element is ignored
        // entirely; stripTools later deletes the "remove" ones.
        if (Set.of("remove", "replace").contains(have.getAttributeNS(NS_TOOLS, "node"))) return;
        NamedNodeMap as = e.getAttributes();
        for (int i = 0; i < as.getLength(); i++) {
            Attr a = (Attr) as.item(i);
            // Only namespaced attributes are added, and only when missing, so values already in
            // the merged element always win.
            if (a.getNamespaceURI() != null && !a.getName().startsWith("xmlns")
                    && !have.hasAttributeNS(a.getNamespaceURI(), a.getLocalName()))
                have.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
        }
        // Children merge by the same rule, so nested elements are combined rather than duplicated.
        for (Element c : children(e)) merge(have, c, pkg);
    }

    static void stripTools(Element e) {
        NamedNodeMap as = e.getAttributes();
        for (int i = as.getLength() - 1; i >= 0; i--)
            if (NS_TOOLS.equals(((Attr) as.item(i)).getNamespaceURI())) e.removeAttributeNode((Attr) as.item(i));
        for (Element c : children(e))
            if (c.getAttributeNS(NS_TOOLS, "node").equals("remove")) e.removeChild(c);
            else stripTools(c);
    }

    // ---------------------------------------------------------------- R classes

    /** Symbols of an R.txt: type -> name -> value, styleable -> entry names (in index order). */
    static class Symbols {
        /**
         * TreeMaps keep types and names sorted, which makes generated sources and their hash
         * stable between runs.
         */
        final Map<String, Map<String, Integer>> values = new TreeMap<>();
        final Map<String, List<String>> styleables = new TreeMap<>();
        /**
         * Ids listed on each int[] line, in the same order as the entries in styleables.
         */
        final Map<String, List<Integer>> styleableIds = new HashMap<>();

        /**
         * Lines look like "int attr foo 0x7f010000" or "int[] styleable Foo { 0x7f010000, 0x101
         * }"; the split limit of 4 keeps the array body in t[3].
         */
        Symbols(String rTxt) {
            String cur = null;
            for (String l : rTxt.split("\n")) {
                String[] t = l.trim().split("\\s+", 4);
                if (t.length < 4) continue;
                if (t[0].equals("int[]")) {
                    cur = t[2];
                    styleables.put(cur, new ArrayList<>());
                    String body = t[3].replaceAll("[{}\\s]", "");
                    styleableIds.put(cur, body.isEmpty() ? List.of()
                            : Arrays.stream(body.split(",")).map(v -> Long.decode(v).intValue()).collect(Collectors.toList()));
                } else if (t[1].equals("styleable")) {
                    // Index lines follow their array line; cur is the last array seen, e.g. "int
                    // styleable Foo_bar 1" sets entry 1 of Foo to "bar", while other prefixes are
                    // skipped.
                    if (cur == null || !t[2].startsWith(cur + "_")) continue;
                    List<String> entries = styleables.get(cur);
                    int idx = Integer.parseInt(t[3]);
                    while (entries.size() <= idx) entries.add(null);
                    entries.set(idx, t[2].substring(cur.length() + 1));
                } else values.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], Long.decode(t[3]).intValue());
            }
        }
    }

    /** Generates the R sources (package -> source) from the linked R.txt. */
    static Map<String, String> rClasses(List<Aar> aars, Path rTxt, boolean withApp) throws Exception {
        // The linked R.txt is the source of every id.
        Symbols fin = new Symbols(Files.readString(rTxt));
        Map<String, Integer> androidAttrs = new HashMap<>();
        Path androidAll = Path.of(opt.get("android-all"));
        if (!Files.exists(androidAll)) throw new Failure("android-all jar not found: " + androidAll);
        // A null parent isolates the loader from the build's own class path, and false loads
        // android.R$attr without initializing it.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (Field f : Class.forName("android.R$attr", false, cl).getFields())
                if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) androidAttrs.put(f.getName(), f.getInt(null));
        }
        Map<String, Symbols> libs = new TreeMap<>();
        List<Symbols> libSymbols = new ArrayList<>();
        for (Aar a : aars) {
            if (a.pkg() == null || a.rTxt().isBlank()) continue;
            Symbols s = new Symbols(a.rTxt());
            libSymbols.add(s);
            // When several AARs share a package, values are combined and styleables of a later AAR
            // replace those of the same name.
            libs.merge(a.pkg(), s, (x, y) -> { // several AARs, one package: union
                y.values.forEach((t, m) -> x.values.computeIfAbsent(t, k -> new TreeMap<>()).putAll(m));
                x.styleables.putAll(y.styleables);
                return x;
            });
        }
        // styleables: entries of the linked table plus those the libraries declare (android attrs dropped for aapt2)
        Map<String, Integer> attrs = fin.values.getOrDefault("attr", Map.of());
        // arrays maps a styleable to its ids; indices maps "Styleable_entry" to its position in
        // that array.
        Map<String, int[]> arrays = new TreeMap<>();
        Map<String, Integer> indices = new TreeMap<>();
        for (var st : fin.styleables.entrySet()) {
            Map<String, Integer> entries = new HashMap<>();
            List<Integer> linkedIds = fin.styleableIds.get(st.getKey());
            for (int i = 0; i < st.getValue().size(); i++)
                if (st.getValue().get(i) != null) entries.put(st.getValue().get(i), linkedIds.get(i));
            for (Symbols s : libSymbols)
                for (String n : s.styleables.getOrDefault(st.getKey(), List.of())) if (n != null) entries.putIfAbsent(n, null);
            for (String n : droppedAttrs.getOrDefault(st.getKey(), Set.of())) entries.putIfAbsent(n, null);
            List<Map.Entry<String, Integer>> resolved = new ArrayList<>();
            entries.forEach((n, linked) -> {
                // android_ names take their id from android-all by stripping the prefix, others
                // from the linked attr table; an entry with no id at all is left out.
                Integer id = n.startsWith("android_") ? androidAttrs.getOrDefault(n.substring(8), linked) : attrs.getOrDefault(n, linked);
                if (id != null) resolved.add(Map.entry(n, id));
            });
            // Sorted by unsigned id, ties by name, e.g. 0x101 before 0x7f010003; each entry's
            // index is its position after this sort.
            resolved.sort((x, y) -> x.getValue().equals(y.getValue()) ? x.getKey().compareTo(y.getKey())
                    : Integer.compareUnsigned(x.getValue(), y.getValue()));
            arrays.put(st.getKey(), resolved.stream().mapToInt(Map.Entry::getValue).toArray());
            for (int i = 0; i < resolved.size(); i++) indices.put(st.getKey() + "_" + resolved.get(i).getKey(), i);
        }
        Map<String, String> sources = new TreeMap<>();
        if (withApp) {
            // The final app R holds every linked symbol, and its copies share the identical
            // source.
            String src = rSource(fin.values, arrays, indices, true);
            sources.put(APP, src);
            for (String p : APP_COPIES) sources.put(p, src);
        }
        int missing = 0;
        for (var lib : libs.entrySet()) {
            // Packages already generated as the app R or one of its copies are not overwritten by
            // a library R.
            if (sources.containsKey(lib.getKey())) continue;
            Symbols s = lib.getValue();
            Map<String, Map<String, Integer>> vals = new TreeMap<>();
            for (var t : s.values.entrySet())
                for (String n : t.getValue().keySet()) {
                    // Each library symbol takes its value from the linked table by type and name;
                    // one absent there becomes 0 and is counted.
                    Integer v = fin.values.getOrDefault(t.getKey(), Map.of()).get(n);
                    if (v == null) missing++;
                    vals.computeIfAbsent(t.getKey(), k -> new TreeMap<>()).put(n, v == null ? 0 : v);
                }
            Map<String, int[]> arr = new TreeMap<>();
            Map<String, Integer> idx = new TreeMap<>();
            for (var st : s.styleables.entrySet()) {
                // Library styleables reuse the rebuilt arrays; one with no linked array gets an
                // empty array.
                arr.put(st.getKey(), arrays.getOrDefault(st.getKey(), new int[0]));
                for (String n : st.getValue()) {
                    if (n == null) continue;
                    Integer i = indices.get(st.getKey() + "_" + n);
                    if (i == null) missing++;
                    idx.put(st.getKey() + "_" + n, i == null ? 0 : i);
                }
            }
            sources.put(lib.getKey(), rSource(vals, arr, idx, false));
        }
        if (missing > 0) log("warning: %d library R symbols not in the linked R.txt (set to 0)", missing);
        return sources;
    }

    /** Source of an R class body: final constants, or (libraries) non-final fields set in chunked static initializers. */
    static String rSource(Map<String, Map<String, Integer>> vals, Map<String, int[]> arrays, Map<String, Integer> indices, boolean fin) {
        Map<String, Map<String, String>> types = new TreeMap<>();
        vals.forEach((t, m) -> {
            // styleable values of the table are skipped here; they are rebuilt from arrays and
            // indices below.
            if (!t.equals("styleable")) m.forEach((n, v) -> types.computeIfAbsent(t, k -> new TreeMap<>()).put(n, String.format("0x%08x", v)));
        });
        Map<String, String> sty = new TreeMap<>();
        // Each array becomes a hex string decoded at class init by a(), e.g. {0x101, 0x7f010001}
        // becomes a("101,7f010001"); toHexString and parseUnsignedInt keep ids above 0x7fffffff
        // intact.
        arrays.forEach((n, a) -> sty.put(n, "a(\"" + Arrays.stream(a).mapToObj(Integer::toHexString)
                .collect(Collectors.joining(",")) + "\")"));
        indices.forEach((n, i) -> sty.put(n, Integer.toString(i)));
        if (!sty.isEmpty()) types.put("styleable", sty);
        StringBuilder sb = new StringBuilder("public final class R {\n  private R() {}\n");
        types.forEach((t, fields) -> {
            sb.append("  public static final class ").append(t).append(" {\n    private ").append(t).append("() {}\n");
            List<String> init = new ArrayList<>();
            fields.forEach((n, v) -> {
                // Only styleable arrays are int[]; styleable indices and all other fields are int.
                String type = arrays.containsKey(n) && t.equals("styleable") ? "int[]" : "int";
                // Final fields are constants, so code compiled against them gets the values
                // inlined.
                if (fin) sb.append("    public static final ").append(type).append(' ').append(n).append(" = ").append(v).append(";\n");
                else {
                    sb.append("    public static ").append(type).append(' ').append(n).append(";\n");
                    init.add("      " + n + " = " + v + ";\n");
                }
            });
            // Library fields are assigned in methods of at most 2000 assignments, all called from
            // one static block; e.g. 4500 fields give "static { i0(); i1(); i2(); }", keeping each
            // method under the JVM's 64 KB code limit.
            for (int c = 0; c * 2000 < init.size(); c++) {
                sb.append(c == 0 ? "    static { " : "").append("i").append(c).append("(); ");
                if ((c + 1) * 2000 >= init.size()) sb.append("}\n");
            }
            for (int c = 0; c * 2000 < init.size(); c++)
                sb.append("    private static void i").append(c).append("() {\n")
                        .append(String.join("", init.subList(c * 2000, Math.min(init.size(), (c + 1) * 2000)))).append("    }\n");
            // Emitted only into the styleable class, which is the only one calling a().
            if (t.equals("styleable"))
                sb.append("    private static int[] a(String s) {\n      if (s.isEmpty()) return new int[0];\n")
                        .append("      String[] p = s.split(\",\");\n      int[] r = new int[p.length];\n")
                        .append("      for (int i = 0; i < p.length; i++) r[i] = Integer.parseUnsignedInt(p[i], 16);\n")
                        .append("      return r;\n    }\n");
            sb.append("  }\n");
        });
        return sb.append("}\n").toString();
    }

    /** Compiles the R sources into classes unless they are unchanged; returns the class files (relative). */
    static Set<String> compileR(Map<String, String> sources, Path work, Path classes) throws Exception {
        Path stampFile = work.resolve("r-classes.txt");
        // Hashes each package name with the hash of its source; sources is a TreeMap, so the order
        // and thus the hash are stable.
        String h = hash(sources.entrySet().stream().map(e -> e.getKey() + hash(e.getValue())).collect(Collectors.joining()));
        if (Files.exists(stampFile)) {
            List<String> l = Files.readAllLines(stampFile);
            // Compilation is skipped when the hash matches and every recorded class file still
            // exists.
            if (!l.isEmpty() && l.get(0).equals(h) && l.stream().skip(1).allMatch(f -> Files.exists(classes.resolve(f))))
                return new HashSet<>(l.subList(1, l.size()));
        }
        Path srcDir = work.resolve("r-src");
        // Cleared so sources of packages no longer generated are not left behind.
        deleteTree(srcDir);
        List<File> files = new ArrayList<>();
        for (var s : sources.entrySet()) {
            Path f = srcDir.resolve(s.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, "package " + s.getKey() + ";\n\n" + s.getValue());
            files.add(f.toFile());
        }
        Set<String> out = new TreeSet<>();
        if (!files.isEmpty()) {
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            DiagnosticCollector<JavaFileObject> diags = new DiagnosticCollector<>();
            try (StandardJavaFileManager fm = javac.getStandardFileManager(diags, null, StandardCharsets.UTF_8)) {
                Files.createDirectories(classes);
                // --release 17 fixes the class format, -proc:none runs no annotation processors
                // and -implicit:none writes no classes for sources found only implicitly.
                boolean ok = javac.getTask(null, fm, diags, List.of("-d", classes.toString(), "--release", "17", "-nowarn",
                        "-proc:none", "-implicit:none", "-encoding", "UTF-8"), null, fm.getJavaFileObjectsFromFiles(files)).call();
                // Only the first 20 diagnostics go into the message.
                if (!ok) throw new Failure("compiling R classes failed:\n" + diags.getDiagnostics().stream().limit(20)
                        .map(Object::toString).collect(Collectors.joining("\n")));
            }
            // Lists only direct files of each package directory and keeps R.class and
            // R$type.class, so classes unpacked from AARs in the same directory are excluded.
            for (String p : sources.keySet())
                try (Stream<Path> s = Files.list(classes.resolve(p.replace('.', '/')))) {
                    s.map(f -> classes.relativize(f).toString()).filter(f -> f.matches("(.*/)?R(\\$\\w+)?\\.class")).forEach(out::add);
                }
        }
        // The stamp file stores the hash on its first line, then the class files compileR returns
        // on a later hit.
        Files.write(stampFile, Stream.concat(Stream.of(h), out.stream()).collect(Collectors.toList()));
        log("compiled %d R classes", sources.size());
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed because the patching and merging code matches attributes
        // by namespace URI.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(in);
    }

    static byte[] serialize(Document d) throws Exception {
        // An identity transform that writes the document unchanged as UTF-8 bytes.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        t.transform(new DOMSource(d), new StreamResult(o));
        return o.toByteArray();
    }

    /**
     * Returns 64 lowercase hex digits; the AAR keys use the first 8 of them.
     */
    static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes files before the directories that contain them.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
