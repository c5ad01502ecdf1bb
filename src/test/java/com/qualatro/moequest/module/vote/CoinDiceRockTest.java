/*
 * Drives the coin, dice and rock-paper-scissors screens under Robolectric. Each test clicks a
 * button and advances the paused main looper, then checks the face the screen settles on. Faces
 * are read back by face as drawable resource entry names, so checks compare names such as
 * coin_front or dice3 rather than images. Fixed-length tosses are advanced with idle and set
 * durations. Screens that stop on their own are polled with waitFor, which mixes real sleeps with
 * looper time.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.msc.chouqian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CoinDiceRockTest {

    /**
     * Ids of the six dice image views in order. The dice tests walk all six, both to count how
     * many are shown and to check each face.
     */
    private static final int[] DICE = {R.id.dice_iv0, R.id.dice_iv1, R.id.dice_iv2,
            R.id.dice_iv3, R.id.dice_iv4, R.id.dice_iv5};

    @Test
    public void upTossWritesTheFaceTheCoinEndsOn() {
        // The result text must still be empty straight after the click, so it is not written
        // synchronously. Only after 4300 ms of looper time must it hold one face, with the coin
        // image matching it and no X rotation left.
        CoinActivity a = Robolectric.buildActivity(CoinActivity.class).setup().get();
        TextView result = a.findViewById(R.id.result_tv);
        a.findViewById(R.id.up).performClick();
        assertEquals("", result.getText().toString());
        idle(4300);
        String text = result.getText().toString();
        assertTrue(text, text.equals("正面") || text.equals("背面"));
        ImageView coin = a.findViewById(R.id.tiv);
        assertEquals(text.equals("正面") ? "coin_front" : "coin_back", face(coin));
        assertEquals(0f, coin.getRotationX(), 0f);

        for (int i = 0; i < 10; i++) {   // the diamond toss writes its own face too
            // Each diamond toss gets 8300 ms of looper time. Afterwards the image must agree with
            // whichever face the text names, and the Y rotation must be back at zero.
            a.findViewById(R.id.rhombus).performClick();
            idle(8300);
            assertEquals(result.getText().toString().equals("正面") ? "coin_front" : "coin_back", face(coin));
            assertEquals(0f, coin.getRotationY(), 0f);
        }
    }

    @Test
    public void diceShowTheSetCountAndRollFaces() {
        // With the count set to 4 through the setting screen, exactly four of the six dice views
        // must be shown.
        DiceActivity d = setDice("4");
        int shown = 0;
        for (int id : DICE) {
            shown += d.findViewById(id).isShown() ? 1 : 0;
        }
        assertEquals(4, shown);
        d.findViewById(R.id.dice_button).performClick();
        // The roll button stays unclickable while the dice roll. waitFor then runs until it is
        // clickable again, and every die, shown or not, must hold one of dice1 to dice6.
        assertFalse(d.findViewById(R.id.dice_button).isClickable());
        waitFor(() -> d.findViewById(R.id.dice_button).isClickable());
        for (int id : DICE) {
            assertTrue(face(d.findViewById(id)).matches("dice[1-6]"));
        }
    }

    @Test
    public void moreThanSixDiceAreRefused() {
        // A count of 7 is refused at roll time with a toast. The button stays clickable and the
        // first die keeps dice1, so no roll started.
        DiceActivity d = setDice("7");
        d.findViewById(R.id.dice_button).performClick();
        assertEquals("骰子个数最多为6个,请重新设置", ShadowToast.getTextOfLatestToast());
        assertTrue(d.findViewById(R.id.dice_button).isClickable());
        assertEquals("dice1", face(d.findViewById(R.id.dice_iv0)));
    }

    @Test
    public void rockShowsRockScissorsOrPaper() {
        RockActivity r = Robolectric.buildActivity(RockActivity.class).setup().get();
        ImageView hand = r.findViewById(R.id.rock_iv);
        r.findViewById(R.id.rock_button).performClick();
        // The hand shows an AnimationDrawable while it cycles and a plain drawable named sbj1 to
        // sbj3 once it stops.
        assertTrue(hand.getDrawable() instanceof AnimationDrawable);
        waitFor(() -> !(hand.getDrawable() instanceof AnimationDrawable));
        assertTrue(face(hand).matches("sbj[1-3]"));
    }

    /** Types the count into the setting screen opened from the dice screen, then opens dice anew. */
    private static DiceActivity setDice(String count) {
        DiceActivity first = Robolectric.buildActivity(DiceActivity.class).setup().get();
        first.findViewById(R.id.ivRightTv).performClick();
        // The settings button must start DiceSettingActivity. Its intent then builds that screen
        // so the count can be typed into it.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(DiceSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(DiceSettingActivity.class, next).setup().get();
        ((EditText) s.findViewById(R.id.dicenum_value_et)).setText(count);
        // A new DiceActivity is built instead of reusing first, since the count is expected to be
        // read when the screen is set up.
        return Robolectric.buildActivity(DiceActivity.class).setup().get();
    }

    private static String face(android.view.View iv) {
        // Robolectric records the resource id a drawable was loaded from. Its entry name, such as
        // coin_back, is what the tests compare.
        int res = shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId();
        return iv.getResources().getResourceEntryName(res);
    }

    private static void idle(long ms) {
        // Runs every main looper task due within the given span of simulated time, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier done) {
        // Runs up to 200 rounds, each a 20 ms real sleep plus 100 ms of looper time, so about 4 s
        // real and 20 s simulated at most. The real sleep lets timing that follows the wall clock
        // advance too. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
