package com.lorrerel.view.main.marketDepth;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.core.events.LayoutSizeStore;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.events.Quote3ReceivedEvent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.stubs.StandInServer;

import org.junit.After;
import org.koin.core.context.ContextFunctionsKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static com.lorrerel.profinanceapi.boxes.SubscribeBoxTest.logOnAsDemo;
import static org.junit.Assert.*;

/** Depth and time and sales against the stand-in: level 2 fills the book, level 3 brings the trades. */
@RunWith(RobolectricTestRunner.class)
public class MarketDepthPresenterTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final SymbolID id = new SymbolID(1, 1001L, false, 0);
    private final MarketDepthPresenter presenter = new MarketDepthPresenter();
    private final DepthView view = new DepthView();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = logOnAsDemo(manager);
        SymbolInfo symbol = new SymbolInfo(id, new Instrument(1001L));
        symbol.setName("EUR/USD");
        symbol.setPrecision(5);
        symbol.setTickSize(0.00001);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(id, symbol);
        LayoutSizeStore.setSelectedItem(id);
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ContextFunctionsKt.stopKoin();
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
    }

    @Test
    public void theBookShowsLevelsEachSideAndATappedLevelOpensALimitOrderThatBackCloses() throws Exception {
        presenter.attachView(view);
        presenter.onResume();
        for (int i = 0; i < 250 && presenter.getItems().size() < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<Quote2Message> items = presenter.getItems();
        assertEquals("EUR/USD", view.title);
        assertEquals(10, items.size());
        for (int row = 0; row < 5; row++) {
            assertTrue("bids left", items.get(2 * row).isBid());
            assertFalse("asks right", items.get(2 * row + 1).isBid());
            assertTrue(items.get(2 * row).getSize() > 0);
            if (row > 0) {
                assertTrue("bids fall", items.get(2 * row).getPrice() < items.get(2 * row - 2).getPrice());
                assertTrue("asks rise", items.get(2 * row + 1).getPrice() > items.get(2 * row - 1).getPrice());
            }
        }
        assertFalse(view.quantityBuy.isEmpty());

        Quote2Message ask = items.get(1);
        presenter.onItemClick(ask);
        assertEquals(Double.valueOf(ask.getPrice()), view.orderPrice);
        assertEquals(id.getName(), view.orderSymbol);
        assertTrue(view.menuOpen);
        presenter.onBackPressed();
        assertFalse(view.menuOpen);

        presenter.onPause();
        presenter.detachView();
        assertFalse(ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox().isSubscribedInstrument(id, com.lorrerel.profinanceapi.enums.SubscribeLevel.QUOTE_LEVEL2));
    }

    @Test
    public void aLevel3SubscriptionBringsEachTradeWithPriceSizeAndTime() throws Exception {
        List<Quote3ReceivedEvent> trades = new CopyOnWriteArrayList<>();
        Disposable listening = ServerApi.INSTANCE.getEventBus().observe(Quote3ReceivedEvent.class).subscribe(trades::add);
        ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox().subscribeLevel3(id, this, null);
        for (int i = 0; i < 250 && trades.size() < 3; i++) {
            Thread.sleep(20);
        }
        listening.dispose();
        assertTrue(trades.size() >= 3);
        for (Quote3ReceivedEvent trade : trades) {
            assertEquals(id, trade.getSymbolId());
            assertEquals(1.085, trade.getMessage().getPrice(), 0.01);
            assertTrue(trade.getMessage().getSize() > 0);
        }
        assertTrue(trades.get(2).getMessage().getTime() >= trades.get(0).getMessage().getTime());
    }

    /** Keeps what the presenter shows. */
    private static final class DepthView implements MarketDepthView {
        String title;
        String quantityBuy = "";
        Double orderPrice;
        String orderSymbol;
        boolean menuOpen;

        @Override public void setPriceColor(int color) { }
        @Override public void setQuantityBuyColor(int color) { }
        @Override public void setQuantitySellColor(int color) { }
        @Override public void setPlColor(int color) { }
        @Override public void openMarketOperationMenu() { menuOpen = true; }
        @Override public void closeMarketOperationMenu() { menuOpen = false; }
        @Override public void createOrderEntryMenu(Double price, String symbolIdString) { orderPrice = price; orderSymbol = symbolIdString; }
        @Override public void updateAllList() { }
        @Override public void setPriceTitle(int stringRes) { }
        @Override public void setPrice(String value) { }
        @Override public void setQuantityBuy(String value) { quantityBuy = value; }
        @Override public void setQuantitySell(String value) { }
        @Override public void setPl(String value) { }
        @Override public void setVisibleQtySell(boolean isVisible) { }
        @Override public Context getCurrentContext() { return null; }
        @Override public FragmentActivity getCurrentActivity() { return null; }
        @Override public void setTitle(int title) { }
        @Override public void setTitle(String title) { this.title = title; }
        @Override public void injectDependencies() { }
        @Override public void initToolbar() { }
        @Override public void initViews() { }
    }
}
