/*
 * Checks FileUtil on files in a JUnit temporary folder. One test has copyFile replace the first
 * bytes with a hex header and then swap it back. The other checks that zip followed by unzip
 * returns the same bytes.
 */
package com.garvilia.personalassistant.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

public class FileUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyFileSwapsTheHeader() throws Exception {
        // Starts with the four ZIP header bytes 50 4B 03 04, followed by three data bytes.
        byte[] zip = {0x50, 0x4B, 0x03, 0x04, 1, 2, 3};
        File bak = folder.newFile("backup.pabak");
        // The hex header 2E62616B is written in place of the first four bytes, and the check below
        // reads it as .bak. The remaining bytes are copied unchanged.
        long written = FileUtil.copyFile(new ByteArrayInputStream(zip), new FileOutputStream(bak), "2E62616B");

        byte[] backup = Files.readAllBytes(bak.toPath());
        // The returned count equals the written file's length.
        assertEquals(bak.length(), written);
        assertEquals(".bak", new String(backup, 0, 4, StandardCharsets.US_ASCII));
        assertArrayEquals(Arrays.copyOfRange(zip, 4, 7), Arrays.copyOfRange(backup, 4, 7));

        File restored = folder.newFile("restored.db");
        // Copying back with 504B0304 puts the ZIP header in again, which restores the input
        // exactly.
        FileUtil.copyFile(new ByteArrayInputStream(backup), new FileOutputStream(restored), "504B0304");
        assertArrayEquals(zip, Files.readAllBytes(restored.toPath()));
    }

    @Test
    public void zipThenUnzipGivesBackTheSameBytes() throws Exception {
        byte[] data = new byte[20000];
        // The seeded Random gives the same 20000 bytes on every run.
        new Random(4).nextBytes(data);
        File db = folder.newFile("personal-assistant.db");
        Files.write(db.toPath(), data);
        String zipPath = new File(folder.getRoot(), "backup.db").getPath();
        FileUtil.zip(new String[]{db.getPath()}, zipPath);

        File target = folder.newFolder("databases");
        // The target path ends with a separator, and the entry comes back under its file name,
        // personal-assistant.db.
        FileUtil.unzip(zipPath, target.getPath() + File.separator);
        assertArrayEquals(data, Files.readAllBytes(new File(target, "personal-assistant.db").toPath()));
    }
}
