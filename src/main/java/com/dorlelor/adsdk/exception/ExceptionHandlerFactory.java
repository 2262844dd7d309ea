package com.dorlelor.adsdk.exception;

/**
 * Gives the handler for exceptions that the SDK catches.
 */
public class ExceptionHandlerFactory {

    /**
     * The factory is used only statically.
     */
    private ExceptionHandlerFactory() {
    }

    /**
     * Each call makes a new handler; handlers keep no state.
     */
    public static ExceptionHandler createExceptionHandler() {
        return new ExceptionHandler();
    }
}
