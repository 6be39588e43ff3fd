/*
 * Drives the watchlist screen and the screens it opens under Robolectric. The tests cover list
 * management in the list chooser, column sorting, opening orders from bid and ask, the mini-chart
 * carousel, the info screen reached by swiping a row, market depth, and time and sales. Helpers
 * run the main looper before fetching the newest dialog, type a list name and confirm it, collect
 * the cached list names into a sorted set, and dispatch raw touch events. Several tests begin with
 * addEurUsd, and asynchronous results are awaited with Launcher.waitFor.
 */
package com.lorrerel.view.main.watchlist;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.UserList;
import com.lorrerel.view.main.MainScreenTestBase;
import com.lorrerel.view.main.chart.simpleChart.SimpleChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The watch-list's own jobs from its screen: its lists, columns and carousel, and the info, depth and time and sales screens. */
public class WatchlistScreenTest extends MainScreenTestBase {
    private static Dialog latestDialog() {
        // The looper runs first so that a dialog opened by the last click is shown before it is
        // fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the name in the list-name dialog on top and confirms it. */
    private static void enterListName(String name) {
        Dialog input = latestDialog();
        ((TextView) input.findViewById(R.id.edValue)).setText(name);
        input.findViewById(R.id.btnOk).performClick();
    }

    private static TreeSet<String> listNames() {
        // A TreeSet sorts the names and drops duplicates, so comparisons ignore map order; two
        // lists sharing a name would count once.
        return ServerApi.getDataCache().getUserListsMap().values().stream().map(UserList::getName).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void aListIsCreatedRenamedAndDeletedFromTheListChooser() throws Exception {
        addEurUsd();
        main.findViewById(R.id.imgLists).performClick();
        // The chooser's add button opens the name dialog, and "Second" joins the existing Default
        // list.
        latestDialog().findViewById(R.id.btnAdd).performClick();
        enterListName("Second");
        assertEquals(new TreeSet<>(Arrays.asList("Default", "Second")), listNames());
        assertTrue("the new list is chosen, empty", main.findViewById(R.id.placeHolder).isShown());

        // Renaming turns Default into First, as the expected set shows.
        latestDialog().findViewById(R.id.btnRename).performClick();
        enterListName("First");
        assertEquals(new TreeSet<>(Arrays.asList("First", "Second")), listNames());

        // Delete asks for confirmation, and its OK removes First.
        latestDialog().findViewById(R.id.btnDelete).performClick();
        latestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(new TreeSet<>(Arrays.asList("Second")), listNames());
        latestDialog().findViewById(R.id.btnAdd).performClick();
        enterListName("Third");
        assertEquals("a new list after a delete takes a free id", new TreeSet<>(Arrays.asList("Second", "Third")), listNames());
        // Cancel closes the list chooser without further changes.
        latestDialog().findViewById(R.id.btnCancel).performClick();
    }

    @Test
    public void aColumnHeaderSortsByItsColumnAndATapAgainReversesIt() throws Exception {
        addEurUsd();
        main.findViewById(R.id.searchView).performClick();
        assertEquals("LookupFragment", onTop());
        ((TextView) main.findViewById(R.id.edSearch)).setText("GBP");
        RecyclerView found = main.findViewById(R.id.instrumentList);
        assertTrue(Launcher.waitFor(() -> found.getAdapter().getItemCount() == 1));
        found.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        main.onBackPressed();
        assertEquals("WatchlistFragment", onTop());
        RecyclerView quotes = main.findViewById(R.id.quoteList);
        // The watchlist holds EUR/USD plus the GBP/USD just added from the lookup, two rows in
        // all.
        assertTrue(Launcher.waitFor(() -> quotes.getAdapter().getItemCount() == 2));
        // The first tap on column 1's header sorts with EUR/USD on top, and a second tap reverses
        // the order to put GBP/USD on top.
        main.findViewById(R.id.txtWatchlistColumn1).performClick();
        assertEquals("EUR/USD", firstRowName(quotes));
        main.findViewById(R.id.txtWatchlistColumn1).performClick();
        assertEquals("GBP/USD", firstRowName(quotes));
        // Removing the top row, GBP/USD, leaves EUR/USD as the only row.
        quotes.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        assertEquals("EUR/USD", firstRowName(quotes));
        assertEquals(1, quotes.getAdapter().getItemCount());
    }

    private static String firstRowName(RecyclerView quotes) {
        // The looper runs so the sort or removal is laid out before row 0 is read.
        ShadowLooper.idleMainLooper();
        // The name is the first visible text on the row that contains "/", which skips prices and
        // other cells; the result is empty if no text matches.
        return Launcher.visibleTexts(quotes.getChildAt(0)).stream().filter(text -> text.contains("/")).findFirst().orElse("");
    }

    @Test
    public void aRowsBidOpensASellOrderAndItsAskABuy() throws Exception {
        addEurUsd();
        RecyclerView cells = firstQuote().findViewById(R.id.innerItems);
        // Cell 0 of the row's inner list is the bid and opens a sell order, and cell 1 is the ask
        // and opens a buy order.
        cells.getChildAt(0).performClick();
        assertEquals("OrderEntryFragment", onTop());
        assertEquals("Sell", orderSide());
        latestDialog().onBackPressed();
        assertEquals("WatchlistFragment", onTop());
        cells.getChildAt(1).performClick();
        assertEquals("OrderEntryFragment", onTop());
        assertEquals("Buy", orderSide());
    }

    private static String orderSide() {
        List<String> texts = Launcher.visibleTexts(latestDialog().getWindow().getDecorView());
        // The side is the text right after the "Side" label; if the label is missing, indexOf
        // gives -1 and the first text is returned.
        return texts.get(texts.indexOf("Side") + 1);
    }

    @Test
    public void theBrokersIndicesShowAsMiniChartsAboveTheList() throws Exception {
        RecyclerView carousel = main.findViewById(R.id.simpleChartList);
        assertTrue(main.findViewById(R.id.containerSimpleChart).isShown());
        // The carousel counts as ready once its first chart has more than one point in its series.
        assertTrue(Launcher.waitFor(() -> carousel.getChildCount() > 0
                && ((SimpleChart) carousel.getChildAt(0).findViewById(R.id.chartView)).getSeries().getPoints().size() > 1));
        assertTrue(Launcher.visibleTexts(carousel).contains("IDX15"));
    }

    @Test
    public void aRowSwipedOpenShowsItsInfoWithTheSymbolsSections() throws Exception {
        addEurUsd();
        View row = firstQuote();
        RecyclerView quotes = main.findViewById(R.id.quoteList);
        // The touches run along the row's vertical middle, measured in the list's coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts 10 px from the right edge, moves left a tenth of the width per step for
        // ten steps and ends 10 px past the left edge, then lifts at x 0.
        touch(quotes, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y);
        for (int step = 1; step <= 10; step++) {
            touch(quotes, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - step * row.getWidth() / 10f, y);
        }
        touch(quotes, MotionEvent.ACTION_UP, 0, y);
        // One second of looper time lets the row settle after the swipe.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View info = row.findViewById(R.id.btnInfo);
        // A negative translation of the container's parent means the row has slid left to reveal
        // its buttons.
        assertTrue("the swipe reveals the row's buttons", ((View) row.findViewById(R.id.container).getParent()).getTranslationX() < 0);
        // The tap goes to the info button's centre: its parent's left, plus its own left, plus
        // half its width.
        float x = ((View) info.getParent()).getLeft() + info.getLeft() + info.getWidth() / 2f;
        touch(quotes, MotionEvent.ACTION_DOWN, x, y);
        touch(quotes, MotionEvent.ACTION_UP, x, y);
        assertEquals("InfoFragment", onTop());
        List<String> texts = Launcher.visibleTexts(main.findViewById(R.id.infoList));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("General", "EUR/USD", "Euro vs US dollar", "Trading")));
        // the rows below the screen's end are not laid out: the list's rows are read from its adapter
        ExpandableListAdapter sections = ((ExpandableListView) main.findViewById(R.id.infoList)).getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        // Every child of every group is read as "title: value", including rows that are not on
        // screen.
        for (int group = 0; group < sections.getGroupCount(); group++) {
            for (int child = 0; child < sections.getChildrenCount(group); child++) {
                SingleKeyItem field = (SingleKeyItem) sections.getChild(group, child);
                rows.add(field.getTitle() + ": " + field.getValue());
            }
        }
        assertEquals(Arrays.asList("Symbol: EUR/USD", "Description: Euro vs US dollar", "Instrument type: FOREX",
                "Trading status: Trading allowed", "Allowed operations: Buy, Sell", "Allowed order types: Market, Stop, Limit, Stop limit, Trailing stop",
                "Min lot: 1", "Lot step: 1", "Tick cost: 1", "Tick size: 0.00001", "Lot size: 100000"), rows);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and meta state is 0; only the action and the position
        // matter here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aRowsDepthShowsTheBookAndATappedLevelOpensALimitOrderAtItsPrice() throws Exception {
        addEurUsd();
        firstQuote().findViewById(R.id.btnMarketDepth).performClick();
        assertEquals("MarketDepthFragment", onTop());
        RecyclerView book = main.findViewById(R.id.list);
        // The book has 10 levels in its adapter, and at least two rows must be laid out so that
        // row 1 can be read.
        assertTrue(Launcher.waitFor(() -> book.getAdapter().getItemCount() == 10 && book.getChildCount() >= 2));
        // Row 1 is tapped as an ask level; its price must then appear with Limit in the order
        // menu.
        View ask = book.getChildAt(1);
        String price = ((TextView) ask.findViewById(R.id.txtPrice)).getText().toString();
        ask.performClick();
        ShadowLooper.idleMainLooper();
        List<String> entry = Launcher.visibleTexts(main.findViewById(R.id.containerMarketOperationMenu));
        assertTrue(entry.toString(), entry.containsAll(Arrays.asList("Limit", price)));
    }

    @Test
    public void timeAndSalesListsTheChosenSymbolsTradesNewestFirst() throws Exception {
        more(6);
        assertEquals("TimeAndSalesFragment", onTop());
        main.findViewById(R.id.btnLookup).performClick();
        Dialog lookup = latestDialog();
        ((TextView) lookup.findViewById(R.id.edSearch)).setText("ACME");
        RecyclerView found = lookup.findViewById(R.id.instrumentList);
        assertTrue(Launcher.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1));
        found.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        RecyclerView trades = main.findViewById(R.id.timeAndSalesList);
        // At least three trades are needed so that rows 0 and 2 can be compared.
        assertTrue(Launcher.waitFor(() -> trades.getChildCount() >= 3));
        assertTrue(Launcher.visibleTexts(trades.getChildAt(0)).contains("ACME"));
        String newest = ((TextView) trades.getChildAt(0).findViewById(R.id.txtTime)).getText().toString();
        String older = ((TextView) trades.getChildAt(2).findViewById(R.id.txtTime)).getText().toString();
        // The time texts are compared as strings, so newest first means row 0's text sorts at or
        // after row 2's.
        assertTrue(newest + " after " + older, newest.compareTo(older) >= 0);
    }

    /** Time and sales' lookup, searched for the symbol, taps the row's add (or remove) button. */
    private static void toggleTimeAndSalesSymbol(Dialog lookup, String symbol) throws InterruptedException {
        ((TextView) lookup.findViewById(R.id.edSearch)).setText(symbol);
        RecyclerView found = lookup.findViewById(R.id.instrumentList);
        // The wait also requires the single row to show the symbol, so a row left over from the
        // previous search is not tapped.
        assertTrue(symbol, Launcher.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1
                && Launcher.visibleTexts(found.getChildAt(0)).contains(symbol)));
        // The same button adds a symbol that is not followed and removes one that is, which the
        // third call for ACME relies on.
        found.getChildAt(0).findViewById(R.id.btnAdd).performClick();
    }

    @Test
    public void timeAndSalesFollowsTwoBoursaKuwaitSymbolsInTurn() throws Exception {
        more(6);
        main.findViewById(R.id.btnLookup).performClick();
        Dialog lookup = latestDialog();
        RecyclerView trades = main.findViewById(R.id.timeAndSalesList);
        toggleTimeAndSalesSymbol(lookup, "ACME");
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(trades).contains("ACME")));
        toggleTimeAndSalesSymbol(lookup, "ZAIN");
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(trades).containsAll(Arrays.asList("ACME", "ZAIN"))));
        toggleTimeAndSalesSymbol(lookup, "ACME");
        // Requiring a non-empty list stops an empty list from passing the check that ACME has
        // gone.
        assertTrue(Launcher.waitFor(() -> trades.getChildCount() > 0 && !Launcher.visibleTexts(trades).contains("ACME")));
        assertTrue(Launcher.visibleTexts(trades).contains("ZAIN"));
    }
}
