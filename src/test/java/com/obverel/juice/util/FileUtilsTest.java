/*
 * Builds a zip in memory and unpacks it with FileUtils.unzip into a temporary databases folder,
 * checking that each entry name gets the version and that a path leading out of the target is not
 * created.
 */
package com.obverel.juice.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileUtilsTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unzipWritesVersionedNamesIntoSubfoldersAndSkipsEntriesOutsideTheTarget() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("content.sqlite"));
            out.write(new byte[] {1, 2, 3});
            // A file in a subfolder that has no entry of its own, as most archivers write it
            out.putNextEntry(new ZipEntry("images/logo.png"));
            out.write(new byte[] {4});
            out.putNextEntry(new ZipEntry("LICENSE"));
            out.write(new byte[] {5});
            // With "../" this directory entry would resolve beside the target folder, as outside
            // under the temporary root.
            out.putNextEntry(new ZipEntry("../outside/"));
        }
        // The folder does not exist yet, so unzip must create it and the images subfolder.
        File target = new File(folder.getRoot(), "databases");

        FileUtils.unzip(new ByteArrayInputStream(zip.toByteArray()), target.getPath(), "1.0.0");

        // The version goes before the extension, content.sqlite becoming content1.0.0.sqlite; a
        // name without one, like LICENSE, gets it at the end.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(target, "content1.0.0.sqlite").toPath()));
        assertArrayEquals(new byte[] {4}, Files.readAllBytes(new File(target, "images/logo1.0.0.png").toPath()));
        assertArrayEquals(new byte[] {5}, Files.readAllBytes(new File(target, "LICENSE1.0.0").toPath()));
        assertFalse(new File(folder.getRoot(), "outside").exists());
        // Three names at the top level: the two files and the images folder, and nothing from the
        // escaping entry.
        assertEquals(3, target.list().length);
    }
}
