/*
 * Checks two SymbolInfo rules: how many level-1 values its quote holds against the level mask its
 * instrument allows, and that full details stay required until the data cache holds the
 * instrument.
 */
package com.lorrerel.profinanceapi.models.records;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.records.Instrument;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the order entry's quotes and snapshot button rest on: the levels a symbol holds and may have, and whether its details must be asked for first. */
@RunWith(RobolectricTestRunner.class)
public class SymbolInfoLevelsTest {
    /**
     * Id 4242 must match the symbol's id and the key tearDown removes from the cache.
     */
    private final Instrument instrument = new Instrument(4242);
    private final SymbolInfo symbol = new SymbolInfo(new SymbolID(1, 4242L, false, 0), instrument);

    @After
    public void tearDown() {
        // Remove the instrument so a later test does not find it cached; stopKoin ends the
        // dependency-injection context.
        ServerApi.INSTANCE.getDataCache().getInstrumentsById().remove(4242);
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void levelCountAndMaskDecideTheSnapshotRule() {
        // An empty quote counts 0 level-1 values; bid and ask then count 2, while level 2 stays at
        // 0.
        assertEquals(0, symbol.getLevelCount(SubscribeLevel.QUOTE_LEVEL1));
        symbol.getQuote().setBid(1.1);
        symbol.getQuote().setAsk(1.2);
        assertEquals(2, symbol.getLevelCount(SubscribeLevel.QUOTE_LEVEL1));
        assertEquals(0, symbol.getLevelCount(SubscribeLevel.QUOTE_LEVEL2));

        // Availability reads the instrument's bitmask: only the level-2 key leaves level 1
        // unavailable, OR-ing both keys makes it available.
        instrument.setLevel(SubscribeLevel.QUOTE_LEVEL2.getKey());
        assertFalse(symbol.isLevelAvailable(SubscribeLevel.QUOTE_LEVEL1));
        instrument.setLevel(SubscribeLevel.QUOTE_LEVEL1.getKey() | SubscribeLevel.QUOTE_LEVEL2.getKey());
        assertTrue(symbol.isLevelAvailable(SubscribeLevel.QUOTE_LEVEL1));
    }

    @Test
    public void fullInfoIsRequiredUntilTheInstrumentCame() {
        // Required until an instrument with the symbol's id is put in the data cache.
        assertTrue(symbol.isFullInfoRequired());
        ServerApi.INSTANCE.getDataCache().getInstrumentsById().put(4242, instrument);
        assertFalse(symbol.isFullInfoRequired());
    }
}
