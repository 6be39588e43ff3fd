/*
 * Tests PositionsRvAdapter on its own, without the main screen. It builds one EUR/USD symbol with
 * bid 1.1 and ask 1.2, a long and a short position on it, and a list that mixes a PositionGroup
 * with the four position wrapper kinds. It checks that each kind maps to its own view type, and
 * that the group row binds the symbol name, the position count with the net quantity, and the
 * summed P/L. Koin is stopped after each test.
 */
package com.lorrerel.view.main.positions;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.events.CommonPosition;
import com.lorrerel.core.events.SubGroupPosition;
import com.lorrerel.core.events.SubSuperPosition;
import com.lorrerel.core.events.SuperPosition;
import com.lorrerel.core.models.data.PositionGroup;
import com.lorrerel.core.models.processors.PreparePositionFields;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.utradedelta.R;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.ContextFunctionsKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PositionsRvAdapterTest {
    @After
    public void tearDown() {
        // Stops the global Koin context after each test, because starting one while another is
        // still running throws.
        ContextFunctionsKt.stopKoin();
    }

    /**
     * Builds a position with only what the P/L needs: symbol, side, quantity and open price; the
     * expected P/L treats side 0 as long and 1 as short.
     */
    private static Position position(SymbolInfo symbol, int side, double quantity, double openPrice) {
        Position position = new Position(symbol.getSymbolId());
        position.setSymbolInfo(symbol);
        position.setSide(side);
        position.setQuantity(java.math.BigDecimal.valueOf(quantity));
        position.setOpenPrice(openPrice);
        return position;
    }

    @Test
    public void groupsTakeTheGroupRowWithTheNetQuantityAndSummedPlOfTheirPositions() {
        SymbolInfo symbol = new SymbolInfo(new SymbolID(1, 1001L, false, 0), new Instrument(1001L));
        symbol.setName("EUR/USD");
        symbol.getQuote().setBid(1.1);
        symbol.getQuote().setAsk(1.2);
        Position buy = position(symbol, 0, 100, 1.0);
        Position sell = position(symbol, 1, 40, 1.25);
        PositionGroup group = new PositionGroup(symbol, new ArrayList<>(Arrays.asList(buy, sell)));
        List<Object> rows = Arrays.asList(group, new SubGroupPosition(buy), new SuperPosition(buy), new SubSuperPosition(sell), new CommonPosition(sell));
        PositionsRvAdapter adapter = new PositionsRvAdapter(new PreparePositionFields(RuntimeEnvironment.getApplication()), rows, item -> null);

        // View types by row kind are PositionGroup 2, SubGroupPosition 4, SuperPosition 3,
        // SubSuperPosition 0 and CommonPosition 1; the same position can be wrapped by several
        // kinds.
        assertEquals(Arrays.asList(2, 4, 3, 0, 1), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3), adapter.getItemViewType(4)));

        // A holder of view type 2, the group row, bound to row 0, which is the group.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 2);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("EUR/USD", ((TextView) holder.itemView.findViewById(R.id.txtField0)).getText().toString());
        // long 100 at 1.0 closes at the bid 1.1 (+10), short 40 at 1.25 closes at the ask 1.2 (+2)
        assertEquals("(2) 60", ((TextView) holder.itemView.findViewById(R.id.txtField1)).getText().toString());
        // 12.00 is the two P/Ls summed, 10 + 2, while the row above shows the count 2 and the net
        // quantity 100 − 40 = 60.
        assertEquals("12.00", ((TextView) holder.itemView.findViewById(R.id.txtField2)).getText().toString());
    }
}
