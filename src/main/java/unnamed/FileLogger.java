/*
 * Appends timestamped tag and message lines to log.txt in the app's files directory while
 * loggingEnabled is true; each line is built on the caller's thread and written on one background
 * thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger {
    /**
     * Computed at class load, so BaseApplication.onCreate must have run before FileLogger is first
     * used.
     */
    public static final String logFilePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/log.txt";

    /**
     * A single worker thread writes lines in the order log was called and keeps disk I/O off the
     * caller.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static boolean loggingEnabled = false;

    public static void log(String tag, String msg) {
        if (loggingEnabled) {
            StringBuilder b = new StringBuilder();
            b.append(TimeUtils.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
            b.append(" tag:");
            b.append(tag);
            b.append(" msg:");
            b.append(msg);
            writeAsync(b.toString());
        }
    }

    private static void writeAsync(final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writeToFile(message);
            }
        });
    }

    private static void writeToFile(String msg) {
        File logFile = new File(logFilePath);
        if (!logFile.exists()) {
            // A failed create is reported, and the append is still attempted.
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
        FileUtils.appendLine(logFile, msg);
    }

}
