/*
 * Checks the position message helpers against one EUR-style position. The quote is fixed at bid
 * 100.0 and ask 100.5, and the position holds a stop-loss order at 95 and a take-profit order at
 * 110. The confirmation text shows both prices with two decimals. The stop-loss check is then run
 * for each price and side. On the default side a stop of 101 is refused with the bid, 100.00, as
 * the limit, and 99 passes with null. After setSide(1) the same 99 is refused with the ask,
 * 100.50, as the limit.
 */
package com.lorrerel.utils.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrerel.MainApp;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionMessagesKtTest {
    @After
    public void tearDown() {
        // Koin's global context is stopped after each test, so the next test's application can
        // start it again.
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void stopLossTakeProfitConfirmationAndSideOfTheClosingPrice() {
        // The preferences are set up with the app context before any message helper is called.
        PreferencesComponent.INSTANCE.init(MainApp.context);
        SymbolID id = new SymbolID(1, 7, false, 0);
        SymbolInfo symbol = new SymbolInfo(id, new Instrument(7));
        symbol.getQuote().setBid(100.0);
        symbol.getQuote().setAsk(100.5);
        Position position = new Position(id);
        position.setSymbolInfo(symbol);
        Order stopLoss = new Order(id);
        stopLoss.setOrderType(2);
        stopLoss.setPrice(new BigDecimal("95"));
        Order takeProfit = new Order(id);
        takeProfit.setOrderType(3);
        takeProfit.setPrice(new BigDecimal("110"));
        position.setStopLossOrder(stopLoss);
        position.setTakeProfitOrder(takeProfit);
        // 95 and 110 are printed as "95.00" and "110.00", and the two parts are joined by "; \n"
        // with a trailing "?".
        assertEquals("SL price: 95.00; \nTP price: 110.00?", PositionMessagesKt.getGenerateTradingConfirmation(position));

        position.setStopLossPrice(new BigDecimal("101"));
        assertEquals("Stop loss must be below 100.00", PositionMessagesKt.getValidationStopLoss(position));
        position.setStopLossPrice(new BigDecimal("99"));
        assertNull(PositionMessagesKt.getValidationStopLoss(position));
        // Side 1 moves the limit from the bid to the ask. The same price of 99 now fails because
        // it is not above 100.50.
        position.setSide(1);
        assertEquals("Stop loss must be above 100.50", PositionMessagesKt.getValidationStopLoss(position));
    }
}
