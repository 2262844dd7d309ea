/*
 * Checks that InitUtils.initialize stores the publisher and slot ids where PingStartConfig reads
 * them back.
 */
package com.dorlelor.adsdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorlelor.adsdk.config.PingStartConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitUtilsTest {

    @Test
    public void initializeStoresThePublisherAndSlotIds() {
        Application app = RuntimeEnvironment.getApplication();
        // The ids are read back through PingStartConfig and not from InitUtils.
        InitUtils.initialize(app, "pub-7", "slot-9");
        assertEquals("pub-7", PingStartConfig.getPublisherId(app));
        assertEquals("slot-9", PingStartConfig.getSlotId(app));
    }
}
