/*
 * Checks that initSplashParams refuses an empty code id with IllegalArgumentException, and that a
 * valid call's code id and target activity are then returned by the getters.
 */
package com.qualatro.moequest.module.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.qualatro.moequest.module.commonality.ChouqianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTSplashUtilsTest {

    @Test
    public void initRefusesAnEmptyCodeIdAndKeepsValidParams() {
        try {
            TTSplashUtils.initSplashParams("", ChouqianActivity.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Made after the refused call, so the getters show the valid values are stored despite the
        // earlier failure.
        TTSplashUtils.initSplashParams("887", ChouqianActivity.class);
        assertEquals("887", TTSplashUtils.getSplashCodeId());
        assertEquals(ChouqianActivity.class, TTSplashUtils.getSplashTargetActivity());
    }
}
