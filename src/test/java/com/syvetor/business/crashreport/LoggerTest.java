/*
 * Checks that Logger.printLog writes only at or above the set level, returning -1 when it drops a
 * message and a positive value when it writes.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void writesAtAndAboveTheConfiguredLevelOnly() {
        ShadowLog.clear();
        // The level's setting is hidden text, which reads as the first choice: ASSERT.
        assertEquals(-1, Logger.printLog(Logger.ERROR, "t", "below"));
        assertTrue(Logger.printLog(Logger.ASSERT, "t", "at") > 0);
        Logger.error("t", "below too");
        // Only the ASSERT message reached the log; both ERROR messages were dropped.
        assertEquals(1, ShadowLog.getLogs().size());
        assertEquals("at", ShadowLog.getLogs().get(0).msg);
    }
}
