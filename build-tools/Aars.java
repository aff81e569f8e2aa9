import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * AAR helper for a Maven build (JDK single-file program: `java Aars.java MODE AAR_DIR OUT_DIR`).
 * Needed because Maven puts no AAR on a class path and maven-dependency-plugin cannot unpack
 * type aar ("No such archiver: 'aar'"): AARs are copied with dependency:copy-dependencies, then:
 *   classes  AAR_DIR OUT_DIR  - writes the entries of classes.jar and libs/*.jar of every AAR straight
 *                               into OUT_DIR (a module's target/classes); META-INF/services files are
 *                               concatenated, signatures and MANIFEST.MF dropped.
 *   res      AAR_DIR OUT_DIR  - extracts AndroidManifest.xml and res/ of every AAR to OUT_DIR/NAME/,
 *                               rewriting aapt2's <id name="x"/> in values files to aapt 1's <item type="id" name="x"/>.
 */
public class Aars {
  public static void main(String[] args) throws IOException {
    String mode = args[0];
    Path aarDir = Paths.get(args[1]), out = Paths.get(args[2]);
    List<Path> aars = new ArrayList<>();
    if (Files.isDirectory(aarDir)) {
      try (var s = Files.list(aarDir)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
    }
    Files.createDirectories(out);
    // classes mode writes into a shared folder (target/classes): drop what the previous run wrote,
    // so that classes of an AAR removed or upgraded since then do not linger
    Path written = out.resolve("META-INF/aar-classes.list");
    if (mode.equals("classes") && Files.exists(written)) {
      for (String f : Files.readAllLines(written)) Files.deleteIfExists(out.resolve(f));
    }
    List<String> writtenNow = new ArrayList<>();
    Map<String, StringBuilder> services = new TreeMap<>();
    int files = 0;
    for (Path aar : aars) {
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (mode.equals("classes") && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
              for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                String jn = je.getName();
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                if (jn.startsWith("META-INF/services/")) {
                  services.computeIfAbsent(jn, k -> new StringBuilder()).append(new String(jar.readAllBytes())).append('\n');
                  continue;
                }
                write(out.resolve(jn), jar);
                writtenNow.add(jn);
                files++;
              }
            }
          } else if (mode.equals("res") && (n.equals("AndroidManifest.xml") || n.startsWith("res/"))) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            try (InputStream in = zip.getInputStream(e)) {
              if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                // aapt 1 only knows <item type="id" name="x"/>; AARs built with aapt2 write <id name="x"/>
                String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
                write(out.resolve(name).resolve(n), new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
              } else {
                write(out.resolve(name).resolve(n), in);
              }
            }
            files++;
          }
        }
      }
    }
    for (var s : services.entrySet()) {
      write(out.resolve(s.getKey()), new ByteArrayInputStream(s.getValue().toString().getBytes()));
      writtenNow.add(s.getKey());
    }
    if (mode.equals("classes")) {
      Files.createDirectories(written.getParent());
      Files.write(written, writtenNow);
    }
    System.out.println("Aars " + mode + ": " + aars.size() + " AARs, " + files + " files -> " + out);
  }

  static void write(Path p, InputStream in) throws IOException {
    for (Path part : p) if (part.toString().equals("..")) throw new IOException("bad entry " + p);
    Files.createDirectories(p.getParent());
    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
  }
}
