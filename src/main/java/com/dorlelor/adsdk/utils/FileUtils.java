package com.dorlelor.adsdk.utils;

import android.os.Environment;

/**
 * Paths on the device's storage.
 */
public class FileUtils {

    /**
     * The path of the shared external storage (the SD card), whether or not it is mounted.
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
