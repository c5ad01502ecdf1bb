package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.msc.chouqian.R;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.view.LuckPanLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    private static final List<String> DEFAULTS = Arrays.asList("看电影", "玩游戏", "睡 觉", "聚 餐", "旅 游", "其 他");

    private WheelActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
    }

    private List<String> stored() {
        return DBManager.queryAll(activity, DBManager.wheellist);
    }

    private String[] wheel() {
        return ReflectionHelpers.getField(activity, "strs");
    }

    /** Opens the dialog the button shows, types the text into the field and presses its OK. */
    private void dialog(int button, int field, String text) {
        activity.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(field)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void commaList(String text) {
        ((EditText) activity.findViewById(R.id.content_et)).setText(text);
        activity.findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void firstOpenStoresSixDefaultsOnce() {
        assertEquals(DEFAULTS, stored());
        assertEquals(6, wheel().length);
        Robolectric.buildActivity(WheelActivity.class).setup();
        assertEquals(DEFAULTS, stored());
    }

    @Test
    public void addOne() {
        dialog(R.id.add_btn, R.id.editText1, "");
        assertEquals("文本为空，请重新输入", ShadowToast.getTextOfLatestToast());
        dialog(R.id.add_btn, R.id.editText1, "唱歌");
        assertEquals(7, stored().size());
        assertEquals("唱歌", wheel()[6]);
    }

    @Test
    public void addManyShowsTheListAndReplacesIt() {
        activity.findViewById(R.id.add_more_btn).performClick();
        EditText box = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.multi_editext);
        assertEquals(String.join("\n", DEFAULTS), box.getText().toString());
        dialog(R.id.add_more_btn, R.id.multi_editext, "甲\n\n乙\n丙\n");   // empty lines store nothing
        assertEquals(Arrays.asList("甲", "乙", "丙"), stored());
        assertArrayEquals(new String[]{"甲", "乙", "丙"}, wheel());
        dialog(R.id.add_more_btn, R.id.multi_editext, "");
        assertTrue(stored().isEmpty());
        activity.findViewById(R.id.go).performClick();
        assertEquals("转盘名单不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commaListGoesToTheWheelOnly() {
        commaList("a，b，c");
        assertEquals("保存成功，转起来看下效果", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"a", "b", "c"}, wheel());
        commaList("x,y");
        assertArrayEquals(new String[]{"x", "y"}, wheel());
        commaList("a，b,c");
        assertEquals("请检查逗号只能用一种，中文逗号或者英文逗号", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"x", "y"}, wheel());
        assertEquals(DEFAULTS, stored());
    }

    @Test
    public void clearThenSpinIsRefused() {
        activity.findViewById(R.id.clear_all_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored().isEmpty());
        activity.findViewById(R.id.go).performClick();
        assertEquals("转盘名单不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinStopsOnASlice() {
        final int[] stopped = {-1};
        LuckPanLayout pan = activity.findViewById(R.id.luckpan_layout);
        pan.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
            @Override
            public void endAnimation(int position) {
                stopped[0] = position;
            }
        });
        activity.findViewById(R.id.go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue("stopped on " + stopped[0], stopped[0] >= 0 && stopped[0] < 6);
    }
}
