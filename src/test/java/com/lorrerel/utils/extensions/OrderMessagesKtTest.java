/*
 * Checks three texts for one buy order of 10 at 150.25 with stop-loss and take-profit prices: the
 * confirmation sentence, the warning for a buy limit above the ask, and the close-only validation
 * error, which a position id lifts. tearDown clears the current account and stops Koin.
 */
package com.lorrerel.utils.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrerel.MainApp;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.OffsetType;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.RiskPlanEntry;
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap;
import com.lorrerel.utradedelta.R;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderMessagesKtTest {
    @After
    public void tearDown() {
        ServerApi.INSTANCE.getDataCache().setCurrentAccount(null);
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void limitBuyConfirmationAggressiveWarningAndCloseOnlyCheck() {
        PreferencesComponent.INSTANCE.init(MainApp.context);
        SymbolID id = new SymbolID(1, 7, false, 0);
        Instrument instrument = new Instrument(7);
        instrument.setTypeId(2);
        instrument.setTradingExchange("NASDAQ");
        // One share a lot: the confirmation shows the quantity in units (lots x lot size).
        instrument.setMinAmount(1);
        SymbolInfo symbol = new SymbolInfo(id, instrument);
        symbol.setName("AAPL");
        // Ask 150 is below the limit 150.25, which triggers the warning checked further down.
        symbol.getQuote().setAsk(150.0);
        Order order = new Order(id);
        order.setSymbolInfo(symbol);
        // Type 3 with time in force 1 is rendered as "Buy Limit (Day)".
        order.setOrderType(3);
        order.setTimeInForce(1);
        order.setQuantity(BigDecimal.TEN);
        order.setPrice(new BigDecimal("150.25"));
        // Both given as absolute prices and shown with two decimals, 149.00 and 155.00.
        order.setSlPrice(new BigDecimal("149"));
        order.setSlPriceType(OffsetType.PRICE);
        order.setTpPrice(new BigDecimal("155"));
        order.setTpPriceType(OffsetType.PRICE);
        assertEquals("Buy Limit (Day) 10 shares AAPL (NASDAQ) at 150.25\nSL price: 149.00; \nTP price: 155.00?",
                OrderMessagesKt.generateTradingConfirmation(order));
        // Raising the ask to 151 puts the limit below it, and the warning is then null.
        assertEquals("\n\r\n\rWarning: the buy limit price is above the ask price, so the order may fill at once.",
                OrderMessagesKt.aggressiveOrderWarning(order));
        symbol.getQuote().setAsk(151.0);
        assertNull(OrderMessagesKt.aggressiveOrderWarning(order));

        // a close-only product refuses a new order but not one that closes a position
        Account account = new Account();
        // Risk plan 5 on the current account selects the plan put on the symbol below.
        account.setRiskPlanId(5);
        ServerApi.INSTANCE.getDataCache().setCurrentAccount(account);
        IntKeyMap<RiskPlanEntry> plan = new IntKeyMap<>();
        // Keyed by the ordinal of the order's product type; RiskPlanEntry(true) is what produces
        // the close-only alert.
        plan.set(order.getProductType().ordinal(), new RiskPlanEntry(true));
        symbol.getRiskPlans().put(5, plan);
        String closeOnly = MainApp.context.getString(R.string.alert_only_position_close_allowed);
        assertTrue(OrderMessagesKt.getValidationOrderErrors(order).contains(closeOnly));
        // A position id marks the order as closing a position, so the close-only error must
        // disappear.
        order.setPositionID(3L);
        String errors = OrderMessagesKt.getValidationOrderErrors(order);
        // Errors may be null when nothing else is wrong, so both null and a text without the alert
        // pass.
        assertFalse(errors != null && errors.contains(closeOnly));
    }
}
