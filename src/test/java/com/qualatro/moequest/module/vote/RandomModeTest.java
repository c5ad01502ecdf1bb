/*
 * Tests random mode. RandomSettingActivity and NameListActivity store ranges, counts, theme and
 * names through SPUtil and DBManager. RandomModeActivity shows a number page and a name page in a
 * ViewPager that read those settings. The helpers here are shared with other tests: idle advances
 * the main looper 100 ms, and draw runs one start-stop cycle using real sleeps with looper time.
 * Toast texts are compared literally.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RandomModeTest {

    /**
     * Advances main looper simulated time by 100 ms; GroupTest calls it too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Presses the page's start button, lets the timer roll, presses it again; returns the draw. */
    static String draw(Fragment page) throws InterruptedException {
        // The first press starts the rolling text, and 150 ms of real sleep plus looper time let
        // it tick. The second press stops it, and the short wait after lets the final result land
        // before it is read.
        page.getView().findViewById(R.id.button).performClick();
        Thread.sleep(150);
        idle();
        page.getView().findViewById(R.id.button).performClick();
        Thread.sleep(60);
        idle();
        return ((TextView) page.getView().findViewById(R.id.textView)).getText().toString();
    }

    /** Opens random mode on the given tab and returns that tab's page. */
    static Fragment openPage(int tab) {
        // Each call builds a fresh RandomModeActivity, so settings saved since the previous call
        // apply.
        return page(Robolectric.buildActivity(RandomModeActivity.class).setup().get(), tab);
    }

    static Fragment page(RandomModeActivity a, int tab) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(tab);
        idle();
        // The pages are child fragments of the fragment in R.id.content. Tab 0 maps to
        // NumberFragment and any other tab to NameFragment; an AssertionError is thrown if no
        // match is attached.
        Fragment nn = a.getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment f : nn.getChildFragmentManager().getFragments()) {
            if (tab == 0 ? f instanceof NumberFragment : f instanceof NameFragment) {
                return f;
            }
        }
        throw new AssertionError("page not found");
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void numbersInRangeWithCountAndNoRepeat() throws Exception {
        RandomSettingActivity s = Robolectric.buildActivity(RandomSettingActivity.class).setup().get();
        // The range 5 to 9 holds five numbers and five are asked for, so a draw without repeats
        // must return each exactly once.
        type(s, R.id.min_value_et, "5");
        type(s, R.id.max_value_et, "9");
        type(s, R.id.num_value_et, "5");
        String text = draw(openPage(0));
        // The result is a bracketed list, so brackets and spaces are stripped and the rest is
        // split on commas.
        List<String> got = Arrays.asList(text.replaceAll("[\\[\\] ]", "").split(","));
        assertEquals(new HashSet<>(Arrays.asList("5", "6", "7", "8", "9")), new HashSet<>(got));
        assertEquals(5, got.size());
    }

    @Test
    public void numberStartChecksRangeAndCount() {
        RandomSettingActivity s = Robolectric.buildActivity(RandomSettingActivity.class).setup().get();
        // A min equal to the max, 9 and 9, is a range error. Then 9 to 11 holds three numbers, so
        // a count of 4 is a count error.
        type(s, R.id.min_value_et, "9");
        type(s, R.id.max_value_et, "9");
        Fragment page = openPage(0);
        page.getView().findViewById(R.id.button).performClick();
        assertEquals("最大或者最小值错误，请重新设置", ShadowToast.getTextOfLatestToast());
        type(s, R.id.max_value_et, "11");
        type(s, R.id.num_value_et, "4");
        page = openPage(0);
        page.getView().findViewById(R.id.button).performClick();
        assertEquals("随机数个数错误，请重新设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesDrawnFromListAndThemeRecorded() throws Exception {
        NameListActivity n = Robolectric.buildActivity(NameListActivity.class).setup().get();
        type(n, R.id.theme_value_et, "值日");
        type(n, R.id.num_value_et, "2");
        // The add-more dialog takes one name per line.
        n.findViewById(R.id.add_more_btn).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.multi_editext)).setText("张三\n李四\n王五");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, ((android.widget.ListView) n.findViewById(R.id.namelist)).getAdapter().getCount());

        Fragment page = openPage(1);
        // Opening the name tab stores 1 under RANDOM_MODE.
        assertEquals(1, SPUtil.get(page.getActivity(), RandomSettingActivity.RANDOM_MODE, 0));
        assertEquals("值日", ((TextView) page.getView().findViewById(R.id.random_theme_tv)).getText().toString());
        // The draw must give two distinct names out of the three. The record stores the theme, a #
        // and the JSON of the whole list, not just the drawn names.
        List<String> got = Arrays.asList(draw(page).replaceAll("[\\[\\] ]", "").split(","));
        assertEquals(2, new HashSet<>(got).size());
        assertTrue(Arrays.asList("张三", "李四", "王五").containsAll(got));
        assertEquals(Arrays.asList("值日#[\"张三\",\"李四\",\"王五\"]"),
                DBManager.queryAll(page.getActivity(), DBManager.randomrecords));

        // the setting button of the name page opens the name list
        page.getActivity().findViewById(R.id.ivRightTv).performClick();
        assertEquals(NameListActivity.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nameStartChecksThemeListAndCount() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        Fragment page = openPage(1);
        // Start checks the theme, then the list, then the count against the list size. One name
        // with a count of 2 gives the count error.
        page.getView().findViewById(R.id.button).performClick();
        assertEquals("您的主题名称为空，请先设置", ShadowToast.getTextOfLatestToast());
        SPUtil.put(c, "sp_random_theme", "值日");
        page = openPage(1);
        page.getView().findViewById(R.id.button).performClick();
        assertEquals("您的名单为空，请先设置", ShadowToast.getTextOfLatestToast());
        DBManager.insert(c, "张三", DBManager.dbnamelist);
        SPUtil.put(c, NameListActivity.RANDOM_NAME_NUM_VALUE, 2);
        page = openPage(1);
        page.getView().findViewById(R.id.button).performClick();
        assertEquals("随机数个数错误，请重新设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawsStopWhileAwayAndRecheckOnReturn() throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        SPUtil.put(c, "sp_random_theme", "值日");
        for (String name : new String[]{"张三", "李四", "王五"}) {
            DBManager.insert(c, name, DBManager.dbnamelist);
        }
        SPUtil.put(c, NameListActivity.RANDOM_NAME_NUM_VALUE, 2);
        // Both pages come from the same activity and are started together before it is paused.
        ActivityController<RandomModeActivity> ctl = Robolectric.buildActivity(RandomModeActivity.class).setup();
        Fragment numbers = page(ctl.get(), 0);
        Fragment names = page(ctl.get(), 1);
        TextView number = numbers.getView().findViewById(R.id.textView);
        TextView name = names.getView().findViewById(R.id.textView);
        numbers.getView().findViewById(R.id.button).performClick();
        names.getView().findViewById(R.id.button).performClick();
        ctl.pause();   // the settings screen comes up
        idle();
        number.setText("-");
        name.setText("-");
        Thread.sleep(150);
        idle();
        assertEquals("--", number.getText().toString() + name.getText());   // neither draw runs while away
        SPUtil.put(c, NameListActivity.RANDOM_NAME_NUM_VALUE, 4);   // more than the 3 names
        // On resume the name page rechecks its count, four against three names, then toasts and
        // resets its text to 准备. The number page carries on with its draw.
        ctl.resume();
        assertEquals("随机数个数错误，请重新设置", ShadowToast.getTextOfLatestToast());
        Thread.sleep(150);
        idle();
        assertEquals("准备", name.getText().toString());
        assertNotEquals("准备", number.getText().toString());   // the number draw goes on
        // Pausing at the end stops the number draw that is still running.
        ctl.pause();
    }

    @Test
    public void recordRestoresThemeAndNameList() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        DBManager.insert(c, "旧名", DBManager.dbnamelist);
        DBManager.insert(c, "班会#[\"甲\",\"乙\"]", DBManager.randomrecords);
        NameListActivity n = Robolectric.buildActivity(NameListActivity.class).setup().get();
        n.findViewById(R.id.ivRightTv).performClick();
        // The records screen is opened for a result from the name list, and its request intent is
        // reused to build it.
        Intent request = shadowOf(n).getNextStartedActivityForResult().intent;

        RandomRecordsActivity r = Robolectric.buildActivity(RandomRecordsActivity.class, request).setup().get();
        idle();
        RecyclerView list = (RecyclerView) r.findViewById(R.id.recordslist);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a record finishes with result code 1. Delivered by hand, it replaces the list
        // with 甲 and 乙 and sets sp_random_theme to 班会.
        assertEquals(1, shadowOf(r).getResultCode());
        shadowOf(n).receiveResult(request, 1, shadowOf(r).getResultIntent());

        assertEquals(Arrays.asList("甲", "乙"), DBManager.queryAll(c, DBManager.dbnamelist));
        assertEquals("班会", SPUtil.get(c, "sp_random_theme", ""));
    }
}
