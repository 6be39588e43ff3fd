/*
 * Opens the trading ideas screen through more(5) and waits until both ideas from the server are
 * listed in order. It then opens the second idea and checks that its detail shows the symbol, the
 * title and the target and stop text.
 */
package com.lorrerel.view.main.ideas;


import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.view.main.MainScreenTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IdeasScreenTest extends MainScreenTestBase {
    @Test
    public void tradingIdeasListTheServersSignalsAndOneOpens() throws Exception {
        more(5);
        assertEquals("IdeasFragment", onTop());
        RecyclerView ideas = main.findViewById(R.id.ideasList);
        // Polls because the ideas arrive from the server after the screen opens.
        assertTrue(Launcher.waitFor(() -> ideas.getChildCount() == 2));
        assertTrue(Launcher.visibleTexts(ideas.getChildAt(0)).contains("EUR/USD breaks above resistance"));
        assertTrue(Launcher.visibleTexts(ideas.getChildAt(1)).contains("ACME overbought on the daily chart"));
        ideas.getChildAt(1).performClick();
        assertEquals("IdeasDetailFragment", onTop());
        List<String> detail = Launcher.visibleTexts(main.findViewById(R.id.main_container));
        // containsAll needs each of the three texts among the detail's visible texts, in any
        // order.
        assertTrue(detail.toString(), detail.containsAll(List.of("ACME", "ACME overbought on the daily chart", "Target 41.00, stop 43.40")));
    }
}
