package com.qualatro.moequest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The saved lists: remove by a cursor's position, exact-text query, removeAll, one table a list. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void removeQueryAndClearWorkOnTheRightRows() {
        for (String s : new String[]{"a", "ab", "b", "a"}) {
            DBManager.insert(ctx, s, DBManager.wheellist);
        }
        assertEquals(Arrays.asList("a", "a"), DBManager.query(ctx, "a", DBManager.wheellist));
        assertEquals(Arrays.asList("b"), DBManager.query(ctx, "b", DBManager.wheellist));
        assertTrue(DBManager.query(ctx, "", DBManager.wheellist).isEmpty());

        Cursor cursor = DBManager.getCursor(ctx, DBManager.wheellist);
        DBManager.remove(ctx, cursor, 1, DBManager.wheellist);
        assertEquals(Arrays.asList("a", "b", "a"), DBManager.queryAll(ctx, DBManager.wheellist));

        DBManager.remove(ctx, cursor, 2, DBManager.wheellist);   // the same cursor, as the records screens keep it
        cursor.close();
        assertEquals(Arrays.asList("a", "b"), DBManager.queryAll(ctx, DBManager.wheellist));

        DBManager.removeAll(ctx, DBManager.wheellist);
        assertTrue(DBManager.queryAll(ctx, DBManager.wheellist).isEmpty());
    }

    @Test
    public void listsAreKeptApart() {
        DBManager.insert(ctx, "Tom", DBManager.dbnamelist);
        DBManager.insert(ctx, "Team", DBManager.dbgrouplist);
        assertTrue(DBManager.query(ctx, "Tom", DBManager.dbgrouplist).isEmpty());
        assertTrue(DBManager.queryAll(ctx, DBManager.cardrecords).isEmpty());

        DBManager.removeAll(ctx, DBManager.dbgrouplist);
        assertEquals(Arrays.asList("Tom"), DBManager.queryAll(ctx, DBManager.dbnamelist));
    }
}
