package com.dorlelor.adsdk.exception;

import com.dorlelor.adsdk.utils.LogUtils;

/**
 * Takes the exceptions the SDK catches and logs them.
 */
public class ExceptionHandler {
    /**
     * The tag is static, so every handler instance logs under the same one.
     */
    private static final String TAG = LogUtils.makeLogTag(ExceptionHandler.class);

    /**
     * Logs the exception through LogUtils; it is not rethrown.
     */
    public void handleException(Exception exception) {
        LogUtils.logExceptionMessage(exception, TAG);
    }
}
