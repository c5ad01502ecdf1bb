/*
 * Tests grouping. Names saved through the group setting screen, or inserted with DBManager, feed
 * GroupActivity. That screen flickers names while drawing, splits them into groups and records
 * each draw. The tests share state only through DBManager tables and SPUtil keys such as
 * sp_group_num and sp_group_title. They advance the main looper with RandomModeTest.idle alongside
 * short real sleeps.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msc.chouqian.R;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void groupsHoldEveryNameOnce() throws Exception {
        GroupSettingActivity s = Robolectric.buildActivity(GroupSettingActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.groupname_value_et)).setText("篮球");
        ((EditText) s.findViewById(R.id.groupnum_value_et)).setText("3");
        s.findViewById(R.id.add_more_btn).performClick();
        // The add-more button opens an AlertDialog whose field takes one name per line. Seven
        // lines are non-empty, so seven names should be stored.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.multi_editext)).setText("a\nb\n\nc\nd\ne\nf\ng\n");   // empty lines store nothing
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RandomModeTest.idle();

        GroupActivity g = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // The title packs the name, groups over total names, and the names in entry order. Three
        // groups from seven names gives 篮球(3/7).
        assertEquals("篮球(3/7):[a, b, c, d, e, f, g]",
                ((TextView) g.findViewById(R.id.grouptitle)).getText().toString());
        // The first click starts the draw. The 120 ms sleep plus looper time let it run, and the
        // second click stops it and fixes the groups.
        g.findViewById(R.id.button).performClick();
        Thread.sleep(120);
        RandomModeTest.idle();
        g.findViewById(R.id.button).performClick();
        RandomModeTest.idle();

        RecyclerView list = (RecyclerView) g.findViewById(R.id.grouplist);
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> all = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TextView names = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.group_names_tv);
            List<String> members = Arrays.asList(names.getText().toString().replaceAll("[\\[\\] ]", "").split(","));
            // Seven names over three groups can only split as 3, 2, 2 if every group holds two or
            // three. Sorting the union then proves each name appears exactly once.
            assertEquals(true, members.size() == 2 || members.size() == 3);
            all.addAll(members);
        }
        Collections.sort(all);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), all);
        // A finished draw is stored in grouprecords as the group name, a # and the JSON array of
        // all names.
        assertEquals(Arrays.asList("篮球#[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\"]"),
                DBManager.queryAll(g, DBManager.grouprecords));
    }

    @Test
    public void flickerStopsWhileAwayAndWithTheScreen() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"a", "b", "c"}) {
            DBManager.insert(c, name, DBManager.dbgrouplist);
        }
        ActivityController<GroupActivity> ctl = Robolectric.buildActivity(GroupActivity.class).setup();
        TextView flicker = ctl.get().findViewById(R.id.textView);
        ctl.get().findViewById(R.id.button).performClick();
        // After start, pausing must halt the flicker. A marker text is set and must survive 150 ms
        // of real and looper time.
        ctl.pause();
        RandomModeTest.idle();
        flicker.setText("-");
        Thread.sleep(150);
        RandomModeTest.idle();
        assertEquals("-", flicker.getText().toString());
        ctl.resume();   // and it goes on on return
        Thread.sleep(150);
        RandomModeTest.idle();
        // After resume the flicker writes one of the stored names again.
        assertTrue(Arrays.asList("a", "b", "c").contains(flicker.getText().toString()));
        ctl.get().findViewById(R.id.ivLeftIv).performClick();   // back while the names flicker
        // Once the screen is destroyed the marker must likewise stay, so no flicker work outlives
        // the activity.
        ctl.pause().stop().destroy();
        RandomModeTest.idle();
        flicker.setText("-");
        Thread.sleep(150);
        RandomModeTest.idle();
        assertEquals("-", flicker.getText().toString());
    }

    @Test
    public void startChecksListAndGroupCount() {
        Context c = RuntimeEnvironment.getApplication();
        // Three runs with the count set to 2, 1 and 3. The first run has no names; two names are
        // added before the second and stay for the third. Each run's toast must match the tip at
        // the same index.
        String[] tips = {c.getString(R.string.grouptips0), c.getString(R.string.grouptips1), c.getString(R.string.grouptips2)};
        int[] nums = {2, 1, 3};
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                DBManager.insert(c, "a", DBManager.dbgrouplist);
                DBManager.insert(c, "b", DBManager.dbgrouplist);
            }
            SPUtil.put(c, "sp_group_num", nums[i]);
            GroupActivity g = Robolectric.buildActivity(GroupActivity.class).setup().get();
            g.findViewById(R.id.button).performClick();
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void recordRestoresGroupList() {
        Context c = RuntimeEnvironment.getApplication();
        DBManager.insert(c, "x", DBManager.dbgrouplist);
        // The record uses the same name#JSON form that a finished draw stores.
        DBManager.insert(c, "班级#[\"a\",\"b\",\"c\"]", DBManager.grouprecords);
        GroupSettingActivity s = Robolectric.buildActivity(GroupSettingActivity.class).setup().get();
        // The right title button opens the records screen for a result. Its request intent builds
        // that screen and later carries the result back.
        s.findViewById(R.id.ivRightTv).performClick();
        Intent request = shadowOf(s).getNextStartedActivityForResult().intent;

        GroupRecordsActivity r = Robolectric.buildActivity(GroupRecordsActivity.class, request).setup().get();
        RandomModeTest.idle();
        ((RecyclerView) r.findViewById(R.id.recordslist)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first record finishes with a result. It is delivered by hand through
        // receiveResult, as separately built activities are not linked.
        shadowOf(s).receiveResult(request, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());

        // The record replaces the old list, so x is gone. Its name goes both into the field and
        // into sp_group_title.
        assertEquals(Arrays.asList("a", "b", "c"), DBManager.queryAll(c, DBManager.dbgrouplist));
        assertEquals("班级", ((EditText) s.findViewById(R.id.groupname_value_et)).getText().toString());
        assertEquals("班级", SPUtil.get(c, "sp_group_title", ""));
    }
}
