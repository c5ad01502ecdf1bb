/*
 * Tests the lots feature end to end. SetContentActivity collects a theme and lots, and its start
 * button opens CardActivity for flag 0 or ShakeCardActivity for flag 1. Each started list is
 * written to cardrecords, and CardRecordsActivity and the import menu bring lists back. The static
 * helpers build the set-lots screen through its own dialogs, reach grid cells by scrolling them
 * into view, fire popup menu items and confirm alert dialogs. Each helper advances the paused main
 * looper, so posted work lands before the next check.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.msc.chouqian.R;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Set lots, card draw, shake draw, records and import, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class LotsTest {

    /**
     * Advances main looper simulated time by ms, running every task due in that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads a TextView's text from either a dialog or a view tree; any other source fails with
     * ClassCastException.
     */
    static String text(Object from, int id) {
        View v = from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The set-lots screen with the theme typed and each lot added through the add cell's dialog. */
    static SetContentActivity content(int flag, String theme, String... lots) {
        // The flag extra picks the draw screen that start opens: 0 for CardActivity, 1 for
        // ShakeCardActivity in these tests.
        SetContentActivity a = Robolectric.buildActivity(SetContentActivity.class,
                new Intent().putExtra("flag", flag)).setup().get();
        ((EditText) a.findViewById(R.id.title_value_et)).setText(theme);
        for (String lot : lots) {
            // The last grid cell is the add cell, so count - 1 is re-read each round as lots are
            // added. Its dialog takes one lot, and 300 ms of looper time is allowed for the save
            // to reach the grid.
            cell(a, grid(a).getAdapter().getCount() - 1).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.dialog_creat_edit_text)).setText(lot);
            d.findViewById(R.id.dialog_creat_save).performClick();
            idle(300);
        }
        return a;
    }

    static GridView grid(Activity a) {
        return (GridView) a.findViewById(R.id.content_gridview);
    }

    static View cell(SetContentActivity a, int pos) {
        // The grid holds child views only for visible positions. The position is first selected to
        // scroll it into view, then the child index is the position minus the first visible one;
        // position 50 with 40 first visible is child 10.
        grid(a).setSelection(pos);
        idle(100);
        return grid(a).getChildAt(pos - grid(a).getFirstVisiblePosition()).findViewById(R.id.item_layout);
    }

    static void menu(SetContentActivity a, int item) {
        // The right icon opens a PopupMenu. The item's listener is then called directly with the
        // menu item, as a tap on the popup would.
        a.findViewById(R.id.ivRightIv).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
    }

    /**
     * Presses the positive button of the latest AlertDialog and lets 100 ms of looper time run for
     * its effects.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void setLotsThenFlipCards() {
        // Five lots are entered. 粥x is later edited to 粥, while 饭 and 汤 are deleted in two
        // different ways.
        SetContentActivity a = content(0, "午饭", "面", "饭", "粥x", "汤", "豆");
        // Tapping a filled cell opens an edit dialog titled with its 1-based position, here 3, and
        // shows the dimming background view.
        cell(a, 2).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("3号签儿", text(d, R.id.dialog_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_dialog_backgroud).getVisibility());
        EditText edit = (EditText) d.findViewById(R.id.dialog_edit_text);
        assertEquals("粥x", edit.getText().toString());
        edit.setText("粥");
        d.findViewById(R.id.dialog_save).performClick();
        cell(a, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();   // deletes 饭
        View soup = cell(a, 2);
        // A long press shows the delete badge on the cell's parent item. After 饭 was removed the
        // order is 面, 粥, 汤, 豆, so position 2 is 汤.
        assertTrue(soup.performLongClick());
        View delete = ((View) soup.getParent()).findViewById(R.id.item_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();   // deletes 汤
        idle(100);
        // Start passes the remaining lots in order as card0 to card2 with count 3. It also stores
        // the theme and list in cardrecords as name#JSON.
        a.findViewById(R.id.content_start_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), next.getComponent().getClassName());
        List<String> lots = Arrays.asList("面", "粥", "豆");
        assertEquals(3, next.getIntExtra("count", 0));
        for (int i = 0; i < 3; i++) {
            assertEquals(lots.get(i), next.getStringExtra("card" + i));
        }
        assertEquals(Arrays.asList("午饭#[\"面\",\"粥\",\"豆\"]"), DBManager.queryAll(a, DBManager.cardrecords));

        CardActivity c = Robolectric.buildActivity(CardActivity.class, next).setup().get();
        GridView g = (GridView) c.findViewById(R.id.brand_gridview);
        idle(100);
        // The grid holds one card per lot.
        assertEquals(3, g.getChildCount());
        View card = g.getChildAt(1).findViewById(R.id.brand_gridview_item_layout);
        card.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The lot is checked against the number in the dialog title, not against the card's grid
        // position.
        int n = Integer.parseInt(text(shown, R.id.brand_dialog_title).replace("号签儿", ""));
        assertEquals(lots.get(n - 1), text(shown, R.id.brand_dialog_text));
        assertEquals(View.VISIBLE, c.findViewById(R.id.brand_dialog_backgroud).getVisibility());
        idle(900);   // the face turns up half-way through the flip
        assertEquals(0xFFFDE3DF, ((GradientDrawable) card.getBackground()).getColor().getDefaultColor());
        shown.findViewById(R.id.brand_dialog_cancel).performClick();
        // Cancel closes the dialog and hides the background view again.
        assertFalse(shown.isShowing());
        assertEquals(View.GONE, c.findViewById(R.id.brand_dialog_backgroud).getVisibility());

        // A new set-lots screen starts with only the add cell. Import restores the last started
        // list, giving three lots plus the add cell, 4.
        SetContentActivity again = content(0, "");
        menu(again, R.id.vote_import);   // the last list comes back
        assertEquals("午饭", text(again.getWindow().getDecorView(), R.id.title_value_et));
        assertEquals(4, grid(again).getAdapter().getCount());
    }

    @Test
    public void shakeRevealsLotsAndCountsDown() {
        // Flag 1 with two lots leads to the shake screen.
        SetContentActivity a = content(1, "谁洗碗", "甲", "乙");
        a.findViewById(R.id.content_start_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShakeCardActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ShakeCardActivity> ctl = Robolectric.buildActivity(ShakeCardActivity.class, next);
        // The accelerometer is added to the shadow sensor manager before setup, so it is present
        // when the screen is created.
        SensorManager sm = (SensorManager) ctl.get().getSystemService(Activity.SENSOR_SERVICE);
        ShadowSensorManager ssm = shadowOf(sm);
        ssm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeCardActivity s = ctl.setup().get();
        TextView left = (TextView) s.findViewById(R.id.shake_text_iv);
        // shake_card_info is formatted with the total and remaining lots, here 2 and 2.
        assertEquals(s.getString(R.string.shake_card_info, 2, 2), left.getText().toString());

        shake(sm, 0.5f);   // a still phone reads about 1 g: nothing happens
        idle(1100);
        assertEquals(s.getString(R.string.shake_card_info, 2, 2), left.getText().toString());

        List<String> drawn = new ArrayList<>();
        for (int i = 1; i >= 0; i--) {
            // A 3 g sideways reading counts as a shake, and the listener is unregistered at once.
            // After 1100 ms a lot is shown and the remaining count drops to i. Cancelling the
            // dialog registers the listener again.
            shake(sm, 3);
            assertTrue(ssm.getListeners().isEmpty());   // one shake, one lot
            idle(1100);
            assertEquals(s.getString(R.string.shake_card_info, 2, i), left.getText().toString());
            Dialog d = ShadowDialog.getLatestDialog();
            String lot = text(d, R.id.brand_dialog_text);
            // The title number follows the lot's place in the list; 甲 was entered first, so it is
            // 1号签儿.
            assertEquals(lot.equals("甲") ? "1号签儿" : "2号签儿", text(d, R.id.brand_dialog_title));
            drawn.add(lot);
            d.findViewById(R.id.brand_dialog_cancel).performClick();
            assertFalse(ssm.getListeners().isEmpty());
        }
        Collections.sort(drawn);
        assertEquals(Arrays.asList("乙", "甲"), drawn);
        // A third shake with no lots left gives the finish toast.
        shake(sm, 3);
        idle(1100);
        assertEquals(s.getString(R.string.card_finish_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardScreensOpenWithoutLots() {
        // Built with no extras, both screens must open empty: the grid has no cards and the shake
        // text reads 0 of 0.
        CardActivity c = Robolectric.buildActivity(CardActivity.class).setup().get();
        assertEquals(0, ((GridView) c.findViewById(R.id.brand_gridview)).getCount());
        ShakeCardActivity s = Robolectric.buildActivity(ShakeCardActivity.class).setup().get();
        assertEquals(s.getString(R.string.shake_card_info, 0, 0), text(s.getWindow().getDecorView(), R.id.shake_text_iv));
    }

    static void shake(SensorManager sm, float g) {
        // Values are x, y, z in m/s². x is g times 9.81, so g = 3 gives about 29.43, and z holds a
        // steady 9.81 for gravity. The timestamp is fixed at 1.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{g * 9.81f, 0, 9.81f}).setTimestamp(1).build());
    }

    @Test
    public void recordsReturnDeleteAndClear() {
        SetContentActivity a = content(0, "");
        // Three records are inserted directly. The records screen lists them in insertion order,
        // so 午饭 is child 1.
        for (String r : new String[]{"早饭#[\"x\",\"y\"]", "午饭#[\"面\",\"饭\"]", "晚饭#[\"a\",\"b\",\"c\"]"}) {
            DBManager.insert(a, r, DBManager.cardrecords);
        }
        menu(a, R.id.vote_records);
        // Records are opened for a result with request code 2.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, req.requestCode);
        CardRecordsActivity rec = Robolectric.buildActivity(CardRecordsActivity.class, req.intent).setup().get();
        RecyclerView list = (RecyclerView) rec.findViewById(R.id.recordslist);
        idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("午饭", text(list.getChildAt(1), R.id.records_name_tv));

        // Long press plus confirm deletes 早饭, which moves 晚饭 up to child 1 for the second delete.
        list.getChildAt(0).performLongClick();
        confirm();
        list.getChildAt(1).performLongClick();   // 晚饭, a second delete on the same screen
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("午饭#[\"面\",\"饭\"]"), DBManager.queryAll(a, DBManager.cardrecords));

        // Tapping the remaining record finishes with result code 2, which is passed back by hand.
        // The set-lots screen then shows 午饭 with two lots plus the add cell, 3.
        list.getChildAt(0).performClick();
        assertTrue(rec.isFinishing());
        assertEquals(2, shadowOf(rec).getResultCode());
        shadowOf(a).receiveResult(req.intent, 2, shadowOf(rec).getResultIntent());
        assertEquals("午饭", text(a.getWindow().getDecorView(), R.id.title_value_et));
        assertEquals(3, grid(a).getAdapter().getCount());

        // A records screen built on its own: its right button plus confirm empties both the list
        // and the table.
        CardRecordsActivity rec2 = Robolectric.buildActivity(CardRecordsActivity.class).setup().get();
        rec2.findViewById(R.id.ivRightTv).performClick();
        confirm();
        assertEquals(0, ((RecyclerView) rec2.findViewById(R.id.recordslist)).getAdapter().getItemCount());
        assertTrue(DBManager.queryAll(a, DBManager.cardrecords).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the limit is measured in pixels
    public void typingStopsAtThreeBoxWidths() {
        SetContentActivity a = content(0, "");
        // Cell 0 is the add cell while the grid is empty.
        cell(a, 0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        idle(100);
        EditText edit = (EditText) d.findViewById(R.id.dialog_creat_edit_text);
        for (int i = 0; i < 60; i++) {
            edit.getText().append("签");   // one key at a time
        }
        String typed = edit.getText().toString();
        // Typing stops once the text width would pass three box widths less 5 pixels. What is kept
        // fits within that, and one more 签 would not.
        float limit = edit.getWidth() * 3 - 5;
        assertTrue(typed.length() < 60 && edit.getPaint().measureText(typed) <= limit);
        assertTrue(edit.getPaint().measureText(typed + "签") > limit);
    }

    @Test
    public void startChecksAndFiftyLotLimit() {
        // With one lot and no saved list, import finds nothing. Start then checks the theme first
        // and requires at least two lots, and no screen is started.
        SetContentActivity a = content(0, "", "一");
        menu(a, R.id.vote_import);
        assertEquals("您还没有能导入的内容", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.content_start_btn).performClick();
        assertEquals("主题名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.title_value_et)).setText("x");
        a.findViewById(R.id.content_start_btn).performClick();
        assertEquals("签数至少需要2个哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        List<String> fifty = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            fifty.add("签" + i);
        }
        // Fifty lots saved under the cardlist and cardname keys are what import reads, filling the
        // grid to 50 plus the add cell.
        SPUtil.put(a, "cardlist", new Gson().toJson(fifty));
        SPUtil.put(a, "cardname", "五十");
        menu(a, R.id.vote_import);
        assertEquals(51, grid(a).getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        // At 50 lots, tapping the add cell only toasts card_most_tip. No new dialog opens, so the
        // latest dialog is the same object as before.
        cell(a, 50).performClick();
        assertEquals(a.getString(R.string.card_most_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
