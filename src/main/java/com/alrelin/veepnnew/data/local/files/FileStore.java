/*
 * Abstracts the VPN log file, the report log file, the log directory and basic file operations.
 * ContextFileStore implements it on top of an Android Context.
 */
package com.alrelin.veepnnew.data.local.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileStore {

    File getVpnLogFile();

    File getReportLogFile();

    File getLogDirectory();

    boolean copyStream(FileInputStream from, FileOutputStream to);

    boolean writeStringToFile(File destination, String source);

    /**
     * Declared to throw IOException, so callers must handle a failed delete.
     */
    void deleteFile(File file) throws IOException;
}
