/*
 * Implements FileStore on an Android Context. The log and report file paths are built inside
 * Context.getFilesDir(), the log directory comes from VpnLogger, and copying, writing and deleting
 * are delegated to FileUtils.
 */
package com.alrelin.veepnnew.data.local.files;

import android.content.Context;

import com.alrelin.veepnnew.util.FileUtils;
import com.alrelin.veepnnew.logging.VpnLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ContextFileStore implements FileStore {

    @Override
    public File getVpnLogFile() {
        // Builds "<filesDir>/vpn.log". new File only creates the path object and does not create
        // the file on disk.
        StringBuilder builder = new StringBuilder();
        builder.append(this.getFilesDirectory().getAbsolutePath());
        String path = builder.append(File.separator)
                .append("vpn.log")
                .toString();
        return new File(path);
    }

    @Override
    public File getReportLogFile() {

        // Sits in the app's private files directory beside the VPN log; the support e-mail gets it
        // through the app's FileProvider.
        StringBuilder builder = new StringBuilder(this.getFilesDirectory().getAbsolutePath() +
                File.separator);
        // Gives "<filesDir>/vpn_report_log.txt".
        String path = builder.append("vpn_report_log.txt")
                .toString();
        return new File(path);
    }

    private final Context appContext;

    public File getFilesDirectory() {
        return this.appContext.getFilesDir();
    }

    @Override
    public void deleteFile(File file) throws IOException {
        // Any IOException thrown by FileUtils reaches the caller.
        FileUtils.deleteFile(file);
    }

    @Override
    public boolean writeStringToFile(File destination, String source) {
        // Returns FileUtils' boolean result unchanged.
        return FileUtils.writeStringToFile(destination, source);
    }

    @Override
    public boolean copyStream(FileInputStream from, FileOutputStream to) {
        return FileUtils.copyStream(from, to);
    }

    @Override
    public File getLogDirectory() {
        // Resolved by VpnLogger from the stored context rather than built here.
        return VpnLogger.INSTANCE.getLogDirectory(this.appContext);
    }

    public ContextFileStore(Context context) {
        this.appContext = context;
    }
}
