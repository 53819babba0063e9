package com.garvilia.personalassistant.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.garvilia.personalassistant.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A backup is a zip whose first 4 bytes "PK\3\4" (504B0304) are replaced by ".bak" (2E62616B).
 */
public class FileUtil {
    public static final String BAK_HEADER = "2E62616B";
    private static final int BUFFER_SIZE = 8192;

    public static String getFileName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = App.context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) name = cursor.getString(index);
                }
            }
        }
        return name != null ? name : uri.getLastPathSegment();
    }

    public static boolean isValidBakFile(Uri uri) {
        try (InputStream in = App.context.getContentResolver().openInputStream(uri)) {
            byte[] header = new byte[4];
            return in != null && in.read(header) == 4 && Arrays.equals(header, hexToBytes(BAK_HEADER));
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    public static void zip(String[] sourceFiles, String zipPath) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String sourceFile : sourceFiles) {
                File file = new File(sourceFile);
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Copies in to out, writing hexHeader in place of the first 4 bytes. Closes both streams and
     * returns the number of bytes written.
     */
    public static long copyFile(InputStream in, FileOutputStream out, String hexHeader) throws IOException {
        try {
            byte[] header = hexToBytes(hexHeader);
            byte[] buffer = new byte[BUFFER_SIZE];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                for (int i = 0; total + i < header.length && i < read; i++) {
                    buffer[i] = header[(int) total + i];
                }
                out.write(buffer, 0, read);
                total += read;
            }
            return total;
        } finally {
            in.close();
            out.close();
        }
    }

    public static void unzip(String zipPath, String targetDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(targetDir + entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
