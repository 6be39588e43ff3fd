/*
 * Drives the main screen's Alerts flow end to end under Robolectric, using MainScreenTestBase
 * helpers such as addEurUsd, firstQuote, more and onTop. newAlertOnEurUsd opens the create dialog
 * and picks EUR/USD through the lookup dialog. alertRow and pressAlertButton find that dialog by
 * its fragment tag, so they work only while CreateAlertFragment is shown. The first test starts
 * NotificationService by hand from the intent the app queued, so the fired alert's system
 * notification can be read through the shadow NotificationManager.
 */
package com.lorrerel.view.main.alerts;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.services.notification.NotificationService;
import com.lorrerel.view.main.MainScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlertsScreenTest extends MainScreenTestBase {
    /** The create / edit alert dialog's row at this index. */
    private View alertRow(int index) {
        // Idling the main looper first lets pending fragment transactions and list layouts finish,
        // so the dialog and its rows exist. getChildAt counts only laid-out rows, so index means
        // the visible row and returns null past the last one.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CreateAlertFragment")).getDialog();
        return ((RecyclerView) dialog.findViewById(R.id.alertRows)).getChildAt(index);
    }

    /**
     * Taps the dialog's action button, create or save. It does not idle the looper, so callers
     * wait for the result with Launcher.waitFor.
     */
    private void pressAlertButton() {
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CreateAlertFragment")).getDialog().findViewById(R.id.btnAction).performClick();
    }

    /** From the watch-list with EUR/USD, the Alerts screen's create button and the symbol row's lookup. */
    private void newAlertOnEurUsd() throws InterruptedException {
        addEurUsd();
        firstQuote();
        // The assertion that follows shows that more(4) leads to the Alerts screen.
        more(4);
        assertEquals("AlertsFragment", onTop());
        main.findViewById(R.id.btnCreate).performClick();
        assertEquals("CreateAlertFragment", onTop());

        // Row 0 is the symbol row and opens the lookup dialog. Typing EUR there must narrow the
        // list to exactly one item before its add button is tapped.
        alertRow(0).performClick();
        assertEquals("LookupFragment", onTop());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edSearch)).setText("EUR");
        RecyclerView found = ShadowDialog.getLatestDialog().findViewById(R.id.instrumentList);
        // Both counts are awaited because the adapter can report the item before its row is laid
        // out, and getChildAt(0) needs the laid-out row.
        assertTrue(Launcher.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1));
        found.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        // Backing out of the lookup returns to the alert dialog, whose symbol row then shows the
        // picked symbol.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(alertRow(0)).contains("EUR/USD")));
    }

    /** Scrolls the alert's rows to the one of this title and taps it. */
    private void tapRow(String title) {
        // The rows' list is taken as the parent of row 0, and only laid-out rows are searched.
        // When no row shows the title it scrolls 60 pixels and looks again, giving up after 20
        // steps (at most 1200 pixels) with an AssertionError.
        RecyclerView rows = (RecyclerView) alertRow(0).getParent();
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (Launcher.visibleTexts(rows.getChildAt(i)).contains(title)) {
                    rows.getChildAt(i).performClick();
                    // Idling after the click lets whatever the row opens appear before the caller
                    // checks onTop.
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
            rows.scrollBy(0, 60);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void anAlertOnEurUsdIsCreatedEditedFiresWithASystemNotificationWhenThePriceCrossesAndIsRemoved() throws Exception {
        // Robolectric records started services instead of running them. The test therefore builds
        // NotificationService from that same intent and runs its create and startCommand (flags 0,
        // startId 1).
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        newAlertOnEurUsd();
        // Row 3 is the value row. Its editor takes 100, and the row then shows it formatted as
        // 100.0.
        alertRow(3).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edValue)).setText("100");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(Arrays.asList("Value", "100.0"), Launcher.visibleTexts(alertRow(3)));
        pressAlertButton();

        RecyclerView alerts = main.findViewById(R.id.alertsList);
        assertTrue(Launcher.waitFor(() -> alerts.getChildCount() == 1));
        // subList(0, 3) checks only the symbol, condition and status. Any further texts of the row
        // are ignored.
        assertEquals(Arrays.asList("EUR/USD", "≥ 100.0", "Active"), Launcher.visibleTexts(alerts.getChildAt(0)).subList(0, 3));
        // After a second of quotes the status must still be Active, because a ≥ 100 condition does
        // not hold while the price stays below 100.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals("the price stays below 100", "Active", ((TextView) alerts.getChildAt(0).findViewById(R.id.txtStatus)).getText().toString());

        alerts.getChildAt(0).performClick();
        assertEquals("CreateAlertFragment", onTop());
        // Tapping row 2, the condition row, flips ≥ to ≤ in place with no dialog. Saving then
        // makes the alert fire, so the list shows Fired and a message dialog reads EUR/USD ≤
        // 100.0.
        alertRow(2).performClick();
        assertEquals(Arrays.asList("Condition", "≤"), Launcher.visibleTexts(alertRow(2)));
        pressAlertButton();
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(alerts).containsAll(Arrays.asList("≤ 100.0", "Fired"))));
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null));
        assertEquals("EUR/USD ≤ 100.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        // shown is cleared and rebuilt on every poll, so notifications posted between polls are
        // found. Each entry is formatted as "title: text".
        assertTrue(Launcher.waitFor(() -> {
            shown.clear();
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                shown.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
            }
            return shown.contains("Alerts: EUR/USD ≤ 100.0");
        }));
        service.destroy();

        // Removing the only alert empties the list, which the placeholder view then replaces.
        alerts.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.placeHolder).isShown()));
    }

    @Test
    public void theOrderAddedForAnAlertThatPlacesOneIsTheOneItsOrderRowOpens() throws Exception {
        // Setting the Action row to Order adds an Order row. The order entry that row opens
        // returns to the alert dialog after Place, and reopening it must show the side chosen
        // there.
        newAlertOnEurUsd();
        tapRow("Action");
        tapRow("Order");
        assertEquals("OrderEntryFragment", onTop());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntrySell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntryPlace).performClick();
        assertEquals("CreateAlertFragment", onTop());
        tapRow("Order");
        // The entry screen's visible texts come as a flat label, value list, so the side's value
        // is the text right after "Side".
        List<String> entry = Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Sell", entry.get(entry.indexOf("Side") + 1));
    }
}
