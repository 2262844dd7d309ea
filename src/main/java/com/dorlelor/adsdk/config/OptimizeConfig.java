package com.dorlelor.adsdk.config;

/**
 * Switches for the click-optimizing service and for event reports.
 */
public class OptimizeConfig {
    // In memory only, so each process starts the service again.
    private static boolean optimizeServiceStarted;

    /**
     * Both accessors lock on the class, so another thread sees the flag once it is set.
     */
    public static synchronized boolean hasOptimizeServiceStarted() {
        return optimizeServiceStarted;
    }

    /**
     * Nothing clears the flag again within the process.
     */
    public static synchronized void setOptimizeServiceStarted() {
        optimizeServiceStarted = true;
    }

    /**
     * Event reports are always on; nothing in the SDK turns them off.
     */
    public static boolean getAdReport() {
        return true;
    }
}
