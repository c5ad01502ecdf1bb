package com.qualatro.moequest.module.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.msc.chouqian.R;
import com.qualatro.moequest.StubServerTestBase;
import com.qualatro.moequest.module.vote.ChouqianAboutActivity;
import com.qualatro.moequest.module.vote.CoinActivity;
import com.qualatro.moequest.module.vote.DiceActivity;
import com.qualatro.moequest.module.vote.GroupActivity;
import com.qualatro.moequest.module.vote.RandomModeActivity;
import com.qualatro.moequest.module.vote.RockActivity;
import com.qualatro.moequest.module.vote.SetContentActivity;
import com.qualatro.moequest.module.vote.WheelActivity;
import com.qualatro.moequest.stubserver.StubServer;
import com.qualatro.moequest.utils.PermissionDialog;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.utils.VersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The splash reaches the main menu; the menu's tiles, version check and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndMenuTest extends StubServerTestBase {

    /**
     * Fails through waitUntil's AssertionError if no activity is started within its 250 rounds.
     */
    private AppSplashActivity runSplash() throws InterruptedException {
        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so a later peek waits for a newly started one.
        assertEquals(ChouqianActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashReachesMenuOnEachBranch() throws Exception {
        // First branch: a version reply of this form keeps the splash image up, skips the ad and
        // sets SHOWBANNER to 1.
        StubServer.setVersion("chouqianbaad", 1, "12hwk12hwj;banner");
        AppSplashActivity splash = runSplash();
        assertEquals(View.VISIBLE, splash.mSplashImage.getVisibility());   // no ad shown
        assertEquals(0, AppSplashActivity.isshowad);
        assertEquals(1, ChouqianActivity.SHOWBANNER);

        // Second branch: the same version name with "normal" sends the splash through the ad,
        // which hides the image and sets isshowad.
        StubServer.setVersion("chouqianbaad", 1, "normal");
        splash = runSplash();
        assertEquals(View.GONE, splash.mSplashImage.getVisibility());      // went through the ad
        assertEquals(1, AppSplashActivity.isshowad);

        // isshowad is static and still 1 from the last run, so it is cleared first; with the
        // server stopped the version check gets no answer and the splash still takes the ad path.
        AppSplashActivity.isshowad = 0;
        StubServer.stop();
        splash = runSplash();
        assertEquals(View.GONE, splash.mSplashImage.getVisibility());
        assertEquals(1, AppSplashActivity.isshowad);
    }

    /**
     * Clicks each tile in turn; ids and opened are parallel, so tile i must start opened[i].
     */
    @Test
    public void tilesOpenTheirTools() {
        ChouqianActivity menu = Robolectric.buildActivity(ChouqianActivity.class).setup().get();
        int[] ids = {R.id.chouqian_ll0, R.id.chouqian_ll1, R.id.chouqian_ll2, R.id.chouqian_ll3, R.id.chouqian_ll4,
                R.id.chouqian_ll5, R.id.chouqian_ll6, R.id.chouqian_ll7, R.id.ivRightIv};
        Class<?>[] opened = {CoinActivity.class, SetContentActivity.class, SetContentActivity.class, WheelActivity.class,
                RandomModeActivity.class, GroupActivity.class, DiceActivity.class, RockActivity.class,
                ChouqianAboutActivity.class};
        List<Integer> flags = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            flags.add(intent.getIntExtra("flag", -1));
        }
        // A missing flag extra reads as -1; only the two tiles that both open SetContentActivity
        // are told apart, by flag 0 and 1.
        assertEquals(0, (int) flags.get(1));
        assertEquals(1, (int) flags.get(2));
    }

    /**
     * A reply naming version 99 makes the menu offer an update; the part before the first
     * semicolon is the dialog message and the second part the download URL.
     */
    @Test
    public void newerVersionOffersDownload() throws Exception {
        String apk = "http://127.0.0.1:1/chouqianba.apk";
        StubServer.setVersion("chouqianba", 99, "修复了若干问题;" + apk + ";1");
        AppSplashActivity.isshowad = 0;   // no daily dialog in the way
        ChouqianActivity menu = Robolectric.buildActivity(ChouqianActivity.class).setup().get();
        // The dialog appears only after the version reply arrives, so the test waits for it
        // instead of reading it right after setup.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.dialog_message_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_negative_tv).performClick();   // 立即更新
        assertFalse(dialog.isShowing());
        DownloadManager dm = (DownloadManager) menu.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, for the URL taken from the reply.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(apk, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    /**
     * Unlike the version dialog, the daily dialog is expected right after setup with no waiting,
     * and with isshowad 0 no dialog appears at all.
     */
    @Test
    public void dailyDialogAndPermissionDialog() {
        AppSplashActivity.isshowad = 0;
        Robolectric.buildActivity(ChouqianActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        AppSplashActivity.isshowad = 1;
        ChouqianActivity menu = Robolectric.buildActivity(ChouqianActivity.class).setup().get();
        Dialog ship = ShadowDialog.getLatestDialog();
        assertTrue(ship instanceof ServiceDialog && ship.isShowing());
        ship.findViewById(R.id.dialog_next_tv).performClick();
        assertFalse(ship.isShowing());

        menu.onRequestPermissionsResult(0, new String[0], new int[0]);   // an interrupted request
        assertNull(ShadowToast.getTextOfLatestToast());
        int denied = PackageManager.PERMISSION_DENIED;
        // Three denied permissions produce the settings toast and a PermissionDialog.
        menu.onRequestPermissionsResult(0, new String[]{"a", "b", "c"}, new int[]{denied, denied, denied});
        assertEquals("请在设置中打开应用必要权限", ShadowToast.getTextOfLatestToast());
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog);
        permission.findViewById(R.id.dialog_negative_tv).performClick();   // 前往开启
        // The button opens the app's own details page in system settings, named by the package in
        // the intent's data.
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("com.msc.chouqian", settings.getData().getSchemeSpecificPart());
    }
}
