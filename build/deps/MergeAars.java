/*
 * Unpacks a folder of Android library archives (.aar) into two output trees. Entries of each
 * archive's classes.jar and of every .jar under libs/ are extracted into one shared classes
 * directory. Its res/ entries, R.txt and AndroidManifest.xml go under a subdirectory named after
 * the archive. The arguments are the input folder, the classes output and the resource output.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** Usage: java MergeAars.java <dir-with-aars> <classes-out> <res-out>
 *  Copies every class in each AAR's classes.jar and libs/*.jar into classes-out,
 *  and each AAR's res/ tree and R.txt into res-out/<aar-name>/. */
public class MergeAars {
  public static void main(String[] a) throws IOException {
    Path in = Paths.get(a[0]), classes = Paths.get(a[1]), res = Paths.get(a[2]);
    Files.createDirectories(classes); Files.createDirectories(res);
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) {
      for (Path aar : ds) {
        // The subdirectory name is the file name without a trailing .aar, e.g. core-1.0.aar gives
        // core-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements();) {
            ZipEntry en = e.nextElement(); String n = en.getName();
            if (en.isDirectory()) continue;
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              try (ZipInputStream jar = new ZipInputStream(z.getInputStream(en))) {
                for (ZipEntry je; (je = jar.getNextEntry()) != null;) {
                  // Each jar's manifest is dropped, and a file already present is overwritten, so
                  // the last jar read wins.
                  if (je.isDirectory() || je.getName().equals("META-INF/MANIFEST.MF")) continue;
                  Path out = classes.resolve(je.getName()).normalize();
                  // Entries whose normalized path leads outside the classes tree, as with ../
                  // segments, are skipped.
                  if (!out.startsWith(classes)) continue;
                  Files.createDirectories(out.getParent());
                  // Copies just the current entry, because the zip stream ends at the entry's end
                  // and stays open for the next one.
                  Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                }
              }
            } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
              Path out = res.resolve(name).resolve(n).normalize();
              if (!out.startsWith(res)) continue;
              Files.createDirectories(out.getParent());
              try (InputStream is = z.getInputStream(en)) { Files.copy(is, out, StandardCopyOption.REPLACE_EXISTING); }
            }
          }
        }
      }
    }
  }
}
