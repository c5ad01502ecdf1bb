/*
 * Hosts LoveFragment in a plain AppCompatActivity and checks that it shows two titled tabs.
 * Tapping the second tab must move the ViewPager there. The child pages must be the WeChat and
 * Alipay fragments, each showing an image, and the back icon must finish the host.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.msc.chouqian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoveFragmentTest {

    @Test
    public void showsWeChatAndAlipayTabsAndPagesAndBackFinishes() {
        // commitNow adds the fragment synchronously so its views exist at once. The looper idle
        // then lets the pager attach its pages.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoveFragment love = LoveFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, love).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SlidingTabLayout tabs = (SlidingTabLayout) host.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("微信赞赏", tabs.getTitleView(0).getText().toString());
        assertEquals("支付宝赞赏", tabs.getTitleView(1).getText().toString());

        // The click goes to the tab view around the second title, and the pager must follow to
        // item 1.
        ViewPager pager = (ViewPager) host.findViewById(R.id.view_pager);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals(1, pager.getCurrentItem());
        Class<?>[] pages = {LoveWxFragment.class, LoveAliFragment.class};
        // Both pages are held as child fragments in tab order, and each page's root view is an
        // ImageView with a drawable.
        assertEquals(2, love.getChildFragmentManager().getFragments().size());
        for (int i = 0; i < pages.length; i++) {
            Fragment page = love.getChildFragmentManager().getFragments().get(i);
            assertEquals(pages[i], page.getClass());
            assertNotNull(((ImageView) page.getView()).getDrawable());
        }

        // The back icon sits in the fragment's layout yet finishes the host activity.
        host.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(host.isFinishing());
    }
}
