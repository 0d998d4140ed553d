package com.alrelin.veepnnew.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * File helpers for the log files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes the directory that holds the given log file, so the file can then be written.
     */
    public static void prepareDirectory(File file) {
        File directory = file.getParentFile();
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Deletes the file if it exists. A file that stays in place throws.
     */
    public static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("Can't delete " + file.getAbsolutePath());
        }
    }

    /**
     * Appends the text to the end of the file, creating it if needed. False when the write fails.
     */
    public static boolean writeStringToFile(File destination, String source) {
        try (FileOutputStream out = new FileOutputStream(destination, true)) {
            out.write(source.getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies what is left of one stream into the other. Neither stream is closed here.
     */
    public static boolean copyStream(FileInputStream from, FileOutputStream to) {
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = from.read(buffer)) != -1) {
                to.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
