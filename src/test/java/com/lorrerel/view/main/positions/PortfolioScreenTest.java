/*
 * Exercises the portfolio screens end to end through the main screen under Robolectric. Each test
 * reaches a screen through a base-class helper (buyEurUsdAtMarket, positionsList, more,
 * addToWatchlist, router), acts by clicking views, and checks the outcome both in the views' texts
 * and in ServerApi's data cache. Actions that need a confirmation go through confirm, which runs
 * the main looper so the latest dialog exists and then presses its OK button. Server-side effects
 * arrive later, so every check on them is a Launcher.waitFor whose boolean result is asserted. The
 * tablet tests set a 1280dp by 800dp configuration so that a detail pane, read by detailChart,
 * sits beside the list.
 */
package com.lorrerel.view.main.positions;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.events.ShowNotificationEvent;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.PositionState;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.view.main.MainScreenTestBase;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The portfolio area's jobs from the main screen: positions, assets, deal tickets and the portfolio screens. */
public class PortfolioScreenTest extends MainScreenTestBase {
    /**
     * Must follow the click that raises the confirmation: idling the main looper first lets the
     * dialog be shown, so getLatestDialog returns that confirmation and not an earlier dialog.
     */
    private void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    /** Order entry for the symbol, once it has a price, places a market buy and confirms it. */
    private void buyAtMarket(SymbolInfo symbol) throws InterruptedException {
        // Waits for a quote whose bid is a number rather than NaN, so order entry opens with a
        // price to trade at.
        assertTrue(Launcher.waitFor(() -> symbol.getQuote() != null && !Double.isNaN(symbol.getQuote().getBid())));
        // Opens order entry through the router directly, so any symbol in the cache can be bought,
        // not only one reachable by taps.
        router().goToOrderEntry(symbol.getSymbolId(), 71, null, 0, 1, null, null, null, null, "WatchlistFragment", null, null);
        assertEquals("OrderEntryFragment", onTop());
        // Order entry shows as a dialog, so its place button is found in the latest dialog;
        // placing raises the confirmation that confirm accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntryPlace).performClick();
        confirm();
    }

    @Test
    public void thePositionsListShowsThePositionWithItsProfitMovingAndModifyOpensPositionModify() throws Exception {
        buyEurUsdAtMarket();
        RecyclerView positions = positionsList(1);
        // A row's texts list the symbol name just before the side-and-quantity text, so the name
        // is read one index before "Buy 1".
        assertEquals("EUR/USD", Launcher.visibleTexts(positions).get(Launcher.visibleTexts(positions).indexOf("Buy 1") - 1));
        TextView profit = positions.getChildAt(0).findViewById(R.id.txtField2);
        String first = profit.getText().toString();
        // One lot of 100000 units: a tick of the stand-in's moving price moves the P/L by a dollar.
        assertTrue(Launcher.waitFor(() -> !profit.getText().toString().equals(first)));
        // The P/L text has an optional minus sign, digits with thousands commas and two decimals,
        // for example -1,234.50.
        assertTrue(profit.getText().toString().matches("-?[\\d,]+\\.\\d\\d"));
        // The swipe action's modify button is clicked directly; no swipe gesture is made.
        positions.getChildAt(0).findViewById(R.id.btnSwipeModify).performClick();
        assertEquals("PositionModifyFragment", onTop());
    }

    @Test
    public void aStopLossThatPositionModifyRefusesCannotBeSent() throws Exception {
        buyEurUsdAtMarket();
        positionsList(1).getChildAt(0).findViewById(R.id.btnSwipeModify).performClick();
        assertEquals("PositionModifyFragment", onTop());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rows = dialog.findViewById(R.id.rvMarketOperation);
        // The operation rows bind after the dialog shows, so the test waits for at least one
        // before reading the first, which holds the stop loss.
        assertTrue(Launcher.waitFor(() -> rows.getChildCount() > 0));
        // The stop loss of a long position far above EUR/USD's price.
        EditText stopLoss = rows.getChildAt(0).findViewById(R.id.edtMarketOperationValue);
        stopLoss.setText("2.0");
        // The Done action finishes the edit, and that is when the value is checked.
        stopLoss.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(dialog.findViewById(R.id.txtMarketOperationError).isShown());
        // A refused value both shows the error and leaves the modify button disabled, so it cannot
        // be sent.
        assertFalse(dialog.findViewById(R.id.btnMarketOperationModify).isEnabled());
    }

    @Test
    public void hedgedPositionsOfOneSymbolAreGroupedTheGroupOpensToThemAndFoldsAfterOneClosed() throws Exception {
        addToWatchlist("GBP", "GBP/USD");
        // Two market buys of the same symbol give two positions, which the list then groups.
        for (int i = 1; i <= 2; i++) {
            openOrderEntry().findViewById(R.id.btnOrderEntryPlace).performClick();
            confirm();
            // A copy of i that is never reassigned, because a lambda may only capture effectively
            // final locals; the wait then checks that the cache holds one more position after each
            // order.
            int opened = i;
            assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == opened));
        }
        RecyclerView positions = positionsList(1);
        // The group row shows the symbol, then the position count in brackets and the net
        // quantity: two buys of 1 give "(2) 2".
        assertEquals(Arrays.asList("GBP/USD", "(2) 2"), Launcher.visibleTexts(positions).subList(0, 2));
        positions.getChildAt(0).performClick();
        // The group row, then its two positions (the screen's height shows the first of them).
        assertTrue(Launcher.waitFor(() -> positions.getAdapter().getItemCount() == 3));
        // Row 1 is the first position under the opened group; its close button is clicked and
        // confirmed next.
        assertEquals("Buy 1", ((TextView) positions.getChildAt(1).findViewById(R.id.txtField1)).getText().toString());
        positions.getChildAt(1).findViewById(R.id.btnSwipeClose).performClick();
        confirm();
        // The group row and the position left; folded, the group row alone (its positions changed in place).
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1 && positions.getAdapter().getItemCount() == 2));
        positions.getChildAt(0).performClick();
        // Folding runs on the main looper, so the looper is idled before the item count is read
        // without a wait.
        ShadowLooper.idleMainLooper();
        assertEquals(1, positions.getAdapter().getItemCount());
    }

    @Test
    public void aSuperPositionOpensToItsFillsAndItsModifySwitchesItsProductType() throws Exception {
        // The stand-in keeps IDX15's position as a super position with each fill under it.
        SymbolInfo index = ServerApi.getDataCache().getSymbolNameMap().get("IDX15");
        for (int i = 1; i <= 2; i++) {
            buyAtMarket(index);
            int fills = i;
            // Counts the fills in the sub-positions dictionary, which holds one more after each
            // buy: 1, then 2.
            assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getSubPositionsDictionary().size() == fills));
        }
        RecyclerView positions = positionsList(1);
        // The cache's first position, kept so that its product type can be checked after the
        // modify.
        Position superPosition = ServerApi.getDataCache().getPositionsDictionary().values().iterator().next();
        // Clicking the row's container opens the super position into 3 rows: itself and its two
        // fills.
        positions.getChildAt(0).findViewById(R.id.container).performClick();
        assertTrue(Launcher.waitFor(() -> positions.getAdapter().getItemCount() == 3));

        positions.getChildAt(0).findViewById(R.id.btnSwipeModify).performClick();
        // Here the modify button leads to a confirmation, and accepting it changes the super
        // position's product type to INTRADAY.
        confirm();
        assertTrue(Launcher.waitFor(() -> superPosition.getProductType() == ProductType.INTRADAY));
    }

    @Test
    public void anOptionsPositionIsExercisedAfterAConfirmationThatNamesItTheExerciseCancelledAndItsChartOffersIt() throws Exception {
        addToWatchlist("XYZ", "XYZ 45C");
        buyAtMarket(ServerApi.getDataCache().getSymbolNameMap().get("XYZ 45C"));
        RecyclerView positions = positionsList(1);
        Position option = ServerApi.getDataCache().getPositionsDictionary().values().iterator().next();
        List<String> notices = new ArrayList<>();
        // Records the text of each notification from the event bus; it is disposed before the
        // chart part so that part adds nothing, which lets the list be compared exactly.
        Disposable told = ServerApi.getEventBus().observe(ShowNotificationEvent.class).subscribe(event -> notices.add(event.getNotificationMessage().getText()));
        TextView exercise = positions.getChildAt(0).findViewById(R.id.btnSwipeExercise);
        assertTrue(exercise.isShown());
        exercise.performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation's texts, joined into one string that also serves as the failure
        // message, must name the option.
        String message = Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("XYZ 45C"));
        confirm();
        assertTrue(Launcher.waitFor(() -> option.getState() == PositionState.PENDING_EXERCISE));
        // While the exercise is pending, the same swipe button shows the cancel-exercise string,
        // so the next click cancels it.
        assertTrue(Launcher.waitFor(() -> exercise.getText().toString().equals(main.getString(R.string.list_btn_cancel_exercise))));
        exercise.performClick();
        confirm();
        assertTrue(Launcher.waitFor(() -> option.getState() == PositionState.OPEN));
        told.dispose();
        // Exactly two notices in order, the exercise and then its cancellation, each naming the
        // quantity, symbol and side.
        assertEquals("one notice each, saying what was done", Arrays.asList("Exercise 1 XYZ 45C long", "Cancel the exercise of 1 XYZ 45C long"), notices);
        // The option's chart: its panel offers the exercise too, with the same confirmation.
        positions.getChildAt(0).findViewById(R.id.btnSwipeChart).performClick();
        assertEquals("ChartFragment", onTop());
        View panel = main.findViewById(R.id.mainContent);
        // The chart screen fills its open-positions list after it opens; once the option is
        // listed, the exercise button must show.
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(panel.findViewById(R.id.openList)).contains("XYZ 45C")));
        assertTrue(panel.findViewById(R.id.btnExercise).isShown());
        panel.findViewById(R.id.btnExercise).performClick();
        ShadowLooper.idleMainLooper();
        message = Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("XYZ 45C"));
    }

    @Test
    public void closeAllClosesEveryPosition() throws Exception {
        buyEurUsdAtMarket();
        positionsList(1);
        main.findViewById(R.id.btnCloseAll).performClick();
        confirm();
        // Both the cache emptying and the empty-list text are awaited, because the list updates
        // after the cache does.
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().isEmpty()));
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.txtEmpty).isShown()));
    }

    @Test
    public void theAssetsTabListsTheHeldAssetAndSellsItAndThePositionsTabComesBack() throws Exception {
        // Opens the portfolio screen on its positions tab before switching to the assets tab.
        positionsList(0);
        main.findViewById(R.id.btnTabAssets).performClick();
        // The assets list may not exist right after the tab click, hence the null check inside the
        // wait.
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.assetsList) != null
                && ((RecyclerView) main.findViewById(R.id.assetsList)).getChildCount() == 1));
        RecyclerView assets = main.findViewById(R.id.assetsList);
        List<String> row = Launcher.visibleTexts(assets.getChildAt(0));
        // The texts after the asset's name are its quantity, 50.00, then its value; row is a
        // snapshot, so the wait below re-reads the view but reuses these indexes.
        assertEquals(row.toString(), "50.00", row.get(row.indexOf("ACME") + 1));
        // Its value: the quantity at ACME's quote, in the account's currency.
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(assets.getChildAt(0)).get(row.indexOf("ACME") + 2).endsWith(" USD")));
        assets.getChildAt(0).findViewById(R.id.btnSwipe0).performClick();
        confirm();
        // Selling the whole holding leaves a quantity of 0.00 in the list.
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(assets).contains("0.00")));
        main.findViewById(R.id.btnTabPositions).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.positionsList) != null && main.findViewById(R.id.positionsList).isShown()));
        View assetsTab = main.findViewById(R.id.btnTabAssets);
        // Going back moves the selected state from the assets tab to the positions tab.
        assertTrue(!assetsTab.isSelected() && main.findViewById(R.id.btnTabPositions).isSelected());
    }

    @Test
    public void aDealTicketOpensForAnExecutedTradeFromTheEventLog() throws Exception {
        buyEurUsdAtMarket();
        more(15);
        RecyclerView events = main.findViewById(R.id.eventsList);
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(events).stream().anyMatch(text -> text.contains("bought"))));
        // Clicks every visible row that mentions "bought"; with a single buy there is one such
        // row.
        for (int i = 0; i < events.getChildCount(); i++) {
            if (Launcher.visibleTexts(events.getChildAt(i)).stream().anyMatch(text -> text.contains("bought"))) {
                events.getChildAt(i).performClick();
            }
        }
        assertTrue(Launcher.waitFor(() -> "DealTicketFragment".equals(onTop())));
        String ticket = Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        // The trade line names side, quantity, symbol and price; "at 1.0" matches any fill price
        // that starts 1.0, such as 1.085.
        assertTrue(ticket, ticket.contains("bought 1 EUR/USD at 1.0"));
    }

    @Test
    public void performanceShowsTheModelsRowsWithTheTotalReturnAndTheBalance() throws Exception {
        more(7);
        // more(7) has to leave the performance screen on top.
        assertEquals("PortfolioPerformanceFragment", onTop());
        TextView totalReturn = main.findViewById(R.id.txtTotalReturns);
        // The total return is an optional up or down arrow, an optional minus sign, then a
        // percentage with two decimals, such as ▲1.25%.
        assertTrue(Launcher.waitFor(() -> totalReturn.getText().toString().matches("[▲▼]?-?\\d+\\.\\d\\d%")));
        assertTrue(((TextView) main.findViewById(R.id.txtBalance)).getText().toString().endsWith(" USD"));
        main.findViewById(R.id.btnDiagram).performClick();
        RecyclerView rows = main.findViewById(R.id.assetList);
        assertTrue(Launcher.waitFor(() -> rows.getAdapter().getItemCount() >= 2));
        // On failure, the message shows the visible rows and the adapter's full count.
        assertTrue(Launcher.visibleTexts(rows) + " of " + rows.getAdapter().getItemCount(), Launcher.visibleTexts(rows).contains("ACME"));
        // The name column's header turns the rows' order round.
        String first = ((TextView) rows.getChildAt(0).findViewById(R.id.txtField0)).getText().toString();
        main.findViewById(R.id.txtTableColumn0).performClick();
        // Sorting is checked only by the first row's name changing, not by the full order.
        assertTrue(Launcher.waitFor(() -> !((TextView) rows.getChildAt(0).findViewById(R.id.txtField0)).getText().toString().equals(first)));
    }

    @Test
    public void performanceValuesThePositionAndTheHoldingInTheirCurrencyAndTheTotalRowShowsTheModelsTotal() throws Exception {
        buyEurUsdAtMarket();
        more(7);
        assertEquals("PortfolioPerformanceFragment", onTop());
        main.findViewById(R.id.btnDiagram).performClick();
        RecyclerView rows = main.findViewById(R.id.assetList);
        // Each row's name and value, as the list's adapter binds them.
        Supplier<String> values = () -> {
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                // Creates and binds a fresh holder for every position instead of reading the
                // visible children, so rows scrolled off screen are included.
                RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
                rows.getAdapter().bindViewHolder(row, i);
                texts.append(((TextView) row.itemView.findViewById(R.id.txtField0)).getText()).append(' ')
                        .append(((TextView) row.itemView.findViewById(R.id.txtField1)).getText()).append('\n');
            }
            return texts.toString();
        };
        // 100000 units of EUR/USD at about 1.085, 50 ACME at about 42.50; the cash row shows the model's total share.
        boolean shown = Launcher.waitFor(() -> values.get().matches("(?s).*EUR/USD 10[78],\\d{3}\\.\\d\\d USD\n.*")
                && values.get().matches("(?s).*ACME 2,\\d{3}\\.\\d\\d USD\n.*") && values.get().matches("(?s).*Cash \\d+\\.\\d\\d%\n.*"));
        // The joined texts from a last binding serve as the failure message.
        assertTrue(values.get(), shown);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void onATabletPerformanceChartsTheSelectedRowsDailyReturnsBesideTheList() throws Exception {
        more(7);
        assertEquals("PortfolioPerformanceFragment", onTop());
        // The first row, the cash, is selected: its daily returns since the stand-in started, 0 then and now.
        assertTrue(Launcher.waitFor(() -> detailChart() != null && detailChart().getItems().size() == 2));
        LinearChart cash = detailChart();
        // Both of the cash's points are exactly 0.0.
        assertEquals(Arrays.asList(0.0, 0.0), Arrays.asList(cash.getItems().get(0).getValue(), cash.getItems().get(1).getValue()));
        main.findViewById(R.id.btnDiagram).performClick();
        RecyclerView rows = main.findViewById(R.id.assetList);
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(rows).contains("ACME")));
        // Starts at the first child and keeps the last row whose texts contain ACME.
        View acme = rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Launcher.visibleTexts(rows.getChildAt(i)).contains("ACME")) acme = rows.getChildAt(i);
        }
        acme.performClick();
        // ACME's chart takes the pane: 0 when the stand-in started and its move from its start price now.
        assertTrue(Launcher.waitFor(() -> detailChart() != cash && detailChart().getItems().size() == 2));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void onATabletReturnsChartThePortfoliosMonthlyReturnBesideTheRows() throws Exception {
        more(10);
        assertEquals("PortfolioReturnsFragment", onTop());
        TextView returns = main.findViewById(R.id.txtContent);
        // The four text lines and the single chart point are awaited together, so the row and the
        // point read next come from the same update.
        assertTrue(Launcher.waitFor(() -> returns.getText().toString().split("\n").length == 4 && detailChart() != null
                && detailChart().getItems().size() == 1));
        // This month's point is the portfolio's return that the month's row shows (each asked on its own, a tick apart at most).
        String month = returns.getText().toString().split("\n")[1];
        // The regex keeps the number between the double space and the final %, so a line ending "
        // -0.42%" gives -0.42, and the chart point may differ from it by at most 0.05.
        assertEquals(month, Double.parseDouble(month.replaceAll(".*  ([-\\d.]+)%$", "$1")), detailChart().getItems().get(0).getValue(), 0.05);
    }

    /** The linear chart of the tablet's detail pane. */
    private LinearChart detailChart() {
        // Searches only inside the detail container and is called fresh each time, so a chart that
        // replaced the old one is found.
        return main.findViewById(R.id.detail_container).findViewById(R.id.chart);
    }

    @Test
    public void growthChartsTheAccountsValueEachTimeItWasAsked() throws Exception {
        more(8);
        assertEquals("PortfolioGrowthFragment", onTop());
        // At least two points are needed so the first and last can be compared in time.
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.chart) != null && ((LinearChart) main.findViewById(R.id.chart)).getItems().size() >= 2));
        List<LinearChartItem> points = ((LinearChart) main.findViewById(R.id.chart)).getItems();
        // Cash 10000 and 50 ACME at about 42.50.
        assertEquals(12125, points.get(points.size() - 1).getValue(), 200);
        // Points run from oldest to newest.
        assertTrue(points.get(0).getTime() < points.get(points.size() - 1).getTime());
    }

    @Test
    public void metricsShowTheInvestedAmountAndTheMaxDrawdown() throws Exception {
        more(9);
        assertEquals("PortfolioMetricsFragment", onTop());
        TextView metrics = main.findViewById(R.id.txtContent);
        // The invested amount: cash 10000 and 50 ACME at their start price 42.50.
        assertTrue(metrics.getText().toString(), Launcher.waitFor(() -> metrics.getText().toString().contains("Invested amount: -  12,125")
                && metrics.getText().toString().matches("(?s).*Max drawdown: -?\\d+\\.\\d\\d%.*")));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void onATabletTheBestAndWorstMonthsAssetsShowBesideTheMetrics() throws Exception {
        more(9);
        // On a tablet, the best and worst months show as text in the detail pane.
        TextView assets = main.findViewById(R.id.detail_container).findViewById(R.id.txtContent);
        // This month, the stand-in's only one, is the best and the worst: ACME's return in it and the cash's.
        assertTrue(assets.getText().toString(), Launcher.waitFor(() -> assets.getText().toString()
                .matches("(?s)Best month\n  ACME: -?\\d+\\.\\d\\d%\n  Cash: 0\\.00%\nWorst month\n  ACME: .*")));
    }

    @Test
    public void theMetricsLookupChoosesTheMetricsShown() throws Exception {
        more(9);
        TextView metrics = main.findViewById(R.id.txtContent);
        assertTrue(Launcher.waitFor(() -> metrics.getText().toString().contains("Max drawdown")));
        // Clicking the metrics text opens the lookup that picks which metrics are shown.
        metrics.performClick();
        assertEquals("PortfolioMetricsLookupFragment", onTop());
        ArrayList<View> rows = new ArrayList<>();
        // Collects the views whose text contains "Max drawdown"; the first of them is its
        // checkbox, which starts checked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "Max drawdown", View.FIND_VIEWS_WITH_TEXT);
        CheckBox drawdown = (CheckBox) rows.get(0);
        assertTrue(drawdown.isChecked());
        drawdown.performClick();
        // Unchecking removes only the drawdown line; the invested amount must stay, so an emptied
        // text fails.
        assertTrue(Launcher.waitFor(() -> !metrics.getText().toString().contains("Max drawdown") && metrics.getText().toString().contains("Invested amount")));
    }

    @Test
    public void returnsShowThisMonthsReturnOfThePortfolioAndOfItsAssets() throws Exception {
        more(10);
        assertEquals("PortfolioReturnsFragment", onTop());
        TextView returns = main.findViewById(R.id.txtContent);
        // The wait's result is not asserted; the next line asserts the count with the text as its
        // message, so a failure shows what was on screen.
        Launcher.waitFor(() -> returns.getText().toString().split("\n").length == 4);
        assertEquals(returns.getText().toString(), 4, returns.getText().toString().split("\n").length);
        String[] rows = returns.getText().toString().split("\n");
        // rows[1] is the portfolio's row for the month: a label, two spaces and a signed
        // percentage.
        assertTrue(rows[1], rows[1].matches(".+  -?\\d+\\.\\d\\d%"));
        // ACME and Cash may come in either order, so the two asset rows are checked joined
        // together.
        assertTrue(rows[2] + rows[3], (rows[2] + rows[3]).contains("ACME") && (rows[2] + rows[3]).contains("Cash  0.00%"));
    }

}
