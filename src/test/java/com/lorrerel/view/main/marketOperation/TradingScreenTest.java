/*
 * Drives the trading jobs through the main screen with Robolectric. Each test opens a dialog such
 * as order entry or order modify, types into its form rows, confirms, and then polls the shared
 * data cache of ServerApi until the server's orders and positions reflect the action. Helpers from
 * MainScreenTestBase open screens and add symbols, and onTop names the fragment showing, which the
 * tests check after each step. The local helpers idle the main looper before reading or clicking a
 * dialog's views, so work posted by earlier clicks has run.
 */
package com.lorrerel.view.main.marketOperation;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.view.main.MainScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The trading jobs from the main screen: order entry, order modify, position modify, snapshot and margin info. */
public class TradingScreenTest extends MainScreenTestBase {
    /** Types a value into the form row with this title and ends editing with the keyboard's Done. */
    private static void enter(Dialog form, int list, int title, String value) {
        // Lets pending UI work run, so the form rows exist before they are searched.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = form.findViewById(list);
        String name = rows.getContext().getString(title);
        // Only rows that are laid out are children of the RecyclerView; a row out of view is not
        // found, and the test fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtMarketOperationTitle)).getText().toString())) {
                EditText edit = row.findViewById(R.id.edtMarketOperationValue);
                edit.setText(value);
                // The looper is idled after Done, so the form's reaction is in place for the next
                // step.
                edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The failure message lists the visible texts, showing which titles the form had.
        fail(name + " is not among " + Launcher.visibleTexts(rows));
    }

    private static Order onlyOrder() {
        // Null unless exactly one order is cached, so polling on it waits for exactly one; it is
        // also null again once the last order leaves.
        return ServerApi.getDataCache().getOrdersDictionary().size() == 1
                ? ServerApi.getDataCache().getOrdersDictionary().values().iterator().next() : null;
    }

    private static void confirm() {
        // Idling first lets a confirmation opened by the last click appear before the latest
        // dialog is taken.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void orderEntryPlacesASellLimitGoodTillADateWithStopLossAndTakeProfitAfterRefusingAWrongStopLoss() throws Exception {
        addEurUsd();
        Dialog entry = openOrderEntry();
        // The quote arrives asynchronously; a bid starting with 1.08 shows the form has a live
        // EUR/USD price.
        assertTrue(Launcher.waitFor(() -> ((TextView) entry.findViewById(R.id.txtOrderEntryBid)).getText().toString().startsWith("1.08")));
        entry.findViewById(R.id.btnOrderEntrySell).performClick();
        enter(entry, R.id.rvOrderEntry, R.string.ol_order_type, "Limit");
        enter(entry, R.id.rvOrderEntry, R.string.oe_price, "1.2");
        // 200000 units against a lot of 100000 are the 2 lots checked on the order below.
        enter(entry, R.id.rvOrderEntry, R.string.ol_quantity, "200000");
        enter(entry, R.id.rvOrderEntry, R.string.ol_tif, "GTD");
        // Seven days of 86400000 ms from now; only the formatted dates are compared below, so the
        // time of day plays no part.
        Date expiry = new Date(System.currentTimeMillis() + 7 * 86_400_000L);
        enter(entry, R.id.rvOrderEntry, R.string.oe_expiration, DateFormat.getDateInstance().format(expiry));
        // A sell limit at 1.2 needs its stop loss above 1.2, so 1.1 is refused and the Place
        // button is disabled.
        enter(entry, R.id.rvOrderEntry, R.string.ol_stop_loss, "1.1");
        TextView error = entry.findViewById(R.id.txtOrderEntryError);
        assertTrue("a sell's stop loss below its price is refused", error.isShown());
        assertFalse(entry.findViewById(R.id.btnOrderEntryPlace).isEnabled());
        enter(entry, R.id.rvOrderEntry, R.string.ol_stop_loss, "1.3");
        // 1.3 above and 1.1 below the price are the right sides for a sell, and the error clears.
        enter(entry, R.id.rvOrderEntry, R.string.ol_take_profit, "1.1");
        assertFalse(error.getText().toString(), error.isShown());
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        // Only the first line of the confirmation text is compared.
        assertEquals("Sell Limit (GTD) 200000 units EUR/USD at 1.20000",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString().split("\n")[0]);
        confirm();
        // The order reaches the cache only after the server answers, so the test polls.
        assertTrue(Launcher.waitFor(() -> onlyOrder() != null));
        Order order = onlyOrder();
        assertTrue(order.isSell());
        assertEquals(3, order.getOrderType());
        assertEquals(4, order.getTimeInForce());
        assertEquals(DateFormat.getDateInstance().format(expiry), DateFormat.getDateInstance().format(order.getExpirationDate()));
        // The quantity is stored in lots: 200000 units are 2.
        assertEquals(0, new BigDecimal(2).compareTo(order.getQuantity()));
        assertEquals(0, new BigDecimal("1.2").compareTo(order.getPrice()));
    }

    @Test
    public void aMarketOrdersStopLossAndTakeProfitBecomeItsPositionsOrders() throws Exception {
        addEurUsd();
        Dialog entry = openOrderEntry();
        // 1.0 lies below and 1.2 above the EUR/USD quote near 1.08.
        enter(entry, R.id.rvOrderEntry, R.string.ol_stop_loss, "1.0");
        enter(entry, R.id.rvOrderEntry, R.string.ol_take_profit, "1.2");
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        confirm();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
        Position position = ServerApi.getDataCache().getPositionsDictionary().values().iterator().next();
        // The two orders are polled on their own, after the position is found.
        assertTrue(Launcher.waitFor(() -> position.getStopLossOrder() != null && position.getTakeProfitOrder() != null));
        assertEquals(0, new BigDecimal("1.0").compareTo(position.getStopLossOrder().getPrice()));
        assertEquals(0, new BigDecimal("1.2").compareTo(position.getTakeProfitOrder().getPrice()));
    }

    @Test
    public void aTrailingStopFollowsTheMarketAndFillsWhenItTurnsBack() throws Exception {
        addEurUsd();
        Dialog entry = openOrderEntry();
        enter(entry, R.id.rvOrderEntry, R.string.ol_order_type, "Trailing stop");
        enter(entry, R.id.rvOrderEntry, R.string.oe_trstopprice, "1");
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        confirm();
        // First the working order with type 5 appears; then it leaves the cache as a position
        // opens.
        assertTrue(Launcher.waitFor(() -> onlyOrder() != null && onlyOrder().getOrderType() == 5));
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1 && onlyOrder() == null));
    }

    @Test
    public void aWorkingLimitShowsFormattedInTheOrdersListIsModifiedThereAndThenExecutedAtMarket() throws Exception {
        addEurUsd();
        firstQuote();
        // Opens order entry on EUR/USD directly through the router; 0.5 is the price the orders
        // list later shows as 0.50000.
        router().goToOrderEntry(ServerApi.getDataCache().getSymbolNameMap().get("EUR/USD").getSymbolId(), 71, 0.5, 0, 3,
                null, null, null, null, "WatchlistFragment", null, null);
        assertEquals("OrderEntryFragment", onTop());
        Dialog entry = ShadowDialog.getLatestDialog();
        // 300000 units are 3 lots, listed below as Buy 3.
        enter(entry, R.id.rvOrderEntry, R.string.ol_quantity, "300000");
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        confirm();
        main.findViewById(R.id.navOrders).performClick();
        assertEquals("OrdersFragment", onTop());
        RecyclerView orders = main.findViewById(R.id.ordersList);
        assertTrue(Launcher.waitFor(() -> orders.getChildCount() == 1));
        assertEquals("its lots and price as the symbol formats them", Arrays.asList("Buy 3", "0.50000"), Arrays.asList(
                ((TextView) orders.getChildAt(0).findViewById(R.id.txtField1)).getText().toString(),
                ((TextView) orders.getChildAt(0).findViewById(R.id.txtField2)).getText().toString()));
        orders.getChildAt(0).findViewById(R.id.btnModify).performClick();
        assertEquals("OrderModifyFragment", onTop());
        Dialog modify = ShadowDialog.getLatestDialog();
        List<String> rows = Launcher.visibleTexts(modify.findViewById(R.id.rvMarketOperation));
        // The value row follows the lots unit label, and it holds 3.
        assertEquals(rows.toString(), "3", rows.get(rows.indexOf(main.getString(R.string.amount_unit_lots)) + 1));
        // 0.6 replaces 0.5, and the list shows 0.60000 once the server answers.
        enter(modify, R.id.rvMarketOperation, R.string.oe_price, "0.6");
        modify.findViewById(R.id.btnMarketOperationModify).performClick();
        confirm();
        assertEquals("the modified order's screen closes", "OrdersFragment", onTop());
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(orders).contains("0.60000")));
        orders.getChildAt(0).findViewById(R.id.btnModify).performClick();
        assertEquals("OrderModifyFragment", onTop());
        // The same order is reopened and filled at market; a position appears and the list
        // empties.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderExecuteAtMarket).performClick();
        confirm();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1 && orders.getChildCount() == 0));
        assertEquals("the filled order's screen closes", "OrdersFragment", onTop());
    }

    @Test
    public void positionModifySetsStopLossAndTakeProfitFromThePositionsList() throws Exception {
        buyEurUsdAtMarket();
        // positionsList(1) gives the list holding the single position that buyEurUsdAtMarket
        // opened.
        RecyclerView positions = positionsList(1);
        positions.getChildAt(0).findViewById(R.id.btnSwipeModify).performClick();
        assertEquals("PositionModifyFragment", onTop());
        Dialog modify = ShadowDialog.getLatestDialog();
        // 1.5 is above the market for a long position, so the error shows.
        enter(modify, R.id.rvMarketOperation, R.string.ol_stop_loss, "1.5");
        TextView error = modify.findViewById(R.id.txtMarketOperationError);
        assertTrue("a long position's stop loss above the market is refused", error.isShown());
        enter(modify, R.id.rvMarketOperation, R.string.ol_stop_loss, "1.0");
        enter(modify, R.id.rvMarketOperation, R.string.ol_take_profit, "1.2");
        // No confirm call follows this click: the looper is only idled.
        modify.findViewById(R.id.btnMarketOperationModify).performClick();
        ShadowLooper.idleMainLooper();
        Position position = ServerApi.getDataCache().getPositionsDictionary().values().iterator().next();
        assertTrue(Launcher.waitFor(() -> position.getStopLossOrder() != null && position.getTakeProfitOrder() != null));
        assertEquals(0, new BigDecimal("1.0").compareTo(position.getStopLossOrder().getPrice()));
        assertEquals(0, new BigDecimal("1.2").compareTo(position.getTakeProfitOrder().getPrice()));
        assertEquals("the modified position's screen closes", "PositionsAndAssetsFragment", onTop());
        // Closing the position must also remove its two orders, as the wait below checks.
        positions.getChildAt(0).findViewById(R.id.btnSwipeClose).performClick();
        confirm();
        assertTrue("its stop loss and take profit go with it", Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().isEmpty()
                && ServerApi.getDataCache().getOrdersDictionary().isEmpty()));
    }

    @Test
    public void marginInfoShowsTheStandInsMarginForTheEnteredOrder() throws Exception {
        addEurUsd();
        Dialog entry = openOrderEntry();
        entry.findViewById(R.id.btnOrderEntryMargin).performClick();
        TextView margin = entry.findViewById(R.id.txtOrderEntryMargin);
        // The margin text shows a dash until the server's answer fills it in.
        assertTrue(Launcher.waitFor(() -> !margin.getText().toString().contains("Margin: -")));
        // One lot of 100000 at the ask on account 101's leverage of 100.
        String shown = margin.getText().toString().split("Margin: ")[1].split("\n")[0].replace(",", "");
        // With an ask of 1.0852 this expects 1085.2; the tolerance of 1 allows for rounding in the
        // shown text.
        assertEquals(100000 * ServerApi.getDataCache().getSymbolNameMap().get("EUR/USD").getQuote().getAsk() / 100, Double.parseDouble(shown), 1);
    }

    @Test
    public void aSnapshotShowsTheDelayedSymbolsQuoteAndTheQuotaFallsUntilRefused() throws Exception {
        main.findViewById(R.id.searchView).performClick();
        assertEquals("LookupFragment", onTop());
        ((TextView) main.findViewById(R.id.edSearch)).setText("ACME");
        RecyclerView found = main.findViewById(R.id.instrumentList);
        assertTrue(Launcher.waitFor(() -> found.getChildCount() == 1));
        found.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        main.onBackPressed();
        assertEquals("WatchlistFragment", onTop());
        RecyclerView quotes = main.findViewById(R.id.quoteList);
        // Waits for a single row that shows a decimal number.
        assertTrue(Launcher.waitFor(() -> quotes.getChildCount() == 1 && Launcher.visibleTexts(quotes.getChildAt(0)).stream()
                .anyMatch(text -> text.matches("\\d+\\.\\d+")))); // its price, sent once at subscription
        quotes.getChildAt(0).findViewById(R.id.btnOrderEntry).performClick();
        assertEquals("OrderEntryFragment", onTop());
        View snapshot = ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntrySnapshot);
        // Polled because the button appears only after the screen learns the quote is delayed.
        assertTrue("level 1 is delayed: a snapshot is offered", Launcher.waitFor(snapshot::isShown));
        // Three snapshots in a row: the remaining count shown after each goes 2, 1, 0.
        for (int left = 2; left >= 0; left--) {
            snapshot.performClick();
            assertEquals("SnapshotFragment", onTop());
            Dialog shown = ShadowDialog.getLatestDialog();
            String count = "Snapshots left: " + left;
            // Searches the snapshot dialog's whole view tree for the exact remaining-count text.
            assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(shown.getWindow().getDecorView()).contains(count)));
            // Back closes the snapshot and returns to order entry.
            shown.onBackPressed();
            assertEquals("OrderEntryFragment", onTop());
        }
        // After the third snapshot, the button is disabled.
        assertFalse("the quota is used up", snapshot.isEnabled());
    }

    @Test
    public void aPositionsModifyIsRefusedOnAnAccountWhoseRulesForbidSlTpOrders() throws Exception {
        main.findViewById(R.id.txtAccount).performClick();
        ShadowLooper.idleMainLooper();
        Dialog accounts = ShadowDialog.getLatestDialog();
        ListView names = accounts.findViewById(R.id.lstItems);
        // DEMO-EUR is the first account offered; selecting it makes it the account for the trade
        // below.
        assertEquals("DEMO-EUR", names.getAdapter().getItem(0));
        shadowOf(names).performItemClick(0);
        accounts.findViewById(R.id.btnOk).performClick();
        buyEurUsdAtMarket();
        positionsList(1).getChildAt(0).findViewById(R.id.btnSwipeModify).performClick();
        // The modify screen does not open: the list stays on top, and a toast names the forbidden
        // SL/TP order types.
        assertEquals("PositionsAndAssetsFragment", onTop());
        assertEquals(main.getString(R.string.alert_order_types_SLTP_arnt_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSellUnderOneLotIsRefusedBeforeAnyConfirmation() throws Exception {
        addEurUsd();
        Dialog entry = openOrderEntry();
        entry.findViewById(R.id.btnOrderEntrySell).performClick();
        enter(entry, R.id.rvOrderEntry, R.string.ol_quantity, "50000"); // half of EUR/USD's lot of 100000
        TextView error = entry.findViewById(R.id.txtOrderEntryError);
        // When the error is hidden, an empty string is compared instead, so the failure message
        // still shows what was expected.
        assertEquals(main.getString(R.string.oe_error_quantity), error.isShown() ? error.getText().toString() : "");
        // The Place button is off, so no confirmation can open.
        assertFalse(entry.findViewById(R.id.btnOrderEntryPlace).isEnabled());
    }

    @Test
    public void withMarketCheckedInTheSettingsAMarketOrdersStopLossAndTakeProfitAreOffsetsInTicksFromItsFill() throws Exception {
        more(0);
        RecyclerView settings = main.findViewById(R.id.rvSettings);
        // The row is scrolled into view first; findViewHolderForAdapterPosition gives null for a
        // row that is not laid out.
        settings.scrollToPosition(14);
        ShadowLooper.idleMainLooper();
        View row = settings.findViewHolderForAdapterPosition(14).itemView;
        // Checking the title makes a reordered settings list fail here, rather than clicking the
        // wrong option.
        assertEquals(main.getString(R.string.settings_sl_tp_in_offset), ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        // The first option of the row is Market.
        CheckBox market = (CheckBox) ((ViewGroup) row.findViewById(R.id.layoutOptions)).getChildAt(0);
        assertEquals(main.getString(R.string.or_type_market), market.getText().toString());
        market.performClick();
        main.findViewById(R.id.navWatchlist).performClick();
        assertEquals("WatchlistFragment", onTop());
        addEurUsd();
        Dialog entry = openOrderEntry();
        // With the option on, 10 and 20 are offsets in ticks, not prices.
        enter(entry, R.id.rvOrderEntry, R.string.ol_stop_loss, "10");
        enter(entry, R.id.rvOrderEntry, R.string.ol_take_profit, "20");
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        String confirmation = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
        assertTrue(confirmation, confirmation.contains("SL offset: 10 ticks") && confirmation.contains("TP offset: 20 ticks"));
        confirm();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
        Position position = ServerApi.getDataCache().getPositionsDictionary().values().iterator().next();
        assertTrue(Launcher.waitFor(() -> position.getStopLossOrder() != null && position.getTakeProfitOrder() != null));
        double tick = 0.00001;
        // With a tick of 0.00001, a fill at 1.08520 puts the stop loss at 1.08510 and the take
        // profit at 1.08540; the tolerance is a tenth of a tick.
        assertEquals(position.getOpenPrice() - 10 * tick, position.getStopLossOrder().getPrice().doubleValue(), tick / 10);
        assertEquals(position.getOpenPrice() + 20 * tick, position.getTakeProfitOrder().getPrice().doubleValue(), tick / 10);
    }

    @Test
    public void aProductTypeThatTheAccountsRiskPlanAllowsIsChosenAndTheOrderAndItsPositionKeepIt() throws Exception {
        addToWatchlist("GBP", "GBP/USD");
        assertEquals("WatchlistFragment", onTop());
        Dialog entry = openOrderEntry(); // GBP/USD: the stand-in's risk plan of account 101 allows intraday and delivery
        // Delivery is picked by its displayed name, the same string resource the form lists.
        enter(entry, R.id.rvOrderEntry, R.string.ol_product_type, main.getString(R.string.product_type_delivery));
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        String confirmation = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
        // The product type is listed next to the time in force in the confirmation.
        assertTrue(confirmation, confirmation.startsWith("Buy Market (Day, Delivery) 100000 units GBP/USD"));
        confirm();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
        // The position keeps the delivery product type of the order that opened it.
        assertEquals(ProductType.DELIVERY, ServerApi.getDataCache().getPositionsDictionary().values().iterator().next().getProductType());
    }
}
