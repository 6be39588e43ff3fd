/*
 * Feeds position messages into the shared position box and checks what lands in the data cache and
 * on the event bus. setUp clears the cache, seeds account 7 and the symbol for instrument 1001 on
 * route 1 that the messages name, and collects three event types into one list in arrival order.
 * receive() hands a message to the box and then calls processTempPositions, after which the tests
 * read the cache. tearDown disposes the subscriptions and clears the shared cache again.
 */
package com.lorrerel.profinanceapi.models.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.managers.NotificationManager;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.messages.OrderChangedEvent;
import com.lorrerel.profinanceapi.models.messages.PositionRemovedEvent;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.PositionMessage;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import io.reactivex.disposables.CompositeDisposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class PositionBoxTest {
    private final DataCache cache = ServerApi.INSTANCE.getDataCache();
    private final PositionBox box = ServerApi.INSTANCE.getRepositoryManager().getPositionBox();
    /**
     * Route 1 and instrument 1001 match the fields receive() writes into each message.
     */
    private final SymbolID symbol = new SymbolID(1, 1001L, false, 0);
    /**
     * One list for every subscribed type, so tests check the order of events by index.
     */
    private final List<Object> events = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Before
    public void setUp() {
        // The cache is process-wide, so clear it before seeding to drop other tests' data.
        cache.clear();
        Account account = new Account();
        account.setAccountId(7);
        cache.getAccounts().put(7, account);
        cache.getSymbolMap().put(symbol, new SymbolInfo(symbol, new Instrument(1001)));
        for (Class<?> type : new Class<?>[]{OrderChangedEvent.class, PositionRemovedEvent.class, NotificationManager.OrderNotification.class}) {
            subscriptions.add(ServerApi.INSTANCE.getEventBus().observe(type).subscribe(events::add));
        }
    }

    @After
    public void tearDown() {
        subscriptions.dispose();
        cache.clear();
    }

    private void receive(long positionId, double quantity, Long stopLossOrderId) {
        PositionMessage message = new PositionMessage();
        message.getFieldSet().setValue(PFixField.FIELD_ACCOUNT_ID, 7);
        message.getFieldSet().setValue(PFixField.FIELD_ROUTE_ID, 1);
        message.getFieldSet().setValue(PFixField.FIELD_INSTRUMENT_ID, 1001L);
        message.getFieldSet().setValue(PFixField.FIELD_POSITION_ID, positionId);
        message.getFieldSet().setValue(PFixField.FIELD_PARENT_POSITION_ID, -1L);
        message.getFieldSet().setValue(PFixField.FIELD_QUANTITY, quantity);
        message.getFieldSet().setValue(PFixField.FIELD_STOP_LOSS_ORDER_ID, stopLossOrderId);
        box.positionMessageProcessing(new PFixDataClientHandler(0, null, null), message);
        box.processTempPositions();
    }

    private static Order order(SymbolID symbol, long id, String price) {
        Order order = new Order(symbol);
        order.setOrderID(id);
        order.setOrderType(3);
        order.setPrice(new BigDecimal(price));
        return order;
    }

    @Test
    public void positionMessagesLinkTheStopLossOrderAndAZeroQuantityRemovesThePosition() {
        // Cache the stop-loss under id 55 before the position arrives so the message can link it.
        Order stopLoss = order(symbol, 55, "1.07");
        stopLoss.setLinkedPositionID(9);
        cache.getOrdersDictionary().put(55L, stopLoss);
        // A quantity of -2 gives side 1 and a net balance of -2.
        receive(9, -2.0, 55L);

        Position position = cache.getPositionsDictionary().get(9L);
        assertSame(stopLoss, position.getStopLossOrder());
        // Linking runs both ways: the cached order gets position id 9.
        assertEquals(9, stopLoss.getPositionID());
        assertEquals(1, position.getSide());
        assertEquals(-2.0, cache.getPositionBalancesDictionary().values().iterator().next().getNetQuantity(), 0.0);

        // Zero quantity removes both the position and its balance, and the first event is
        // PositionRemovedEvent carrying the removed object.
        receive(9, 0.0, null);
        assertNull(cache.getPositionsDictionary().get(9L));
        assertTrue(cache.getPositionBalancesDictionary().isEmpty());
        assertSame(position, ((PositionRemovedEvent) events.get(0)).getPosition());
    }

    @Test
    public void modifyingAPositionKeepsAnUnchangedStopLossAndCreatesTheNewTakeProfit() {
        Order stopLoss = order(symbol, 55, "1.07");
        cache.getOrdersDictionary().put(55L, stopLoss);
        receive(9, 2.0, 55L);

        Position edited = new Position(symbol);
        edited.setPositionID(9);
        edited.setQuantity(java.math.BigDecimal.valueOf(2.0));
        // A new order object with the same id 55 and price 1.07 counts as unchanged.
        edited.setStopLossOrder(order(symbol, 55, "1.07"));
        // The take-profit has id 0 and no account until modifyPosition creates it.
        Order takeProfit = order(symbol, 0, "1.12");
        edited.setTakeProfitOrder(takeProfit);
        box.modifyPosition(edited);

        // The unchanged stop-loss is reported as the cached instance, not the edited copy, then a
        // notification carries the new take-profit.
        assertSame(stopLoss, ((OrderChangedEvent) events.get(0)).getOrder());
        assertSame(takeProfit, ((NotificationManager.OrderNotification) events.get(1)).getOrder());
        assertEquals("the new take-profit is created for the position's account", 7, takeProfit.getAccountID());
    }
}
