/*
 * Checks one watchlist row built by PrepareWatchlistInfoFields. The visible columns come from a
 * comma-separated setting, the titles follow that setting's order, and each cell holds a formatted
 * quote value coloured by its trend. SettingsComponent must be initialised with the context before
 * its preferences are edited. The same SymbolInfo is changed and rendered again to see the colours
 * flip.
 */
package com.lorrerel.core.models.processors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.core.content.ContextCompat;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.components.settings.SettingsComponent;
import com.lorrerel.core.events.WatchListItem;
import com.lorrerel.core.events.WatchlistKeyItem;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.utradedelta.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrepareWatchlistInfoFieldsTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void rowsHoldTheVisibleColumnsWithTheQuoteValuesAndTrendColours() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsComponent.INSTANCE.init(context);
        // The column list is committed before the fields object is created. Its order (symbol,
        // bid, change percent) is the order of the titles and cells asserted below.
        SettingsComponent.INSTANCE.getSettings().edit().putString(AppSettings.VISIBLE_WATCHLIST_COLUMNS, "FULL_SYMBOL_NAME,BID,CHANGE_PERCENT").commit();
        PrepareWatchlistInfoFields fields = new PrepareWatchlistInfoFields(context, new WatchlistInfoMaker(context));
        SymbolInfo si = new SymbolInfo(new SymbolID(1, 7, false, 0), new Instrument(7));
        si.setName("EURUSD");
        si.setDescription("Euro vs US dollar");
        si.getQuote().setBid(1.1);
        // Two bid updates, 1.1 and then 1.12, make the bid rise. That is why the Bid cell gets the
        // positive colour.
        si.getQuote().setBid(1.12);
        si.getQuote().setChangePercent(1.25);
        // The colours are read from the same resources the code uses, so the assertions do not
        // depend on concrete colour values.
        int up = ContextCompat.getColor(context, R.color.value_positive), down = ContextCompat.getColor(context, R.color.value_negative);

        assertEquals(Arrays.asList("Symbol", "Bid", "Change, %"), fields.getWatchlistVisibleColumnTitle());
        WatchListItem row = fields.getWatchlistVisibleInfoItem(si);
        // The description is a separate item, not one of the key cells.
        assertEquals("Euro vs US dollar", row.getDescriptionItem().getValue());
        List<String> values = new ArrayList<>();
        for (WatchlistKeyItem cell : row.getKeyItems()) values.add(cell.getValue());
        // The change percent is formatted with two decimals and an explicit plus sign: 1.25
        // becomes "+1.25%".
        assertEquals(Arrays.asList("EURUSD", "1.12", "+1.25%"), values);
        assertEquals(WatchlistColumn.BID, row.getKeyItems().get(1).getColumn());
        assertEquals(up, row.getKeyItems().get(1).getValueColor());
        assertEquals(up, row.getKeyItems().get(2).getValueColor());

        // A falling bid and a loss turn the cells to the negative colour; the loss keeps its own sign.
        si.getQuote().setBid(1.11);
        si.getQuote().setChangePercent(-0.4);
        row = fields.getWatchlistVisibleInfoItem(si);
        assertEquals(down, row.getKeyItems().get(1).getValueColor());
        assertEquals("-0.40%", row.getKeyItems().get(2).getValue());
        assertEquals(down, row.getKeyItems().get(2).getValueColor());
    }
}
