package com.alrelin.veepnnew.logging;

import android.app.Application;
import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;
import com.alrelin.veepnnew.util.FileUtils;

import java.io.File;

/**
 * Class to handle file and LogCat logging. Logs to file `ovpn_logs` in internal storage
 * To change logging level, see [FilteredLogTree] class
 */
public final class VpnLogger {
    public static final VpnLogger INSTANCE = new VpnLogger();

    private VpnLogger() {
    }

    public final File getLogDirectory(Context context) {
        File filesDir = context.getFilesDir();
        String path = filesDir.getAbsolutePath() + File.separator;
        // For example, a files dir of /x/files gives /x/files/ovpn_logs.
        return new File(path + "ovpn_logs");
    }

    private final void initLogDirectory(Context context) {
        FileUtils.prepareDirectory(getLogDirectory(context));
    }

    /**
     * Init logger for application
     * @param application required
     */
    public final void init(Application application) {
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .jsonFormatter(new com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter())
                .build();

        try {
            File filesDir = application.getFilesDir();
            // The directory is prepared before the printer is built, and a failure in either step
            // is caught below.
            initLogDirectory(application);
            String dir = filesDir.getPath();
            FilePrinter filePrinter = new FilePrinter.Builder(dir)
                    .fileNameGenerator(new LogFolderProvider())
                    .build();
            XLog.init(config, new FilteredLogTree(), filePrinter);
        } catch (Exception e) {
            e.printStackTrace();
            // Logging is still initialised after a failure, only without the file printer.
            XLog.init(config, new FallbackLogTree());
        }
    }

    /**
     * @param tag name of log tag
     * @param message text to log
     */
    public final void logDebug(String tag, String message) {
        // All three log methods prefix the tag with "VPN_APP ".
        XLog.tag("VPN_APP " + tag).d(message);
    }

    /**
     * @param tag name of log tag
     * @param message text to log
     */
    public final void logInfo(String tag, String message) {
        XLog.tag("VPN_APP " + tag).i(message);
    }

    /**
     * @param tag name of log tag
     * @param message text to log
     */
    public final void logError(String tag, String message) {
        XLog.tag("VPN_APP " + tag).t().st(0).e(message);
    }

    /**
     * Printer used when the file printer can't be set up; drops messages below level 6
     */
    public static final class FallbackLogTree extends com.elvishew.xlog.printer.AndroidPrinter {
        @Override
        public void println(int priority, String tag, String msg) {
            // Log.ERROR is 6, so ERROR and ASSERT (7) pass and all lower priorities are dropped.
            if (priority < android.util.Log.ERROR) {
                return;
            }
            super.println(priority, tag, msg);
        }

        FallbackLogTree() {
        }
    }

    /**
     * Printer that drops messages below level 6
     */
    public static final class FilteredLogTree extends com.elvishew.xlog.printer.AndroidPrinter {
        @Override
        public void println(int priority, String tag, String msg) {
            // The same threshold as FallbackLogTree applies: only ERROR and ASSERT get through.
            if (priority < android.util.Log.ERROR) {
                return;
            }
            super.println(priority, tag, msg);
        }

        FilteredLogTree() {
        }
    }

    /**
     * Always writes to the same log file name
     */
    public static final class LogFolderProvider implements FileNameGenerator {
        @Override
        public boolean isFileNameChangeable() {
            // Returning false keeps one name for the whole run, so every entry goes to one file.
            return false;
        }

        @Override
        public String generateFileName(int priority, long size) {
            // Priority and size are ignored, and the name is always "ovpn_logs".
            return "ovpn_logs";
        }

        LogFolderProvider() {
        }
    }

}
