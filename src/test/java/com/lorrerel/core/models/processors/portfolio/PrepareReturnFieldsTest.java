/*
 * Checks that PrepareReturnFields turns one period's portfolio data into a ReturnsDateItem. The
 * item holds the period return as a percent and one asset row per position, and the fields
 * object's inner-column comparator orders those rows by return in both directions. The symbol must
 * be in the data cache so its row can show a name, and tearDown clears the cache and stops Koin.
 */
package com.lorrerel.core.models.processors.portfolio;

import static org.junit.Assert.assertEquals;

import com.lorrerel.core.events.CommissionItem;
import com.lorrerel.core.events.ReturnsAssetItem;
import com.lorrerel.core.models.data.ReturnsDateItem;
import com.lorrerel.core.models.processors.AssetInfoMakerTest;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.AccountPortfolioData;
import com.lorrerel.utils.enums.SortDirectionType;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrepareReturnFieldsTest {
    @After
    public void tearDown() {
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void aDatesRowHoldsItsAssetsRowsSortedByReturn() {
        SymbolInfo sap = AssetInfoMakerTest.symbol(2, "SAP", "EUR", 2.5);
        ServerApi.getDataCache().getSymbolMap().put(sap.getSymbolId(), sap);
        AccountPortfolioData month = new AccountPortfolioData();
        month.setValue(1.5);
        PortfolioInstrument cash = new PortfolioInstrument();
        // A position without a symbol is shown as "Cash".
        cash.setValue(-0.5);
        PortfolioInstrument share = new PortfolioInstrument();
        share.setSymbol(sap.getSymbolId());
        share.setValue(3.0);
        month.getPositions().add(cash);
        month.getPositions().add(share);
        PrepareReturnFields fields = new PrepareReturnFields(RuntimeEnvironment.getApplication(), new PortfolioReturnMaker(RuntimeEnvironment.getApplication()));

        ReturnsDateItem row = fields.getColumnValue(month);
        assertEquals("1.50%", ((CommissionItem) row.getValue()).getValue());
        List<ReturnsAssetItem> assets = new ArrayList<>(row.getAssets());
        // Column index 1 orders by return. DOWN puts 3.00% before -0.50%, and UP reverses that
        // order.
        assets.sort(fields.getInnerColumnComparator(1, SortDirectionType.SORT_DIRECTION_DOWN));
        assertEquals("SAP 3.00%", text(assets.get(0)));
        assertEquals("Cash -0.50%", text(assets.get(1)));
        assets.sort(fields.getInnerColumnComparator(1, SortDirectionType.SORT_DIRECTION_UP));
        assertEquals("Cash -0.50%", text(assets.get(0)));
    }

    private static String text(ReturnsAssetItem item) {
        // Both the name and the value are cast to CommissionItem. Any other item type here would
        // throw ClassCastException.
        return ((CommissionItem) item.getName()).getValue() + " " + ((CommissionItem) item.getValue()).getValue();
    }
}
