/*
 * Checks the trade alerts PFSHelper returns for a symbol and account, under Robolectric so alert
 * texts come from app string resources. With the shared connection manager in state 2 and nothing
 * blocked, the list is empty; each case then blocks trading one way, expects exactly one alert,
 * and undoes its change before the next. tearDown puts the manager back to state 0 and stops Koin.
 */
package com.lorrerel.utils;

import static org.junit.Assert.assertEquals;

import com.lorrerel.MainApp;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.messagefactory.TradeSession;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.utradedelta.R;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PFSHelperTest {
    @After
    public void tearDown() {
        ServerApi.INSTANCE.getConnectionManager().setMState(0);
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void tradeErrorsForBlockedSessionUntradableSymbolAndForbiddenOrderTypes() {
        ServerApi.INSTANCE.getConnectionManager().setMState(2);
        Account account = new Account();
        account.setName("Demo");
        SymbolInfo si = new SymbolInfo(new SymbolID(1, 7, false, 0), new Instrument(7));
        assertEquals(Collections.emptyList(), PFSHelper.INSTANCE.getForbiddenTradeAlerts(si, account, false));

        // A TradeSession built with true alone yields the session-blocked alert.
        si.setTradeSession(new TradeSession(true));
        assertEquals(Collections.singletonList(MainApp.context.getString(R.string.trading_blocked_on_session)),
                PFSHelper.INSTANCE.getForbiddenTradeAlerts(si, account, false));
        si.setTradeSession(null);

        // Trading mode 1 gives the trading-closed alert; mode 0 restores the empty list.
        si.getInstrument().setTradingMode(1);
        assertEquals(Collections.singletonList(MainApp.context.getString(R.string.alert_trading_is_closed)),
                PFSHelper.INSTANCE.getForbiddenTradeAlerts(si, account, false));
        si.getInstrument().setTradingMode(0);

        // With types 1 to 5 and 23 all forbidden, the single alert is a literal text naming the
        // account, here Demo.
        si.getForbiddenOrderTypes().addAll(Arrays.asList(1, 2, 3, 4, 5, 23));
        assertEquals(Collections.singletonList("No order type is available to account Demo"),
                PFSHelper.INSTANCE.getForbiddenTradeAlerts(si, account, false));
    }
}
