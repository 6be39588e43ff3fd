/*
 * Plain JUnit test, with no Robolectric runner, of the comparator behind the
 * ASSET_VALUE_IN_PORTFOLIO column and of how SortDirectionType toggles when a column header is
 * chosen again.
 */
package com.lorrerel.core.models.processors.portfolio;

import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.utils.enums.SortDirectionType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PortfolioAssetDataTest {
    private static PortfolioInstrument instrument(Double value) {
        PortfolioInstrument instrument = new PortfolioInstrument();
        instrument.setValue(value);
        return instrument;
    }

    @Test
    public void performanceRowsSortByValueHighestFirstAndTheSameColumnTurnsTheDirection() {
        PortfolioInstrument low = instrument(10.0), high = instrument(300.0), none = instrument(null);
        List<PortfolioInstrument> rows = new ArrayList<>(Arrays.asList(low, none, high));
        // Sorting 10, null and 300 gives 300, 10, null: the highest value comes first and a null
        // value goes last.
        rows.sort(PortfolioAssetData.ASSET_VALUE_IN_PORTFOLIO.getComparator());
        assertEquals(Arrays.asList(high, low, none), rows);

        SortDirectionType down = SortDirectionType.SORT_DIRECTION_DOWN;
        // Equal arguments (the same column chosen again) flip the direction both ways. A different
        // column (0 against 1) starts DOWN even when the current direction is UP.
        assertEquals(SortDirectionType.SORT_DIRECTION_UP, down.getNewSortDirection(1, 1));
        assertEquals(down, SortDirectionType.SORT_DIRECTION_UP.getNewSortDirection(1, 1));
        assertEquals("another column starts down", down, SortDirectionType.SORT_DIRECTION_UP.getNewSortDirection(0, 1));
    }
}
