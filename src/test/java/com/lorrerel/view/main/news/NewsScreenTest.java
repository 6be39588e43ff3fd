/*
 * Drives the news tab of the main screen under Robolectric. It opens the tab and waits for a
 * headline of the first feed, then switches to the ECONOMY feed by clicking its tab and checks
 * that the feed's headline replaced the first one. Last, it opens the first item and checks that
 * the detail dialog shows its headline and body. Each wait goes through Launcher.waitFor, and its
 * boolean result is asserted, so a text that never appears fails the test.
 */
package com.lorrerel.view.main.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.view.main.MainScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsScreenTest extends MainScreenTestBase {
    @Test
    public void theNewsTabListsEachFeedsItemsAndAnItemOpensWithItsBody() throws Exception {
        main.findViewById(R.id.navNews).performClick();
        assertEquals("NewsFragment", onTop());
        RecyclerView news = main.findViewById(R.id.newsList);
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(news).contains("EUR/USD steadies ahead of the rate decision")));
        ViewGroup feeds = main.findViewById(R.id.tabHost);
        View economy = null;
        // Keeps the last tab whose text is exactly ECONOMY; the cast assumes every child of the
        // tab host is a TextView, and if none matches, economy stays null and the click below
        // throws.
        for (int i = 0; i < feeds.getChildCount(); i++) {
            if (((TextView) feeds.getChildAt(i)).getText().toString().equals("ECONOMY")) {
                economy = feeds.getChildAt(i);
            }
        }
        economy.performClick();
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(news).contains("Inflation slows for a third month")));
        // Switching feeds must replace the list, not append to it, so the first feed's headline
        // has to be gone.
        assertTrue(!Launcher.visibleTexts(news).contains("EUR/USD steadies ahead of the rate decision"));
        news.getChildAt(0).performClick();
        assertEquals("NewsDetailFragment", onTop());
        // The news detail opens as a dialog, so its texts are read from the latest dialog's window
        // rather than from the main screen.
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(detail).stream().anyMatch(text -> text.startsWith("Consumer prices rose 2.1%"))));
        assertTrue(Launcher.visibleTexts(detail).contains("Inflation slows for a third month"));
    }
}
