/*
 * Checks the about screen's rows and the screens they lead to, each started intent being fed into
 * a real activity so its own content can be checked. The click helper performs a click and returns
 * the intent that click started, and each test gets a fresh about screen from setUp.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.msc.chouqian.R;
import com.qualatro.moequest.module.user.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private ChouqianAboutActivity about;

    @Before
    public void setUp() {
        about = Robolectric.buildActivity(ChouqianAboutActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the previous one, and null if none was.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementAndPrivacyOpenTheirPageInWebActivity() {
        // rows, titles and urls are parallel: row i must open a WebActivity titled titles[i] that
        // loads urls[i], and its back button closes it.
        int[] rows = {R.id.xy_ll, R.id.zc_ll};
        String[] titles = {"用户协议", "隐私政策"};
        String[] urls = {"http://203.0.113.9/chouqianbaxy.html", "http://203.0.113.9/chouqianbazc.html"};
        for (int i = 0; i < rows.length; i++) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class, click(about, rows[i])).setup().get();
            assertEquals(titles[i], text(web, R.id.tool_title_tv));
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            web.findViewById(R.id.ivLeftIv).performClick();
            assertTrue(web.isFinishing());
        }
        about.findViewById(R.id.update_ll).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutPageScoresLovesAndOpensCups() {
        // Opened from the about row, the contact screen shows the about text and the score row,
        // whose button opens the market page for the app's own package.
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, click(about, R.id.about_ll)).setup().get();
        assertEquals(contact.getString(R.string.about_content), text(contact, R.id.content_tv));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.score_ll).getVisibility());
        assertEquals("market://details?id=" + contact.getPackageName(), click(contact, R.id.score_tv).getDataString());

        contact.findViewById(R.id.love_tv).performClick();
        Dialog love = ShadowDialog.getLatestDialog();
        assertTrue(love.isShowing());
        love.findViewById(R.id.dialog_next_tv).performClick();
        assertFalse(love.isShowing());

        CupsActivity cups = Robolectric.buildActivity(CupsActivity.class, click(contact, R.id.cup_tv)).setup().get();
        Intent market = click(cups, R.id.install_tv1);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.hdll.goodnight", market.getDataString());
        // From here Robolectric throws ActivityNotFoundException for intents no installed activity
        // handles, so the third install button cannot start its target and the screen falls back
        // to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cups.findViewById(R.id.install_tv3).performClick();
        assertEquals("抱歉，您可以到其他应用市场搜一下!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactWithoutAboutTypeShowsCopyrightOnly() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals(contact.getString(R.string.copyright), text(contact, R.id.tool_title_tv));
        assertEquals(contact.getString(R.string.contact_content), text(contact, R.id.content_tv));
        assertEquals(View.GONE, contact.findViewById(R.id.score_ll).getVisibility());
    }
}
