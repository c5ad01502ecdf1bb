package com.qualatro.moequest.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings come back in the type they were stored in, and the default when absent. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void returnsStoredValueOfEachTypeOrDefault() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(1, SPUtil.get(ctx, "num", 1));
        assertEquals(true, SPUtil.get(ctx, "repeat", true));
        assertEquals("", SPUtil.get(ctx, "date", ""));

        SPUtil.put(ctx, "num", 5);
        SPUtil.put(ctx, "repeat", false);
        SPUtil.put(ctx, "date", "2024-01-02");
        assertEquals(5, SPUtil.get(ctx, "num", 1));
        assertEquals(false, SPUtil.get(ctx, "repeat", true));
        assertEquals("2024-01-02", SPUtil.get(ctx, "date", ""));
    }
}
