/*
 * Checks that QuoteProcessor merges level-1 messages into the cached symbol's Quote and applies
 * the current account's spread group. setUp logs on through SubscribeBoxTest.logOnAsDemo and
 * caches symbol 1001 with precision 4 and tick 0.0001. It then sets a current account in spread
 * group 7 and stores an AccountGroupMessage under 7 holding one spread level. These all live in
 * process-wide singletons, so tearDown stops the connection, closes the server, and clears the
 * groups and the current account.
 */
package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.PFixMessageType16;
import com.lorrerel.profinanceapi.models.records.Quote;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.AccountGroupMessage;
import com.lorrerel.profinanceapi.pfix.messages.Quote1Message;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.stubs.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class QuoteProcessorTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    /**
     * Instrument 1001 here matches FIELD_INSTRUMENT_ID in quote() and the Instrument in setUp.
     */
    private final SymbolID id = new SymbolID(1, 1001L, false, 0);
    private StandInServer server;
    private SymbolInfo symbol;

    /** Logged in to the stand-in, so the connector knows the routes quotes fan out to. */
    @Before
    public void setUp() throws Exception {
        server = SubscribeBoxTest.logOnAsDemo(manager);
        symbol = new SymbolInfo(id, new Instrument(1001L));
        symbol.setPrecision(4);
        symbol.setTickSize(0.0001);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(id, symbol);
        Account account = new Account();
        // Group id 7 is the key under which the spread group is stored below.
        account.setSpreadGroupId(7);
        ServerApi.INSTANCE.getDataCache().getAccountCache().setCurrentAccount(account);
        PFixMessageType16 level = new PFixMessageType16();
        // Bid spread 2 and ask spread 3 with tick 0.0001 give the asserted prices: 1.1000 − 0.0002
        // = 1.0998 and 1.1010 + 0.0003 = 1.1013.
        level.setValue(PFixField.FIELD_BID_SPREAD, 2.0);
        level.setValue(PFixField.FIELD_ASK_SPREAD, 3.0);
        level.setValue(PFixField.FIELD_SPREAD_MEASURE, 0);
        level.setValue(PFixField.FIELD_SPREAD_TYPE, 1);
        AccountGroupMessage group = new AccountGroupMessage();
        group.getFieldSet().addGroup(83, level);
        ServerApi.INSTANCE.getRepositoryManager().getAccountData().getAccountGroups().put(7, group);
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ServerApi.INSTANCE.getRepositoryManager().getAccountData().getAccountGroups().clear();
        // The current account is reset so that later tests do not see spread group 7.
        ServerApi.INSTANCE.getDataCache().getAccountCache().setCurrentAccount(null);
    }

    /**
     * Bid and ask are boxed so a test can pass null, which the processor treats as a missing
     * field.
     */
    private static Quote1Message quote(Double bid, Double ask) {
        Quote1Message message = new Quote1Message();
        message.getFieldSet().setValue(PFixField.FIELD_ROUTE_ID, 1);
        message.getFieldSet().setValue(PFixField.FIELD_INSTRUMENT_ID, 1001L);
        message.getFieldSet().setValue(PFixField.FIELD_BID, bid);
        message.getFieldSet().setValue(PFixField.FIELD_ASK, ask);
        return message;
    }

    @Test
    public void level1UpdatesMergeIntoTheQuoteWithTheAccountGroupSpread() {
        QuoteProcessor processor = ServerApi.INSTANCE.getRepositoryManager().getQuoteProcessor();
        processor.processQuote1Message(quote(1.1000, 1.1002));
        // The second message has no bid. The bid stays 1.1000, the high ask becomes 1.1010, and
        // the low ask stays 1.1002.
        processor.processQuote1Message(quote(null, 1.1010));
        Quote merged = symbol.getQuote();
        assertEquals("a missing field keeps its value", 1.1000, merged.getBid(), 1e-9);
        assertEquals(1.1010, merged.getAskHigh(), 1e-9);
        assertEquals(1.1002, merged.getAskLow(), 1e-9);
        assertEquals("without trades the last price follows the bid", 1.1000, merged.getLast(), 1e-9);
        assertEquals("bid less 2 pips", 1.0998, merged.getSpreadedBid(), 1e-9);
        assertEquals("ask plus 3 pips", 1.1013, merged.getSpreadedAsk(), 1e-9);
        // With no level-2 price stored, getShift returns the given price 1.2 unchanged.
        assertEquals("no level-2 price stored: the price is kept", 1.2, processor.getShift(symbol, 1.2, 1), 1e-9);
    }
}
