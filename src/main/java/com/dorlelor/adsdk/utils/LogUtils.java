package com.dorlelor.adsdk.utils;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Centralizes access to the logging methods.
 */
public class LogUtils {
    /**
     * Debug switch
     */
    public static final boolean DEBUG = false;
    // Max length for log tag
    private static final int maxTagLength = 23;
    // Max size of one log file
    private static final long maxFileSize = 1024 * 1024;
    // file index
    private static int fileIndex = 1;
    private LogUtils() {
    }


    /**
     * Log debug; currently does nothing
     *
     * @param className tag
     * @param content   message content
     */
    public static void d(String className, String content) {
    }

    /**
     * Log info; currently does nothing
     *
     * @param className tag
     * @param content   message content
     */
    public static void i(String className, String content) {
    }

    /**
     * Log verbose; currently does nothing
     *
     * @param className tag
     * @param content   message content
     */
    public static void v(String className, String content) {
    }

    /**
     * Log warn; currently does nothing
     *
     * @param className tag
     * @param content   message content
     */
    public static void w(String className, String content) {
    }

    /**
     * Log error; currently does nothing
     *
     * @param className tag
     * @param content   message content
     */
    public static void e(String className, String content) {
    }

    /**
     * Log error exception
     *
     * @param error     error
     * @param className tag
     */
    public static void logErrorMessage(Error error, String className) {
        if (error != null) {
            e(className, ExceptionUtils.getErrorMessage(error));
        }
    }

    /**
     * Log exception error
     *
     * @param exception exception
     * @param className tag
     */
    public static void logExceptionMessage(Exception exception, String className) {
        if (exception != null) {
            e(className, ExceptionUtils.getExceptionMessage(exception));
        }
    }

    /**
     * Builds a log tag from the simple class name, capped at 23 characters.
     *
     * @param className tag class name
     * @return log tag
     */
    public static String makeLogTag(Class className) {
        return makeLogTag(className.getSimpleName());
    }

    /**
     * Provide the log tag, capped at 23 characters
     *
     * @param str content
     * @return log tag
     */
    public static String makeLogTag(String str) {
        // Tags are cut to 23 characters; for example, a 30-character class name keeps its first
        // 23.
        if (str.length() > maxTagLength) {
            return str.substring(0, maxTagLength);
        }

        return str;
    }

    /**
     * Appends a timestamped line to AdSdkLog_N.txt. When the file passes 1 MiB, N is incremented
     * once per call. fileIndex is in memory only, so it restarts at 1 in each process.
     */
    private static void writeToFile(String text) {
        // switch to the next file once the current one exceeds the max file size
        File file = new File(FileUtils.getSDPath(), "AdSdkLog_" + fileIndex + ".txt");
        if (file.exists() && file.isFile() && file.length() > maxFileSize) {
            fileIndex++;
            file = new File(FileUtils.getSDPath(), "AdSdkLog_" + fileIndex + ".txt");
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                ExceptionHandlerFactory.createExceptionHandler().handleException(e);
            }
        }
        // hh is a 12-hour clock with no AM/PM marker, so morning and evening times look the same.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String currentSystemDate = simpleDateFormat.format(new Date());
        try {
            FileWriter writer = new FileWriter(file, true);
            String writeText = currentSystemDate + "_" + text + "\r\n";
            writer.write(writeText);
            writer.close();
        } catch (IOException e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
    }
}
