/*
 * Checks that toTradingIdea turns a trading signal into an idea only when its symbol name is in
 * ServerApi's symbol cache, picking the sell arrow for side 1 and the up-trend icon for side 0.
 * The test seeds one symbol into that shared cache and clears it afterwards, along with stopping
 * Koin, so neither leaks into other Robolectric tests.
 */
package com.lorrerel.core.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.TradingSignalMessage;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.utradedelta.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradingIdeaKtTest {
    @After
    public void stopKoin() {
        // Stopped so the next test begins with no Koin context.
        ContextFunctionsKt.stopKoin();
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
    }

    @Test
    public void signalBecomesIdeaOfItsSymbolAndSide() {
        Context context = RuntimeEnvironment.getApplication();
        // Symbols an earlier test's logon left are not this test's.
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
        // The signal finds this symbol through the name set next; "GBP/USD", absent from the
        // cache, yields null below.
        SymbolInfo si = new SymbolInfo(new SymbolID(1, 7, false, 0), new Instrument(7));
        si.setName("EUR/USD");
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(si.getSymbolId(), si);
        TradingSignalMessage signal = new TradingSignalMessage();
        signal.getFieldSet().setValue(PFixField.FIELD_IDEA_ID, 5L);
        signal.getFieldSet().setValue(PFixField.FIELD_SYMBOL, "EUR/USD");
        signal.getFieldSet().setValue(PFixField.FIELD_TIMESTAMP, 1000L);
        signal.getFieldSet().setValue(PFixField.FIELD_SIDE, 1);
        TradingIdea idea = TradingIdeaKt.toTradingIdea(signal, context);
        // Side 1 sells; with no image of the symbol the launcher icon stands in.
        assertEquals("EUR/USD", idea.getPairName());
        assertEquals(R.id.id_arrow_side_sell, idea.getSideViewId());
        assertNotNull(idea.getBitmap());
        // The same message is reused with only the side changed, so the icon check isolates side
        // 0.
        signal.getFieldSet().setValue(PFixField.FIELD_SIDE, 0);
        assertEquals(R.drawable.ic_trade_up, TradingIdeaKt.toTradingIdea(signal, context).getIconResId());
        signal.getFieldSet().setValue(PFixField.FIELD_SYMBOL, "GBP/USD");
        assertNull(TradingIdeaKt.toTradingIdea(signal, context));
    }
}
