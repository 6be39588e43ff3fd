/*
 * Opens the events screen through more(15) and waits for the server's messages. It checks that the
 * maintenance notice is listed above the welcome, then clicks the welcome's row and checks that
 * the detail screen shows the same text.
 */
package com.lorrerel.view.main.events;


import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.view.main.MainScreenTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventsScreenTest extends MainScreenTestBase {
    /**
     * Matched as a whole visible text, so it must equal the server's message exactly.
     */
    private static final String WELCOME = "Welcome to the demo server. Trading hours are 00:00 to 23:59 UTC.";

    @Test
    public void theEventLogListsTheServersMessagesLatestFirstAndOneOpens() throws Exception {
        more(15);
        assertEquals("EventFragment", onTop());
        RecyclerView events = main.findViewById(R.id.eventsList);
        // Messages arrive asynchronously, so the list is polled until the welcome shows; on
        // failure, the message prints what was visible.
        assertTrue(Launcher.visibleTexts(events).toString(), Launcher.waitFor(() -> Launcher.visibleTexts(events).contains(WELCOME)));
        List<String> listed = Launcher.visibleTexts(events);
        int later = listed.indexOf("Scheduled maintenance tonight from 22:00 to 22:30 UTC: quotes may pause.");
        // A smaller index is higher in the list, so latest first means the maintenance notice
        // comes before the welcome.
        assertTrue(listed.toString(), later >= 0 && listed.indexOf(WELCOME) > later);
        // Only rows that are laid out are children, so the welcome must be among them for the
        // click to happen.
        for (int i = 0; i < events.getChildCount(); i++) {
            if (Launcher.visibleTexts(events.getChildAt(i)).contains(WELCOME)) {
                events.getChildAt(i).performClick();
            }
        }
        assertEquals("EventDetailFragment", onTop());
        List<String> detail = Launcher.visibleTexts(main.findViewById(R.id.main_container));
        assertTrue(detail.toString(), detail.contains(WELCOME));
    }
}
