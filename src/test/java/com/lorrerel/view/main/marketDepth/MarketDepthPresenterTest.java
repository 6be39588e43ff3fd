/*
 * Fills the cached EUR/USD quote with three bid levels and one ask, then runs the market depth
 * presenter through onResume and onPause against a view that does nothing. It checks the list of
 * cells the presenter builds. Cells come in pairs per row, with the bid at the even index and the
 * ask at the odd one; where the asks run out, the ask cell is null.
 */
package com.lorrerel.view.main.marketDepth;

import com.lorrerel.core.events.LayoutSizeStore;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message;
import com.lorrerel.profinanceapi.records.Instrument;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MarketDepthPresenterTest {
    /**
     * Instrument id 1001, the same as the Instrument cached under this key.
     */
    private final SymbolID eurUsd = new SymbolID(1, 1001L, false, 0);

    @After
    public void tearDown() {
        // The symbol map is shared through ServerApi.INSTANCE, so it is emptied after each test.
        ServerApi.INSTANCE.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    private static Quote2Message level(int side, double price) {
        Quote2Message level = new Quote2Message();
        level.getFieldSet().setValue(PFixField.FIELD_SIDE, side);
        level.getFieldSet().setValue(PFixField.FIELD_PRICE, price);
        return level;
    }

    @Test
    public void aBookWithMoreBidsThanAsksKeepsTheBidsInTheLeftColumn() {
        SymbolInfo symbol = new SymbolInfo(eurUsd, new Instrument(1001L));
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(eurUsd, symbol);
        for (int row = 0; row < 3; row++) {
            // Bids at 1.0850, 1.0849 and 1.0848 with side 0; the single ask at 1.0852 uses side 1.
            symbol.getQuote().getDepthBids().add(level(0, 1.085 - row * 0.0001));
        }
        symbol.getQuote().getDepthAsks().add(level(1, 1.0852));
        // Selects EUR/USD, the symbol whose book was filled above.
        LayoutSizeStore.setSelectedItem(eurUsd);
        MarketDepthPresenter presenter = new MarketDepthPresenter();
        // A dynamic proxy serves as the view: every call on it returns null, so only the
        // presenter's own list is checked.
        presenter.attachView((MarketDepthView) Proxy.newProxyInstance(MarketDepthView.class.getClassLoader(),
                new Class[]{MarketDepthView.class}, (proxy, method, args) -> null));
        presenter.onResume();
        presenter.onPause();

        List<Quote2Message> cells = presenter.getItems();
        // Three rows of two cells each, as many rows as there are bids here.
        assertEquals(6, cells.size());
        assertEquals(1.0849, cells.get(2).getPrice(), 1e-9);
        assertNull("no ask on the second row", cells.get(3));
        assertEquals(1.0848, cells.get(4).getPrice(), 1e-9);
        assertNull(cells.get(5));
    }
}
