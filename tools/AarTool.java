/*
 * AarTool - a JDK-only helper that lets a plain Maven build (no Android SDK, no Gradle)
 * use Android AARs with Debian's aapt (v1). Run as a single-file program:
 *
 *   java tools/AarTool.java classes   <aars.txt> <outDir>
 *       Copies the entries of every AAR's classes.jar and libs/*.jar into outDir
 *       (skips MANIFEST.MF, signature files and module-info.class; keeps *.kotlin_module).
 *       A stamp <outDir>.aartool-stamp skips the work when aars.txt did not change.
 *
 *   java tools/AarTool.java resources <aars.txt> <outDir> <maxApi>
 *       Extracts each AAR's res/ to outDir/NNN-<aar name>/res (NNN = index in aars.txt)
 *       and rewrites what aapt v1 cannot read: <macro> (inlined), <id> tags, format on
 *       android:* attrs, forward @id references (all R.txt ids declared in
 *       values/aartool_ids.xml), percent <dimen>s, inline <aapt:attr> resources (moved to
 *       <name>__N.xml). Folders with -vNN above maxApi are left out. Writes
 *       outDir/res-dirs.txt, one res dir a line, in aars.txt order (for aapt -S).
 *
 *   java tools/AarTool.java rclasses  <aars.txt> <fullRtxt> <genDir> [skipPackage...]
 *       Writes genDir/<pkg>/R.java for each AAR package, with only the fields of the AAR's
 *       own R.txt, valued from the full R.txt aapt wrote (--output-text-symbols).
 *
 *   java tools/AarTool.java public    <srcRes> <outRes> <resDirsTxt> <javaFile>...
 *       Copies srcRes to outRes and writes outRes/values/public.xml pinning the literal
 *       ids (0x7f......) found in the given R-like Java files, for resources defined in
 *       srcRes or in the dirs listed in resDirsTxt.
 *
 * aars.txt is the output of `mvn dependency:build-classpath -Dmdep.includeTypes=aar`
 * (paths separated by the path separator); entries not ending in .aar are ignored.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Command-line tool with four independent subcommands chosen in main. Each one reads the AAR list
 * or the files named on the command line and writes under the given output path. classes and
 * resources skip their work when a stamp file matches the current input.
 */
public class AarTool {
    /**
     * Part of every stamp key, so changing this string makes the next classes or resources run
     * redo its work even when aars.txt is unchanged.
     */
    static final String VERSION = "aartool-1";

    /**
     * Each subcommand needs an exact argument count (classes 3, resources 4) or a minimum
     * (rclasses and public 4). Anything else prints usage and exits with status 2. For rclasses,
     * every argument after the fourth is a package to skip; Set.of throws IllegalArgumentException
     * if the same package is given twice.
     */
    public static void main(String[] a) throws Exception {
        String cmd = a.length > 0 ? a[0] : "";
        if (cmd.equals("classes") && a.length == 3) classes(Path.of(a[1]), Path.of(a[2]));
        else if (cmd.equals("resources") && a.length == 4) resources(Path.of(a[1]), Path.of(a[2]), Integer.parseInt(a[3]));
        else if (cmd.equals("rclasses") && a.length >= 4)
            rclasses(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Set.of(Arrays.copyOfRange(a, 4, a.length)));
        else if (cmd.equals("public") && a.length >= 4)
            publicXml(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]),
                      Arrays.stream(a, 4, a.length).map(Path::of).collect(Collectors.toList()));
        else {
            System.err.println("usage: AarTool classes <aars.txt> <outDir>\n"
                + "       AarTool resources <aars.txt> <outDir> <maxApi>\n"
                + "       AarTool rclasses <aars.txt> <fullRtxt> <genDir> [skipPackage...]\n"
                + "       AarTool public <srcRes> <outRes> <resDirsTxt> <javaFile>...");
            System.exit(2);
        }
    }

    // ---------------------------------------------------------------- common helpers

    /** The .aar paths of a build-classpath output file, in order. */
    static List<Path> aars(Path list) throws IOException {
        // Splits on runs of the path separator and of CR/LF, so both a one-line classpath and one
        // path per line work. For example, "a.aar:b.jar\n" on Unix gives a.aar only, because b.jar
        // does not end in .aar. An empty file gives an empty list.
        List<Path> r = new ArrayList<>();
        for (String p : Files.readString(list).split("[" + File.pathSeparator + "\r\n]+"))
            if (p.trim().endsWith(".aar")) r.add(Path.of(p.trim()));
        return r;
    }

    /**
     * Assumes the name ends in ".aar", which holds for every path aars() returns; for example
     * "appcompat-1.6.1.aar" gives "appcompat-1.6.1".
     */
    static String baseName(Path aar) {
        String n = aar.getFileName().toString();
        return n.substring(0, n.length() - ".aar".length());
    }

    /**
     * The stamp must hold exactly the key text; a missing stamp or any difference, even
     * whitespace, means not up to date.
     */
    static boolean upToDate(Path stamp, String key) throws IOException {
        return Files.isRegularFile(stamp) && Files.readString(stamp).equals(key);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child path before its parent directory, so each directory
            // is empty by the time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static String read(ZipFile z, String entry) throws IOException {
        ZipEntry e = z.getEntry(entry);
        // Returns null rather than throwing when the archive has no such entry, so callers can
        // treat R.txt or the manifest as optional.
        if (e == null) return null;
        try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    // ---------------------------------------------------------------- classes

    static void classes(Path list, Path out) throws IOException {
        // Made absolute and normalized so the stamp sibling can be resolved and the startsWith
        // check in copyJar compares like with like.
        out = out.toAbsolutePath().normalize();
        // The stamp sits next to the output folder rather than inside it, so deleteTree(out) does
        // not remove it; /b/classes gets /b/classes.aartool-stamp.
        Path stamp = out.resolveSibling(out.getFileName() + ".aartool-stamp");
        String key = VERSION + " classes\n" + Files.readString(list);
        // Both the folder and a matching stamp are needed; a deleted output folder forces a
        // rebuild even if the stamp survives.
        if (Files.isDirectory(out) && upToDate(stamp, key)) { System.out.println("AarTool classes: up to date"); return; }
        // Starts from an empty folder so entries of AARs removed from the list do not linger.
        deleteTree(out);
        Set<String> seen = new HashSet<>();  // first AAR (Maven order) wins on duplicate entries
        int n = 0, count = 0;
        for (Path aar : aars(list)) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    // Only the root classes.jar and jars whose path starts with libs/ are copied;
                    // every other AAR entry (res, R.txt, manifest) is ignored here.
                    if (!name.equals("classes.jar") && !(name.startsWith("libs/") && name.endsWith(".jar"))) continue;
                    // The inner jar is read straight from the AAR's entry stream, without being
                    // extracted to disk first.
                    try (InputStream in = z.getInputStream(e)) { n += copyJar(in, out, seen); }
                }
            }
            // Counts every AAR opened, including those that held no jar.
            count++;
        }
        // Creates the folder even when no file was copied, so the isDirectory check passes on the
        // next run.
        Files.createDirectories(out);
        // Written last, so a run that fails midway leaves the old or no stamp and the next run
        // starts over.
        Files.writeString(stamp, key);
        System.out.println("AarTool classes: " + n + " files from " + count + " AARs into " + out);
    }

    static int copyJar(InputStream in, Path out, Set<String> seen) throws IOException {
        // Left unclosed on purpose: closing it would close the caller's stream, which the caller's
        // try block already owns.
        ZipInputStream zin = new ZipInputStream(in);
        int n = 0;
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName(), up = name.toUpperCase(Locale.ROOT);
            // Upper-casing makes the manifest and signature checks case-insensitive. For example,
            // META-INF/CERT.RSA and meta-inf/x.sf are dropped, while META-INF/foo.kotlin_module is
            // kept. module-info.class is dropped at any depth.
            if (e.isDirectory() || up.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                || up.startsWith("META-INF/") && up.matches(".*\\.(SF|RSA|DSA|EC)")) continue;
            Path p = out.resolve(name).normalize();
            // Drops entries whose normalized path would leave out, such as a name holding "../".
            // seen.add is only reached for names inside out, so the first jar to supply a name
            // keeps it and later copies are skipped.
            if (!p.startsWith(out) || !seen.add(name)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- resources

    static final Pattern MACRO = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern MACRO_USE = Pattern.compile("@macro/([\\w.]+)");
    /**
     * Matches an <id tag but not a longer tag such as <idx. Group 1 keeps the character after "id"
     * so the rewrite can put it back.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s|/|>)");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    /**
     * Matches a dimen whose whole body is a percentage, such as <dimen name="x">50%</dimen> or
     * -10%p. Group 1 is the attributes and group 2 the value.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s[^>]*)>\\s*(-?[\\d.]+%p?)\\s*</dimen>");
    static final Pattern ITEM_TAG = Pattern.compile("<item\\b([^>]*)>");
    static final Pattern NAME_ATTR = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");

    static void resources(Path list, Path out, int maxApi) throws Exception {
        // The stamp is inside out, so deleteTree below removes it and it is rewritten only once
        // all files are done.
        Path stamp = out.resolve(".aartool-stamp");
        String key = VERSION + " resources " + maxApi + "\n" + Files.readString(list);
        // Also requires res-dirs.txt, the file the build reads, before trusting the stamp.
        if (upToDate(stamp, key) && Files.exists(out.resolve("res-dirs.txt"))) {
            System.out.println("AarTool resources: up to date");
            return;
        }
        deleteTree(out);
        Files.createDirectories(out);
        List<Path> aars = aars(list);
        Map<Path, Set<String>> rIds = new LinkedHashMap<>();  // res dir -> ids of that AAR's R.txt
        // Greedy .* makes group 1 the last -vNN of a folder name. For example, values-night-v31
        // gives 31, which is left out when maxApi is 28.
        Pattern tooNew = Pattern.compile(".*-v(\\d+)");
        int skippedDirs = 0;
        for (int i = 0; i < aars.size(); i++) {
            // Three-digit index prefix keeps the folder names unique and in aars.txt order, for
            // example 007-core-1.9.0/res. The path is absolute because it goes into res-dirs.txt.
            Path res = out.resolve(String.format("%03d-%s", i, baseName(aars.get(i)))).resolve("res").toAbsolutePath();
            int files = 0;
            try (ZipFile z = new ZipFile(aars.get(i).toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String[] p = e.getName().split("/");
                    if (e.isDirectory() || p.length != 3 || !p[0].equals("res")) continue;
                    Matcher m = tooNew.matcher(p[1]);
                    // Counts files, not folders, even though the variable is named skippedDirs.
                    if (m.matches() && Integer.parseInt(m.group(1)) > maxApi) { skippedDirs++; continue; }
                    Path f = res.resolve(p[1]).resolve(p[2]);
                    Files.createDirectories(f.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, f); }
                    files++;
                }
                // An AAR with no copied resource gets no entry in rIds and so is absent from
                // res-dirs.txt. The index i still advances, so the numbering can have gaps.
                if (files == 0) continue;
                Set<String> ids = new LinkedHashSet<>();
                String rtxt = read(z, "R.txt");
                if (rtxt != null)
                    for (String line : rtxt.split("\n")) {
                        String[] w = line.trim().split("\\s+");
                        // From an R.txt line such as "int id action_bar 0x7f0b0001" this records
                        // action_bar. Arrays and other types are ignored.
                        if (w.length >= 3 && w[0].equals("int") && w[1].equals("id")) ids.add(w[2]);
                    }
                rIds.put(res, ids);
            }
        }
        // <macro>s are collected from all AARs first (material defines them, others might use them)
        Map<String, String> macros = new HashMap<>();
        // Reads only values folders of AARs that kept resources. With HashMap.put, a macro name
        // defined twice ends up with the value from the later directory or file.
        for (Path res : rIds.keySet())
            for (Path f : xmlFiles(res, true)) {
                // Group 2 is the body between the tags, which may span lines because of DOTALL; it
                // is trimmed before storing.
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        int[] stats = new int[6];  // macros used, <id> tags, android attr formats, R.txt ids, fractions, inline attrs
        // Each res dir is fixed with the macros of all AARs but only its own R.txt ids; stats
        // accumulates across all of them.
        for (Map.Entry<Path, Set<String>> en : rIds.entrySet()) fixRes(en.getKey(), en.getValue(), macros, stats);
        List<String> dirs = rIds.keySet().stream().map(Path::toString).collect(Collectors.toList());
        // One absolute res path per line, in aars.txt order, ready to become repeated -S
        // arguments.
        Files.write(out.resolve("res-dirs.txt"), dirs);
        Files.writeString(stamp, key);
        System.out.printf("AarTool resources: %d res dirs; %d macros (%d uses), %d <id>, %d android attr formats,"
            + " %d R.txt ids, %d fractions, %d inline aapt:attr; %d files of -vNN > %d left out%n",
            dirs.size(), macros.size(), stats[0], stats[1], stats[2], stats[3], stats[4], stats[5], skippedDirs, maxApi);
    }

    /**
     * Sorted so files are processed in the same order on every run. valuesOnly uses folderType, so
     * qualified folders such as values-night count as values.
     */
    static List<Path> xmlFiles(Path res, boolean valuesOnly) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f))
                    .filter(f -> !valuesOnly || folderType(f.getParent()).equals("values"))
                    .sorted().collect(Collectors.toList());
        }
    }

    /** "drawable-v21" -> "drawable". */
    static String folderType(Path dir) { return dir.getFileName().toString().split("-")[0]; }

    /**
     * Rewrites each XML file of one res dir in place, then writes values/aartool_ids.xml. All
     * rewrites are text-based, except inline aapt:attr moves, which parse the file.
     */
    static void fixRes(Path res, Set<String> rIds, Map<String, String> macros, int[] stats) throws Exception {
        Set<String> declaredIds = new HashSet<>();
        for (Path f : xmlFiles(res, false)) {
            // orig is kept so a file is only rewritten when some replacement changed it.
            String s = Files.readString(f), orig = s;
            boolean values = folderType(f.getParent()).equals("values");
            if (values) {
                // Macro definitions are dropped from values files; their bodies were already
                // collected into macros.
                s = MACRO.matcher(s).replaceAll("");
                // Turns <id name="x"/> into <item type="id" name="x"/>, and any closing </id> into
                // </item>.
                s = replace(ID_TAG, s, m -> { stats[1]++; return "<item type=\"id\"" + m.group(1); }).replace("</id>", "</item>");
                s = replace(ATTR_TAG, s, m -> {
                    String t = m.group();
                    // Only an attr tag whose name starts with android: and whose text contains
                    // "format" is touched. For example, <attr name="android:textSize"
                    // format="dimension"/> becomes <attr name="android:textSize"/>.
                    if (!t.matches("(?s).*\\bname\\s*=\\s*\"android:.*") || !t.contains("format")) return t;
                    stats[2]++;
                    return t.replaceAll("\\s+format\\s*=\\s*\"[^\"]*\"", "");
                });
                s = replace(PERCENT_DIMEN, s, m -> {
                    stats[4]++;
                    // <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
                    // name="w">50%</item>.
                    return "<item type=\"dimen\" format=\"fraction\"" + m.group(1) + ">" + m.group(2) + "</item>";
                });
                // Only the unqualified values folder is scanned for declared ids, because
                // aartool_ids.xml is written there. This runs after the <id> rewrite, so converted
                // tags count too.
                if (f.getParent().getFileName().toString().equals("values")) {
                    Matcher m = ITEM_TAG.matcher(s);
                    while (m.find()) {
                        Matcher t = TYPE_ATTR.matcher(m.group(1)), n = NAME_ATTR.matcher(m.group(1));
                        if (t.find() && t.group(1).equals("id") && n.find()) declaredIds.add(n.group(1));
                    }
                }
            }
            // Applies to every XML file, not only values. A reference whose macro chain resolves
            // is replaced by the value, with quotes escaped as &quot; since it usually sits inside
            // an attribute. An unknown name is left as written.
            s = replace(MACRO_USE, s, m -> {
                String v = resolveMacro(m.group(1), macros, 0);
                if (v == null) return m.group();
                stats[0]++;
                return v.replace("\"", "&quot;");
            });
            if (!s.equals(orig)) Files.writeString(f, s);
            // Runs after the text rewrite has been saved, because inlineAttrs parses the file from
            // disk. Only non-values files that mention the aapt namespace URI and ":attr" are
            // parsed.
            if (!values && s.contains("http://schemas.android.com/aapt") && s.contains(":attr")) stats[5] += inlineAttrs(f);
        }
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : rIds)
            if (!declaredIds.contains(id)) { ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n"); stats[3]++; }
        // Written for every res dir, even when it holds no item, so the file always exists.
        Path idFile = res.resolve("values/aartool_ids.xml");
        Files.createDirectories(idFile.getParent());
        Files.writeString(idFile, ids.append("</resources>\n"));
    }

    static String resolveMacro(String name, Map<String, String> macros, int depth) {
        String v = macros.get(name);
        Matcher m = v == null ? null : MACRO_USE.matcher(v);
        if (m != null && m.matches() && depth < 20) return resolveMacro(m.group(1), macros, depth + 1);
        return v;
    }

    static String replace(Pattern p, String s, java.util.function.Function<MatchResult, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(b).toString();
    }

    /**
     * Moves each inline <aapt:attr name="android:x"><child/></aapt:attr> out into <name>__N.xml in
     * the same folder (root xmlns declarations copied) and sets android:x="@type/<name>__N" on
     * the parent, as aapt2 does. Nested ones are handled recursively. Returns the number moved.
     */
    static int inlineAttrs(Path file) throws Exception {
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();  // not namespace aware
        Document doc = db.parse(file.toFile());
        String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
        // Single counter shared by all recursive calls, so files extracted from one source get
        // distinct names base__0, base__1, and so on.
        int[] n = {0};
        inlineAttrs(db, doc, doc.getDocumentElement(), file, base, folderType(file.getParent()), n);
        return n[0];
    }

    /**
     * nsSource is the root whose xmlns declarations decide the aapt prefix and are copied into
     * extracted files. target is where doc is written when done.
     */
    static void inlineAttrs(DocumentBuilder db, Document doc, Element nsSource, Path target, String base,
                            String type, int[] n) throws Exception {
        String prefix = "aapt";
        NamedNodeMap rootAttrs = nsSource.getAttributes();
        for (int i = 0; i < rootAttrs.getLength(); i++)
            if (rootAttrs.item(i).getNodeValue().equals("http://schemas.android.com/aapt")
                && rootAttrs.item(i).getNodeName().startsWith("xmlns:"))
                prefix = rootAttrs.item(i).getNodeName().substring(6);
        // The element list is fetched again on every pass because each pass removes the first
        // match. The loop ends when no prefixed attr element is left.
        for (NodeList l; (l = doc.getElementsByTagName(prefix + ":attr")).getLength() > 0; ) {
            Element attr = (Element) l.item(0), parent = (Element) attr.getParentNode(), child = null;
            // Takes the first element child and skips text and whitespace; any further element
            // children are discarded with the attr.
            for (Node c = attr.getFirstChild(); c != null && child == null; c = c.getNextSibling())
                if (c instanceof Element) child = (Element) c;
            parent.removeChild(attr);
            // An attr element with no element child is simply removed.
            if (child == null) continue;
            String ref = base + "__" + n[0]++;
            // In a drawable folder, the first move out of avd.xml sets android:drawable (or
            // whatever the attr's name is) to "@drawable/avd__0".
            parent.setAttribute(attr.getAttribute("name"), "@" + type + "/" + ref);
            Document sub = db.newDocument();
            // Deep import, so any aapt:attr nested in the child travels into sub and is handled by
            // the recursive call below.
            Element root = (Element) sub.importNode(child, true);
            sub.appendChild(root);
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                String an = rootAttrs.item(i).getNodeName();
                // Only declarations the child does not already carry are added, so its own
                // bindings win.
                if (an.startsWith("xmlns") && !root.hasAttribute(an)) root.setAttribute(an, rootAttrs.item(i).getNodeValue());
            }
            // Writes sub to <ref>.xml beside the target and recursively moves its own nested attrs
            // out, continuing the shared counter.
            inlineAttrs(db, sub, root, target.resolveSibling(ref + ".xml"), base, type, n);
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        // Overwrites the target with the whole modified document; at the top level this replaces
        // the source file itself.
        try (OutputStream os = Files.newOutputStream(target)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
    }

    // ---------------------------------------------------------------- rclasses

    static void rclasses(Path list, Path fullR, Path gen, Set<String> skip) throws IOException {
        Map<String, String> full = new HashMap<>();  // "type name" -> value as written by aapt
        for (String line : Files.readAllLines(fullR)) {
            // The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" whole in w[3]. The map
            // key is "type name", for example "id foo".
            String[] w = line.trim().split("\\s+", 4);
            if (w.length == 4) full.put(w[1] + " " + w[2], w[3]);
        }
        // package -> type -> name -> "int name = value" (several AARs may share a package)
        Map<String, Map<String, Map<String, String>>> pkgs = new TreeMap<>();
        // DOTALL lets the tag's attributes span lines before package=.
        Pattern pkgAttr = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
        int missing = 0;
        for (Path aar : aars(list)) {
            String rtxt, manifest;
            try (ZipFile z = new ZipFile(aar.toFile())) { rtxt = read(z, "R.txt"); manifest = read(z, "AndroidManifest.xml"); }
            // An AAR lacking R.txt, with a blank one, or lacking a manifest gets no R class.
            if (rtxt == null || rtxt.isBlank() || manifest == null) continue;
            Matcher m = pkgAttr.matcher(manifest);
            // Packages given on the command line are left out entirely, as are manifests without a
            // package attribute.
            if (!m.find() || skip.contains(m.group(1))) continue;
            Map<String, Map<String, String>> types = pkgs.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : rtxt.split("\n")) {
                String[] w = line.trim().split("\\s+", 4);
                if (w.length < 3 || !(w[0].equals("int") || w[0].equals("int[]"))) continue;
                String v = full.get(w[1] + " " + w[2]);
                // A field absent from the full R.txt still gets a value (0 or an empty array) so
                // the generated class compiles; missing counts these.
                if (v == null) { missing++; v = w[0].equals("int") ? "0" : "{ }"; }
                // putIfAbsent makes the first AAR listing a name decide its line when AARs share a
                // package. TreeMap sorts both types and names in the output.
                types.computeIfAbsent(w[1], k -> new TreeMap<>()).putIfAbsent(w[2], w[0] + " " + w[2] + " = " + v);
            }
        }
        int fields = 0;
        for (Map.Entry<String, Map<String, Map<String, String>>> p : pkgs.entrySet()) {
            StringBuilder b = new StringBuilder("/* Generated by AarTool rclasses from the AAR's R.txt and aapt's R.txt. */\n")
                .append("package ").append(p.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : p.getValue().entrySet()) {
                b.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue().values()) { b.append("    public static final ").append(f).append(";\n"); fields++; }
                b.append("  }\n");
            }
            // Package a.b is written to genDir/a/b/R.java.
            Path out = gen.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n"));
        }
        System.out.println("AarTool rclasses: " + pkgs.size() + " R classes, " + fields + " fields ("
            + missing + " not in " + fullR.getFileName() + ", set to 0) in " + gen);
    }

    // ---------------------------------------------------------------- public

    static final Map<Integer, String> PIN_TYPES = Map.of(0x03, "array", 0x07, "dimen", 0x09, "fraction",
        0x0b, "integer", 0x0e, "menu", 0x0f, "mipmap", 0x10, "plurals", 0x11, "raw", 0x12, "string", 0x13, "style");
    /**
     * The lookahead after the name stops <string-array from matching as <string, forcing the
     * string-array alternative instead; integer and integer-array work the same way.
     */
    static final Pattern VALUE_TAG = Pattern.compile(
        "<(string|plurals|dimen|fraction|style|array|string-array|integer-array|integer|item)(?=[\\s/>])([^>]*)>");

    static void publicXml(Path src, Path out, Path dirsTxt, List<Path> javas) throws IOException {
        // out is rebuilt from scratch, so the Files.copy calls below never meet an existing file.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = out.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t); else Files.copy(f, t);
            }
        }
        // type -> (name with '.'/'-' as '_' -> real name) of every resource defined in src and the AAR dirs
        Map<String, Map<String, String>> defined = new HashMap<>();
        // src is scanned first, then every non-blank line of resDirsTxt.
        List<Path> dirs = new ArrayList<>(List.of(src));
        for (String l : Files.readAllLines(dirsTxt)) if (!l.isBlank()) dirs.add(Path.of(l.trim()));
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> folders = Files.list(dir)) {
                for (Path folder : folders.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                    String ft = folderType(folder);
                    // Only values folders and the file-based types in PIN_TYPES (menu, raw,
                    // mipmap) define names that can be pinned.
                    if (!Set.of("values", "menu", "raw", "mipmap").contains(ft)) continue;
                    try (Stream<Path> files = Files.list(folder)) {
                        for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                            String fn = f.getFileName().toString();
                            // For a file resource the name is the text before the first dot, so
                            // ic_launcher.png gives ic_launcher.
                            if (!ft.equals("values")) { define(defined, ft, fn.split("\\.")[0]); continue; }
                            if (!fn.endsWith(".xml")) continue;
                            Matcher m = VALUE_TAG.matcher(Files.readString(f));
                            while (m.find()) {
                                Matcher n = NAME_ATTR.matcher(m.group(2)), t = TYPE_ATTR.matcher(m.group(2));
                                String type = m.group(1).endsWith("array") ? "array" : m.group(1);
                                // string-array and integer-array both count as array. An <item>
                                // takes its type from type=, and an item without one is skipped.
                                if (type.equals("item")) type = t.find() ? t.group(1) : null;
                                if (type != null && n.find()) define(defined, type, n.group(1));
                            }
                        }
                    }
                }
            }
        }
        // entries of an existing public.xml in src are kept
        Path pub = out.resolve("values/public.xml");
        // seen holds type/name pairs already written; usedIds holds lower-case hex ids already
        // written, existing ones included.
        Set<String> seen = new HashSet<>(), usedIds = new HashSet<>();
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Generated by AarTool public -->\n<resources>\n");
        if (Files.exists(pub)) {
            Matcher m = Pattern.compile("<public\\b[^>]*>").matcher(Files.readString(pub));
            while (m.find()) {
                Matcher t = TYPE_ATTR.matcher(m.group()), n = NAME_ATTR.matcher(m.group());
                Matcher id = Pattern.compile("\\bid\\s*=\\s*\"([^\"]+)\"").matcher(m.group());
                if (t.find() && n.find()) seen.add(t.group(1) + "/" + n.group(1));
                if (id.find()) usedIds.add(id.group(1).toLowerCase(Locale.ROOT));
                // Existing public tags are copied verbatim and recorded above, so the same
                // resource or id is not pinned twice.
                b.append("  ").append(m.group()).append("\n");
            }
        }
        Map<String, Integer> pinned = new TreeMap<>();
        int undefined = 0, dups = 0;
        // Matches initializers such as "app_name = 0x7f120001;" or decimal ones ending in ; or ,
        // as in arrays; group 1 is the field name.
        Pattern field = Pattern.compile("\\b([A-Za-z_$][\\w$]*)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*[;,]");
        for (Path java : javas) {
            Matcher m = field.matcher(Files.readString(java));
            while (m.find()) {
                String v = m.group(2);
                // Parsed as long so values up to 0xffffffff do not overflow.
                long id = v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
                String type = PIN_TYPES.get((int) (id >> 16) & 0xff);
                // Byte 24–31 must be 0x7f and byte 16–23 a PIN_TYPES key. For example, 0x7f120001
                // gives type 0x12, string.
                if ((id >> 24) != 0x7f || type == null) continue;  // not an app resource id of a pinned type
                // The Java field name is the underscored key, so field Theme_App finds style
                // Theme.App. The id is formatted as 8 lower-case hex digits.
                String name = defined.getOrDefault(type, Map.of()).get(m.group(1)), hex = String.format("0x%08x", id);
                if (name == null) { undefined++; continue; }
                // Skips a resource already pinned, or an id already given to another resource.
                if (!seen.add(type + "/" + name) || !usedIds.add(hex)) { dups++; continue; }
                b.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                 .append("\" id=\"").append(hex).append("\"/>\n");
                pinned.merge(type, 1, Integer::sum);
            }
        }
        Files.createDirectories(pub.getParent());
        // Overwrites any public.xml copied from src; its old entries were carried over above.
        Files.writeString(pub, b.append("</resources>\n"));
        System.out.println("AarTool public: pinned " + pinned.values().stream().mapToInt(i -> i).sum() + " " + pinned
            + ", skipped " + undefined + " not defined in res, " + dups + " duplicates -> " + pub);
    }

    static void define(Map<String, Map<String, String>> defined, String type, String name) {
        // Keys use the name as a Java field would, with . and - turned into _. When two names map
        // to one key, the first stays.
        defined.computeIfAbsent(type, k -> new HashMap<>()).putIfAbsent(name.replace('.', '_').replace('-', '_'), name);
    }
}
