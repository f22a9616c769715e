/*
 * Opens the zip, creates the target directory, and copies each file entry's bytes into it under
 * the entry's last path segment. Failures are printed and the method returns normally.
 */
package com.syneno.libs.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Extracts a zip's files flat into a directory; entries whose name would leave it are skipped. */
public class ZipUtil {

    public static void unzip(String zipFile, String destDir) {
        File dir = new File(destDir);
        dir.mkdirs();
        try (ZipFile zip = new ZipFile(zipFile)) {
            String base = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Drops any folders from the entry name, so "a/b.png" becomes "b.png". Two entries
                // with the same last name write to one file, with the later entry written last.
                String name = new File(entry.getName()).getName();
                File out = new File(dir, name);
                // The base path ends in a separator, so a sibling directory sharing the prefix
                // does not pass the check.
                if (entry.isDirectory() || name.isEmpty() || !out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
