/*
 * Checks the Banner carousel's timed paging on Robolectric's paused main looper. It also checks
 * that BannerWithIndicator can handle a link click when it has no activity.
 */
package com.seldaro.hdqb.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BannerItem;
import unnamed.BannerItemBuilder;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void autoScrollAdvancesEveryFourSecondsAndWrapsToFirst() {
        Banner banner = new Banner(RuntimeEnvironment.getApplication());
        List<BannerItem> items = new ArrayList<BannerItem>();
        for (int i = 0; i < 3; i++) {
            BannerItemBuilder builder = BannerItem.newBuilder();
            builder.setTitle("b" + i);
            items.add(builder.build());
        }
        // Three pages, so the paging wraps after index 2.
        banner.setBannerInfoList(items);
        banner.startAutoScroll();

        int[] pages = new int[4];
        for (int i = 0; i < pages.length; i++) {
            // One millisecond short of 4000 ms the page must not have moved yet; the next
            // millisecond must turn it. This pins the period to exactly 4000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
            assertEquals(i == 0 ? 0 : pages[i - 1], banner.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            pages[i] = banner.getCurrentItem();
        }
        // Each 4000 ms step moves one page: 0→1→2, then a wrap to 0, then 1.
        assertEquals("[1, 2, 0, 1]", Arrays.toString(pages));
    }

    /** A banner link tapped before the widget knows its activity opens nothing. */
    @Test
    public void linkWithoutActivityDoesNothing() {
        BannerItemBuilder builder = BannerItem.newBuilder();
        builder.setLinkUrl("http://127.0.0.1:8090/page");
        // The test passes as long as this call throws nothing.
        new BannerWithIndicator(RuntimeEnvironment.getApplication()).onBannerClick(builder.build());
    }
}
