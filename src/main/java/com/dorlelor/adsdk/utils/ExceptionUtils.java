package com.dorlelor.adsdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as text, for Errors and Exceptions alike.
 */
public class ExceptionUtils {

    /**
     * The error's stack trace as text.
     */
    public static String getErrorMessage(Error error) {
        return stackTrace(error);
    }

    /**
     * The exception's stack trace as text.
     */
    public static String getExceptionMessage(Exception exception) {
        return stackTrace(exception);
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace also writes the "Caused by" sections of the cause chain.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
